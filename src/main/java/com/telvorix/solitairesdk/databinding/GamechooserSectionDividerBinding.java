/*
 * Binds the gamechooser_section_divider layout, whose root is itself a TextView. bind therefore
 * does no child lookup and stores that one view as both the root and tvSectionTitle.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvorix.solitairesdk.R;

public final class GamechooserSectionDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSectionTitle;

  private GamechooserSectionDividerBinding(@NonNull TextView rootView,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GamechooserSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamechooserSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gamechooser_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamechooserSectionDividerBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup follows that would fail on null. The message is the
    // parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here. Afterwards, tvSectionTitle
    // and getRoot() return one object, so changing one changes the other.
    TextView textView = (TextView) rootView;
    return new GamechooserSectionDividerBinding(textView, textView);
  }
}

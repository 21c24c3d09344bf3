/*
 * Binds the widget_custom_appearance layout, whose LinearLayout root holds two LinearLayout
 * children that the field names call buttons. inflate creates the tree and passes its root to
 * bind. bind looks up both children once and returns a binding only when both are present,
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class WidgetCustomAppearanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These children are typed as LinearLayout, not Button, so any click handling is attached to the
   * container view itself.
   */
  @NonNull
  public final LinearLayout btnCustomBackground;

  @NonNull
  public final LinearLayout btnCustomCardback;

  private WidgetCustomAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCustomBackground, @NonNull LinearLayout btnCustomCardback) {
    this.rootView = rootView;
    this.btnCustomBackground = btnCustomBackground;
    this.btnCustomCardback = btnCustomCardback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attachment to parent
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.widget_custom_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomAppearanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run background first, then cardback. If both views are absent, id still equals
    // R.id.btn_custom_background at the break, so only that one is named.
    missingId: {
      id = R.id.btn_custom_background;
      LinearLayout btnCustomBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomBackground == null) {
        break missingId;
      }

      id = R.id.btn_custom_cardback;
      LinearLayout btnCustomCardback = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomCardback == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException for any other root type.
      return new WidgetCustomAppearanceBinding((LinearLayout) rootView, btnCustomBackground,
          btnCustomCardback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

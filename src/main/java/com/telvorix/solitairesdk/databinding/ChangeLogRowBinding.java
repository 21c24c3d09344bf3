/*
 * Wraps an inflated change_log_row layout whose root is itself the only TextView, so getRoot() and
 * tvChanges return the same object. Both inflate overloads end in bind, and callers that already
 * hold the view can call bind directly.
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

public final class ChangeLogRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same reference as rootView, because the row layout has no children to search.
   */
  @NonNull
  public final TextView tvChanges;

  private ChangeLogRowBinding(@NonNull TextView rootView, @NonNull TextView tvChanges) {
    this.rootView = rootView;
    this.tvChanges = tvChanges;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_log_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLogRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvChanges = (TextView) rootView;

    return new ChangeLogRowBinding((TextView) rootView, tvChanges);
  }
}

/*
 * View binding for the action_item_vertical_new_special layout: a FrameLayout root with one
 * required QuickMenuTextView title, which bind resolves after inflate.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class ActionItemVerticalNewSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickMenuTextView tvTitle;

  private ActionItemVerticalNewSpecialBinding(@NonNull FrameLayout rootView,
      @NonNull QuickMenuTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemVerticalNewSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemVerticalNewSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives its root. Attaching happens by hand
    // afterwards, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.action_item_vertical_new_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemVerticalNewSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvTitle is searched for among the root's descendants. If it is absent, the block is left
      // and the error below names this ID.
      id = R.id.tvTitle;
      QuickMenuTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new ActionItemVerticalNewSpecialBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the action_item_vertical_new layout, whose FrameLayout root contains one
 * required QuickMenuTextView title. inflate builds the layout and passes it to bind, which finds
 * the title or throws.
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

public final class ActionItemVerticalNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickMenuTextView tvTitle;

  private ActionItemVerticalNewBinding(@NonNull FrameLayout rootView,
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
  public static ActionItemVerticalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemVerticalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout root. With
    // attachToParent true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.action_item_vertical_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemVerticalNewBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only be R.id.tvTitle when the error is raised.
    int id;
    missingId: {
      id = R.id.tvTitle;
      QuickMenuTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ActionItemVerticalNewBinding((FrameLayout) rootView, tvTitle);
    }
    // The thrown message holds the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

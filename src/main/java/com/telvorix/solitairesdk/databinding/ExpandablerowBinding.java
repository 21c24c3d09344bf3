/*
 * Binds the expandable row layout: a ConstraintLayout root with a QuickMenuTextView header and an
 * ImageView indicator. Rows come either from the inflate overloads, which route to bind, or from
 * binding a view inflated elsewhere. bind checks the header first, then the indicator, and throws
 * with the name of the first absent id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class ExpandablerowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickMenuTextView TextExpandableHeader;

  @NonNull
  public final ImageView ivPlusMinus;

  private ExpandablerowBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickMenuTextView TextExpandableHeader, @NonNull ImageView ivPlusMinus) {
    this.rootView = rootView;
    this.TextExpandableHeader = TextExpandableHeader;
    this.ivPlusMinus = ivPlusMinus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandablerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandablerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row itself; parent, if given, only supplies layout params,
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.expandablerow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandablerowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.TextExpandableHeader;
      QuickMenuTextView TextExpandableHeader = ViewBindings.findChildViewById(rootView, id);
      if (TextExpandableHeader == null) {
        break missingId;
      }

      id = R.id.iv_plus_minus;
      ImageView ivPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusMinus == null) {
        break missingId;
      }

      // The cast happens only after both children are found; a root of another type throws
      // ClassCastException.
      return new ExpandablerowBinding((ConstraintLayout) rootView, TextExpandableHeader,
          ivPlusMinus);
    }
    // Builds the message from the id left in id, for example iv_plus_minus when only the indicator
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_appearance_item_chooser layout. inflate builds a tree with a RelativeLayout
 * root, and bind resolves two required children: a RecyclerView and a plain view with id stub. If
 * either is absent, bind throws NullPointerException naming the first one missing, with the
 * RecyclerView checked first. The root cast happens only after both lookups succeed.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class LayoutAppearanceItemChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAppearanceItems;

  @NonNull
  public final View stub;

  private LayoutAppearanceItemChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAppearanceItems, @NonNull View stub) {
    this.rootView = rootView;
    this.rvAppearanceItems = rvAppearanceItems;
    this.stub = stub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppearanceItemChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppearanceItemChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Manual attaching follows and fails with
    // NullPointerException if asked for with a null parent.
    View root = inflater.inflate(R.layout.layout_appearance_item_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppearanceItemChooserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.rvAppearanceItems;
      // findChildViewById searches the views under rootView, not rootView itself, so the
      // RecyclerView can sit at any depth below the root.
      RecyclerView rvAppearanceItems = ViewBindings.findChildViewById(rootView, id);
      if (rvAppearanceItems == null) {
        break missingId;
      }

      id = R.id.stub;
      // stub is typed as a plain View, so any widget carrying this id satisfies it. It is still
      // required.
      View stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      return new LayoutAppearanceItemChooserBinding((RelativeLayout) rootView, rvAppearanceItems,
          stub);
    }
    // Example: if both views are missing, id still holds R.id.rvAppearanceItems from the first
    // break, so the message ends with ":id/rvAppearanceItems".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

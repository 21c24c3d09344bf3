/*
 * Binds cardface_list_item_new and exposes its RelativeLayout root twice, as the root and as
 * container, plus the iv_bottom_card, iv_top_card and lock ImageViews. inflate always ends in
 * bind, which casts the root, checks the three images in order and throws naming the first one
 * absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class CardfaceListItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBottomCard;

  @NonNull
  public final ImageView ivTopCard;

  @NonNull
  public final ImageView lock;

  private CardfaceListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivBottomCard,
      @NonNull ImageView ivTopCard, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.container = container;
    this.ivBottomCard = ivBottomCard;
    this.ivTopCard = ivTopCard;
    this.lock = lock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardfaceListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardfaceListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes inflate return the layout root, not the parent, so bind
    // receives the view it casts; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.cardface_list_item_new, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardfaceListItemNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so unlike the images it cannot be missing; a
      // root of another type throws ClassCastException here before any lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_bottom_card;
      ImageView ivBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCard == null) {
        break missingId;
      }

      id = R.id.iv_top_card;
      ImageView ivTopCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCard == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      return new CardfaceListItemNewBinding((RelativeLayout) rootView, container, ivBottomCard,
          ivTopCard, lock);
    }
    // Reached only through a break, with id holding the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the cardface_list_item layout: a RelativeLayout root holding a CheckBox
 * and three ImageViews (iv_bottom_card, iv_top_card, lock). Callers either inflate the layout here
 * or hand bind a root inflated elsewhere. Both paths end in bind, which looks up the four children
 * in a fixed order and builds the holder only when all are present.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class CardfaceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivBottomCard;

  @NonNull
  public final ImageView ivTopCard;

  @NonNull
  public final ImageView lock;

  private CardfaceListItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView ivBottomCard, @NonNull ImageView ivTopCard, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.checkBox = checkBox;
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
  public static CardfaceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardfaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the call returns the layout root itself
    // rather than the parent, which is the view bind expects; attaching is done separately below,
    // and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cardface_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardfaceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the message when several views are absent: with both checkBox and
      // lock gone, the exception names checkBox.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout for this cast to succeed.
      return new CardfaceListItemBinding((RelativeLayout) rootView, checkBox, ivBottomCard,
          ivTopCard, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

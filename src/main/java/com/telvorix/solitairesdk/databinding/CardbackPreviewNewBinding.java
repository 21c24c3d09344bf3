/*
 * Binds the cardback_preview_new layout, whose root is a FrameLayout, to typed fields for the root
 * and its img_item and lock ImageViews. Inflation goes through bind, which looks up the children
 * in order and either returns the holder or throws, naming the first id it could not find.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class CardbackPreviewNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView lock;

  private CardbackPreviewNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgItem, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.container = container;
    this.imgItem = imgItem;
    this.lock = lock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardbackPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardbackPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardback_preview_new, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since the root is added
    // to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardbackPreviewNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // container is the root itself, not a child found by id, so it can never be missing;
      // container and getRoot() return the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.img_item;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      return new CardbackPreviewNewBinding((FrameLayout) rootView, container, imgItem, lock);
    }
    // getResourceName turns the numeric id into its package:id/name form, so an absent lock view,
    // for example, is reported by that name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

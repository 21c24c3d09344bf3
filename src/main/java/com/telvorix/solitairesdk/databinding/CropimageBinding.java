/*
 * Binds the cropimage layout: the RelativeLayout root plus the image view and four buttons found
 * beneath it. bind resolves the buttons and the image in order and throws a NullPointerException
 * naming the first absent id. The inflate overloads inflate unattached, optionally add the view to
 * the parent, and then bind.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

import eu.janmuller.android.simplecropimage.CropImageView;

public final class CropimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view: bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button discard;

  @NonNull
  public final CropImageView image;

  @NonNull
  public final Button rotateLeft;

  @NonNull
  public final Button rotateRight;

  @NonNull
  public final Button save;

  private CropimageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull Button discard, @NonNull CropImageView image, @NonNull Button rotateLeft,
      @NonNull Button rotateRight, @NonNull Button save) {
    this.rootView = rootView;
    this.container = container;
    this.discard = discard;
    this.image = image;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params, and attachToParent
    // true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.cropimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropimageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing required one can be reported.
    int id;
    missingId: {
      // container needs no id lookup, so no id is recorded and it cannot trigger the missing-view
      // path; a root that is not a RelativeLayout throws ClassCastException here, before any child
      // is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.discard;
      Button discard = (Button) ViewBindings.findChildViewById(rootView, R.id.discard);
      if (discard == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast expects the cropping library's CropImageView; a plain image view with this id
      // would throw ClassCastException.
      CropImageView image = (CropImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      Button rotateLeft = (Button) ViewBindings.findChildViewById(rootView, R.id.rotate_left);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      Button rotateRight = (Button) ViewBindings.findChildViewById(rootView, R.id.rotate_right);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = (Button) ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      // rootView and container are passed as the same reference, cast twice.
      return new CropimageBinding((RelativeLayout) rootView, container, discard, image, rotateLeft,
          rotateRight, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed references into a view tree inflated from background_preview: a CardView root
 * holding an item image, a lock image, a progress bar and a shade view. inflate builds the tree
 * and passes its root to bind, and bind can also be called on such a tree directly. On success all
 * four child fields are non-null. An absent child ends in a NullPointerException that names its
 * id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class BackgroundPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ProgressBar pbItem;

  @NonNull
  public final View shade;

  private BackgroundPreviewBinding(@NonNull CardView rootView, @NonNull ImageView imgItem,
      @NonNull ImageView lock, @NonNull ProgressBar pbItem, @NonNull View shade) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.lock = lock;
    this.pbItem = pbItem;
    this.shade = shade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not applied, so the caller sizes getRoot
    // and attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.background_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. The order imgItem,
    // lock, pbItem, shade decides which one is reported when more than one is absent.
    missingId: {
      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.pbItem;
      ProgressBar pbItem = ViewBindings.findChildViewById(rootView, id);
      if (pbItem == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CardView.
      return new BackgroundPreviewBinding((CardView) rootView, imgItem, lock, pbItem, shade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

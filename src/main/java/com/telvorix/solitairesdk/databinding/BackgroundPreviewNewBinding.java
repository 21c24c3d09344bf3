/*
 * Keeps typed references into a view tree inflated from background_preview_new. Its FrameLayout
 * root is exposed both through getRoot and as the container field, next to an item image, a lock
 * image, a progress bar and a shade view. inflate inflates the layout and hands the root to bind,
 * or bind can be called on an existing tree of this layout. A returned instance has every field
 * non-null, and an absent child makes bind throw NullPointerException naming that id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class BackgroundPreviewNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, which bind assigns by cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ProgressBar pbItem;

  @NonNull
  public final View shade;

  private BackgroundPreviewNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imgItem, @NonNull ImageView lock,
      @NonNull ProgressBar pbItem, @NonNull View shade) {
    this.rootView = rootView;
    this.container = container;
    this.imgItem = imgItem;
    this.lock = lock;
    this.pbItem = pbItem;
    this.shade = shade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML layout params of the root are dropped, and the caller must add
    // getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.background_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPreviewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the first of imgItem, lock,
    // pbItem and shade that was not found.
    missingId: {
      // Runs before any lookup, so a root that is not a FrameLayout throws ClassCastException even
      // if every child exists. The root is cast because findChildViewById only searches below it.
      FrameLayout container = (FrameLayout) rootView;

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

      return new BackgroundPreviewNewBinding((FrameLayout) rootView, container, imgItem, lock,
          pbItem, shade);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gamechooser_row layout. inflate builds the tree and passes its root to bind, which
 * resolves four required children by id and wraps them together with the root. The root has to be
 * a ConstraintLayout and is also exposed as linearLayout2, so both fields refer to the same view.
 * A missing child stops bind with a NullPointerException naming that child's id.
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

public final class GamechooserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooserimage;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final QuickMenuTextView text1;

  private GamechooserRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooserimage, @NonNull ImageView ivFavorite,
      @NonNull ConstraintLayout linearLayout2, @NonNull ImageView lock,
      @NonNull QuickMenuTextView text1) {
    this.rootView = rootView;
    this.chooserimage = chooserimage;
    this.ivFavorite = ivFavorite;
    this.linearLayout2 = linearLayout2;
    this.lock = lock;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamechooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamechooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and the root is attached by hand
    // afterwards if asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gamechooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamechooserRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.chooserimage;
      ImageView chooserimage = ViewBindings.findChildViewById(rootView, id);
      if (chooserimage == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      // The root is reused here rather than looked up. This step cannot fail on a missing id, but
      // a root of another type throws ClassCastException.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.text1;
      QuickMenuTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new GamechooserRowBinding((ConstraintLayout) rootView, chooserimage, ivFavorite,
          linearLayout2, lock, text1);
    }
    // This is reached only through a break. For example, if both lock and text1 are missing, the
    // message names lock, because lock is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

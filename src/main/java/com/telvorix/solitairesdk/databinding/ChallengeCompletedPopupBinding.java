/*
 * Binds the challenge_completed_popup layout: a ConstraintLayout root with a close ImageButton, an
 * ImageView and two TextViews. bind checks buttonClose, image, text_congrats and text_tomorrow in
 * that order and throws on the first one absent; both inflate methods build the tree and hand its
 * root to bind.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class ChallengeCompletedPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textCongrats;

  @NonNull
  public final TextView textTomorrow;

  private ChallengeCompletedPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ImageView image, @NonNull TextView textCongrats,
      @NonNull TextView textTomorrow) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.image = image;
    this.textCongrats = textCongrats;
    this.textTomorrow = textTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeCompletedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeCompletedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts; a parent given here
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.challenge_completed_popup, parent, false);
    // Calling with true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeCompletedPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image;
      // The result is assigned to the declared type, so a view with this id but of an unrelated
      // class fails with ClassCastException rather than being reported as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_congrats;
      TextView textCongrats = ViewBindings.findChildViewById(rootView, id);
      if (textCongrats == null) {
        break missingId;
      }

      id = R.id.text_tomorrow;
      TextView textTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (textTomorrow == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a ConstraintLayout
      // for the cast.
      return new ChallengeCompletedPopupBinding((ConstraintLayout) rootView, buttonClose, image,
          textCongrats, textTomorrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

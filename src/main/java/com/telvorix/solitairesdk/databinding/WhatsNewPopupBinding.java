/*
 * Holds direct references to the views of the whats_new_popup layout so callers can reach them
 * without repeated lookups. An instance comes either from an inflate overload, which inflates the
 * layout and hands the new root to bind, or from bind on a view tree inflated elsewhere. bind
 * looks up each child id once and throws a NullPointerException naming the first required view it
 * cannot find. As a result, every field of a constructed instance except guidelineVertical is
 * non-null.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class WhatsNewPopupBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout in bind, so a layout whose root is another type ends in a
   * ClassCastException instead of a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonPlay;

  /**
   * This is the only child field that may be null: its lookup result is never checked, so a layout
   * without guideline_vertical still binds, and callers must test it before use.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textChallenge;

  @NonNull
  public final TextView textProud;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private WhatsNewPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull Button buttonPlay,
      @Nullable Guideline guidelineVertical, @NonNull ImageView image,
      @NonNull TextView textChallenge, @NonNull TextView textProud,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonPlay = buttonPlay;
    this.guidelineVertical = guidelineVertical;
    this.image = image;
    this.textChallenge = textChallenge;
    this.textProud = textProud;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own root
   * rather than parent, and parent only supplies layout parameters. When attachToParent is true,
   * the root is then added with addView, which requires a non-null parent.
   */
  @NonNull
  public static WhatsNewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whats_new_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the identifier of the latest lookup, so breaking out of this block leaves it
    // naming the missing view. Lookups run in the order written, so the first absent required view
    // is the one reported.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_challenge;
      TextView textChallenge = ViewBindings.findChildViewById(rootView, id);
      if (textChallenge == null) {
        break missingId;
      }

      id = R.id.text_proud;
      TextView textProud = ViewBindings.findChildViewById(rootView, id);
      if (textProud == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new WhatsNewPopupBinding((ConstraintLayout) rootView, buttonClose, buttonPlay,
          guidelineVertical, image, textChallenge, textProud, textSubTitle, textTitle);
    }
    // Example: if button_play is absent, the block exits with id equal to R.id.button_play, and
    // getResourceName yields a name of the form package:id/button_play for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the social_media_buttons layout so that its ConstraintLayout root and six child views sit
 * in final fields, and callers avoid repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves each child by id and reaches the private constructor only
 * after all of them are found. bind also accepts a view inflated elsewhere.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class SocialMediaButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final Guideline socialMediaGuideline;

  @NonNull
  public final QuickMenuTextView title;

  @NonNull
  public final ImageView twitterImageView;

  @NonNull
  public final ImageView youTubeImageView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private SocialMediaButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView facebookImageView, @NonNull ImageView instagramImageView,
      @NonNull Guideline socialMediaGuideline, @NonNull QuickMenuTextView title,
      @NonNull ImageView twitterImageView, @NonNull ImageView youTubeImageView) {
    this.rootView = rootView;
    this.facebookImageView = facebookImageView;
    this.instagramImageView = instagramImageView;
    this.socialMediaGuideline = socialMediaGuideline;
    this.title = title;
    this.twitterImageView = twitterImageView;
    this.youTubeImageView = youTubeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs, while the
    // parent still supplies the root's layout params. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.social_media_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaButtonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.facebookImageView;
      ImageView facebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = R.id.instagramImageView;
      ImageView instagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramImageView == null) {
        break missingId;
      }

      id = R.id.socialMediaGuideline;
      Guideline socialMediaGuideline = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaGuideline == null) {
        break missingId;
      }

      // Uses the platform's android.R.id.title rather than an id from the package's R class, so
      // the layout must assign that framework id.
      id = android.R.id.title;
      QuickMenuTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twitterImageView;
      ImageView twitterImageView = ViewBindings.findChildViewById(rootView, id);
      if (twitterImageView == null) {
        break missingId;
      }

      id = R.id.youTubeImageView;
      ImageView youTubeImageView = ViewBindings.findChildViewById(rootView, id);
      if (youTubeImageView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even when every child was found.
      return new SocialMediaButtonsBinding((ConstraintLayout) rootView, facebookImageView,
          instagramImageView, socialMediaGuideline, title, twitterImageView, youTubeImageView);
    }
    // Reached only through a break, with id still holding the failed lookup, so the message names
    // the first missing view. For example, if instagramImageView is absent, the later lookups
    // never run and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

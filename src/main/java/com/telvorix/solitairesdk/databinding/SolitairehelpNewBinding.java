/*
 * Wraps the solitairehelp_new layout, whose root is a ConstraintLayout, and exposes that root and
 * twelve views as final fields. Both inflate overloads create the tree and hand it to bind, which
 * searches for children by id in field order. Eight of those lookups are mandatory and throw when
 * they fail. adContainer, bannerAdView and centerGuide are accepted as null and need checks by
 * callers. mainContainer is the root reused, not a separate child.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class SolitairehelpNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  /**
   * May be null because bind stores whatever the lookup returns for this id without checking it.
   */
  @Nullable
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  @Nullable
  public final BannerAdView bannerAdView;

  @Nullable
  public final Guideline centerGuide;

  @NonNull
  public final LinearLayout chooserpreviewlayout;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout mrecWrapper;

  @NonNull
  public final QuickMenuTextView statsGameName;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final LinearLayout videoDemoLink;

  /**
   * Only bind calls this, after checking the mandatory views. The parameters marked nullable are
   * exactly those bind lets through unchecked.
   */
  private SolitairehelpNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView ScrollView01, @Nullable FrameLayout adContainer,
      @NonNull ImageView back, @Nullable BannerAdView bannerAdView,
      @Nullable Guideline centerGuide, @NonNull LinearLayout chooserpreviewlayout,
      @NonNull TextView instructions, @NonNull ConstraintLayout mainContainer,
      @NonNull FrameLayout mrecWrapper, @NonNull QuickMenuTextView statsGameName,
      @NonNull FrameLayout title, @NonNull LinearLayout videoDemoLink) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.adContainer = adContainer;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.centerGuide = centerGuide;
    this.chooserpreviewlayout = chooserpreviewlayout;
    this.instructions = instructions;
    this.mainContainer = mainContainer;
    this.mrecWrapper = mrecWrapper;
    this.statsGameName = statsGameName;
    this.title = title;
    this.videoDemoLink = videoDemoLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolitairehelpNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolitairehelpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, and bind relies on
    // that root. A parent, when given, still provides layout params. Setting attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.solitairehelp_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolitairehelpNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    // Optional views may be null.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Like adContainer above and centerGuide below, this result is kept without a null test, so
      // a layout lacking banner_ad_view still binds.
      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.chooserpreviewlayout;
      LinearLayout chooserpreviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (chooserpreviewlayout == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // A cast rather than a lookup: mainContainer and getRoot refer to the same view, and a root
      // of another type throws ClassCastException here.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.mrecWrapper;
      FrameLayout mrecWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mrecWrapper == null) {
        break missingId;
      }

      id = R.id.statsGameName;
      QuickMenuTextView statsGameName = ViewBindings.findChildViewById(rootView, id);
      if (statsGameName == null) {
        break missingId;
      }

      // R.id.title from this package, assigned to FrameLayout. Any other view type under that id
      // makes the assignment throw ClassCastException.
      id = R.id.title;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_demo_link;
      LinearLayout videoDemoLink = ViewBindings.findChildViewById(rootView, id);
      if (videoDemoLink == null) {
        break missingId;
      }

      return new SolitairehelpNewBinding((ConstraintLayout) rootView, ScrollView01, adContainer,
          back, bannerAdView, centerGuide, chooserpreviewlayout, instructions, mainContainer,
          mrecWrapper, statsGameName, title, videoDemoLink);
    }
    // Only a break leads here, with id left at the failed lookup. For example, if statsGameName is
    // missing, title and video_demo_link are never searched and the message names statsGameName.
    // Absent optional views never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

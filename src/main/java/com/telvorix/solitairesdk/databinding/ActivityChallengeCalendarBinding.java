/*
 * Binds the challenge calendar screen's layout to typed view references, so callers do not repeat
 * id lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up each child by id in field order and, if every required view is found, hands them all to the
 * private constructor. The binding holds only final references, set once and shared by whoever
 * holds the object. If a required view cannot be found, binding stops with a NullPointerException
 * that names that view's resource.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.SubscribeBanner;

public final class ActivityChallengeCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final SubscribeBanner bannerSubscribe;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonChallenge;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CheckBox checkboxNotify;

  /**
   * Same object as the root: bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View containerTitle;

  /**
   * May be null, because bind looks this guideline up but never rejects a missing one; callers
   * must check before using it.
   */
  @Nullable
  public final Guideline guidelineHorizontal;

  /**
   * Nullable for the same reason as guidelineHorizontal.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imageTrophy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textTitle;

  private ActivityChallengeCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull SubscribeBanner bannerSubscribe,
      @NonNull Button buttonCancel, @NonNull Button buttonChallenge, @NonNull Button buttonPlay,
      @NonNull CalendarView calendarView, @NonNull CheckBox checkboxNotify,
      @NonNull ConstraintLayout container, @NonNull View containerTitle,
      @Nullable Guideline guidelineHorizontal, @Nullable Guideline guidelineVertical,
      @NonNull ImageView imageTrophy, @NonNull ProgressBar progressBar, @NonNull TextView textDate,
      @NonNull TextView textProgress, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerSubscribe = bannerSubscribe;
    this.buttonCancel = buttonCancel;
    this.buttonChallenge = buttonChallenge;
    this.buttonPlay = buttonPlay;
    this.calendarView = calendarView;
    this.checkboxNotify = checkboxNotify;
    this.container = container;
    this.containerTitle = containerTitle;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.imageTrophy = imageTrophy;
    this.progressBar = progressBar;
    this.textDate = textDate;
    this.textProgress = textProgress;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the step below; with a null parent no params are
    // generated.
    View root = inflater.inflate(R.layout.activity_challenge_calendar, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeCalendarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Only the first missing view is reported, even when several are absent. For example, if
    // button_cancel is missing, the three earlier lookups succeed, id is set to
    // R.id.button_cancel, the null check breaks out, and the error names that resource; later
    // views are never looked up.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_subscribe;
      SubscribeBanner bannerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubscribe == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_challenge;
      Button buttonChallenge = ViewBindings.findChildViewById(rootView, id);
      if (buttonChallenge == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.checkbox_notify;
      CheckBox checkboxNotify = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotify == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of any other type throws ClassCastException. Because it
      // runs after checkbox_notify, a missing earlier view is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_title;
      View containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      // Neither guideline is null-checked, so an absent one is passed on as null.
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_trophy;
      ImageView imageTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageTrophy == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so container and the root refer to the same
      // object.
      return new ActivityChallengeCalendarBinding((ConstraintLayout) rootView, bannerAdView,
          bannerSubscribe, buttonCancel, buttonChallenge, buttonPlay, calendarView, checkboxNotify,
          container, containerTitle, guidelineHorizontal, guidelineVertical, imageTrophy,
          progressBar, textDate, textProgress, textTitle);
    }
    // Reached only through a break, so id holds the failing lookup's id. getResourceName turns
    // that number into the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the game_settings layout to typed fields: a back ImageView, a BannerAdView, a
 * QuickMenuTextView for the game name, a SubscribeBanner and a FrameLayout top bar, all under a
 * ConstraintLayout root. inflate builds the tree and bind resolves each child by id in order,
 * returning the binding only when all are found and otherwise throwing with the first missing id.
 * The root is exposed both through getRoot and as linearLayout.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.QuickMenuTextView;
import com.telvorix.solitairesdk.views.SubscribeBanner;

public final class GameSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Despite its name this is the root ConstraintLayout itself; bind passes the same cast root for
   * it and for rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final QuickMenuTextView statsGameName;

  @NonNull
  public final SubscribeBanner subscribeBanner;

  @NonNull
  public final FrameLayout topbar;

  private GameSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull BannerAdView bannerAdView, @NonNull ConstraintLayout linearLayout,
      @NonNull QuickMenuTextView statsGameName, @NonNull SubscribeBanner subscribeBanner,
      @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.linearLayout = linearLayout;
    this.statsGameName = statsGameName;
    this.subscribeBanner = subscribeBanner;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent still shapes layout params; a true
    // attachToParent calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.game_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, the exception names the
    // absent view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root is cast in place of a lookup and leaves id untouched, so a later missing view is
      // still reported under its own id; a non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.statsGameName;
      QuickMenuTextView statsGameName = ViewBindings.findChildViewById(rootView, id);
      if (statsGameName == null) {
        break missingId;
      }

      id = R.id.subscribe_banner;
      SubscribeBanner subscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBanner == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new GameSettingsBinding((ConstraintLayout) rootView, back, bannerAdView, linearLayout,
          statsGameName, subscribeBanner, topbar);
    }
    // Example: if subscribe_banner is absent, id holds that value and the message ends with a name
    // of the form package:id/subscribe_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fireworks_layout resource to typed fields so callers reach its views without repeated
 * lookups. Both inflate overloads end in bind, which looks up each required child by id and builds
 * the instance only when every one is found. Otherwise it throws with the resource name of the
 * first missing id. The root FrameLayout is also exposed as mainContainer, and getRoot hands it
 * back for use as a content view or as a child of a parent.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.fireworks.FireworksView;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.FontTextView;

public final class FireworksLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is stored in mainContainer, since bind passes the
   * cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final FireworksView fireworksView;

  @NonNull
  public final LinearLayout linearlayoutChangegame;

  @NonNull
  public final LinearLayout linearlayoutInvite;

  @NonNull
  public final LinearLayout linearlayoutPlayagain;

  @NonNull
  public final LinearLayout linearlayoutShare;

  /**
   * Not a separate child: bind fills it with the cast root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout mrecWrapper;

  @NonNull
  public final FontTextView txtInvite;

  private FireworksLayoutBinding(@NonNull FrameLayout rootView, @NonNull BannerAdView bannerAdView,
      @NonNull FireworksView fireworksView, @NonNull LinearLayout linearlayoutChangegame,
      @NonNull LinearLayout linearlayoutInvite, @NonNull LinearLayout linearlayoutPlayagain,
      @NonNull LinearLayout linearlayoutShare, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout mrecWrapper, @NonNull FontTextView txtInvite) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.fireworksView = fireworksView;
    this.linearlayoutChangegame = linearlayoutChangegame;
    this.linearlayoutInvite = linearlayoutInvite;
    this.linearlayoutPlayagain = linearlayoutPlayagain;
    this.linearlayoutShare = linearlayoutShare;
    this.mainContainer = mainContainer;
    this.mrecWrapper = mrecWrapper;
    this.txtInvite = txtInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireworksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireworksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent still supplies
    // layout params; attaching is done by hand below, and a true flag needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fireworks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireworksLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent; lookups run in a fixed order and only the first missing one is reported.
    int id;
    // Any null result breaks out of this labeled block, which skips the return and falls through
    // to the exception after it.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.fireworksView;
      FireworksView fireworksView = ViewBindings.findChildViewById(rootView, id);
      if (fireworksView == null) {
        break missingId;
      }

      id = R.id.linearlayout_changegame;
      LinearLayout linearlayoutChangegame = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutChangegame == null) {
        break missingId;
      }

      id = R.id.linearlayout_invite;
      LinearLayout linearlayoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutInvite == null) {
        break missingId;
      }

      id = R.id.linearlayout_playagain;
      LinearLayout linearlayoutPlayagain = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPlayagain == null) {
        break missingId;
      }

      id = R.id.linearlayout_share;
      LinearLayout linearlayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutShare == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the child search only looks below rootView;
      // a root that is not a FrameLayout fails here with a ClassCastException, not the
      // missing-view error.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.mrecWrapper;
      FrameLayout mrecWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mrecWrapper == null) {
        break missingId;
      }

      id = R.id.txtInvite;
      FontTextView txtInvite = ViewBindings.findChildViewById(rootView, id);
      if (txtInvite == null) {
        break missingId;
      }

      return new FireworksLayoutBinding((FrameLayout) rootView, bannerAdView, fireworksView,
          linearlayoutChangegame, linearlayoutInvite, linearlayoutPlayagain, linearlayoutShare,
          mainContainer, mrecWrapper, txtInvite);
    }
    // Example: if linearlayout_share is absent, id still holds R.id.linearlayout_share and the
    // message ends with a name of the form package:id/linearlayout_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

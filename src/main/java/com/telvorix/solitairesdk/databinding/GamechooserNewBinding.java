/*
 * Binds the gamechooser_new layout to typed fields. inflate builds the view tree, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each child by id and builds the
 * holder. Six children are required, and bind throws NullPointerException naming the first absent
 * one. previewFragment and tvGameName are looked up but never required, so they may be null. The
 * root must be a ConstraintLayout and also serves as mainContainer, so getRoot() and mainContainer
 * return the same object.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.QuickMenuTextView;
import com.telvorix.solitairesdk.views.SubscribeBanner;

public final class GamechooserNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final SubscribeBanner bannerSubscribe;

  @NonNull
  public final ImageView blackbar;

  @NonNull
  public final Button btnchooserplay;

  @NonNull
  public final Button btnchooserquestion;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Null when the bound tree has no view with this id, because bind never rejects its absence.
   * Callers must check it before use.
   */
  @Nullable
  public final LinearLayout previewFragment;

  /**
   * Same rule as previewFragment: bind leaves this null if the id is absent, so each use needs a
   * null check.
   */
  @Nullable
  public final QuickMenuTextView tvGameName;

  @NonNull
  public final View view2;

  private GamechooserNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull SubscribeBanner bannerSubscribe,
      @NonNull ImageView blackbar, @NonNull Button btnchooserplay,
      @NonNull Button btnchooserquestion, @NonNull ConstraintLayout mainContainer,
      @Nullable LinearLayout previewFragment, @Nullable QuickMenuTextView tvGameName,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerSubscribe = bannerSubscribe;
    this.blackbar = blackbar;
    this.btnchooserplay = btnchooserplay;
    this.btnchooserquestion = btnchooserquestion;
    this.mainContainer = mainContainer;
    this.previewFragment = previewFragment;
    this.tvGameName = tvGameName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamechooserNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamechooserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. False stops
    // the inflater from attaching, because attaching is done just below when asked. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gamechooser_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamechooserNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_subscribe;
      SubscribeBanner bannerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubscribe == null) {
        break missingId;
      }

      id = R.id.blackbar;
      ImageView blackbar = ViewBindings.findChildViewById(rootView, id);
      if (blackbar == null) {
        break missingId;
      }

      id = R.id.btnchooserplay;
      Button btnchooserplay = ViewBindings.findChildViewById(rootView, id);
      if (btnchooserplay == null) {
        break missingId;
      }

      id = R.id.btnchooserquestion;
      Button btnchooserquestion = ViewBindings.findChildViewById(rootView, id);
      if (btnchooserquestion == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is the container. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // This lookup is optional. id is updated, but a null result does not break out, so the
      // binding is built with null in this field.
      id = R.id.previewFragment;
      LinearLayout previewFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGameName;
      QuickMenuTextView tvGameName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      // view2 is checked after the two optional lookups. id was reassigned to view2 just above, so
      // a failure here names view2 rather than an optional view.
      if (view2 == null) {
        break missingId;
      }

      return new GamechooserNewBinding((ConstraintLayout) rootView, bannerAdView, bannerSubscribe,
          blackbar, btnchooserplay, btnchooserquestion, mainContainer, previewFragment,
          tvGameName, view2);
    }
    // getResourceName returns the package:type/entry form. For example, a missing view2 yields a
    // message ending in ":id/view2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gamechooser layout, a ConstraintLayout root with a subscribe banner, a bar image, play
 * and question buttons, a fragment container and a plain view. bind looks these up by id in order
 * and throws naming the first one missing. Two further views, previewFragment and tvGameName, are
 * looked up without that check and may be left null. The root is exposed both through getRoot and
 * as mainContainer.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;
import com.telvorix.solitairesdk.views.SubscribeBanner;

public final class GamechooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubscribeBanner bannerSubscribe;

  @NonNull
  public final ImageView blackbar;

  @NonNull
  public final Button btnchooserplay;

  @NonNull
  public final Button btnchooserquestion;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * May be null; any caller must check before use, since bind stores whatever the lookup returned.
   */
  @Nullable
  public final LinearLayout previewFragment;

  /**
   * May be null for the same reason as previewFragment, and needs the same check before use.
   */
  @Nullable
  public final QuickMenuTextView tvGameName;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View view2;

  private GamechooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscribeBanner bannerSubscribe, @NonNull ImageView blackbar,
      @NonNull Button btnchooserplay, @NonNull Button btnchooserquestion,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout mainContainer,
      @Nullable LinearLayout previewFragment, @Nullable QuickMenuTextView tvGameName,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bannerSubscribe = bannerSubscribe;
    this.blackbar = blackbar;
    this.btnchooserplay = btnchooserplay;
    this.btnchooserquestion = btnchooserquestion;
    this.fragmentContainer = fragmentContainer;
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
  public static GamechooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamechooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent still supplies layout params; when
    // attachToParent is true the parent gets addView and must not be null.
    View root = inflater.inflate(R.layout.gamechooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamechooserBinding bind(@NonNull View rootView) {
    // Holds the id of the required lookup in progress so the exception can name the view that was
    // absent.
    int id;
    missingId: {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched and shares its object with rootView; a root of
      // another type throws ClassCastException here.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // Optional views: absent in some layout variants
      LinearLayout previewFragment = ViewBindings.findChildViewById(rootView, R.id.previewFragment);

      // The id is passed directly instead of through id, and no null check follows, so an absent
      // view here never reaches the exception.
      QuickMenuTextView tvGameName = ViewBindings.findChildViewById(rootView, R.id.tvGameName);

      // id is reassigned here, so a missing view2 is reported under its own name and not under
      // fragment_container's, the last required id before the optional lookups.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new GamechooserBinding((ConstraintLayout) rootView, bannerSubscribe, blackbar,
          btnchooserplay, btnchooserquestion, fragmentContainer, mainContainer, previewFragment,
          tvGameName, view2);
    }
    // Example: if btnchooserquestion is absent, id holds that value and the message ends with a
    // name of the form package:id/btnchooserquestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

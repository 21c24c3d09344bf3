/*
 * Binds the appearance screen's layout to typed references: a banner ad view, five LinearLayouts
 * with btn ids, a HorizontalScrollView, a save ImageButton, a FrameLayout holder, two more
 * LinearLayouts and a guideline. inflate builds the tree and passes its root to bind. bind looks
 * up each child in field order and constructs the binding only when all are present. Every
 * looked-up view is required here, including the guideline, so no field is null after a successful
 * bind; the first missing one ends binding with a NullPointerException naming its resource.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class AppearanceLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LinearLayout btnBackgrounds;

  @NonNull
  public final LinearLayout btnCardFaces;

  @NonNull
  public final LinearLayout btnCards;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final LinearLayout btnOptions;

  @NonNull
  public final HorizontalScrollView buttonBar;

  @NonNull
  public final ImageButton fabSave;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final LinearLayout fragmentLayout;

  /**
   * Required: bind fails if it is absent, so this guideline is never null.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout solitaireview;

  /**
   * Only bind calls this, once every argument is known to be non-null.
   */
  private AppearanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull LinearLayout btnBackgrounds,
      @NonNull LinearLayout btnCardFaces, @NonNull LinearLayout btnCards,
      @NonNull LinearLayout btnCustom, @NonNull LinearLayout btnOptions,
      @NonNull HorizontalScrollView buttonBar, @NonNull ImageButton fabSave,
      @NonNull FrameLayout fragmentHolder, @NonNull LinearLayout fragmentLayout,
      @NonNull Guideline guidelineHorizontal, @NonNull ConstraintLayout mainContainer,
      @NonNull LinearLayout solitaireview) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBackgrounds = btnBackgrounds;
    this.btnCardFaces = btnCardFaces;
    this.btnCards = btnCards;
    this.btnCustom = btnCustom;
    this.btnOptions = btnOptions;
    this.buttonBar = buttonBar;
    this.fabSave = fabSave;
    this.fragmentHolder = fragmentHolder;
    this.fragmentLayout = fragmentLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.mainContainer = mainContainer;
    this.solitaireview = solitaireview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppearanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.appearance_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppearanceLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // For example, if btnCards is missing, id is R.id.btnCards when the break happens, and later
    // views such as fab_save are never looked up.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnBackgrounds;
      LinearLayout btnBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgrounds == null) {
        break missingId;
      }

      id = R.id.btnCardFaces;
      LinearLayout btnCardFaces = ViewBindings.findChildViewById(rootView, id);
      if (btnCardFaces == null) {
        break missingId;
      }

      id = R.id.btnCards;
      LinearLayout btnCards = ViewBindings.findChildViewById(rootView, id);
      if (btnCards == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      LinearLayout btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      HorizontalScrollView buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.fab_save;
      ImageButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      LinearLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of another type throws ClassCastException. A view missing
      // before this point is reported first; one missing after it never gets checked if the cast
      // fails.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.solitaireview;
      LinearLayout solitaireview = ViewBindings.findChildViewById(rootView, id);
      if (solitaireview == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, so mainContainer and the root refer to the
      // same object.
      return new AppearanceLayoutBinding((ConstraintLayout) rootView, bannerAdView, btnBackgrounds,
          btnCardFaces, btnCards, btnCustom, btnOptions, buttonBar, fabSave, fragmentHolder,
          fragmentLayout, guidelineHorizontal, mainContainer, solitaireview);
    }
    // Only reached by a break, so id holds the failing lookup's id, and getResourceName gives its
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

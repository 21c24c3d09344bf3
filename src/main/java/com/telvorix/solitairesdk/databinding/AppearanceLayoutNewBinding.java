/*
 * Wraps a view tree inflated from appearance_layout_new and keeps typed references to its
 * ConstraintLayout root, five FrameLayout buttons, a BannerAdView, a save ImageButton, a fragment
 * holder and two containers. Callers get an instance from either inflate overload, which inflates
 * the layout and passes the root to bind. They can also call bind directly on a tree already
 * inflated from this layout. bind looks up every field once, so each reference on a returned
 * instance is non-null and points into the same tree that getRoot returns.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class AppearanceLayoutNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout instead
   * of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final FrameLayout btnBackgrounds;

  @NonNull
  public final FrameLayout btnCardFaces;

  @NonNull
  public final FrameLayout btnCards;

  @NonNull
  public final FrameLayout btnCustom;

  @NonNull
  public final FrameLayout btnOptions;

  @NonNull
  public final ImageButton fabSave;

  @NonNull
  public final FrameLayout fragmentHolder;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of looking it up
   * among the children.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout solitaireview;

  @NonNull
  public final ConstraintLayout tabsLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private AppearanceLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull FrameLayout btnBackgrounds,
      @NonNull FrameLayout btnCardFaces, @NonNull FrameLayout btnCards,
      @NonNull FrameLayout btnCustom, @NonNull FrameLayout btnOptions,
      @NonNull ImageButton fabSave, @NonNull FrameLayout fragmentHolder,
      @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout solitaireview,
      @NonNull ConstraintLayout tabsLayout) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBackgrounds = btnBackgrounds;
    this.btnCardFaces = btnCardFaces;
    this.btnCards = btnCards;
    this.btnCustom = btnCustom;
    this.btnOptions = btnOptions;
    this.fabSave = fabSave;
    this.fragmentHolder = fragmentHolder;
    this.mainContainer = mainContainer;
    this.solitaireview = solitaireview;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppearanceLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from the XML are dropped, so the caller must
    // size getRoot and add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false and uses parent only to build the root's
    // layout params. Attaching happens below through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appearance_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppearanceLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it still holds the id that was not found.
    // Checks run in field order, so when several views are absent only the first of them, for
    // example bannerAdView, is reported.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btn_backgrounds;
      FrameLayout btnBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgrounds == null) {
        break missingId;
      }

      id = R.id.btn_card_faces;
      FrameLayout btnCardFaces = ViewBindings.findChildViewById(rootView, id);
      if (btnCardFaces == null) {
        break missingId;
      }

      id = R.id.btn_cards;
      FrameLayout btnCards = ViewBindings.findChildViewById(rootView, id);
      if (btnCards == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      FrameLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_options;
      FrameLayout btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.fabSave;
      ImageButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and could not return the root itself, so
      // the root is reused as mainContainer. The cast throws ClassCastException if bind is given a
      // view that is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.solitaireview;
      LinearLayout solitaireview = ViewBindings.findChildViewById(rootView, id);
      if (solitaireview == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      ConstraintLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      return new AppearanceLayoutNewBinding((ConstraintLayout) rootView, bannerAdView,
          btnBackgrounds, btnCardFaces, btnCards, btnCustom, btnOptions, fabSave, fragmentHolder,
          mainContainer, solitaireview, tabsLayout);
    }
    // Reached only through a break. The numeric id is turned into a readable name of the form
    // package:id/entry, such as one ending in id/fabSave, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

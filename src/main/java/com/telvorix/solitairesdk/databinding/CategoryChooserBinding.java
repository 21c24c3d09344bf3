/*
 * Holds typed references to the eight QuickMenuTextView buttons of the category_chooser layout
 * (category, difficulty, favorites, most played, name, skill, time, type) under its LinearLayout
 * root. Both inflate methods hand the new root to bind, and bind can also be used on a view
 * inflated elsewhere. It looks up the buttons one by one and returns a holder only when all eight
 * exist, so every field of a returned instance is non-null.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class CategoryChooserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickMenuTextView btnCategory;

  @NonNull
  public final QuickMenuTextView btnDifficulty;

  @NonNull
  public final QuickMenuTextView btnFavorites;

  @NonNull
  public final QuickMenuTextView btnMostPlayed;

  @NonNull
  public final QuickMenuTextView btnName;

  @NonNull
  public final QuickMenuTextView btnSkill;

  @NonNull
  public final QuickMenuTextView btnTime;

  @NonNull
  public final QuickMenuTextView btnType;

  private CategoryChooserBinding(@NonNull LinearLayout rootView,
      @NonNull QuickMenuTextView btnCategory, @NonNull QuickMenuTextView btnDifficulty,
      @NonNull QuickMenuTextView btnFavorites, @NonNull QuickMenuTextView btnMostPlayed,
      @NonNull QuickMenuTextView btnName, @NonNull QuickMenuTextView btnSkill,
      @NonNull QuickMenuTextView btnTime, @NonNull QuickMenuTextView btnType) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.btnDifficulty = btnDifficulty;
    this.btnFavorites = btnFavorites;
    this.btnMostPlayed = btnMostPlayed;
    this.btnName = btnName;
    this.btnSkill = btnSkill;
    this.btnTime = btnTime;
    this.btnType = btnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; passing
    // parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.category_chooser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChooserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup so that, on a break, id names the failing view;
      // with btn_name absent but all earlier buttons present, the message reports btn_name.
      id = R.id.btn_category;
      QuickMenuTextView btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_difficulty;
      QuickMenuTextView btnDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (btnDifficulty == null) {
        break missingId;
      }

      id = R.id.btn_favorites;
      QuickMenuTextView btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.btn_most_played;
      QuickMenuTextView btnMostPlayed = ViewBindings.findChildViewById(rootView, id);
      if (btnMostPlayed == null) {
        break missingId;
      }

      id = R.id.btn_name;
      QuickMenuTextView btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_skill;
      QuickMenuTextView btnSkill = ViewBindings.findChildViewById(rootView, id);
      if (btnSkill == null) {
        break missingId;
      }

      id = R.id.btn_time;
      QuickMenuTextView btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.btn_type;
      QuickMenuTextView btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all eight lookups have succeeded.
      return new CategoryChooserBinding((LinearLayout) rootView, btnCategory, btnDifficulty,
          btnFavorites, btnMostPlayed, btnName, btnSkill, btnTime, btnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

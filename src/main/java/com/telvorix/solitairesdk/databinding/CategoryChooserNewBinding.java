/*
 * Exposes the category_chooser_new layout: a HorizontalScrollView root and eight QuickMenuTextView
 * buttons found by id beneath it. inflate builds the view tree and passes its root to bind. bind
 * walks the ids in a fixed order and stops at the first lookup that returns null, reporting that
 * id's resource name in a NullPointerException. Otherwise it returns a holder whose fields are all
 * non-null.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class CategoryChooserNewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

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

  private CategoryChooserNewBinding(@NonNull HorizontalScrollView rootView,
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
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChooserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChooserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than parent;
    // attaching, when requested, is done by addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.category_chooser_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChooserNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups only read the tree, and the binding object is built only after all eight
      // succeed, so a failure partway leaves nothing half-built.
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

      // Last check; if btn_type alone is missing, the seven earlier lookups still run before the
      // break and the message names btn_type.
      id = R.id.btn_type;
      QuickMenuTextView btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      // Requires the root to be a HorizontalScrollView; the cast comes after all lookups, so a
      // wrong root type with all buttons present throws ClassCastException, while one with a
      // missing button throws NullPointerException first.
      return new CategoryChooserNewBinding((HorizontalScrollView) rootView, btnCategory,
          btnDifficulty, btnFavorites, btnMostPlayed, btnName, btnSkill, btnTime, btnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

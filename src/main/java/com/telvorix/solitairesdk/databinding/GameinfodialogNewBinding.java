/*
 * Binds the gameinfodialog_new layout, a LinearLayout-rooted tree with three buttons and six text
 * views, all nine required. inflate builds the tree and calls bind. bind looks the children up in
 * a fixed order and stops at the first absent one with a NullPointerException carrying its
 * resource name. There is no banner field, so this binding accepts a layout that has no
 * banner_ad_view.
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
import com.telvorix.solitairesdk.views.CustomFontButton;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class GameinfodialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnHelp;

  @NonNull
  public final CustomFontButton btnOK;

  @NonNull
  public final CustomFontButton btnPlay;

  @NonNull
  public final QuickMenuTextView tvDerivative;

  @NonNull
  public final QuickMenuTextView tvDifficulty;

  @NonNull
  public final QuickMenuTextView tvGameName;

  @NonNull
  public final QuickMenuTextView tvLuckSkill;

  @NonNull
  public final QuickMenuTextView tvTime;

  @NonNull
  public final QuickMenuTextView tvType;

  private GameinfodialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnHelp, @NonNull CustomFontButton btnOK,
      @NonNull CustomFontButton btnPlay, @NonNull QuickMenuTextView tvDerivative,
      @NonNull QuickMenuTextView tvDifficulty, @NonNull QuickMenuTextView tvGameName,
      @NonNull QuickMenuTextView tvLuckSkill, @NonNull QuickMenuTextView tvTime,
      @NonNull QuickMenuTextView tvType) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnOK = btnOK;
    this.btnPlay = btnPlay;
    this.tvDerivative = tvDerivative;
    this.tvDifficulty = tvDifficulty;
    this.tvGameName = tvGameName;
    this.tvLuckSkill = tvLuckSkill;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameinfodialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameinfodialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gameinfodialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameinfodialogNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      // This is the first lookup. Unlike GameinfodialogBinding, there is no banner check before
      // it.
      id = R.id.btnHelp;
      CustomFontButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnOK;
      CustomFontButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      CustomFontButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.tvDerivative;
      QuickMenuTextView tvDerivative = ViewBindings.findChildViewById(rootView, id);
      if (tvDerivative == null) {
        break missingId;
      }

      id = R.id.tvDifficulty;
      QuickMenuTextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      QuickMenuTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvLuckSkill;
      QuickMenuTextView tvLuckSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckSkill == null) {
        break missingId;
      }

      id = R.id.tvTime;
      QuickMenuTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tvType is the last required child. Reaching the constructor means all nine lookups
      // returned non-null.
      id = R.id.tvType;
      QuickMenuTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The LinearLayout cast comes last. A wrongly typed root is reported only once every child
      // has been found.
      return new GameinfodialogNewBinding((LinearLayout) rootView, btnHelp, btnOK, btnPlay,
          tvDerivative, tvDifficulty, tvGameName, tvLuckSkill, tvTime, tvType);
    }
    // Example: if tvTime is missing, id was set to R.id.tvTime just before the break, so the
    // message ends with ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

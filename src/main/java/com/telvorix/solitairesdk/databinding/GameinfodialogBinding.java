/*
 * Binds the gameinfodialog layout. inflate builds a tree with a LinearLayout root, and bind
 * resolves ten required children into final fields: a banner ad view, three buttons and six text
 * views. Lookups run in a fixed order, and the first absent id ends bind with a
 * NullPointerException naming it, so each call reports at most one missing view. Compared with
 * GameinfodialogNewBinding, this binding additionally requires banner_ad_view, so a layout lacking
 * that view cannot be bound here.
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
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.CustomFontButton;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class GameinfodialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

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

  private GameinfodialogBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull CustomFontButton btnHelp,
      @NonNull CustomFontButton btnOK, @NonNull CustomFontButton btnPlay,
      @NonNull QuickMenuTextView tvDerivative, @NonNull QuickMenuTextView tvDifficulty,
      @NonNull QuickMenuTextView tvGameName, @NonNull QuickMenuTextView tvLuckSkill,
      @NonNull QuickMenuTextView tvTime, @NonNull QuickMenuTextView tvType) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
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
  public static GameinfodialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameinfodialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the inflater never attaches. addView below
    // does the attaching and throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.gameinfodialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameinfodialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      // The banner is checked first. A layout missing both the banner and a button therefore
      // reports banner_ad_view.
      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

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

      // The six text views are checked after the buttons. A layout that lacks only text views
      // fails on tvDerivative first.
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

      id = R.id.tvType;
      QuickMenuTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found. The root must be a LinearLayout,
      // and any other type throws ClassCastException.
      return new GameinfodialogBinding((LinearLayout) rootView, bannerAdView, btnHelp, btnOK,
          btnPlay, tvDerivative, tvDifficulty, tvGameName, tvLuckSkill, tvTime, tvType);
    }
    // Example: with btnOK absent, id holds R.id.btnOK at the break, so the message ends with
    // ":id/btnOK".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the stats_top_block_new layout, reading the same eight QuickMenuTextView ids
 * as StatsTopBlockBinding, under a LinearLayout root. inflate builds the view tree and passes it
 * to bind; a tree inflated elsewhere can go to bind directly. bind resolves all eight children
 * before it calls the private constructor, so every instance holds non-null views that are fixed
 * for its lifetime. If any id is absent, no binding is returned and the resource name of the first
 * missing id ends up in a NullPointerException.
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

public final class StatsTopBlockNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickMenuTextView tvCurrentWinStreak;

  @NonNull
  public final QuickMenuTextView tvLongestWinStreak;

  @NonNull
  public final QuickMenuTextView tvStatCenter;

  @NonNull
  public final QuickMenuTextView tvStatCenterTitle;

  @NonNull
  public final QuickMenuTextView tvStatLeft;

  @NonNull
  public final QuickMenuTextView tvStatLeftTitle;

  @NonNull
  public final QuickMenuTextView tvStatRight;

  @NonNull
  public final QuickMenuTextView tvStatRightTitle;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private StatsTopBlockNewBinding(@NonNull LinearLayout rootView,
      @NonNull QuickMenuTextView tvCurrentWinStreak,
      @NonNull QuickMenuTextView tvLongestWinStreak, @NonNull QuickMenuTextView tvStatCenter,
      @NonNull QuickMenuTextView tvStatCenterTitle, @NonNull QuickMenuTextView tvStatLeft,
      @NonNull QuickMenuTextView tvStatLeftTitle, @NonNull QuickMenuTextView tvStatRight,
      @NonNull QuickMenuTextView tvStatRightTitle) {
    this.rootView = rootView;
    this.tvCurrentWinStreak = tvCurrentWinStreak;
    this.tvLongestWinStreak = tvLongestWinStreak;
    this.tvStatCenter = tvStatCenter;
    this.tvStatCenterTitle = tvStatCenterTitle;
    this.tvStatLeft = tvStatLeft;
    this.tvStatLeftTitle = tvStatLeftTitle;
    this.tvStatRight = tvStatRight;
    this.tvStatRightTitle = tvStatRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTopBlockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsTopBlockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false while still passing parent makes the inflater return the layout root, sized by
    // LayoutParams taken from parent, instead of parent itself.
    View root = inflater.inflate(R.layout.stats_top_block_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsTopBlockNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent id. With tv_statCenterTitle
    // missing, the first three views are found, id keeps R.id.tv_statCenterTitle, and the lookups
    // for the four views after it are skipped.
    missingId: {
      id = R.id.tv_currentWinStreak;
      QuickMenuTextView tvCurrentWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWinStreak == null) {
        break missingId;
      }

      id = R.id.tv_longestWinStreak;
      QuickMenuTextView tvLongestWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvLongestWinStreak == null) {
        break missingId;
      }

      id = R.id.tv_statCenter;
      QuickMenuTextView tvStatCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCenter == null) {
        break missingId;
      }

      id = R.id.tv_statCenterTitle;
      QuickMenuTextView tvStatCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_statLeft;
      QuickMenuTextView tvStatLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeft == null) {
        break missingId;
      }

      id = R.id.tv_statLeftTitle;
      QuickMenuTextView tvStatLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_statRight;
      QuickMenuTextView tvStatRight = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRight == null) {
        break missingId;
      }

      id = R.id.tv_statRightTitle;
      QuickMenuTextView tvStatRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRightTitle == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new StatsTopBlockNewBinding((LinearLayout) rootView, tvCurrentWinStreak,
          tvLongestWinStreak, tvStatCenter, tvStatCenterTitle, tvStatLeft, tvStatLeftTitle,
          tvStatRight, tvStatRightTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

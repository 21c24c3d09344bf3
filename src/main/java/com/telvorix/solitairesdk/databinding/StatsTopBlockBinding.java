/*
 * Binds the views of the stats_top_block layout: a LinearLayout root holding eight
 * QuickMenuTextView children, namely two win-streak views and a value view plus a title view for
 * each of the left, center and right slots. Callers either go through inflate, which builds the
 * tree and passes it to bind, or hand an already inflated tree straight to bind. bind finds every
 * child by id before it calls the private constructor, so an instance exists only when all eight
 * were found, and its final fields never change afterwards.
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

public final class StatsTopBlockBinding implements ViewBinding {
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
   * Private, so bind is the only way to create an instance; the views are stored as given, without
   * further checks.
   */
  private StatsTopBlockBinding(@NonNull LinearLayout rootView,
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
  public static StatsTopBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsTopBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false still lets the inflater build LayoutParams for root from
    // parent, and the call returns root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.stats_top_block, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsTopBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A successful last lookup reaches the return inside this block, so the code after the block
    // runs only after a break. If tv_statLeft is absent, the first four lookups succeed, id is
    // left holding R.id.tv_statLeft, and the last three lookups are never made.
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

      // The cast requires the layout root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new StatsTopBlockBinding((LinearLayout) rootView, tvCurrentWinStreak,
          tvLongestWinStreak, tvStatCenter, tvStatCenterTitle, tvStatLeft, tvStatLeftTitle,
          tvStatRight, tvStatRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

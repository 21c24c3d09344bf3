/*
 * Binds the stats_row__new layout, rooted at a RelativeLayout, to typed references for seven
 * required QuickMenuTextView children. It exposes the same field names as StatsRowBinding, so code
 * can switch between the two row layouts as long as both keep all seven ids. inflate builds a new
 * row tree on each call and hands its root to bind; bind can also wrap a row inflated elsewhere.
 * The lookups run in a fixed order, and bind returns only when all of them succeed; otherwise it
 * throws with the first missing id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

/**
 * The private constructor means instances come only from bind, and every field is final once the
 * binding is built.
 */
public final class StatsRowNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QuickMenuTextView tvStatCenter;

  @NonNull
  public final QuickMenuTextView tvStatCenterTitle;

  @NonNull
  public final QuickMenuTextView tvStatLeft;

  @NonNull
  public final QuickMenuTextView tvStatLeftTitle;

  @NonNull
  public final QuickMenuTextView tvStatName;

  @NonNull
  public final QuickMenuTextView tvStatRight;

  @NonNull
  public final QuickMenuTextView tvStatRightTitle;

  private StatsRowNewBinding(@NonNull RelativeLayout rootView,
      @NonNull QuickMenuTextView tvStatCenter, @NonNull QuickMenuTextView tvStatCenterTitle,
      @NonNull QuickMenuTextView tvStatLeft, @NonNull QuickMenuTextView tvStatLeftTitle,
      @NonNull QuickMenuTextView tvStatName, @NonNull QuickMenuTextView tvStatRight,
      @NonNull QuickMenuTextView tvStatRightTitle) {
    this.rootView = rootView;
    this.tvStatCenter = tvStatCenter;
    this.tvStatCenterTitle = tvStatCenterTitle;
    this.tvStatLeft = tvStatLeft;
    this.tvStatLeftTitle = tvStatLeftTitle;
    this.tvStatName = tvStatName;
    this.tvStatRight = tvStatRight;
    this.tvStatRightTitle = tvStatRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView does the attaching so
    // that bind always receives the row root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stats_row__new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // For example, if the first four views resolve but tvStatName is missing, the message names
    // tvStatName, and tvStatRight and tvStatRightTitle are never looked up.
    missingId: {
      id = R.id.tvStatCenter;
      QuickMenuTextView tvStatCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCenter == null) {
        break missingId;
      }

      id = R.id.tvStatCenterTitle;
      QuickMenuTextView tvStatCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvStatLeft;
      QuickMenuTextView tvStatLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeft == null) {
        break missingId;
      }

      id = R.id.tvStatLeftTitle;
      QuickMenuTextView tvStatLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvStatName;
      QuickMenuTextView tvStatName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatName == null) {
        break missingId;
      }

      id = R.id.tvStatRight;
      QuickMenuTextView tvStatRight = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRight == null) {
        break missingId;
      }

      id = R.id.tvStatRightTitle;
      QuickMenuTextView tvStatRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRightTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new StatsRowNewBinding((RelativeLayout) rootView, tvStatCenter, tvStatCenterTitle,
          tvStatLeft, tvStatLeftTitle, tvStatName, tvStatRight, tvStatRightTitle);
    }
    // Converts the numeric id to its resource name so the NullPointerException message states
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

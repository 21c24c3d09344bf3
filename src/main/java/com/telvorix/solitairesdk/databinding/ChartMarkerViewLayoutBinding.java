/*
 * Binds chart_marker_view_layout, a LinearLayout root holding one required TextView, which bind
 * looks up by id and reports by name if it is absent. Both inflate overloads end in bind, so both
 * paths apply the same check.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class ChartMarkerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chartMarkerViewText;

  private ChartMarkerViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chartMarkerViewText) {
    this.rootView = rootView;
    this.chartMarkerViewText = chartMarkerViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only informs layout params; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chart_marker_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing required one can be reported.
    int id;
    // Leaving this block by break means the text view was not found; the code after the block
    // builds the error message from id.
    missingId: {
      id = R.id.chart_marker_view_text;
      TextView chartMarkerViewText = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_marker_view_text);
      if (chartMarkerViewText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; it runs
      // only after the child was found.
      return new ChartMarkerViewLayoutBinding((LinearLayout) rootView, chartMarkerViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the chart screen's checkboxes, period labels, seek bars, guidelines
 * and chart, each found once under the inflated chart_activity_layout root. The inflate overloads
 * inflate without attaching, optionally add the view to the parent, and pass it to bind, which
 * resolves the children in a fixed order. A required view that is absent aborts binding with a
 * NullPointerException naming the first such id, while the two drawer views may be null. Callers
 * then read the public final fields directly; nothing is looked up again later.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.LineChartModded;
import com.telvorix.solitairesdk.views.FontCheckBox;
import com.telvorix.solitairesdk.views.FontTextView;

public final class ChartActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root type here without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontCheckBox averageCheckbox;

  /**
   * Null when the inflated layout has no chart_drawer_line; check before use.
   */
  @Nullable
  public final View chartDrawerLine;

  /**
   * Like chartDrawerLine, this may be null because bind does not require it.
   */
  @Nullable
  public final ImageView chartDrawerTab;

  @NonNull
  public final FontTextView chartGameName;

  @NonNull
  public final Guideline chartGuidelineSeekbarLeft;

  @NonNull
  public final Guideline chartGuidelineSeekbarRight;

  @NonNull
  public final SeekBar chartSeekBarScroll;

  @NonNull
  public final SeekBar chartSeekBarZoom;

  @NonNull
  public final FontTextView chartStatsType;

  @NonNull
  public final FontCheckBox highCheckbox;

  @NonNull
  public final FontCheckBox lowCheckbox;

  @NonNull
  public final FontTextView periodDay;

  @NonNull
  public final FontTextView periodGame;

  @NonNull
  public final FontTextView periodMonth;

  @NonNull
  public final FontTextView periodWeek;

  @NonNull
  public final FontCheckBox runningAverageCheckbox;

  @NonNull
  public final LineChartModded statsChart;

  private ChartActivityLayoutBinding(@NonNull View rootView,
      @NonNull FontCheckBox averageCheckbox, @Nullable View chartDrawerLine,
      @Nullable ImageView chartDrawerTab, @NonNull FontTextView chartGameName,
      @NonNull Guideline chartGuidelineSeekbarLeft,
      @NonNull Guideline chartGuidelineSeekbarRight, @NonNull SeekBar chartSeekBarScroll,
      @NonNull SeekBar chartSeekBarZoom, @NonNull FontTextView chartStatsType,
      @NonNull FontCheckBox highCheckbox, @NonNull FontCheckBox lowCheckbox,
      @NonNull FontTextView periodDay, @NonNull FontTextView periodGame,
      @NonNull FontTextView periodMonth, @NonNull FontTextView periodWeek,
      @NonNull FontCheckBox runningAverageCheckbox, @NonNull LineChartModded statsChart) {
    this.rootView = rootView;
    this.averageCheckbox = averageCheckbox;
    this.chartDrawerLine = chartDrawerLine;
    this.chartDrawerTab = chartDrawerTab;
    this.chartGameName = chartGameName;
    this.chartGuidelineSeekbarLeft = chartGuidelineSeekbarLeft;
    this.chartGuidelineSeekbarRight = chartGuidelineSeekbarRight;
    this.chartSeekBarScroll = chartSeekBarScroll;
    this.chartSeekBarZoom = chartSeekBarZoom;
    this.chartStatsType = chartStatsType;
    this.highCheckbox = highCheckbox;
    this.lowCheckbox = lowCheckbox;
    this.periodDay = periodDay;
    this.periodGame = periodGame;
    this.periodMonth = periodMonth;
    this.periodWeek = periodWeek;
    this.runningAverageCheckbox = runningAverageCheckbox;
    this.statsChart = statsChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's XML layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; adding happens below,
    // which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chart_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing required one can be reported.
    int id;
    // Any required lookup that returns null breaks out of this block to the error path below;
    // normal completion returns from inside it.
    missingId: {
      // id is set before each required lookup, so after a break it names the view that was absent;
      // for example, if average_checkbox is found but chart_game_name is not, id holds
      // chart_game_name.
      id = R.id.average_checkbox;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // FontCheckBox; absence alone gives null.
      FontCheckBox averageCheckbox = (FontCheckBox) ViewBindings.findChildViewById(rootView, R.id.average_checkbox);
      if (averageCheckbox == null) {
        break missingId;
      }

      // Optional: id is not updated and null is not checked, so an absent drawer line is passed on
      // as null.
      View chartDrawerLine = ViewBindings.findChildViewById(rootView, R.id.chart_drawer_line);

      ImageView chartDrawerTab = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chart_drawer_tab);

      id = R.id.chart_game_name;
      FontTextView chartGameName = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.chart_game_name);
      if (chartGameName == null) {
        break missingId;
      }

      id = R.id.chart_guideline_seekbar_left;
      Guideline chartGuidelineSeekbarLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.chart_guideline_seekbar_left);
      if (chartGuidelineSeekbarLeft == null) {
        break missingId;
      }

      id = R.id.chart_guideline_seekbar_right;
      Guideline chartGuidelineSeekbarRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.chart_guideline_seekbar_right);
      if (chartGuidelineSeekbarRight == null) {
        break missingId;
      }

      id = R.id.chart_seek_bar_scroll;
      SeekBar chartSeekBarScroll = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.chart_seek_bar_scroll);
      if (chartSeekBarScroll == null) {
        break missingId;
      }

      id = R.id.chart_seek_bar_zoom;
      SeekBar chartSeekBarZoom = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.chart_seek_bar_zoom);
      if (chartSeekBarZoom == null) {
        break missingId;
      }

      id = R.id.chart_stats_type;
      FontTextView chartStatsType = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.chart_stats_type);
      if (chartStatsType == null) {
        break missingId;
      }

      id = R.id.high_checkbox;
      FontCheckBox highCheckbox = (FontCheckBox) ViewBindings.findChildViewById(rootView, R.id.high_checkbox);
      if (highCheckbox == null) {
        break missingId;
      }

      id = R.id.low_checkbox;
      FontCheckBox lowCheckbox = (FontCheckBox) ViewBindings.findChildViewById(rootView, R.id.low_checkbox);
      if (lowCheckbox == null) {
        break missingId;
      }

      id = R.id.period_day;
      FontTextView periodDay = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.period_day);
      if (periodDay == null) {
        break missingId;
      }

      id = R.id.period_game;
      FontTextView periodGame = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.period_game);
      if (periodGame == null) {
        break missingId;
      }

      id = R.id.period_month;
      FontTextView periodMonth = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.period_month);
      if (periodMonth == null) {
        break missingId;
      }

      id = R.id.period_week;
      FontTextView periodWeek = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.period_week);
      if (periodWeek == null) {
        break missingId;
      }

      id = R.id.running_average_checkbox;
      FontCheckBox runningAverageCheckbox = (FontCheckBox) ViewBindings.findChildViewById(rootView, R.id.running_average_checkbox);
      if (runningAverageCheckbox == null) {
        break missingId;
      }

      id = R.id.stats_chart;
      // The chart is looked up last, so when several required views are absent the message names
      // the earliest one in this order instead.
      LineChartModded statsChart = (LineChartModded) ViewBindings.findChildViewById(rootView, R.id.stats_chart);
      if (statsChart == null) {
        break missingId;
      }

      // The optional drawer views are passed exactly as looked up, possibly null.
      return new ChartActivityLayoutBinding(rootView, averageCheckbox, chartDrawerLine,
          chartDrawerTab, chartGameName, chartGuidelineSeekbarLeft, chartGuidelineSeekbarRight,
          chartSeekBarScroll, chartSeekBarZoom, chartStatsType, highCheckbox, lowCheckbox,
          periodDay, periodGame, periodMonth, periodWeek, runningAverageCheckbox, statsChart);
    }
    // getResourceName turns the stored numeric id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

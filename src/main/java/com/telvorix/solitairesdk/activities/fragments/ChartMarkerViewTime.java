/*
 * Chart marker that shows the touched entry's Y value as the text returned by
 * ChartYAxisValueFormatterTime.createStringFromTime, then lets the base marker refresh.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.highlight.Highlight;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

public class ChartMarkerViewTime extends BaseChartMarkerView {
    public ChartMarkerViewTime(Context context, int layoutResource, com.github.mikephil.charting.charts.f chart) {
        super(context, layoutResource, chart);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        textView.setText(ChartYAxisValueFormatterTime.createStringFromTime(entry.getY()));
        textView.invalidate();
        super.refreshContent(entry, highlight);
    }
}

/*
 * Chart marker that shows the touched entry's Y value rounded to the nearest whole number before
 * the base marker refreshes; for example, 2.5 becomes 3 and 2.4 becomes 2.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.highlight.Highlight;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

public class ChartMarkerViewNormal extends BaseChartMarkerView {
    public ChartMarkerViewNormal(Context context, int layoutResource, com.github.mikephil.charting.charts.f chart) {
        super(context, layoutResource, chart);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        textView.setText(String.valueOf(Math.round(entry.getY())));
        textView.invalidate();
        super.refreshContent(entry, highlight);
    }
}

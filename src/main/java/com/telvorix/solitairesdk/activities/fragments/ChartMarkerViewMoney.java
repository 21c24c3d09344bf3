/*
 * Chart marker that shows the touched entry's Y value as currency in the device's default locale,
 * then lets BaseChartMarkerView refresh.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.highlight.Highlight;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

import java.text.NumberFormat;

public class ChartMarkerViewMoney extends BaseChartMarkerView {
    public ChartMarkerViewMoney(Context context, int layoutResource, com.github.mikephil.charting.charts.f chart) {
        super(context, layoutResource, chart);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // A new formatter is made on each call, so a locale change is picked up at the next
        // refresh.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        textView.setText(format.format(entry.getY()));
        textView.invalidate();
        super.refreshContent(entry, highlight);
    }
}

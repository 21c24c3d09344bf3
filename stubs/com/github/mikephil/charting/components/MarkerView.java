// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws no chart;
// the members keep the names the callers use.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** The view shown over a selected value: the given layout, inflated into this view. */
public class MarkerView extends RelativeLayout {
    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    public void refreshContent(Entry entry, Highlight highlight) {
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return new MPPointF(0);
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.f;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.c_2;

/** The view shown over a selected value: the given layout, inflated into this view. */
public class n_2 extends RelativeLayout {
    private f chartView;

    public n_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(f chart) {
        chartView = chart;
    }

    public f getChartView() {
        return chartView;
    }

    public void refreshContent(Entry entry, Highlight highlight) {
    }

    public c_2 getOffsetForDrawingAtPoint(float posX, float posY) {
        return new c_2(0);
    }
}

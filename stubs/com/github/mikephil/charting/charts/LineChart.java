// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws no chart.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.n_2;
import com.github.mikephil.charting.components.p;
import com.github.mikephil.charting.components.s_2;
import com.github.mikephil.charting.data.e;

public class LineChart extends f {
    private final p xAxis = new p();
    private final s_2 axisLeft = new s_2();
    private final s_2 axisRight = new s_2();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private e data;
    private n_2 marker;
    private int gridBackgroundColor;
    private boolean scaleYEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public p getXAxis() {
        return xAxis;
    }

    public s_2 getAxisLeft() {
        return axisLeft;
    }

    public s_2 getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(e data) {
        this.data = data;
    }

    public e getData() {
        return data;
    }

    /** Removes the data; the chart shows nothing. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setMarker(n_2 marker) {
        this.marker = marker;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Nothing is laid out here: the content rect stays as it is. */
    public void calculateOffsets() {
    }

    /** Nothing is measured here: the axis ranges stay as the caller set them. */
    public void notifyDataSetChanged() {
    }
}

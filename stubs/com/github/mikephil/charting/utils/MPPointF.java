// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws no chart;
// the members keep the names the callers use.
package com.github.mikephil.charting.utils;

/** A point; the marker views use it as the offset of the marker from the value. */
public class MPPointF {
    /** x */
    public float c;
    /** y */
    public float y;

    public MPPointF(float y) {
        this.y = y;
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.utils;

/** A point; the marker views use it as the offset of the marker from the value. */
public class c_2 {
    /** x */
    public float c;
    /** y */
    public float y;

    public c_2(float y) {
        this.y = y;
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws no chart.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.b;

import java.util.List;

/** The data sets of a line chart, with the bounds of their values. */
public class e {
    public float a, b, c, d, e, f, g, h;
    public List<b> i;

    /** Works out the bounds from the data sets; this stand-in keeps the bounds as set. */
    public void a() {
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.b;

import java.util.List;

/**
 * The data sets of a line chart, with the bounds of their values: a and b the highest and lowest
 * value, c and d the highest and lowest x, e and f those of the values on the left axis, g and h on
 * the right one.
 */
public class e {
    public float a, b, c, d, e, f, g, h;
    public List<b> i;

    /** Widens the bounds as set to the entries of the data sets, all of them on the left axis. */
    public void a() {
        for (b set : i) {
            for (Entry entry : ((g_2) set).getValues()) {
                a = Math.max(a, entry.getY());
                b = Math.min(b, entry.getY());
                c = Math.max(c, entry.getX());
                d = Math.min(d, entry.getX());
                e = Math.max(e, entry.getY());
                f = Math.min(f, entry.getY());
            }
        }
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    /** Formats the axis labels. */
    public IAxisValueFormatter f;
    /** Decimal digits of the default label format. */
    public int m;
    public float o;
    /** Draws the axis line at the chart's edge. */
    public boolean p;
    public boolean s;
    /** Whether v/w/x were set by the caller rather than taken from the data. */
    public boolean u;
    /** Axis maximum. */
    public float v;
    /** Axis minimum. */
    public float w;
    /** Axis range (maximum minus minimum). */
    public float x;
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws no chart;
// the members keep the names the callers use.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /** The description text. */
    public String f = "";
}

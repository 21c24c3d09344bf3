// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.interfaces.datasets;

public interface b {
}

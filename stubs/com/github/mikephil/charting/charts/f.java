// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.h;

public class f extends View {
    private final h viewPortHandler = new h();

    public f(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h getViewPortHandler() {
        return viewPortHandler;
    }
}

/*
 * Marker view built from a layout resource and bound to a chart view. It keeps the
 * chart_marker_view_text TextView for subclasses and computes a drawing offset from the marker's
 * size and the chart viewport's left bound.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.components.n_2;
import com.github.mikephil.charting.utils.c_2;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.f;
import com.telvorix.solitairesdk.R;

public class BaseChartMarkerView extends n_2 {

    protected final TextView textView;

    public BaseChartMarkerView(Context context, int layoutResource, f chartView) {
        super(context, layoutResource);

        // this markerview only displays a textview
        this.setChartView(chartView);
        textView = (TextView) findViewById(R.id.chart_marker_view_text);
    }

    @Override
    public c_2 getOffsetForDrawingAtPoint(float posX, float posY) {
        final c_2 offset = new c_2(-getHeight());
        final f chartView = getChartView();
        // With no chart view attached, the left bound is taken as 0.
        final float leftEdgeX = chartView == null ? 0 : chartView.getViewPortHandler().b.left;
        // If the marker's width, measured leftward from posX, would pass the left bound, c becomes
        // the bound minus posX; otherwise it is the negative width. For example, a bound of 10,
        // width 120 and posX 50 give 50 - 120 = -70 < 10, so c = -40; posX 300 gives c = -120.
        if (posX - getWidth() < leftEdgeX) {
            offset.c = leftEdgeX - posX;
        } else {
            offset.c = -getWidth();
        }
        return offset;
    }
}

package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The stats line chart. ChartActivity drives its zoom and scroll from two seek bars, as fractions
 * from 0 to 1, and hands itself over as the {@link LineSeeker} that keeps those bars in step with
 * the chart.
 */
public class LineChartModded extends LineChart {

    private LineSeeker lineSeeker;

    public LineChartModded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineSeeker(LineSeeker lineSeeker) {
        this.lineSeeker = lineSeeker;
    }

    /**
     * Drops the current zoom, zooms in horizontally by scaleX and moves the view to xPercent of
     * the values.
     */
    public void resetAndSetZoom(float scaleX, float xPercent) {
        this.scaleX = scaleX;
        moveViewToXPercent(xPercent);
    }

    public void moveViewToXPercent(float xPercent) {
        this.xPercent = xPercent;
        invalidate();
    }
}

// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.b;

import java.util.List;

/** A labelled list of entries drawn as one line, with its styling. */
public class g_2 implements b {
    private final List<Entry> entries;
    private final String label;
    private int valueTextColor;
    private int color;
    /** Circle colour. */
    public int E;
    /** Fills the area below the line. */
    public boolean B;
    /** Fill drawable. */
    public Drawable y;
    /** Circle radius. */
    public float F = 4f;
    /** Draws the values as text. */
    public boolean j = true;

    public g_2(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return entries;
    }

    /** Sets the colour of the value and legend text. */
    public void f(int color) {
        valueTextColor = color;
    }

    /** Sets the line colour. */
    public void e(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

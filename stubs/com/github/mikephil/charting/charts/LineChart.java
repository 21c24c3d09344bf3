// Stand-in for MPAndroidChart (not served): called members only, written from the stats chart
// (ChartActivity, LineChartModded, the chart marker views and axis formatters). It draws lines, no labels.
// Classes and members keep the names the callers use; the packages are the library's.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.n_2;
import com.github.mikephil.charting.components.p;
import com.github.mikephil.charting.components.s_2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.e;
import com.github.mikephil.charting.data.g_2;
import com.github.mikephil.charting.interfaces.datasets.b;

/**
 * Draws each data set as a line between its entries in its colour, with a circle on each entry,
 * on the grid background colour. The values run from the left axis' minimum to its maximum where
 * the caller set them, else the data's; the x range shown is the data's, zoomed and scrolled.
 */
public class LineChart extends f {
    /** Room around the area the values are drawn in, in dp. */
    private static final float OFFSET = 8;
    private final p xAxis = new p();
    private final s_2 axisLeft = new s_2();
    private final s_2 axisRight = new s_2();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private e data;
    private n_2 marker;
    private int gridBackgroundColor;
    private boolean scaleYEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Horizontal zoom: 1 (or less) shows the whole x range, 2 half of it. */
    protected float scaleX = 1;
    /** Where the part shown starts, as a fraction of the x range not shown (1 shows the end). */
    protected float xPercent = 0;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public p getXAxis() {
        return xAxis;
    }

    public s_2 getAxisLeft() {
        return axisLeft;
    }

    public s_2 getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(e data) {
        this.data = data;
    }

    public e getData() {
        return data;
    }

    /** Removes the data; the chart shows nothing. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setMarker(n_2 marker) {
        this.marker = marker;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** The values are drawn inside the view, OFFSET from its edges. */
    public void calculateOffsets() {
        float offset = OFFSET * getResources().getDisplayMetrics().density;
        getViewPortHandler().b.set(offset, offset, getWidth() - offset, getHeight() - offset);
        getViewPortHandler().d = getHeight();
    }

    /** The left axis takes the data's bounds, unless the caller set them. */
    public void notifyDataSetChanged() {
        if (data != null && !axisLeft.u) {
            axisLeft.v = data.e;
            axisLeft.w = data.f;
            axisLeft.x = Math.abs(axisLeft.v - axisLeft.w);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(gridBackgroundColor);
        RectF area = getViewPortHandler().b;
        if (data == null) {
            return;
        }
        float top = axisLeft.u ? axisLeft.v : data.e;
        float bottom = axisLeft.u ? axisLeft.w : data.f;
        float shown = (data.c - data.d) / Math.max(1, scaleX);
        float left = data.d + xPercent * (data.c - data.d - shown);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (b set : data.i) {
            g_2 line = (g_2) set;
            float[] points = new float[2 * line.getValues().size()];
            Path path = new Path();
            for (int k = 0; k < points.length; k += 2) {
                Entry entry = line.getValues().get(k / 2);
                points[k] = place(entry.getX(), left, shown, area.left, area.width());
                points[k + 1] = place(entry.getY(), bottom, top - bottom, area.bottom, -area.height());
                if (k == 0) {
                    path.moveTo(points[k], points[k + 1]);
                } else {
                    path.lineTo(points[k], points[k + 1]);
                }
            }
            canvas.save();
            canvas.clipRect(area);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.E);
            for (int k = 0; k < points.length; k += 2) {
                if (points[k] >= area.left - 0.5f && points[k] <= area.right + 0.5f) {
                    canvas.drawCircle(points[k], points[k + 1], line.F, paint);
                }
            }
        }
    }

    /** Where value falls on a side of the area, from its start; in the middle if the range is none. */
    private static float place(float value, float from, float range, float start, float length) {
        return range == 0 ? start + length / 2 : start + (value - from) / range * length;
    }
}

/*
 * Supplies the shapes of a red heart figure by appending three path and paint pairs to the list
 * given to setupPaths. All coordinates are fixed pixel values, and every pair shares one red Paint
 * set to fill and stroke.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;

public class HeartShapeView extends ShapeClass {

    public HeartShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setupPaths(ArrayList<PathCommand> list) {
        // Create the heart (round part)
        Path path1 = new Path();
        RectF rect = new RectF(220f, 220f, 400f, 400f);
        // addArc always starts a new contour. This 170 degree sweep from the left of the box forms
        // the top of the right lobe.
        path1.addArc(rect, 180f, 170f);

        rect = new RectF(280f, 250f, 400f, 370f);
        path1.addArc(rect, 340f, 60f);
        // These lineTo calls continue from the end of the previous arc and bring the outline down
        // to the lower point at (220, 540).
        path1.lineTo(340f, 400f);
        path1.lineTo(220f, 540f);

        rect = new RectF(40f, 250f, 160f, 370f);
        // arcTo, unlike addArc, joins the arc to the current point with a line, which carries the
        // outline back up the left side.
        path1.arcTo(rect, 135f, 65f);
        rect = new RectF(40f, 220f, 220f, 400f);
        path1.addArc(rect, 180f, 180f);

        // Top triangle
        Path path2 = new Path();
        // The stem runs from (220, 310) up to (220, 260), then a triangle with its top edge at y
        // 180 closes back at that same point.
        path2.moveTo(220f, 310f);
        path2.lineTo(220f, 260f);
        path2.lineTo(160f, 180f);
        path2.lineTo(280f, 180f);
        path2.lineTo(220f, 260f);

        Paint pfill = new Paint();
        pfill.setStyle(Paint.Style.FILL_AND_STROKE);
        pfill.setStrokeWidth(5f);
        pfill.setColor(Color.RED);

        Path path3 = new Path();
        // A small circle of radius 10 touching the top-left corner, drawn with the same red paint.
        path3.addCircle(10f, 10f, 10f, Path.Direction.CW);

        list.add(new PathCommand(path1, pfill));
        list.add(new PathCommand(path2, pfill));
        list.add(new PathCommand(path3, pfill));
    }
}

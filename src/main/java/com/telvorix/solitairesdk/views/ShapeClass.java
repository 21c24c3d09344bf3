/*
 * An ImageView that draws extra shapes from a list of paths. Subclasses fill that list once, in
 * setupPaths, during construction. onDraw draws the image first and then each path with its own
 * paint, in list order, so later paths paint over earlier ones.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public abstract class ShapeClass extends ImageView {

    private ArrayList<PathCommand> pathList;

    public ShapeClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        pathList = new ArrayList<>();
        setupPaths(pathList);
    }

    /**
     * Runs from this constructor, before the subclass's own field initializers, so it must not
     * rely on them.
     */
    public abstract void setupPaths(ArrayList<PathCommand> pathList);

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        for (PathCommand pathCommand : pathList) {
            canvas.drawPath(pathCommand.getmPath(), pathCommand.getmPaint());
        }
    }
}

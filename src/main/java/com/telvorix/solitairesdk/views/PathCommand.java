package com.telvorix.solitairesdk.views;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One path of a ShapeClass and the paint it is drawn with.
 */
public class PathCommand {
    private final Path mPath;
    private final Paint mPaint;

    public PathCommand(Path path, Paint paint) {
        mPath = path;
        mPaint = paint;
    }

    public Path getmPath() {
        return mPath;
    }

    public Paint getmPaint() {
        return mPaint;
    }
}

/*
 * Keeps the recent positions of a moving point and turns the last three into a quadratic curve for
 * drawing its trail, with thickness scaled to the screen.
 */
package com.telvorix.fireworks;

import android.graphics.Path;
import android.graphics.PointF;

public class Trail
{
    private static final float BASE_TRAILTHICKNESS = 3.0F;

    private static final double BASE_TRAILRESOLUTION = 1.0;

    private float distanceX;
    private float distanceY;
    private float xOrigin;
    private float yOrigin;
    private float oldX;
    private float oldY;
    private float trailThickness;
    private double trailResolution;
    private Path trailPath;
    private PointTracker aPointTracker;

    public float getThickness()
    {
        return trailThickness;
    }

    public Trail()
    {
        trailPath = new Path();
        aPointTracker = new PointTracker(20);
    }

    public Path getTrailPath()
    {
        return trailPath;
    }

    public void setRatio(float ratio)
    {
        // Scales the base sizes, so a ratio of 0.5 gives a thickness of 1.5.
        trailThickness = BASE_TRAILTHICKNESS * ratio;
        trailResolution = BASE_TRAILRESOLUTION * ratio;
    }

    public void setX(float x)
    {
        // Only the first non-zero value is kept as the origin; a zero input leaves it open for a
        // later call.
        if(xOrigin == 0F)
            xOrigin = x;
    }

    public void setY(float y)
    {
        if(yOrigin == 0F)
            yOrigin = y;
     }

    public void updateTrail(float x, float y)
    {
        aPointTracker.addPoint(x, y);
        // The path is rebuilt on each call, so with fewer than three points it stays empty and
        // nothing is drawn.
        trailPath.rewind();
        int size = aPointTracker.size();
        if(size > 2)
        {
            PointF start = aPointTracker.getPoint(size - 3);
            PointF control = aPointTracker.getPoint(size - 2);
            PointF end = aPointTracker.getPoint(size - 1);
            trailPath.moveTo(start.x, start.y);
            trailPath.quadTo(control.x, control.y, end.x, end.y);
        }
        oldY = y;
        oldX = x;
        distanceY = y - oldY + 0F;
        distanceX = x - oldX + 0F;
    }
}

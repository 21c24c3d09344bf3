/*
 * Animates a game object from its start rectangle and angle toward a destination, easing
 * horizontal and vertical motion along two separate curves. The constructor picks eight interval
 * points and x and y coordinate sets, builds one Path per axis with
 * GraphicsUtilities.polycurveUtility, and wraps each Path in a path interpolator. Each transform
 * call reads the object's start state and writes the eased rectangle into currentRect and the
 * eased angle into angle. It also narrows the width by a factor that the destination supplies.
 */
package com.telvorix.solitairesdk;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class SpadesTransformer implements GameObjectTransformer<GameObject> {

    final Interpolator xInterpolator;
    final float [] xPathCoordinates;
    final Path xPath;
    final Interpolator yInterpolator;
    final float [] yPathCoordinates;
    final Path yPath;
    /**
     * Both paths are built over these same intervals, so the x and y curves differ only in their
     * coordinates.
     */
    final float[] pathIntervals;
    /**
     * A LinearInterpolator returns its input, so t in transform equals the time passed in, and the
     * angle moves in proportion to it.
     */
    final Interpolator timeInterpolator = new LinearInterpolator();
    final Interpolator angleInterpolator = new LinearInterpolator();

    /**
     * Types 2 and 1 use fixed tables and ignore the three array arguments. Type 0 and any other
     * value copy the first eight elements of each array, so each array must then hold at least
     * eight elements or an ArrayIndexOutOfBoundsException is thrown. Because the elements are
     * copied, later changes to the caller's arrays leave the curves as built.
     */
    public SpadesTransformer(int type, float[] xPathIntervals, float[] xCoordinates, float[] yCoordinates) {
        switch (type){
            case 2:
                pathIntervals = new float[]{0.1f,0.15f,0.2f,0.25f,0.3f,0.4f,0.6f,0.7f};
                xPathCoordinates = new float[]{0f,0.3f,1.0f,0.3f,0.3f,0.8f,0.9f,-1.3f};
                yPathCoordinates = new float[]{0.4f,0.4f,0.35f,0.3f,0.4f,0.4f,1.28f,0.6f};
                xPath = GraphicsUtilities.polycurveUtility(pathIntervals,xPathCoordinates,new Path());
                yPath = GraphicsUtilities.polycurveUtility(pathIntervals,yPathCoordinates,new Path());
                // PathInterpolatorCompat.create throws IllegalArgumentException unless the path
                // starts at (0,0), ends at (1,1) and never moves backward in x, so any new table
                // must give polycurveUtility data that yields such a path.
                xInterpolator = PathInterpolatorCompat.create(xPath);
                yInterpolator = PathInterpolatorCompat.create(yPath);
                break;
            case 1:
                pathIntervals = new float[]{0.1f,0.15f,0.2f,0.25f,0.3f,0.4f,0.6f,0.8f};
                xPathCoordinates = new float[]{0f,0.3f,0.5f,0.3f,0.3f,1f,1f,-1.3f};
                yPathCoordinates = new float[]{0.3f,0.3f,0.25f,0.2f,0.4f,0.4f,1.2f,0.5f};
                xPath = GraphicsUtilities.polycurveUtility(pathIntervals,xPathCoordinates,new Path());
                yPath = GraphicsUtilities.polycurveUtility(pathIntervals,yPathCoordinates,new Path());
                xInterpolator = PathInterpolatorCompat.create(xPath);
                yInterpolator = PathInterpolatorCompat.create(yPath);
                break;
            case 0:
                // Paths built from the caller's intervals and coordinates
                pathIntervals = new float[]{
                        xPathIntervals[0],
                        xPathIntervals[1],
                        xPathIntervals[2],
                        xPathIntervals[3],
                        xPathIntervals[4],
                        xPathIntervals[5],
                        xPathIntervals[6],
                        xPathIntervals[7]
                };
                xPathCoordinates = new float[]{
                        xCoordinates[0],
                        xCoordinates[1],
                        xCoordinates[2],
                        xCoordinates[3],
                        xCoordinates[4],
                        xCoordinates[5],
                        xCoordinates[6],
                        xCoordinates[7]
                };

                yPathCoordinates = new float[]{
                        yCoordinates[0],
                        yCoordinates[1],
                        yCoordinates[2],
                        yCoordinates[3],
                        yCoordinates[4],
                        yCoordinates[5],
                        yCoordinates[6],
                        yCoordinates[7]
                };

                xPath = GraphicsUtilities.polycurveUtility(pathIntervals,xPathCoordinates,new Path());
                yPath = GraphicsUtilities.polycurveUtility(pathIntervals,yPathCoordinates,new Path());
                xInterpolator = PathInterpolatorCompat.create(xPath);
                yInterpolator = PathInterpolatorCompat.create(yPath);
                break;
            // Same as case 0: an unknown type falls back to the caller's arrays rather than a
            // fixed table.
            default:
                pathIntervals = new float[]{
                        xPathIntervals[0],
                        xPathIntervals[1],
                        xPathIntervals[2],
                        xPathIntervals[3],
                        xPathIntervals[4],
                        xPathIntervals[5],
                        xPathIntervals[6],
                        xPathIntervals[7]
                };
                xPathCoordinates = new float[]{
                        xCoordinates[0],
                        xCoordinates[1],
                        xCoordinates[2],
                        xCoordinates[3],
                        xCoordinates[4],
                        xCoordinates[5],
                        xCoordinates[6],
                        xCoordinates[7]
                };

                yPathCoordinates = new float[]{
                        yCoordinates[0],
                        yCoordinates[1],
                        yCoordinates[2],
                        yCoordinates[3],
                        yCoordinates[4],
                        yCoordinates[5],
                        yCoordinates[6],
                        yCoordinates[7]
                };

                xPath = GraphicsUtilities.polycurveUtility(pathIntervals,xPathCoordinates,new Path());
                yPath = GraphicsUtilities.polycurveUtility(pathIntervals,yPathCoordinates,new Path());
                xInterpolator = PathInterpolatorCompat.create(xPath);
                yInterpolator = PathInterpolatorCompat.create(yPath);
        }
    }

    /**
     * The start rectangle and start angle are only read, so every frame is computed from the same
     * origin and not from the previous frame's result.
     */
    @Override
    public void transform(GameObject gameObject, Destination destination, float time) {
        final Rect destinationRect = destination.rect;
        final int destinationAngle = destination.angle;
        final int startAngle = gameObject.startAngle;
        final Rect currentRect = gameObject.currentRect;
        final Rect startRect = gameObject.startRect;
        final float t = timeInterpolator.getInterpolation(time);
        // Each edge moves by value times its own distance. With startRect.left 100, destination
        // left 300 and value 0.25, left is round(200 × 0.25 + 100) = 150. A value of 0 keeps the
        // start edge, and 1 reaches the destination edge.
        float value = xInterpolator.getInterpolation(t);
        final int left = Math.round( (destinationRect.left - startRect.left) * value + startRect.left);
        final int right = Math.round( (destinationRect.right - startRect.right) * value + startRect.right);
        value = yInterpolator.getInterpolation(t);
        final int top = Math.round( (destinationRect.top - startRect.top) * value + startRect.top);
        final int bottom = Math.round( (destinationRect.bottom - startRect.bottom) * value + startRect.bottom);
        // Pulls each side in by 0.475 of the width times the absolute factor, so a factor of 1
        // leaves 5% of the width. For example, left 100 and right 200 give dx = (int) 47.5 = 47,
        // so startX is 147 and endX is 153. The cast truncates, and abs makes a negative factor
        // narrow the same way as a positive one.
        final int dx = (int)( ( right - left) * 0.475f * Math.abs(destination.getInterpolation(2, t)));
        final int startX = left + dx;
        final int endX = right - dx;
        currentRect.set(startX, top, endX, bottom);
        // With start angle 0, destination 90 and t 0.5, the angle is 45.
        gameObject.angle = Math.round((destinationAngle - startAngle) * angleInterpolator.getInterpolation(t) + startAngle);
    }


}

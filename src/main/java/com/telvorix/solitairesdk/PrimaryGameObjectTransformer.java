/*
 * Moves a game object between its start rectangle and angle and a destination's rectangle and
 * angle. The time interpolator shapes the raw input; separate x and y interpolators then blend the
 * horizontal and vertical edges, so width and height can change during the move. Results are
 * rounded into the object's current rectangle and angle.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.Interpolator;

/**
 * Transforms a GameObject
 *
 */
public class PrimaryGameObjectTransformer implements
        GameObjectTransformer<GameObject> {
    private final Interpolator mTimeInterpolator;
    private final Interpolator mAngleInterpolator;
    private final Interpolator mXInterpolator;
    private final Interpolator mYInterpolator;

    public PrimaryGameObjectTransformer(Interpolator timeInterpolator,
                                        Interpolator xInterpolator, Interpolator yInterpolator,
                                        Interpolator angleInterpolator) {
        mTimeInterpolator = timeInterpolator;
        mXInterpolator = xInterpolator;
        mYInterpolator = yInterpolator;
        mAngleInterpolator = angleInterpolator;
    }

    @Override
    public void transform(GameObject object, Destination destination,
                          float timeRemaining) {
        final Rect startRect = object.startRect;
        final Rect endRect = destination.rect;
        final int startAngle = object.startAngle;
        final int endAngle = destination.angle;

        // Calculate Interpolations
        final float t = mTimeInterpolator.getInterpolation(timeRemaining);
        final float x = mXInterpolator.getInterpolation(t);
        // Left and right share the x factor, so both edges move together. Example: left going from
        // 0 to 100 with x equal to 0.25 gives 25.
        final float left = startRect.left + x * (endRect.left - startRect.left);
        final float right = startRect.right + x
                * (endRect.right - startRect.right);
        final float y = mYInterpolator.getInterpolation(t);
        final float top = startRect.top + y * (endRect.top - startRect.top);
        final float bottom = startRect.bottom + y
                * (endRect.bottom - startRect.bottom);

        // Update current rect
        object.currentRect.set(Math.round((left)), Math.round((top)),
                Math.round((right)), Math.round((bottom)));

        // Calculate angle
        final float a = mAngleInterpolator.getInterpolation(timeRemaining);
        // The angle interpolator receives timeRemaining directly rather than t, so the time
        // interpolator does not shape rotation. The result is rounded to a whole angle.
        object.angle = Math.round(startAngle + a * (endAngle - startAngle));
    }
}

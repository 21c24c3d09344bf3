/*
 * Sets a game object's current rectangle and angle from its start rectangle and start angle,
 * moving toward the destination according to interPercent. Left and right use the destination's
 * interpolator 1 applied to interPercent. Top and bottom apply interpolator 0 to that
 * already-curved value, so the two curves are chained. The angle follows the width value.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

public class LinearGameObjectTransformer implements GameObjectTransformer<GameObject> {

    @Override
    public void transform(GameObject gameObject,
                          final Destination destination,
                          float interPercent) {
        final Rect mRect = destination.rect;
        final int mStartAngle = gameObject.startAngle;

        final Rect mStartRect = gameObject.startRect;
        final int mLeft;
        final int mTop;
        final int mRight;
        final int mBottom;
        final int mAngle;
        final float interWidth;

        //Width
        interWidth = destination.getInterpolation(1, interPercent);

        // Each edge is start plus a fraction of the distance to the target. For example, a left
        // edge going from 0 to 100 with interWidth 0.25 rounds to 25.
        mLeft = Math.round(mStartRect.left + interWidth * (mRect.left - mStartRect.left));
        mRight = Math.round(mStartRect.right + interWidth * (mRect.right - mStartRect.right));

        //Height, applied on top of the width interpolation
        final float interHeight = destination.getInterpolation(0, interWidth);
        mTop = Math.round(mStartRect.top + interHeight * (mRect.top - mStartRect.top));
        mBottom = Math.round(mStartRect.bottom + interHeight * (mRect.bottom - mStartRect.bottom));

        //Angle
        mAngle = Math.round(mStartAngle + interWidth * (destination.angle - mStartAngle)) % 360;

        gameObject.currentRect.set(mLeft, mTop, mRight, mBottom);
        gameObject.angle = mAngle;
    }
}

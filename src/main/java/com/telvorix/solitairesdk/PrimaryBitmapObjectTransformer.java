/*
 * Animates a bitmap object. It first lets the general transformer move the rectangle and angle,
 * then blends alpha from the object's start alpha towards the destination alpha. The same time
 * interpolator shapes progress for both parts, so alpha stays in step with the movement.
 */
package com.telvorix.solitairesdk;

import android.view.animation.Interpolator;

/**
 * Transforms a BitmapObject
 *
 */
public class PrimaryBitmapObjectTransformer implements
        GameObjectTransformer<BitmapObject> {
    private final Interpolator mTimeInterpolator;
    private final Interpolator mAlphaInterpolator;
    private final PrimaryGameObjectTransformer mPrimaryGameObjectTransformer;

    public PrimaryBitmapObjectTransformer(Interpolator timeInterpolator,
                                          Interpolator xInterpolator, Interpolator yInterpolator,
                                          Interpolator angleInterpolator, Interpolator alphaInterpolator) {
        mPrimaryGameObjectTransformer = new PrimaryGameObjectTransformer(
                timeInterpolator, xInterpolator, yInterpolator,
                angleInterpolator);
        mTimeInterpolator = timeInterpolator;
        mAlphaInterpolator = alphaInterpolator;
    }

    @Override
    public void transform(BitmapObject object, Destination destination,
                          float timeRemaining) {
        mPrimaryGameObjectTransformer.transform(object, destination,
                timeRemaining);
        // The alpha interpolator works on the time-shaped value t, not on the raw input. Example:
        // start alpha 0, destination alpha 255 and a equal to 0.5 give round(127.5), which is 128.
        float t = mTimeInterpolator.getInterpolation(timeRemaining);
        float a = mAlphaInterpolator.getInterpolation(t);
        int alpha = Math.round(a
                * (destination.alpha - object.getStartAlpha())
                + object.getStartAlpha());
        object.setAlpha(alpha);
    }
}

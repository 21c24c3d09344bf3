/*
 * Builds colored sprites that scatter from the center of a start rectangle in a chain of hops. For
 * each sprite, runScatterAnimation picks a random size and places the sprite at mStartRectCenter
 * through setupStartingLocation. It then queues two to five Destinations: each hop moves the
 * sprite further down through calculateBottom and further sideways, lengthens its duration,
 * changes its size and swaps its alpha. All randomness comes from the base class's Random, and
 * pixel distances are multiplied by the layout scale.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitaire.ScatterAnimationData;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

abstract class BaseScatterAnimation extends BaseSolitaireAnimation {

    protected final ScatterAnimationData mScatterAnimationData;
    protected final Rect mStartRect;
    protected final Rect mStartRectCenter;

    /**
     * createAnimationData also runs inside the super constructor, so mScatterAnimationData is a
     * separate instance from the data that getScatterAnimationData returns.
     */
    public BaseScatterAnimation(Rect startRect, SolitaireLayout gameLayout, SolitaireGameSettings settings) {
        super(startRect, gameLayout, settings);
        mScatterAnimationData = (ScatterAnimationData) createAnimationData(settings);
        mStartRectCenter = new Rect(startRect.centerX(), startRect.centerY(),
                startRect.centerX(), startRect.centerY());
        mStartRect = new Rect(mStartRectCenter);
    }

    /**
     * Adds one hop's downward offset to the running bottom; the bound and minimum grow with the
     * hop number, and the +1 keeps the nextInt bound positive. Example: random 10, minimum 5, hop
     * 1, scale 2 gives nextInt(21) + 10, so 10..30, doubled to 20..60 pixels.
     */
    public int calculateBottom(int bottom, int sequenceNumber) {
        int tempBottom = bottom;
        Random random = getmRandom();
        //vertical movement to the bottom
        final float tempBottom2 = (random.nextInt(getScatterAnimationData().getmRandomVerticalMovement()
                * (1 + sequenceNumber) + 1)
                + (float) getScatterAnimationData().getmMinimumVerticalMovement()
                * (1 + sequenceNumber))
                * getmScale();
        tempBottom += (int) tempBottom2;
        return tempBottom;
    }

    public ScatterAnimationData getScatterAnimationData() {
        return (ScatterAnimationData) super.getAnimationData();
    }

    public List<GameObject> runScatterAnimation() {
        int bitmapSize;
        List<GameObject> colorDuplicates;

        Rect tempRect;
        int sequenceNumber;
        int left;
        int top;
        int animationDuration;

        sequenceNumber = getAnimationData().getNumberOfBitmaps();

        colorDuplicates = new ArrayList<>();

        // i already holds the sprite count, so overwriting sequenceNumber inside the loop does not
        // change how many sprites are made.
        for (int i = sequenceNumber; --i >= 0; ) {
            // getRandomBitmapSize() is the nextInt bound here, so it must be positive or nextInt
            // throws.
            bitmapSize = (int) ((getmRandom().nextInt(getAnimationData().getRandomBitmapSize())
                    + (float) getAnimationData().getMinimumBitmapSize()) * getmScale());

            BitmapObject sprite = GraphicsUtilities.makeColoredBitmapUtility(
                    getAnimationData().getmHSVAColor(), getmDrawable());
            colorDuplicates.add(sprite);

            // setupStartingLocation returns mStartRectCenter itself, so mStartRect is reset to the
            // center point for every sprite.
            tempRect = setupStartingLocation(sprite, bitmapSize);
            mStartRect.set(tempRect);

            // Reused as the hop count: 1..4, and the inner loop runs from 0 through it, giving 2
            // to 5 destinations per sprite.
            sequenceNumber = getmRandom().nextInt(4) + 1;

            //horizontal start at the center of the starting rect
            left = tempRect.centerX();
            // Reset for each sprite because calculateBottom accumulates across hops.
            int bottom = 0;

            animationDuration = getAnimationData().getmMinimumAnimationDuration()
                    + getmRandom().nextInt(getAnimationData().getmRandomAnimationDuration());

            for (int animations = 0; animations <= sequenceNumber; animations++) {

                bottom = calculateBottom(bottom, animations);

                if (left > mStartRect.centerX()) {
                    //Moving to the right
                    left += (getmRandom().nextInt(getScatterAnimationData()
                            .getmRandomRightwardMovement() * (1 + animations) + 1)
                            + (float) getScatterAnimationData().getmMinimumRightwardMovement()
                            * (1 + animations))
                            * getmScale();
                } else {
                    //Moving to the left
                    left -= (getmRandom().nextInt(getScatterAnimationData()
                            .getmRandomLeftwardMovement() * (1 + animations) + 1)
                            + (float) getScatterAnimationData().getmMinimumLeftwardMovement()
                            * (1 + animations))
                            * getmScale();
                }

                // Durations accumulate hop by hop, and this nextInt has no +1, so
                // getmRandomDurationChange must be positive or hop 0 throws.
                animationDuration += (getmRandom().nextInt(getScatterAnimationData().getmRandomDurationChange()
                        * (1 + animations))
                        + getScatterAnimationData().getmMinimumDurationChange());

                // The compound assignment truncates the float sum back to int; the new size
                // applies to this hop's destination.
                bitmapSize += (getmRandom().nextInt(getScatterAnimationData().getmRandomSizeChange())
                        + (float) getScatterAnimationData().getmMinimumSizeChange())
                        * getmScale();

                // Canvas y grows downward, so a positive bottom places the sprite below the start
                // center.
                top = mStartRect.top + bottom;

                Destination destination = Destination.obtain(left, top, left + bitmapSize,
                        top + bitmapSize);
                destination.setEndTime(animationDuration);

                // Even hops use the low alpha and odd hops the high alpha, so the alpha swings
                // between the two levels from hop to hop.
                if (animations % 2 == 0) {
                    destination.alpha = getScatterAnimationData().getmLowBitmapAlpha();
                } else {
                    destination.alpha = getScatterAnimationData().getmHighBitmapAlpha();
                }

                destination.setInterpolator(1, new LinearInterpolator());
                destination.setInterpolator(0, new AccelerateDecelerateInterpolator());

                sprite.addDestination(destination);
            }
        }
        return colorDuplicates;
    }

    public Rect setupStartingLocation(BitmapObject sprite, int bitmapSize) {
        SolitaireAnimationUtilities.setupStartingLocationUtility(sprite, mStartRectCenter, bitmapSize,
                bitmapSize);
        return mStartRectCenter;
    }
}

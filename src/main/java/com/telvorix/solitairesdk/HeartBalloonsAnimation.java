/*
 * Builds a burst of colored heart bitmaps that start on the bottom edge of the screen at random x
 * positions. Each heart gets one destination that resizes it and moves it to an end point. Tuning
 * numbers come from developer settings, read in the constructor and in createAnimationData.
 * generateAnimation hands off to runHeartBalloonsAnimation, which loops once per bitmap. For a
 * percentage of hearts it also builds a HeartBalloonsPopAnimation at that heart's end point,
 * delayed by that heart's duration, and appends those fragments to the same returned list.
 */
package com.telvorix.solitairesdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

public class HeartBalloonsAnimation extends BaseSolitaireAnimation {

    private final int mSizeChange;
    private final int mSizeChangeRand;
    private final int mPercentPop;
    private final int mPopHeightMin;
    private final int mPopHeightRand;
    private final int mTestMode;
    private final SolitaireLayout mSolitaireLayout;
    private final SolitaireGameSettings mSolitaireGameSettings;

    public HeartBalloonsAnimation(SolitaireLayout solitaireLayout,
                                  SolitaireGameSettings solitaireGameSettings,
                                  final Rect startLocation) {
        super(startLocation, solitaireLayout, solitaireGameSettings);
        this.mSizeChange = (int) solitaireGameSettings.getDeveloperSetting("Hearts Minimum Size Change");
        // Random-factor settings get +1 because they are used as Random.nextInt bounds, which are
        // exclusive. A setting of 4 becomes 5 and yields 0..4, and a setting of 0 still gives a
        // legal bound of 1. The same applies to mPopHeightRand and to the random factors in
        // createAnimationData.
        this.mSizeChangeRand = (int) solitaireGameSettings.getDeveloperSetting("Hearts Size Change Random Factor") + 1;
        this.mPercentPop = (int) solitaireGameSettings.getDeveloperSetting("Hearts % Pop");
        this.mPopHeightMin = (int) solitaireGameSettings.getDeveloperSetting("Hearts Minimum Pop Height %");
        this.mPopHeightRand = (int) solitaireGameSettings.getDeveloperSetting("Hearts Pop Height % Random Factor") + 1;
        this.mTestMode = (int) solitaireGameSettings.getDeveloperSetting("Test Mode");
        // Layout and settings are kept only to hand on to each HeartBalloonsPopAnimation built in
        // runHeartBalloonsAnimation.
        this.mSolitaireLayout = solitaireLayout;
        this.mSolitaireGameSettings = solitaireGameSettings;
    }

    @Override
    public AnimationData createAnimationData(final SolitaireSettings solitaireSettings) {
        // Hue, saturation and value ranges feed initializemRandomHSVAColor, which lets
        // runHeartBalloonsAnimation draw a fresh color for each heart. Percentage minimums are
        // scaled by 0.01f, so a setting of 40 becomes 0.4.
        return new BaseAnimationData()
                .setmMinMinimumNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Hearts Minimum"))
                .setmRandomNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Hearts Random Factor") + 1)
                .setmMinimumBitmapSize((int) solitaireSettings.getDeveloperSetting("Hearts Minimum Start Size"))
                .setmRandomBitmapSize((int) solitaireSettings.getDeveloperSetting("Hearts Start Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) solitaireSettings.getDeveloperSetting("Hearts Minimum Duration"))
                .setmRandomAnimationDuration((int) solitaireSettings.getDeveloperSetting("Hearts Duration Random Factor") + 1)
                .setmMinimumBitmapHue((int) solitaireSettings.getDeveloperSetting("Hearts Hue Minimum"))
                .setmRandomBitmapHue((int) solitaireSettings.getDeveloperSetting("Hearts Hue Random Factor") + 1)
                .setmMinimumBitmapSaturation(0.01f * solitaireSettings.getDeveloperSetting("Hearts % Saturation Minimum"))
                .setmRandomBitmapSaturation((int) solitaireSettings.getDeveloperSetting("Hearts % Saturation Random Factor") + 1)
                .setmMinimumBitmapValue(0.01f * solitaireSettings.getDeveloperSetting("Hearts % Value Minimum"))
                .setmRandomBitmapValue((int) (1 + solitaireSettings.getDeveloperSetting("Hearts % Value Random Factor")))
                .setmDrawable(R.drawable.heart)
                .initializemRandomHSVAColor();
    }

    @Override
    public List<GameObject> generateAnimation() {
        return runHeartBalloonsAnimation();
    }

    public List<GameObject> runHeartBalloonsAnimation() {
        final List<GameObject> createdGameObjects = new ArrayList<>();
        // The loop count comes from the animation data. If it is zero or less, the loop doesn't
        // run and an empty list is returned.
        for (int i = 0; i < getAnimationData().getNumberOfBitmaps(); i++) {
            // nextInt(100) returns 0..99, so a mPercentPop of 30 pops about 30 hearts in 100. A
            // value of 0 never pops, and 100 or more always pops.
            boolean thisPop = getmRandom().nextInt(100) < mPercentPop;
            final HSVAColor mHSVAColor = ((RandomHSVAColor) (getAnimationData().getmHSVAColor())).getNewHSVAColor();
            final GameObject<Bitmap, Void> mGameObject = GraphicsUtilities.makeColoredBitmapUtility(mHSVAColor, getmDrawable());

            // The size is in unscaled units: the minimum plus 0 to (random size - 1). Only the
            // scaled copy is used for placement, while the unscaled value seeds size2.
            final int mBitmapSize = getAnimationData().getMinimumBitmapSize() + getmRandom().nextInt(getAnimationData().getRandomBitmapSize());
            final int mBitmapSizeScaled = (int) (mBitmapSize * getmScale());

            // The start box is a square of the scaled size. Its left edge is a random x in [0,
            // screen width) and its bottom sits on the screen's bottom edge, so near the right
            // edge it can extend past the screen.
            final int mStartX = getmRandom().nextInt(getmScreenWidth());
            mGameObject.place(mStartX, getmScreenHeight() - mBitmapSizeScaled, mStartX + mBitmapSizeScaled, getmScreenHeight());

            createdGameObjects.add(mGameObject);

            // The end size grows by mSizeChange plus 0 to mSizeChangeRand-1. For example, size 20,
            // change 5 and a random 3 give 28 before scaling.
            final int size2 = mBitmapSize + mSizeChange + getmRandom().nextInt(mSizeChangeRand);
            final int size2Scaled = (int) (size2 * getmScale());
            // Without a pop, mEndY is just the scaled end size. With a pop it is the screen
            // height, minus a random percentage of that height, plus the end size. For example,
            // height 1000, 60% and size2Scaled 30 give popHeight 600 and mEndY 430.
            int mEndY = size2Scaled;
            if (thisPop) {
                int popHeight = (int) (0.01f * (getmRandom().nextInt(mPopHeightRand) + mPopHeightMin) * getmScreenHeight());
                mEndY = getmScreenHeight() - popHeight + size2Scaled;
            }

            final Destination destination;
            // The end x equals the start x, and the same x and mEndY are passed to the pop
            // animation as its start point.
            int mEndX = mStartX;

            // mTestMode selects which helper builds the destination. Any value outside 0 to 3
            // falls back to an all-zero destination.
            switch (mTestMode) {
                case 0:
                    destination = SolitaireAnimationUtilities.setupDestinationUtility0(mEndX, mEndY, size2Scaled, size2Scaled);
                    break;
                case 1:
                    destination = SolitaireAnimationUtilities.setupDestinationUtility1(mEndX, mEndY, size2Scaled, size2Scaled);
                    break;
                case 2:
                    destination = SolitaireAnimationUtilities.setupDestinationUtility2(mEndX, mEndY, size2Scaled, size2Scaled);
                    break;
                case 3:
                    destination = SolitaireAnimationUtilities.setupDestinationUtility3(mEndX, mEndY, size2Scaled, size2Scaled);
                    break;
                default:
                    destination = Destination.obtain(0, 0, 0, 0);
                    break;
            }

            // Duration is the minimum plus 0 to (random duration - 1). It is both this heart's end
            // time and the pop fragments' delay.
            final int duration = getmRandom().nextInt(getAnimationData().getmRandomAnimationDuration()) + getAnimationData().getmMinimumAnimationDuration();

            destination.setEndTime(duration);
            destination.setInterpolator(1, new LinearInterpolator());
            destination.setInterpolator(0, new LinearInterpolator());
            mGameObject.addDestination(destination);

            if (thisPop) {
                // Fragments take the heart's HSV values with alpha set to 0, the heart's end
                // point, its duration as their delay, and the unscaled end size size2. The pop
                // class multiplies size2 into its size factors.
                final List<GameObject> gameObjects = new HeartBalloonsPopAnimation(mSolitaireLayout,
                        mSolitaireGameSettings,
                        new HSVAColor(new HSVAColorBuilder(mHSVAColor.getmHSVArray()).buildmAlpha(0)),
                        mEndX,
                        mEndY,
                        duration,
                        size2).generateAnimation();
                // Fragments are added after their heart, so the list holds each heart followed by
                // its own fragments.
                createdGameObjects.addAll(gameObjects);
            }
        }
        return createdGameObjects;
    }
}

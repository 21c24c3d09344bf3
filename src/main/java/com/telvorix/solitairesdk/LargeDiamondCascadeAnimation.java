/*
 * Configures a cascade of large diamond bitmaps on top of BaseCascadeAnimation. The constructor
 * passes a spinning percentage and a maximum spin in degrees. createAnimationData sets counts,
 * sizes, durations, a colored percentage and a hue range covering the full circle.
 * generateAnimation defers to createBaseCascadeAnimation, and setupStartingLocation places each
 * diamond just above the top of the screen at either the left or the right edge.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.GameLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;
import java.util.Random;

public class LargeDiamondCascadeAnimation extends BaseCascadeAnimation {

    public LargeDiamondCascadeAnimation(final GameLayout gameLayout,
                                        final SolitaireSettings solitaireSettings,
                                        final Rect cascadeArea) {
        super((int) solitaireSettings.getDeveloperSetting("Large Diamonds % Spinning"),
                (int) solitaireSettings.getDeveloperSetting("large Diamonds Max Degrees Spin"),
                cascadeArea,
                gameLayout,
                solitaireSettings);
    }

    @Override
    public AnimationData createAnimationData(final SolitaireSettings solitaireSettings) {
        return new BaseAnimationData()
                .setmMinMinimumNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Large Diamonds Minimum"))
                .setmRandomNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Large Diamonds Random Factor") + 1)
                .setmMinimumBitmapSize((int) solitaireSettings.getDeveloperSetting("Large Diamonds Minimum Size"))
                .setmRandomBitmapSize((int) solitaireSettings.getDeveloperSetting("Large Diamonds Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) solitaireSettings.getDeveloperSetting("Large Diamonds Minimum Duration"))
                .setmRandomAnimationDuration((int) solitaireSettings.getDeveloperSetting("Large Diamonds Duration Random Factor") + 1)
                .setmPercentOfBitmapsColored((int) (solitaireSettings.getDeveloperSetting("Large Diamonds % Colored")))
                .setmMinimumBitmapHue(0)
                .setmRandomBitmapHue(360)
                .setmMinimumBitmapSaturation(0.01f * solitaireSettings.getDeveloperSetting("Large Diamonds % Saturation"))
                .setmRandomBitmapSaturation(0f)
                .setmMinimumBitmapValue(0.01f * solitaireSettings.getDeveloperSetting("Large Diamonds % Value"))
                .setmRandomBitmapValue(0f)
                .setmDrawable(R.drawable.diamond)
                .initializemRandomHSVAColor();
    }

    @Override
    public List<GameObject> generateAnimation() {
        return createBaseCascadeAnimation();
    }

    @Override
    public void setupStartingLocation(final GameObject gameObject,
                                      final int mBitmapSizeScaled) {
        Random mRandom = getmRandom();

        //Choose a starting position: with equal probability the object is part of the left or right cascade
        int tempIntA = mRandom.nextInt(2);
        tempIntA = tempIntA * getmScreenWidth();
        //    Just above the top of the screen
        Rect mStartRect = new Rect(tempIntA, -mBitmapSizeScaled, tempIntA, -mBitmapSizeScaled);
        mStartRect.inset(-mBitmapSizeScaled, -mBitmapSizeScaled);
        gameObject.place(mStartRect);
    }
}

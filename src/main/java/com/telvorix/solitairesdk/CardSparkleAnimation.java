/*
 * Builds a burst of star bitmaps that appear at random points inside a bounding rectangle and then
 * fall straight down. The constructor reads drop distances from the game settings and caches the
 * bounds. createAnimationData takes counts, sizes and durations from developer settings.
 * runCardSparkleAnimation, reached through generateAnimation, creates one BitmapObject per
 * sparkle, places it, and gives it a single Destination below its start.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

public class CardSparkleAnimation extends BaseSolitaireAnimation {
    private final float mDropDistanceMinimum;
    private final float mDropDistanceRandom;
    private final int mBoundingRectangleHeight;
    private final int mBoundingRectangleWidth;
    private final int mBoundingLeft;
    private final int mBoundingTop;

    public CardSparkleAnimation(SolitaireLayout mSolitaireLayout, SolitaireGameSettings mSolitaireGameSettings,
                                Rect mBoundingRect) {
        super(mBoundingRect, mSolitaireLayout, mSolitaireGameSettings);
        // Both drop settings are cast to int before being stored as float, so drop distances are
        // whole multiples of the bounding height. The random factor gets +1 so that the nextInt
        // bound in runCardSparkleAnimation stays positive when the setting is 0.
        mDropDistanceMinimum = (int) mSolitaireGameSettings.getDeveloperSetting("Sparkles Minimum Drop Distance");
        mDropDistanceRandom = (int) mSolitaireGameSettings.getDeveloperSetting("Sparkles Drop Distance Random Factor") + 1;
        // The bounds are copied into ints here, so later changes to the Rect passed in do not move
        // the sparkles. A zero width or height makes nextInt throw when sparkles are generated.
        mBoundingRectangleHeight = mBoundingRect.height();
        mBoundingRectangleWidth = mBoundingRect.width();
        mBoundingLeft = mBoundingRect.left;
        mBoundingTop = mBoundingRect.top;
    }

    @Override
    public AnimationData createAnimationData(SolitaireSettings mSolitaireSettings) {
        // Each random factor gets +1 because it is used as an exclusive nextInt bound. For
        // example, a minimum size of 10 with a size random factor of 5 gives sizes from 10 to 15.
        return new BaseAnimationData().setmMinMinimumNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Sparkles Minimum"))
                .setmRandomNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Sparkles Random Factor") + 1)
                .setmMinimumBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Sparkles Minimum Size"))
                .setmRandomBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Sparkles Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Sparkles Minimum Duration"))
                .setmRandomAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Sparkles Duration Random Factor") + 1)
                .setmDrawable(R.drawable.star);
    }

    @Override
    public List<GameObject> generateAnimation() {
        return runCardSparkleAnimation();
    }

    public List<GameObject> runCardSparkleAnimation() {
        List<GameObject> mBitmapsBeingAnimated = new ArrayList<GameObject>();
        for (int i = 0; i < getAnimationData().getNumberOfBitmaps(); ++i) {
            int sparkleSize = getmRandom().nextInt(getAnimationData().getRandomBitmapSize());
            sparkleSize += getAnimationData().getMinimumBitmapSize();
            float mScaledBitmapSize = sparkleSize * getmScale();
            // Start points fall in left..left+width-1 and top..top+height-1.
            int sparkleStartingX = mBoundingLeft + getmRandom().nextInt(mBoundingRectangleWidth);
            int sparkleStartingY = mBoundingTop + getmRandom().nextInt(mBoundingRectangleHeight);
            BitmapObject mSparkleBitmapObject = new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(getmDrawable()));
            mBitmapsBeingAnimated.add(mSparkleBitmapObject);
            // A zero-size Rect at the point, inset by a negative amount, grows by the scaled size
            // on every side. Size 12 at scale 1.5 gives an 18 px half-width, which is a 36 px
            // square centred on the point.
            Rect mSparkleRectangle = new Rect(sparkleStartingX, sparkleStartingY, sparkleStartingX, sparkleStartingY);
            mSparkleRectangle.inset(-(int) mScaledBitmapSize, -(int) mScaledBitmapSize);
            mSparkleBitmapObject.place(mSparkleRectangle);
            // The end keeps the start X, so the sparkle drops vertically. With a minimum of 1, a
            // random factor of 0 (stored as 1) and a height of 200, it ends 200 to 399 px below
            // its start.
            int sparkleEndingY = sparkleStartingY + (int) (mBoundingRectangleHeight * mDropDistanceMinimum);
            sparkleEndingY += getmRandom().nextInt((int) (mBoundingRectangleHeight * mDropDistanceRandom));
            int sparkleEndingX = sparkleStartingX;
            Rect mDestinationRectangle = new Rect(sparkleEndingX, sparkleEndingY, sparkleEndingX, sparkleEndingY);
            mDestinationRectangle.inset(-(int) mScaledBitmapSize, -(int) mScaledBitmapSize);
            Destination sparkleDestination = SolitaireAnimationUtilities.setupDestinationUtility(mDestinationRectangle, getAnimationData().getmMinimumAnimationDuration(), getAnimationData().getmRandomAnimationDuration(), getmRandom(), getmGameObjectTransformer());
            int sparkleDropDegrees = 9000;
            sparkleDestination.setAngle(sparkleDropDegrees);
            mSparkleBitmapObject.addDestination(sparkleDestination);
        }
        // Returns a new list on each call; the objects are not added to any controller here.
        return mBitmapsBeingAnimated;

    }

}

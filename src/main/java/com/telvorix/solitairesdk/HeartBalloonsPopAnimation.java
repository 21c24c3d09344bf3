/*
 * Creates the fragment hearts for one popped balloon. All fragments share one color and start
 * centered on a given point. Each is held invisible for a delay, then made fully opaque and sent
 * to a random point below and to either side, ending at alpha 0. The constructor multiplies the
 * size-related settings by the balloon size, so those terms scale with the balloon.
 * createAnimationData supplies the counts, sizes and durations, and createGameObjectTransformer
 * supplies the shared transformer. generateAnimation reads both through getAnimationData and
 * getmGameObjectTransformer.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeartBalloonsPopAnimation extends BaseSolitaireAnimation {

    final int mDownMin;
    final int mDownRand;
    final int mLatRand;
    /**
     * The Factor fields hold a setting already multiplied by mBalloonSize, in unscaled units.
     * generateAnimation adds them to the matching minimums and random bounds.
     */
    final float mBalloonSizeFactor;
    final float mBalloonSizeRandomFactor;
    final float mBalloonHeartFactor;
    final float mBalloonHeartRandomFactor;
    final float mBalloonDownFactor;
    final float mBalloonDownRandomFactor;
    final float mBalloonLateralFactor;
    final HSVAColor mHSVAColor;
    final int mStartX;
    final int mStartY;
    final int mDelayLength;
    final int mBalloonSize;

    public HeartBalloonsPopAnimation(SolitaireLayout solitaireLayout,
                                     SolitaireGameSettings solitaireGameSettings,
                                     final HSVAColor mHSVAColor,
                                     final int mStartX,
                                     final int mStartY,
                                     final int mDelayLength,
                                     final int mBalloonSize) {
        // The base class receives a 20 by 20 box centered on the start point, extending 10 each
        // way.
        super(new Rect(mStartX - 10, mStartY - 10, mStartX + 10, mStartY + 10), solitaireLayout, solitaireGameSettings);
        mDownMin = (int) solitaireGameSettings.getDeveloperSetting("Pop Minimum Distance Down");
        // The +1 keeps each value a valid exclusive nextInt bound even when the setting is 0.
        mDownRand = (int) solitaireGameSettings.getDeveloperSetting("Pop Distance Down Random Factor") + 1;
        mLatRand = (int) solitaireGameSettings.getDeveloperSetting("Pop Lateral Distance Random Factor") + 1;
        mBalloonSizeFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Factor") * mBalloonSize;
        mBalloonSizeRandomFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Random Factor") * mBalloonSize;
        mBalloonHeartFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Fragment Factor") * mBalloonSize;
        mBalloonHeartRandomFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Fragment Random Factor") * mBalloonSize;
        mBalloonDownFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Down Factor") * mBalloonSize;
        mBalloonDownRandomFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Down Random Factor") * mBalloonSize;
        mBalloonLateralFactor = solitaireGameSettings.getDeveloperSetting("Pop Balloon Size Lateral Factor") * mBalloonSize;
        this.mHSVAColor = mHSVAColor;
        this.mStartX = mStartX;
        this.mStartY = mStartY;
        // mDelayLength becomes the end time of the hidden first destination of every fragment.
        this.mDelayLength = mDelayLength;
        this.mBalloonSize = mBalloonSize;
    }

    @Override
    public AnimationData createAnimationData(final SolitaireSettings solitaireSettings) {
        // Colored percentage is fixed at 100, but fragments are drawn with the mHSVAColor passed
        // to the constructor, not with this data's color.
        return new BaseAnimationData()
                .setmMinMinimumNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Pop Minimum"))
                .setmRandomNumberOfBitmaps((int) solitaireSettings.getDeveloperSetting("Pop Random Factor") + 1)
                .setmMinimumBitmapSize((int) solitaireSettings.getDeveloperSetting("Pop Minimum Start Size"))
                .setmRandomBitmapSize((int) solitaireSettings.getDeveloperSetting("Pop Start Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) solitaireSettings.getDeveloperSetting("Pop Minimum Duration"))
                .setmRandomAnimationDuration((int) solitaireSettings.getDeveloperSetting("Pop Duration Random Factor") + 1)
                .setmPercentOfBitmapsColored(100)
                .setmDrawable(R.drawable.heart)
                .initializemHSVAColor();
    }

    @Override
    public GameObjectTransformer createGameObjectTransformer(final AnimationData animationData,
                                                             final SolitaireSettings solitaireSettings) {
        // Five interpolators go to PrimaryBitmapObjectTransformer in slot order. Slot 1
        // decelerates by the deceleration setting and slot 4 accelerates by the fade setting; the
        // other three are linear.
        float decelerationFactor = solitaireSettings.getDeveloperSetting("Pop Deceleration Factor");
        float fadeFactor = solitaireSettings.getDeveloperSetting("Pop Fade Factor");

        final LinearInterpolator interpolator0 = new LinearInterpolator();
        final DecelerateInterpolator interpolator1 = new DecelerateInterpolator(decelerationFactor);
        final LinearInterpolator interpolator2 = new LinearInterpolator();
        final LinearInterpolator interpolator3 = new LinearInterpolator();
        final AccelerateInterpolator interpolator4 = new AccelerateInterpolator(fadeFactor);
        return new PrimaryBitmapObjectTransformer(interpolator0,
                interpolator1,
                interpolator2,
                interpolator3,
                interpolator4);
    }

    @Override
    public List<GameObject> generateAnimation() {
        // The lateral range is the size-scaled lateral factor, truncated, plus the stored random
        // bound. For example, a factor of 12.7 and a setting of 4 (stored as 5) give 17.
        final int mLatRange = (int) mBalloonLateralFactor + mLatRand;

        final Random mRandom = getmRandom();
        // The bound is the random count plus the heart random factor, truncated. That sum must be
        // positive, or nextInt throws IllegalArgumentException.
        int rand = mRandom.nextInt((int) (getAnimationData().getRandomNumberOfBitmaps() + mBalloonHeartRandomFactor));
        // The int-plus-float sum is truncated. For example, minimum 5, rand 2 and factor 3.2 give
        // 10 fragments.
        int numberOfBitmaps = (int) (getAnimationData().getMinimumNumberOfBitmaps() + rand + mBalloonHeartFactor);

        //Keeps the fragments hidden in place until the balloon pops
        final EmptyTransformer delayTransformer = new EmptyTransformer();

        final List<GameObject> createdGameObjects = new ArrayList<>();
        for (int i = 0; i < numberOfBitmaps; i++) {
            final GameObject mGameObject = GraphicsUtilities.makeColoredBitmapUtility(mHSVAColor, getmDrawable());
            //Random size based on factor
            final int tempIntA;
            // The size follows the same pattern as the count: the minimum, plus a random term
            // whose bound includes the size-scaled random factor, plus the size-scaled factor.
            tempIntA = mRandom.nextInt((int) (getAnimationData().getRandomBitmapSize() + mBalloonSizeRandomFactor));
            final float mBitmapSize = (getAnimationData().getMinimumBitmapSize() + tempIntA + mBalloonSizeFactor);
            int mBitmapSizeScaled = (int) (getmScale() * mBitmapSize);
            // offset is the full scaled size, so the start box is a square twice that size,
            // centered on the start point.
            int offset = mBitmapSizeScaled;
            int mLeft = mStartX - offset;
            int mTop = mStartY - offset;
            int mRight = mStartX + offset;
            int mBottom = mStartY + offset;
            mGameObject.place(mLeft, mTop, mRight, mBottom);
            createdGameObjects.add(mGameObject);
            // The first destination keeps the fragment in its start box at alpha 0 until
            // mDelayLength. It uses the EmptyTransformer and is set with forceDestination rather
            // than added.
            Destination mStartDestination = Destination.obtain(mLeft, mTop, mRight, mBottom);
            mStartDestination.alpha = 0;
            mStartDestination.setEndTime(mDelayLength);
            mStartDestination.setGameObjectTransformer(delayTransformer);
            mGameObject.forceDestination(mStartDestination);

            // The second destination has the same box and end time 1, so the fragment switches to
            // full opacity without moving.
            Destination largePopSize = Destination.obtain(mLeft,
                    mTop,
                    mRight,
                    mBottom);
            largePopSize.alpha = 255;
            largePopSize.setEndTime(1);
            largePopSize.setInterpolator(1, new LinearInterpolator());
            largePopSize.setInterpolator(0, new LinearInterpolator());
            mGameObject.addDestination(largePopSize);

            int mTempIntB;

            // nextInt(range)*2 - range gives even steps from -range up to range-2. For range 17, a
            // draw of 0 gives -17 and a draw of 16 gives 15.
            mTempIntB = mRandom.nextInt(mLatRange) * 2 - mLatRange;
            int mEndX = (mStartX + (int) (getmScale() * mTempIntB));

            // The drop is the size-scaled down factor, plus the minimum, plus 0 to (int)(down
            // bound + down random factor) - 1, then scaled. With non-negative settings, fragments
            // always end at or below the start point.
            final float mEndDownBase = mBalloonDownFactor + mDownMin;
            mTempIntB = mRandom.nextInt((int) (mDownRand + mBalloonDownRandomFactor));
            final float mDownDistance = mEndDownBase + mTempIntB;
            final int mEndDown = (int) (getmScale() * mDownDistance);

            int mEndY = (mStartY + mEndDown);
            // The end box keeps the same half-size as the start box, centered on the new point, so
            // the fragment moves without resizing while it fades to alpha 0.
            Destination mEndDestination = Destination.obtain(mEndX - mBitmapSizeScaled, mEndY - mBitmapSizeScaled, mEndX + mBitmapSizeScaled, mEndY + mBitmapSizeScaled);
            mEndDestination.alpha = 0;
            final int rand2 = mRandom.nextInt(getAnimationData().getmRandomAnimationDuration());
            final int endTime = getAnimationData().getmMinimumAnimationDuration() + rand2;
            mEndDestination.setEndTime(endTime);
            // Every fragment shares the one transformer from createGameObjectTransformer, which
            // holds the deceleration and fade interpolators.
            mEndDestination.setGameObjectTransformer(getmGameObjectTransformer());
            mGameObject.addDestination(mEndDestination);
        }
        return createdGameObjects;
    }
}

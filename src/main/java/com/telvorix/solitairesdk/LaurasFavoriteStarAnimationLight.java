/*
 * A lighter variant of the sparkle path animation. It builds 20 to 49 sparkles, each with 2 to 5
 * destinations, with position steps four times larger and longer per-step times. Unlike the
 * 100-sparkle version, it draws its numbers from getmRandom. Each sparkle starts centered on the
 * start rectangle, and its y positions are measured from that rectangle's top. Destinations
 * alternate between alpha 50 and 255, using a linear interpolator in slot 1 and an
 * accelerate-decelerate one in slot 0.
 */
package com.telvorix.solitairesdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

public class LaurasFavoriteStarAnimationLight extends BaseSolitaireAnimation {

    private final Rect mStartRect;

    public LaurasFavoriteStarAnimationLight(SolitaireLayout solitaireLayout,
                                            SolitaireGameSettings solitaireGameSettings,
                                            Rect startRect) {
        super(startRect, solitaireLayout, solitaireGameSettings);
        mStartRect = startRect;
    }

    @Override
    public AnimationData createAnimationData(SolitaireSettings solitaireSettings) {
        return new BaseAnimationData();
    }

    @Override
    public GameObjectTransformer createGameObjectTransformer(AnimationData animationData,
                                                             final SolitaireSettings solitaireSettings) {
        final LinearInterpolator interpolator0 = new LinearInterpolator();
        final LinearInterpolator interpolator1 = new LinearInterpolator();
        final AccelerateDecelerateInterpolator interpolator2 = new AccelerateDecelerateInterpolator();
        final LinearInterpolator interpolator3 = new LinearInterpolator();
        return new PrimaryGameObjectTransformer(interpolator0,
                interpolator1,
                interpolator2,
                interpolator3);
    }

    @Override
    public List<GameObject> generateAnimation() {
        final List<GameObject> createdGameObjects = new ArrayList<>();
        final Rect mStartRect = this.mStartRect;

        int mBitmapSize = 0;
        int mStartX = 0;
        int mStartY = 0;
        int mEndTimeCurrent = 0;

        int tempInt = 0;
        // nextInt(30) returns 0 to 29, giving 20 to 49 sparkles.
        final int numberOfStars = 20 + getmRandom().nextInt(30);
        int mTempEndTime = 0;
        for (int i = 0; i < numberOfStars; i++) {
            final GameObject<Bitmap, Void> gameObject = new BitmapObject(
                    SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.sparkle));

            mBitmapSize = 10 + getmRandom().nextInt(20);
            // nextInt(4)+1 gives 1 to 4, and the inner loop runs for j from 0 through that value,
            // so each sparkle gets 2 to 5 destinations.
            final int numberOfDestinations = getmRandom().nextInt(4) + 1;

            gameObject.place(mStartRect.centerX() - mBitmapSize, mStartRect.centerY() - mBitmapSize, mStartRect.centerX() + mBitmapSize, mStartRect.centerY() + mBitmapSize);

            createdGameObjects.add(gameObject);

            // The path state lives outside the loop, so it must be reset here. Otherwise each
            // sparkle would continue from where the previous one ended.
            mStartX = mStartRect.centerX();
            mStartY = 0;
            mEndTimeCurrent = 0;

            for (int j = 0; j <= numberOfDestinations; j++) {
                // With k = j+1, the vertical step is 72k minus 0 to 80k-1, ranging from -8k+1 to
                // 72k. At j=0 that is -7 to 72.
                mStartY += 18 * 4 * (j + 1) - getmRandom().nextInt(20 * 4 * (j + 1));
                // Right of center, the x step is 1 to 20k, always rightward. At or left of center
                // it is -40k+1 to 20k, biased leftward.
                if (mStartX > mStartRect.centerX()) {
                    tempInt = 5 * 4 * (j + 1) - getmRandom().nextInt(5 * 4 * (j + 1));
                } else {
                    tempInt = 5 * 4 * (j + 1) - getmRandom().nextInt(15 * 4 * (j + 1));
                }
                // Each step lasts 40 to 40+280k-1, and mEndTimeCurrent accumulates these, so
                // destination end times strictly increase.
                mTempEndTime = 40 + getmRandom().nextInt(280 * (j + 1));
                mStartX += tempInt;
                mEndTimeCurrent += mTempEndTime;

                // The size changes by -2 to +7 per step and is used as the full width and height
                // of the next destination.
                mBitmapSize += 7 - getmRandom().nextInt(10);

                final Destination destination = Destination.obtain(mStartX,
                        mStartRect.top + mStartY,
                        mStartX + mBitmapSize,
                        mStartRect.top + mStartY + mBitmapSize);
                destination.setEndTime(mEndTimeCurrent);
                // Even steps are set to alpha 50 and odd steps to 255, giving the flicker.
                if (j % 2 == 0) {
                    destination.alpha = 50;
                } else {
                    destination.alpha = 255;
                }
                destination.setInterpolator(1, new LinearInterpolator());
                destination.setInterpolator(0, new AccelerateDecelerateInterpolator());
                gameObject.addDestination(destination);
            }
        }
        return createdGameObjects;
    }
}

/*
 * Builds exactly 100 sparkle bitmaps. Each starts centered on the start rectangle and then follows
 * 21 destinations with random steps, moving mostly downward and alternating between dim and full
 * opacity. generateAnimation never reads the animation data, which is an empty BaseAnimationData,
 * and it uses its own clock-seeded Random instead of getmRandom. The transformer puts linear
 * interpolators in slots 0, 1 and 3 and an accelerate-decelerate one in slot 2.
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
import java.util.Random;

public class LaurasFavoriteStarAnimation extends BaseSolitaireAnimation {

    private final Rect mStartRect;

    public LaurasFavoriteStarAnimation(final SolitaireLayout solitaireLayout,
                                       final SolitaireGameSettings solitaireGameSettings,
                                       final Rect startRect) {
        super(startRect, solitaireLayout, solitaireGameSettings);
        mStartRect = startRect;
    }

    @Override
    public AnimationData createAnimationData(final SolitaireSettings solitaireSettings) {
        return new BaseAnimationData();
    }

    @Override
    public GameObjectTransformer createGameObjectTransformer(final AnimationData animationData,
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
        final Rect mStartRect = this.mStartRect;

        final List<GameObject> createdGameObjects = new ArrayList<>();

        // The generator is seeded with the current time, so two runs started in the same
        // millisecond produce identical paths.
        final Random mRandom = new Random(System.currentTimeMillis());
        int mBitmapSize = 0;
        for (int i = 0; i < 100; i++) {
            final GameObject<Bitmap, Void> gameObject = new BitmapObject(
                    SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.sparkle));

            // The size is 10 to 29. At placement it acts as a half-width around the center, but
            // each destination uses it as the full width and height.
            mBitmapSize = 10 + mRandom.nextInt(20);
            gameObject.place(mStartRect.centerX() - mBitmapSize, mStartRect.centerY() - mBitmapSize, mStartRect.centerX() + mBitmapSize, mStartRect.centerY() + mBitmapSize);

            createdGameObjects.add(gameObject);

            int mX = mStartRect.centerX();
            // mY is measured from the top of the start rectangle, not from its center, so the
            // first destination can jump away from the placed box.
            int mY = 0;
            int mTime = 0;
            for (int j = 0; j <= 20; j++) {
                // With k = j+1, the vertical step is 18k minus 0 to 20k-1, so it ranges from -2k+1
                // to 18k. At j=0 that is -1 to 18, so paths mostly move down, with growing steps.
                mY += 18 * (j + 1) - mRandom.nextInt(20 * (j + 1));
                // Right of center, the step is 1 to 5k, always rightward. At or left of center,
                // the step is -10k+1 to 5k, biased leftward. A sparkle that crosses to the right
                // therefore keeps drifting right.
                if (mX > mStartRect.centerX()) {
                    mX += 5 * (j + 1) - mRandom.nextInt(5 * (j + 1));
                } else {
                    mX += 5 * (j + 1) - mRandom.nextInt(15 * (j + 1));
                }
                // Each step adds 1 to 7k to the time, so end times strictly increase along a path.
                mTime += 1 + mRandom.nextInt(7 * (j + 1));

                // The size changes by -2 to +7 per step and carries over into later destinations.
                mBitmapSize += 7 - mRandom.nextInt(10);

                final Destination destination = Destination.obtain(mX,
                        mStartRect.top + mY,
                        mX + mBitmapSize,
                        mStartRect.top + mY + mBitmapSize);
                destination.setEndTime(mTime);
                // Even steps are set to alpha 50 and odd steps to 255, which makes each sparkle
                // flicker as it moves.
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

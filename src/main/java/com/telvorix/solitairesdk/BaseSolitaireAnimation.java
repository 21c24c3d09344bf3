/*
 * Shared base for the particle animations. At construction it records the screen size, the start
 * rectangle's center and the layout scale. It builds the animation data and a transformer through
 * two overridable hooks, and it exposes these, along with a Random seeded from uptime, through
 * getters that subclasses use while generating sprites.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitairesdk.basegame.GameLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.Random;

public abstract class BaseSolitaireAnimation implements AnimationGenerator {

    private final Random mRandom;
    private final int mScreenWidth;
    private final int mScreenHeight;
    private final int mStartRectX;
    private final int mStartRectY;
    private final float mScale;
    private AnimationData mAnimationData;
    private final GameObjectTransformer mGameObjectTransformer;

    public BaseSolitaireAnimation(Rect startRect, GameLayout gameLayout,
                                  SolitaireSettings settings) {
        this.mRandom = new Random(SystemClock.uptimeMillis());
        // An override of createAnimationData runs from this constructor, before the subclass's own
        // fields are assigned, so it must work from its argument alone.
        this.mAnimationData = createAnimationData(settings);
        this.mScreenWidth = gameLayout.getScreenWidth();
        this.mScreenHeight = gameLayout.getScreenHeight();
        mStartRectX = startRect.centerX();
        mStartRectY = startRect.centerY();
        mScale = gameLayout.getScale();
        // This runs after mAnimationData is assigned, so an override can rely on the data passed
        // in.
        this.mGameObjectTransformer = createGameObjectTransformer(mAnimationData, settings);
    }

    /**
     * Subclasses must override this, because the base version throws and that would abort
     * construction.
     */
    public AnimationData createAnimationData(SolitaireSettings settings) {
        throw new UnsupportedOperationException("TODO");
    }

    /**
     * The default uses four LinearInterpolators.
     */
    public GameObjectTransformer createGameObjectTransformer(AnimationData animationData,
                                                             SolitaireSettings settings) {
        return new PrimaryGameObjectTransformer(new LinearInterpolator(),
                new LinearInterpolator(), new LinearInterpolator(), new LinearInterpolator());
    }

    public AnimationData getAnimationData() {
        return mAnimationData;
    }

    public int getmDrawable() {
        return mAnimationData.getmDrawable();
    }

    public GameObjectTransformer getmGameObjectTransformer() {
        return mGameObjectTransformer;
    }

    public Random getmRandom() {
        return mRandom;
    }

    public float getmScale() {
        return mScale;
    }

    public int getmScreenHeight() {
        return mScreenHeight;
    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }

    public int getmStartRectX() {
        return mStartRectX;
    }

    public int getmStartRectY() {
        return mStartRectY;
    }
}

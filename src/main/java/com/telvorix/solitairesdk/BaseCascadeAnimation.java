/*
 * Builds a shower of colored bitmaps that start at the center of the given rect and fall to random
 * points whose bottom edge lies on the screen height. createBaseCascadeAnimation asks the
 * animation data for a count and makes that many bitmap objects. It then gives each object a
 * random size, a start at the shared center point, one destination and an angle. Size, end
 * position, duration and angle all draw from the random source returned by getmRandom. The
 * transformer eases height with a bounce and moves x, y and width linearly.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitairesdk.basegame.GameLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Base animation for generating a cascade of bitmaps
 */
abstract class BaseCascadeAnimation extends BaseSolitaireAnimation {

    /**
     * Percent of bitmaps that may get a spin, passed with mMaximumBitmapSpin to the angle utility.
     */
    protected final int mPercentBitmapsSpinning;

    protected final int mMaximumBitmapSpin;

    /**
     * Zero-size rect at the center of the constructor's rect; every bitmap starts from this point.
     */
    protected final Rect mStartRectCenter;

    public BaseCascadeAnimation(int pPercentBitmapsSpinning, int pMaximumBitmapSpin,
                                Rect pRect, GameLayout pGameLayout,
                                SolitaireSettings pSettings) {
        super(pRect, pGameLayout, pSettings);
        mPercentBitmapsSpinning = pPercentBitmapsSpinning;
        mMaximumBitmapSpin = pMaximumBitmapSpin;
        mStartRectCenter = new Rect(pRect.centerX(), pRect.centerY(),
                pRect.centerX(), pRect.centerY());
    }

    /**
     * Makes pBitmaps objects from the current animation color, a default color, the drawable and
     * the colored percent; a count of zero or less gives an empty list.
     */
    private List<GameObject> createBitmapObjects(int pBitmaps) {
        List<GameObject> gameObjects = new ArrayList<>();
        for (int i = 0; i < pBitmaps; ++i) {
            HSVAColor hsvaColor = getAnimationData().getmHSVAColor();
            // A new default color is built for each bitmap instead of one shared color.
            HSVAColor defaultHSVAColor = new HSVAColor(new HSVAColorBuilder(-1));
            GameObject gameObject = GraphicsUtilities.makeVariableColoredBitmapUtility(hsvaColor,
                    defaultHSVAColor, getmRandom(),
                    getAnimationData().getmDrawable(),
                    getAnimationData().getmPercentOfBitmapsColored());
            gameObjects.add(gameObject);
        }
        return gameObjects;
    }

    //Add Destinations for all of the objects

    private void setObjectDestinations(List<GameObject> pGameObjectList) {

        for (GameObject gameObject : pGameObjectList) {

            // Size is the minimum plus a random amount below the random size, then scaled. A
            // minimum of 40, a random of 20 and a scale of 1.5 give 40 to 59, then 60 to 88 after
            // the int cast. nextInt needs the random size to be above zero.
            int bitmapSize = getAnimationData().getMinimumBitmapSize() +
                    getmRandom().nextInt(getAnimationData().getRandomBitmapSize());

            bitmapSize = (int) (bitmapSize * getmScale());

            setupStartingLocation(gameObject, bitmapSize);

            // Random x anywhere across the screen width, and a y one bitmap size above the screen
            // height.
            int endLeft = getmRandom().nextInt(getmScreenWidth());
            int endTop = getmScreenHeight() - bitmapSize;
            int endRight = endLeft;
            int endBottom = endTop;

            Rect destinationRect = new Rect(endLeft, endTop, endRight, endBottom);

            // Growing the zero-size rect by bitmapSize on every side gives a square with sides of
            // 2 * bitmapSize centered on that point, so its bottom edge lands exactly on the
            // screen height.
            destinationRect.inset(-bitmapSize, -bitmapSize);

            Destination destination = SolitaireAnimationUtilities.setupDestinationUtility(
                    destinationRect,
                    getAnimationData().getmMinimumAnimationDuration(),
                    getAnimationData().getmRandomAnimationDuration(), getmRandom(),
                    getmGameObjectTransformer());

            destination.setAngle(SolitaireAnimationUtilities.generateDestinationAngleUtility(
                    mPercentBitmapsSpinning, mMaximumBitmapSpin,
                    getmRandom()));

            gameObject.addDestination(destination);
        }
    }

    /**
     * The count is drawn once per call, so each call can produce a different number of bitmaps.
     */
    public final List<GameObject> createBaseCascadeAnimation() {
        List<GameObject> gameObjects =
                createBitmapObjects(getAnimationData().getNumberOfBitmaps());
        setObjectDestinations(gameObjects);
        return gameObjects;
    }

    @Override
    public GameObjectTransformer createGameObjectTransformer(
            AnimationData pAnimationData, SolitaireSettings pSettings) {
        Interpolator xInterpolator = new LinearInterpolator();
        Interpolator yInterpolator = new LinearInterpolator();
        Interpolator heightInterpolator = new BounceInterpolator();
        Interpolator widthInterpolator = new LinearInterpolator();
        return new PrimaryGameObjectTransformer(xInterpolator, yInterpolator,
                heightInterpolator, widthInterpolator);
    }

    /**
     * Passes the size as both width and height, anchored on the shared start center.
     */
    public void setupStartingLocation(GameObject pGameObject, int pBitmapSize) {
        SolitaireAnimationUtilities.setupStartingLocationUtility(pGameObject,
                mStartRectCenter, pBitmapSize, pBitmapSize);
    }
}

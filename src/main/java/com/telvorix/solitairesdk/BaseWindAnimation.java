/*
 * Creates colored star sprites that fly from the start rectangle's center toward one screen edge.
 * runWindAnimation picks the edge once, then gives each sprite a random size and spin and sends it
 * to a point near the bottom of that edge. A CycleInterpolator adds an up-and-down sway. Sizes
 * here are not multiplied by the layout scale.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.CycleInterpolator;

import com.telvorix.solitairesdk.basegame.GameLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

public class BaseWindAnimation extends BaseSolitaireAnimation {

    protected final WindAnimationData mWindAnimationData;
    protected final Rect mStartRect;
    protected final Rect mStartRectCenter;

    public BaseWindAnimation(Rect startRect, GameLayout gameLayout, SolitaireSettings settings) {
        super(startRect, gameLayout, settings);
        // createAnimationData also runs in the super constructor, so this instance is separate
        // from the one getWindAnimationData returns.
        mWindAnimationData = (WindAnimationData) createAnimationData(settings);
        mStartRectCenter = new Rect(startRect.centerX(), startRect.centerY(),
                startRect.centerX(), startRect.centerY());
        mStartRect = new Rect(mStartRectCenter);
    }

    public WindAnimationData getWindAnimationData() {
        return (WindAnimationData) super.getAnimationData();
    }

    public List<GameObject> runWindAnimation() {

        List<GameObject> colorDuplicates = new ArrayList<GameObject>();

        Rect endLocation;
        int bitmapWidth;
        int bitmapHeight;
        int angle;
        int bitmapDrawable = R.drawable.star_plus_cute;
        // The side is chosen once per call, so every sprite heads to the same edge: 0 gives x = 0,
        // and 1 gives x = screen width.
        int windSide = getmRandom().nextInt(2);    //left or right
        int startX = windSide * getmScreenWidth();

        for (int i = 0; i < getAnimationData().getNumberOfBitmaps(); i++) {
            bitmapWidth = getmRandom().nextInt(getWindAnimationData().getWidthRand()) +
                    getWindAnimationData().getWidthMin();
            bitmapHeight = getmRandom().nextInt(getWindAnimationData().getHeightRand()) +
                    getWindAnimationData().getHeightMin();
            // The spin range is symmetric: with spin 30, nextInt(61) gives 0..60, and subtracting
            // 30 gives -30..30 degrees.
            angle = getmRandom().nextInt(getWindAnimationData().getSpin() * 2 + 1)
                    - getWindAnimationData().getSpin();

            BitmapObject sprite = GraphicsUtilities.makeColoredBitmapUtility(
                    getAnimationData().getmHSVAColor(), bitmapDrawable);
            colorDuplicates.add(sprite);

            setupStartingLocation(sprite, bitmapWidth, bitmapHeight);

            // The end center sits one bitmap width above the bottom edge.
            int y = getmScreenHeight() - bitmapWidth;

            endLocation = new Rect(startX, y, startX, y);
            // Negative insets grow the zero-size rect by the width on each side and by the height
            // above and below, so the end rect is 2w by 2h around that point.
            endLocation.inset(-bitmapWidth, -bitmapHeight);

            Destination destination = SolitaireAnimationUtilities.setupDestinationUtility(endLocation,
                    getAnimationData().getmMinimumAnimationDuration(),
                    getAnimationData().getmRandomAnimationDuration(),
                    getmRandom(),
                    getmGameObjectTransformer());

            //Cycle value for the Cycle Interpolator
            float cycles = 0.5f * (getWindAnimationData().getMinimumCycles()
                    + getmRandom().nextInt(getWindAnimationData().getRandomCycles()));

            //Cycle Interpolator will simulate the movement up and down we expect with wind
            destination.setInterpolator(2, new CycleInterpolator(cycles));
            destination.setAngle(angle);
            sprite.addDestination(destination);
        }

        return colorDuplicates;
    }

    public void setupStartingLocation(GameObject sprite, int width, int height) {
        SolitaireAnimationUtilities.setupStartingLocationUtility(sprite, mStartRectCenter, width, height);
    }

    @Override
    public List<GameObject> generateAnimation() {
        return null;
    }
}

/*
 * Scoring variant of the club-paw scatter. It overrides four things: the data, the transformer,
 * where each paw starts, and calculateBottom. Paws start in a column just below the bottom centre
 * of the screen. calculateBottom subtracts from mTotalTimeUp an amount that grows with the bitmap
 * index plus a random spread. The rest of the scatter run comes from runScatterAnimation in
 * BaseScatterAnimation.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.telvorix.solitaire.ScatterAnimationData;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;
import java.util.Random;

public class ClubPawsScoringAnimation extends BaseScatterAnimation {

    public ClubPawsScoringAnimation(SolitaireLayout mSolitaireLayout, SolitaireGameSettings mSolitaireGameSettings, Rect mBoundingRect) {
        super(mBoundingRect, mSolitaireLayout, mSolitaireGameSettings);
    }

    /**
     * Unlike ClubPawsAnimation, every paw is coloured (percent 100), and hue, saturation and value
     * each get a random spread from settings. The percentage settings are scaled by .01, so 15
     * becomes 0.15. The vertical movement settings here are the Upward ones, which calculateBottom
     * reads through getScatterAnimationData.
     */
    @Override
    public AnimationData createAnimationData(SolitaireSettings mSolitaireSettings) {
        return new ScatterAnimationData()
                .buildmMinimumVerticalMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Upward Movement Minimum"))
                .buildmRandomVerticalMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Upward Movement Random Factor"))
                .buildmMinimumLeftwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Left Movement Minimum"))
                .buildmRandomLeftwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Left Movement Random Factor"))
                .buildmMinimumRightwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Right Movement Minimum"))
                .buildmRandomRightwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Right Movement Random Factor"))
                .buildmMinimumDurationChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Duration Change Minimum"))
                .buildmRandomDurationChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Duration Change Random Factor") + 1)
                .buildmMinimumSizeChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Size Change Minimum"))
                .buildmRandomSizeChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Size Change Random Factor") + 1)
                .buildmLowBitmapAlpha((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Low Alpha"))
                .buildmHighBitmapAlpha((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring High Alpha"))
                .setmMinMinimumNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Minimum"))
                .setmRandomNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Random Factor") + 1)
                .setmMinimumBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Start Size Minimum"))
                .setmRandomBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Start Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Start Duration Minimum"))
                .setmRandomAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Start Duration Random Factor") + 1)
                .setmPercentOfBitmapsColored(100)
                .setmMinimumBitmapHue((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Hue Minimum"))
                .setmRandomBitmapHue((int) mSolitaireSettings.getDeveloperSetting("Clubs Scoring Hue Random Factor"))
                .setmMinimumBitmapSaturation((float) mSolitaireSettings.getDeveloperSetting("Clubs Scoring % Saturation Minimum") * .01f)
                .setmRandomBitmapSaturation((float) mSolitaireSettings.getDeveloperSetting("Clubs Scoring % Saturation Random Factor") * .01f)
                .setmMinimumBitmapValue((float) mSolitaireSettings.getDeveloperSetting("Clubs Scoring % Value Minimum") * .01f)
                .setmRandomBitmapValue((float) mSolitaireSettings.getDeveloperSetting("Clubs Scoring % Value Random Factor") * .01f)
                .setmDrawable(R.drawable.club_paw)
                .initializemRandomHSVAColor();
    }

    /**
     * This replaces the base transformer: the third of the four interpolators accelerates, and the
     * other three are linear.
     */
    @Override
    public GameObjectTransformer createGameObjectTransformer(AnimationData mAnimationData, SolitaireSettings mSolitaireSettings) {
        return new PrimaryGameObjectTransformer(new LinearInterpolator(), new LinearInterpolator(), new AccelerateInterpolator(), new LinearInterpolator());
    }

    @Override
    public List<GameObject> generateAnimation() {
        return runScatterAnimation();
    }

    /**
     * Each paw starts at half the screen width and bitmapIndex pixels below the screen height. On
     * a 1080 by 1920 screen, paw 3 starts at (540, 1923), and each later paw sits one pixel lower.
     * The index is passed as both of the utility's last two arguments.
     */
    @Override
    public Rect setupStartingLocation(BitmapObject currentBitmapObject, int bitmapIndex) {
        Rect mStartingLocation = new Rect((int) (getmScreenWidth() * .5f), getmScreenHeight() + bitmapIndex, (int) (getmScreenWidth() * .5f), getmScreenHeight() + bitmapIndex);
        SolitaireAnimationUtilities.setupStartingLocationUtility(currentBitmapObject, mStartingLocation, bitmapIndex, bitmapIndex);
        return mStartingLocation;
    }

    /**
     * Subtracts from mTotalTimeUp (index+1) times the minimum vertical movement, plus a random
     * 0..randomVertical*(index+1), all multiplied by the scale. With a minimum of 20, a random
     * factor of 10, index 2 and scale 1, the random part is 0..30; if it is 12, the result is
     * mTotalTimeUp - 72. The +1 on the bound keeps nextInt valid when the random factor is 0, in
     * which case the random part is always 0.
     */
    @Override
    public int calculateBottom(int mTotalTimeUp, int bitmapIndex) {
        Random mRandom = getmRandom();
        int startingTopFactor = getScatterAnimationData().getmRandomVerticalMovement() * (bitmapIndex + 1);
        int randomMovement = mRandom.nextInt(startingTopFactor + 1);
        int zTarget = bitmapIndex + 1;
        int timeUpAdjustment = (int) (((zTarget * getScatterAnimationData().getmMinimumVerticalMovement())
                + randomMovement) * getmScale());
        return mTotalTimeUp - timeUpAdjustment;
    }
}

/*
 * Sets up a scatter of club-paw bitmaps whose tuning comes from developer settings with Clubs
 * names. createAnimationData fills a ScatterAnimationData with ranges for movement, size,
 * duration, alpha, count and colour, all drawn from the club_paw drawable. generateAnimation hands
 * the work to runScatterAnimation, inherited from BaseScatterAnimation, so the placement and
 * motion logic lives there rather than here.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitaire.ScatterAnimationData;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;

public class ClubPawsAnimation extends BaseScatterAnimation {

    public ClubPawsAnimation(SolitaireLayout solitaireLayout, SolitaireGameSettings solitaireGameSettings, Rect boundingRect) {
        super(boundingRect, solitaireLayout, solitaireGameSettings);
    }

    /**
     * The random factors for duration change, size change, count, start size and start duration
     * get +1, so a setting of 0 still gives a positive random range. The movement random factors
     * are passed as they are. Hue, saturation and value have a random part of 0, so only their
     * minimum settings set the colour. Saturation and value settings are percentages scaled to
     * fractions, so 80 becomes 0.8. initializemRandomHSVAColor comes last in the chain, after
     * every colour field is set.
     */
    @Override
    public AnimationData createAnimationData(SolitaireSettings mSolitaireSettings) {
        return new ScatterAnimationData()
                .buildmMinimumVerticalMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Downward Movement Minimum"))
                .buildmRandomVerticalMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Downward Movement Random Factor"))
                .buildmMinimumLeftwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Left Movement Minimum"))
                .buildmRandomLeftwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Left Movement Random Factor"))
                .buildmMinimumRightwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Right Movement Minimum"))
                .buildmRandomRightwardMovement((int) mSolitaireSettings.getDeveloperSetting("Clubs Right Movement Random Factor"))
                .buildmMinimumDurationChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Duration Change Minimum"))
                .buildmRandomDurationChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Duration Change Random Factor") + 1)
                .buildmMinimumSizeChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Size Change Minimum"))
                .buildmRandomSizeChange((int) mSolitaireSettings.getDeveloperSetting("Clubs Size Change Random Factor") + 1)
                .buildmLowBitmapAlpha((int) mSolitaireSettings.getDeveloperSetting("Clubs Low Alpha"))
                .buildmHighBitmapAlpha((int) mSolitaireSettings.getDeveloperSetting("Clubs High Alpha"))
                .setmMinMinimumNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Minimum Number Of Clubs"))
                .setmRandomNumberOfBitmaps((int) mSolitaireSettings.getDeveloperSetting("Number Of Clubs Random Factor") + 1)
                .setmMinimumBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Clubs Start Size Minimum"))
                .setmRandomBitmapSize((int) mSolitaireSettings.getDeveloperSetting("Clubs Start Size Random Factor") + 1)
                .setmMinimumAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Clubs Start Duration Minimum"))
                .setmRandomAnimationDuration((int) mSolitaireSettings.getDeveloperSetting("Clubs Start Duration Random Factor") + 1)
                .setmMinimumBitmapHue((int) mSolitaireSettings.getDeveloperSetting("Clubs Hue"))
                .setmRandomBitmapHue(0)
                .setmMinimumBitmapSaturation((float) mSolitaireSettings.getDeveloperSetting("Clubs % Saturation") * .01f)
                .setmRandomBitmapSaturation(0)
                .setmMinimumBitmapValue((float) mSolitaireSettings.getDeveloperSetting("Clubs % Value") * .01f)
                .setmRandomBitmapValue(0)
                .setmDrawable(R.drawable.club_paw)
                .initializemRandomHSVAColor();

    }

    /**
     * Uses the base scatter run unchanged; this class supplies only its data.
     */
    @Override
    public List<GameObject> generateAnimation() {
        return super.runScatterAnimation();
    }

}

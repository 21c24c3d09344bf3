/*
 * A cascade of small star sprites. The constructor passes fixed arguments to BaseCascadeAnimation.
 * createAnimationData fills a BaseAnimationData with fixed minimum and random pairs for count,
 * size, duration and HSV color, and picks the pixel star drawable. generateAnimation hands off to
 * createBaseCascadeAnimation.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;

public class BouncingStarsAnimation extends BaseCascadeAnimation {

    public BouncingStarsAnimation(SolitaireLayout gameLayout, SolitaireGameSettings settings,
                                  Rect startRect) {
        super(75, 180, startRect, gameLayout, settings);
    }

    @Override
    public AnimationData createAnimationData(SolitaireSettings settings) {

        BaseAnimationData baseAnimationData = new BaseAnimationData();
        return baseAnimationData.setmMinMinimumNumberOfBitmaps(67).setmRandomNumberOfBitmaps(21).
                setmMinimumBitmapSize(2).setmRandomBitmapSize(10).setmMinimumAnimationDuration(2000).
                setmRandomAnimationDuration(6001).setmPercentOfBitmapsColored(42).
                setmMinimumBitmapHue(250).setmRandomBitmapHue(161).
                setmMinimumBitmapSaturation(.01f).setmRandomBitmapSaturation(.13f).
                setmMinimumBitmapValue(.94f).setmRandomBitmapValue(.07f).
                setmDrawable(R.drawable.star_plus_pixel).initializemRandomHSVAColor();
    }

    @Override
    public List<GameObject> generateAnimation() {
        return createBaseCascadeAnimation();
    }
}

/*
 * Builds a leaf-drawable wind animation whose particle size, spin, count, duration and HSV colour
 * ranges are all read from developer settings prefixed "Spades Score". The base wind animation
 * receives the start rectangle, layout and settings at construction and asks for this data through
 * createAnimationData. generateAnimation then hands back the objects the base runner produces.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Rect;

import com.telvorix.solitairesdk.AnimationData;
import com.telvorix.solitairesdk.BaseWindAnimation;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.WindAnimationData;
import com.telvorix.solitairesdk.basegame.GameLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;

public class SpadeLeavesScoreAnimation extends BaseWindAnimation {
    public SpadeLeavesScoreAnimation(GameLayout gameLayout, SolitaireSettings gameSettings, Rect startRect){
        // The super constructor takes startRect first, unlike this constructor's parameter order.
        super(startRect, gameLayout, gameSettings);
    }

    @Override
    public AnimationData createAnimationData(SolitaireSettings gameSettings) {
        // The settings are read anew on every call, so a changed developer setting takes effect
        // the next time the data is built. The count, duration and hue random factors get 1 added
        // before they are passed in, so a setting of 4 is passed as 5. The saturation and value
        // percentages are scaled by 0.01, so a setting of 40 becomes 0.4f. Only the two random
        // percentage factors go through an int cast before scaling.
        AnimationData animationData = new WindAnimationData()
                .buildHeightMin((int)gameSettings.getDeveloperSetting("Spades Score Minimum Height"))
                .buildHeightRand((int) gameSettings.getDeveloperSetting("Spades Score Height Random Factor"))
                .buildWidthMin((int)gameSettings.getDeveloperSetting("Spades Score Minimum Width"))
                .buildWidthRand((int) gameSettings.getDeveloperSetting("Spades Score Width Random Factor"))
                .buildSpin((int)gameSettings.getDeveloperSetting("Spades Score Max Degrees Spin"))
                .buildMinimumCycles((int) gameSettings.getDeveloperSetting("Spades Score Minimum Perspective Spin Cycles"))
                .buildRandomCycles((int) gameSettings.getDeveloperSetting("Spades Score Perspective Spin Cycles Random Factor"))
                .setmMinMinimumNumberOfBitmaps((int)gameSettings.getDeveloperSetting("Spades Score Minimum"))
                .setmRandomNumberOfBitmaps((int)gameSettings.getDeveloperSetting("Spades Score Random Factor") + 1)
                .setmMinimumAnimationDuration((int) gameSettings.getDeveloperSetting("Spades Score Minimum Duration"))
                .setmRandomAnimationDuration((int) gameSettings.getDeveloperSetting("Spades Score Duration Random Factor") + 1)
                .setmMinimumBitmapHue((int) gameSettings.getDeveloperSetting("Spades Score Hue Minimum"))
                .setmRandomBitmapHue( (int) gameSettings.getDeveloperSetting("Spades Score Hue Random Factor") + 1)
                .setmMinimumBitmapSaturation((float) gameSettings.getDeveloperSetting("Spades Score % Saturation Minimum") * .01f)
                .setmRandomBitmapSaturation((float) ((int) gameSettings.getDeveloperSetting("Spades Score % Saturation Random Factor")) * .01f)
                .setmMinimumBitmapValue((float) gameSettings.getDeveloperSetting("Spades Score % Value Minimum") * .01f)
                .setmRandomBitmapValue((float) ((int) gameSettings.getDeveloperSetting("Spades Score % Value Random Factor")) * .01f)
                .setmDrawable(R.drawable.leaf)
                .initializemRandomHSVAColor();

        return animationData;
    }

    @Override
    public List<GameObject> generateAnimation() {
        // This delegates entirely to the base class, which already holds the rectangle, layout and
        // settings from construction.
        return super.runWindAnimation();
    }
}

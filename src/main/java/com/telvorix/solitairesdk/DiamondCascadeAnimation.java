/*
 * Configures the shared cascade animation for diamonds, reading every tunable from named developer
 * settings: the constructor passes the spinning percentage and maximum spin degrees to
 * BaseCascadeAnimation, and createAnimationData fills a BaseAnimationData with counts, sizes,
 * durations and colors.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.List;

public class DiamondCascadeAnimation extends BaseCascadeAnimation {

	public DiamondCascadeAnimation(SolitaireLayout layout, SolitaireGameSettings settings, Rect startRect) {
		super((int)settings.getDeveloperSetting("% Of Diamonds Spinning"),
				(int)settings.getDeveloperSetting("Diamond Max Degrees Spin"),
				startRect, layout, settings);
	}

	@Override
	public List<GameObject> generateAnimation() {
		return createBaseCascadeAnimation();
	}

	@Override
	public AnimationData createAnimationData(SolitaireSettings settings) {
		// Each random factor setting is raised by 1 before it is stored; hue gets minimum 0 and
		// random span 360, while saturation and value are percentages scaled to fractions with no
		// random part, so a setting of 80 becomes a fixed 0.8.
		return new BaseAnimationData().setmMinMinimumNumberOfBitmaps((int)settings.getDeveloperSetting("Minimum Number Of Diamonds"))
				.setmRandomNumberOfBitmaps((int)settings.getDeveloperSetting("Number Of Diamonds Random Factor")+1)
				.setmMinimumBitmapSize((int)settings.getDeveloperSetting("Minimum Diamonds Size"))
				.setmRandomBitmapSize((int)settings.getDeveloperSetting("Diamond Size Random Factor")+1)
				.setmMinimumAnimationDuration((int)settings.getDeveloperSetting("Diamond Minimum Duration"))
		        .setmRandomAnimationDuration((int)settings.getDeveloperSetting("Diamond Duration Random Factor")+1)
				.setmPercentOfBitmapsColored((int)settings.getDeveloperSetting("% Of Diamonds Colored"))
				.setmMinimumBitmapHue(0)
				.setmRandomBitmapHue(360)
				.setmMinimumBitmapSaturation(settings.getDeveloperSetting("Diamond % Saturation") * .01f)
				.setmRandomBitmapSaturation(0)
				.setmMinimumBitmapValue(settings.getDeveloperSetting("Diamond % Value") * .01f)
				.setmRandomBitmapValue(0)
				.setmDrawable(R.drawable.cool_diamond)
				.initializemRandomHSVAColor();
	}
}

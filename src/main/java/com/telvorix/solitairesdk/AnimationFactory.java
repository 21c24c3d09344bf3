/*
 * Chooses one of eleven animation generators by index and adds every GameObject it generates to a
 * Controller. Indexes 0 to 10 each map to one generator class; any other value falls back to
 * BouncingStarsAnimation. With Constants.LOGGING on, the index comes from the Choose Animation
 * developer setting, or is random when that setting is negative. Otherwise a fixed out-of-range
 * index yields the default.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.views.SpadeLeavesScoreAnimation;

import java.util.Random;

public class AnimationFactory {

	private static AnimationGenerator getAnimationGenerator(SolitaireLayout solitaireLayout,
			SolitaireGameSettings solitaireGameSettings, Rect rect, int which) {
		switch (which) {
		case 0:
			return new BouncingStarsAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 1:
			return new DiamondCascadeAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 2:
			return new ClubPawsAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 3:
			return new HeartBalloonsAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 4:
			return new SpadeLeavesAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 5:
			return new LaurasFavoriteStarAnimationLight(solitaireLayout, solitaireGameSettings,
					rect);
		case 6:
			return new LaurasFavoriteStarAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 7:
			return new ClubPawsScoringAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 8:
			return new CardSparkleAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 9:
			return new LargeDiamondCascadeAnimation(solitaireLayout, solitaireGameSettings, rect);
		case 10:
			return new SpadeLeavesScoreAnimation(solitaireLayout, solitaireGameSettings, rect);
		default:
			return new BouncingStarsAnimation(solitaireLayout, solitaireGameSettings, rect);
		}
	}

	/**
	 * Picks the animation to play (chosen in the developer settings or random
	 * when logging is on) and adds its objects to the controller.
	 */
	static public void createAnimation(Controller controller, SolitaireGameSettings solitaireGameSettings,
			Rect rect, SolitaireLayout solitaireLayout) {
		// Copied so the generators get their own Rect and the caller's rect is left untouched.
		rect = new Rect(rect);
		int which;
		if (com.telvorix.solitaire.Constants.LOGGING) {
			int type = (int) solitaireGameSettings.getDeveloperSetting("Choose Animation");
			if (type >= 0)
				which = type;
			else {
				// Seeded with the clock on each call. nextInt(11) gives 0 to 10, covering every
				// listed case, and two calls in the same millisecond pick the same animation.
				Random rand = new Random(System.currentTimeMillis());
				which = rand.nextInt(11);
			}
		} else {
			// Out of range, so the default animation is used
			which = 12;
		}
		for (GameObject obj : getAnimationGenerator(solitaireLayout, solitaireGameSettings,
				rect, which).generateAnimation())
			controller.addObject(obj);
	}
}

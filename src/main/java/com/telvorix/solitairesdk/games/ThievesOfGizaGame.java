/*
 * Plays the pyramid-of-thieves game with each pyramid pile's empty rule set to -1 and its thieves
 * rules to 0, applied after the parent's setupPiles has created the piles; copy() clones through
 * the parent's copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.PyramidOfThievesPile;

public class ThievesOfGizaGame extends PyramidOfThievesGame {

	public ThievesOfGizaGame() {

	}

	@Override
	public SolitaireGame copy() {
		return new ThievesOfGizaGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903348;
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile pile : pileList) {
			switch (pile.getPileType()) {
			case PYRAMID_OF_THIEVES:
				pile.setEmptyRuleSet(-1);
				PyramidOfThievesPile pThievesPile = (PyramidOfThievesPile) pile;
				pThievesPile.setPyramidOfThievesRules(0);
				break;
			default:
				break;
			}
		}
	}

	public ThievesOfGizaGame(ThievesOfGizaGame g) {
		super(g);
	}


}

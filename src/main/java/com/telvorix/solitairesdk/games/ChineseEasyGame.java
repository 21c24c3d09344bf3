/*
 * Plays exactly as ChineseGame, but after the base setup it sets the empty rule set of every
 * CHINESE pile to -1.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ChineseEasyGame extends ChineseGame {

	@Override
	public SolitaireGame copy() {
		return new ChineseEasyGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903112;
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.CHINESE) {
				// This runs after super.setupPiles(), so it overrides whatever empty rule each
				// CHINESE pile was given there.
				pile.setEmptyRuleSet(-1);
			}
		}

	}

	public ChineseEasyGame() {

	}

	public ChineseEasyGame(ChineseEasyGame game) {
		super(game);
	}

}

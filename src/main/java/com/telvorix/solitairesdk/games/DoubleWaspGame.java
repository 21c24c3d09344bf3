/*
 * Plays as DoubleScorpionGame, except that setupPiles first lets the parent build its piles and
 * then gives every pile in pileList the empty rule set -1.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class DoubleWaspGame extends DoubleScorpionGame {

	@Override
	public void setupPiles() {
		super.setupPiles();

		// any card may be placed on an empty pile
		for (Pile p : pileList) {
			p.setEmptyRuleSet(-1);
		}
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleWaspGame(this);
	}

	public DoubleWaspGame() {
		super();
	}

	public DoubleWaspGame(DoubleWaspGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903156;
	}

}

/*
 * Double Chinese solitaire: it reuses DoubleYukonGame's piles and rules, and after setup switches
 * every YUKON pile to rule set 6.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class DoubleChineseGame extends DoubleYukonGame {

	public DoubleChineseGame() {
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleChineseGame(this);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// The change applies only after super.setupPiles has built the pile list.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.YUKON) {
				pile.setRuleSet(6);
			}
		}
	}

	@Override
	public int helpPointer() {
		return 2130903147;
	}

	public DoubleChineseGame(DoubleChineseGame game) {
		super(game);
	}

}

/*
 * Reuses BristolGame's setup unchanged, then gives every pile of type BRISTOL the empty rule set
 * -1, while piles of other types keep whatever the parent setup gave them.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class BristolEasyGame extends BristolGame {

	public BristolEasyGame() {
		super();
	}

	@Override
	public SolitaireGame copy() {
		return new BristolEasyGame(this);
	}
	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile p : pileList) {
			if(p.getPileType() == Pile.PileType.BRISTOL){
				p.setEmptyRuleSet(-1);
			}
		}
	}
	
	public BristolEasyGame(BristolEasyGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903090;
	}

}

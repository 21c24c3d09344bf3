/*
 * Variant of RussianGame that, after the parent builds its piles, gives each YUKON pile the
 * empty-pile rule set -1.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class RussianEasyGame extends RussianGame {

	@Override
	public SolitaireGame copy() {
		return new RussianEasyGame(this);
	}

	public RussianEasyGame(RussianEasyGame g) {
		super(g);
	}
	
	public RussianEasyGame() {
		
	}

	@Override
	public int helpPointer() {
		return 2130903307;
	}

	@Override
	public void setupPiles() {
		// pileList is filled only by the parent setup, so it must run first.
		super.setupPiles();
		for(Pile pile: pileList){
			if(pile.getPileType() == Pile.PileType.YUKON){
				pile.setEmptyRuleSet(-1);
			}
		}
	}
	
}

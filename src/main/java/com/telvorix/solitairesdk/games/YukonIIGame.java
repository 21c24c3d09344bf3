/*
 * Plays Yukon on YukonGame's deal and layout, but after the piles are built it switches every
 * YUKON pile in pileList to rule set 6, and it has its own help id and copy.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class YukonIIGame extends YukonGame {

	@Override
	public int helpPointer() {
		return 2130903383;
	}

	public YukonIIGame() {
		
	}
	
	public YukonIIGame (YukonIIGame copy) {
		super(copy);
	}
	
	@Override
	public SolitaireGame copy() {
		return new YukonIIGame(this);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		for(Pile pile : pileList){
			if(pile.getPileType() == Pile.PileType.YUKON){
				pile.setRuleSet(6);
			}
		}
	}
	

}

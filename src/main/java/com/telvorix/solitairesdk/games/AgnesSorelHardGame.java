/*
 * Plays Agnes Sorel with one change: after the parent builds every pile, each AgnesSorelPile gets
 * empty rule set 0, while layout, autoplay and the win check are inherited.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.AgnesSorelPile;

public class AgnesSorelHardGame extends AgnesSorelGame {

	public AgnesSorelHardGame (){
		super();
	}
	
	public AgnesSorelHardGame (AgnesSorelHardGame copy){
		super(copy);
	}
	
	@Override
	public SolitaireGame copy() {
		return new AgnesSorelHardGame(this);
	}

	/**
	 * Gets the Help Id for a specific game
	 */
	@Override
	public int helpPointer() {
		return R.array.agnesorelhardrules;
	}
	
	@Override
	public void setupPiles(){
		super.setupPiles();
		// Uses instanceof, so subclasses of AgnesSorelPile are changed too.
		for (Pile p: pileList){
			if (p instanceof AgnesSorelPile) {
				p.setEmptyRuleSet(0);
			}
		}
	}
	
	
}

/*
 * Plays the same game with the tail rule switched on. After the base setup builds the piles, every
 * SPIDER pile is flagged, so checkRules then refuses cards from the open pile onto an empty
 * tableau pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.TabbyCatPile;

public class TabbyTailGame extends TabbyCatGame {

	public TabbyTailGame() {
	    super();
    }
    
    public TabbyTailGame(TabbyTailGame r) {
    	super(r);
    }
    
    @Override
    public SolitaireGame copy() {
		// Copies keep this subclass, so the tail rule carries over.
		return new TabbyTailGame(this);
	}
    
    @Override
    public void setupPiles() {
        // The piles must exist before their flags can be set.
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                ((TabbyCatPile) pile).setTabbyTail(true);
            }
        }
    }
    
    @Override
    public int helpPointer() {
        return 2130903340;
    }

}

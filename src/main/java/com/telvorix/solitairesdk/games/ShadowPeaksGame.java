/*
 * A TriPeaks variant that keeps the parent's deal and play, does not ignore selection, and turns
 * off draw-lock cards on every pyramid pile after the parent sets up its piles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ShadowPeaksGame extends TriPeaksGame {

    public ShadowPeaksGame() {
	super();
    }

    @Override
    public boolean isIgnoreSelected() {
	return false;
    }

    @Override
    public int helpPointer() {
	return 2130903319;
    }

    @Override
    public SolitaireGame copy() {
	return new ShadowPeaksGame(this);
    }

    @Override
    public void setupPiles() {
	// The parent must build the piles first, so the loop below has pyramid piles to change.
	super.setupPiles();
	/**
	 * Shadow piles
	 */
	for (Pile pile : pileList) {
	    if (pile.getPileType() == Pile.PileType.PYRAMID) {
		pile.setDrawLockCards(false);
	    }
	}
    }

    public ShadowPeaksGame(ShadowPeaksGame game) {
	super(game);
    }

}

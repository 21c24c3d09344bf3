/*
 * Crazy Quilt variant that reuses the parent's pile setup, then turns off draw locking on every
 * CRAZY_QUILT_PILE and CRAZY_QUILT_SHORT pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class HiddenQuiltGame extends CrazyQuiltGame {

	@Override
	public SolitaireGame copy() {
		return new HiddenQuiltGame(this);
	}
	
	public HiddenQuiltGame() {
	}

	public HiddenQuiltGame(HiddenQuiltGame game) {
		super(game);
	}

	@Override
	public void setupPiles() {
		// The parent must fill pileList first, because the loop only changes piles it created.
		super.setupPiles();
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.CRAZY_QUILT_PILE) {
				p.setDrawLockCards(false);
			}
			
			if (p.getPileType() == Pile.PileType.CRAZY_QUILT_SHORT) {
				p.setDrawLockCards(false);
			}
		}
	}
	
	@Override
	public int helpPointer() {
		return 2130903207;
	}

}

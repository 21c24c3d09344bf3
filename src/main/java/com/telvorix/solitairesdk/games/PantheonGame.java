/*
 * Mount Olympus variant that keeps the parent's piles, layout and rules and only changes how empty
 * MOUNT_OLYMPUS piles behave.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class PantheonGame extends MountOlympusGame {
	public PantheonGame(){
		super();
	}
	public PantheonGame(PantheonGame r) {
		super(r);
	}

	@Override
	public SolitaireGame copy() {
		return new PantheonGame(this);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Must run after super.setupPiles, which creates the piles changed here.
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.MOUNT_OLYMPUS) {
				p.setEmptyImage(-1);
				p.setEmptyRuleSet(0);
			}
		}
	}

	@Override
	public int helpPointer() {
		return 2130903271;
	}
}

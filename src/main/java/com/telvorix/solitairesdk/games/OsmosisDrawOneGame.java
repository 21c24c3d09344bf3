/*
 * Osmosis variant that changes only the card count per deal (one instead of three) and its help
 * pointer.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class OsmosisDrawOneGame extends OsmosisGame {
	
	/**
	 * This is a compile-time constant, so the override still returns 1 when OsmosisGame's
	 * constructor calls getCardsToDeal before this class is initialised.
	 */
	private static final int CARDS_TO_DEAL = 1;

	public OsmosisDrawOneGame() {
		super();
	}
	
	public OsmosisDrawOneGame(OsmosisDrawOneGame game) {
		super(game);
	}
	
	@Override
	public SolitaireGame copy() {
		return new OsmosisDrawOneGame(this);
	}
	
	@Override
	public int getCardsToDeal() {
		return CARDS_TO_DEAL;
	}
	
	@Override
	public int helpPointer() {
		return 2130903266;
	}
}

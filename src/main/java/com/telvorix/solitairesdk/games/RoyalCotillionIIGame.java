/*
 * Plays the same Royal Cotillion setup with a deal limit of 2 instead of 1.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * 
 * cotillion game, dealer and pile setup are defined in RoyalCotillionGame,
 * Maximum deals = 2
 * 
 */
public class RoyalCotillionIIGame extends RoyalCotillionGame {
	/**
	 * Hides the parent's static field; the parent constructor calls maxDealCount(), which
	 * dispatches to this class, so the dealer gets this limit.
	 */
	private static int MAX_DEAL_COUNT = 2;

	public RoyalCotillionIIGame() {
		super();
	}

	public RoyalCotillionIIGame(RoyalCotillionIIGame gameToCopy) {
		super(gameToCopy);
	}

	@Override
	public SolitaireGame copy() {
		return new RoyalCotillionIIGame(this);
	}

	@Override
	public int maxDealCount() {
		return MAX_DEAL_COUNT;
	}

	@Override
	public int helpPointer() {
		return 2130903302;
	}
}

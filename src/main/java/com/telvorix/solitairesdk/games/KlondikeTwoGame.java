/*
 * Narrows KlondikeGame to dealing two cards at a time with a deal count of 2. It overrides only
 * those getters, the help value and copy, and copy builds a new instance so that a copied game
 * keeps this class.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class KlondikeTwoGame extends KlondikeGame {

	private static final int CARDS_TO_DEAL = 2;
	private static final int NUMBER_OF_DEALS = 2;

	public KlondikeTwoGame() {
	}

	@Override
	public int getMaxCardsPerDeal() {
		return CARDS_TO_DEAL;
	}

	@Override
	public int getNumberOfDeals() {
		return NUMBER_OF_DEALS;
	}

	@Override
	public SolitaireGame copy() {
		return new KlondikeTwoGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903218;
	}
	
	public KlondikeTwoGame(KlondikeTwoGame game){
		super(game);
	}
	
}

/*
 * Keeps Spider1SuitGame's deal and piles but narrows the suits. The inherited setupPiles still
 * ends with setSuits, which dispatches here and turns suit value 1 into 4 and 2 into 3.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Spider GAME with two suits
 * 
 * 
 */
public class Spider2SuitGame extends Spider1SuitGame {
	public Spider2SuitGame() {}

	@Override
	public int helpPointer() {
		return 2130903328;
	}

	/**
	 * @see SolitaireGame#copy()
	 */
	@Override
	public SolitaireGame copy() {
		return new Spider2SuitGame(this);
	}

	@Override
	public void setSuits() {
		for (Card card : cardDeck.cards) {
			if (card.getCardSuit() == 1) {
				card.setCardSuit(4);
			}
			if (card.getCardSuit() == 2) {

				card.setCardSuit(3);
			}
		}
	}

	public Spider2SuitGame(Spider2SuitGame game) {
		super(game);
	}
}

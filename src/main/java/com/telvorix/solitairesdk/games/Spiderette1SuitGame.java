/*
 * Spiderette variant that deals as SpideretteGame does and then sets every card in cardDeck.cards
 * to suit 4.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class Spiderette1SuitGame extends SpideretteGame{
	public Spiderette1SuitGame() {
		super();
	}
	public Spiderette1SuitGame(Spiderette1SuitGame spiderette1SuitGame) {
		super(spiderette1SuitGame);
	}
	/**
	 * Private and called only from setupPiles, after super.setupPiles has dealt.
	 */
	private void setSuits() {
		for (Card card : cardDeck.cards) {
			card.setCardSuit(4);
		}
	}
	@Override
	public SolitaireGame copy() {
		return new Spiderette1SuitGame(this);
	}
	@Override
	public void setupPiles() {
		super.setupPiles();
		setSuits();
	}
	@Override
	public int helpPointer() {
		return 2130903329;
	}	
}

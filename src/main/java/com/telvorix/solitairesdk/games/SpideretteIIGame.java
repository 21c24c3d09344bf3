/*
 * Spiderette variant that keeps SpideretteGame's layouts, dealer, winning test and forced moves,
 * and changes only setupPiles so the columns are SpideretteIIPile objects.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpideretteIIPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

public class SpideretteIIGame extends SpideretteGame{
	public SpideretteIIGame() {
		// super() registers the TableauDealer for the DEAL action.
		super();
	}

	public SpideretteIIGame(SpideretteIIGame spideretteIIGame) {
		super(spideretteIIGame);
	}

	@Override
	public SolitaireGame copy() {
		return new SpideretteIIGame(this);
	}

	/**
	 * Deals the same way as SpideretteGame: piles 1–7 of 1 to 7 cards with all but the last card
	 * locked, an undealt pile with 50 cards, then discard pile 9. These ids must stay as they are,
	 * because the inherited maps place piles by them.
	 */
	@Override
	public void setupPiles() {
		Pile pile;
		addPile(new SpideretteIIPile(cardDeck.deal(1), 1));
		pile = new SpideretteIIPile(cardDeck.deal(2), 2);
		addPile(pile);
		pile.get(0).lockCard();
		pile = new SpideretteIIPile(cardDeck.deal(3), 3);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile = new SpideretteIIPile(cardDeck.deal(4), 4);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile = new SpideretteIIPile(cardDeck.deal(5), 5);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile = new SpideretteIIPile(cardDeck.deal(6), 6);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile = new SpideretteIIPile(cardDeck.deal(7), 7);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)
		.setDeckDisplayRatio(5)
		.setSolitaireAction(SolitaireAction.GameAction.DEAL));
		
		// Setting the inherited discardPile field before adding the pile keeps checkWinner and
		// createCompulsiveMoves pointed at this instance.
		discardPile = new DiscardPile(null, 9);
		discardPile.setCardValue(10);
		addPile(discardPile);
	}
	
	@Override
	public int helpPointer() {
		return 2130903330;
	}
	
}

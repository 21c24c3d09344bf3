/*
 * Deals ten Spider columns of 44 cards in all, an undealt pile that carries the DEAL action, and a
 * discard pile that hides its top card. It then rewrites every card's suit to one value.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpiderPile;

/**
 * Spider GAME
 * 
 * 
 */
public class Spider1SuitGame extends SpiderGame {

	public Spider1SuitGame() {}

	@Override
	public int helpPointer() {
		return 2130903327;
	}

	/**
	 * @see SolitaireGame#copy()
	 */
	@Override
	public SolitaireGame copy() {
		return new Spider1SuitGame(this);
	}

	@Override
	public void setSuits() {
		// setupPiles calls this as its last step, after dealing. Subclasses override only this
		// method to change how suits are reduced.
		for (Card card : cardDeck.cards) {
			card.setCardSuit(4);
		}
	}

	@Override
	public void setupPiles() {
		// Column sizes alternate 5, 4, 4, 5, 4, 4, 5, 4, 4, 5 for 44 cards, with IDs 1 to 10.
		addPile(new SpiderPile(cardDeck.deal(5), 1));
		addPile(new SpiderPile(cardDeck.deal(4), 2));
		addPile(new SpiderPile(cardDeck.deal(4), 3));
		addPile(new SpiderPile(cardDeck.deal(5), 4));
		addPile(new SpiderPile(cardDeck.deal(4), 5));
		addPile(new SpiderPile(cardDeck.deal(4), 6));
		addPile(new SpiderPile(cardDeck.deal(5), 7));
		addPile(new SpiderPile(cardDeck.deal(4), 8));
		addPile(new SpiderPile(cardDeck.deal(4), 9));
		addPile(new SpiderPile(cardDeck.deal(5), 10));

		// undealt deck
		addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), 11).setSolitaireAction(SolitaireAction.GameAction.DEAL);

		// finished deck
		((DiscardPile) addPile(Pile.PileType.DISCARD, null, 12)
		        .setPreferedArtist(ObjectArtistFactory.PileArtist.SARATOGA_TABLEAU_PILE)
		        .setCardValue(10))
		        .setShowTopCard(false);
		setSuits();
	}

	public Spider1SuitGame(Spider1SuitGame game) {
		super(game);
	}
}

package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class JosephineGame extends FortyThievesGame {


	public JosephineGame() {
	}

	/**
	 * Automatically plays valid cards into the foundation from the game board
	 * @param moves The ArrayList of moves to be updated upon auto play
	 */
	@Override
	public void autoPlay(ArrayList<Move> moves) {
		// Klondike's list of pile types is reused to choose which piles auto-play searches.
		AutoPlay.autoPlay(this, moves, KlondikeGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public void checkPileLocks(Move move) {
		super.checkPileLocks(move);
		// List of Cards in a pile
		List<Card> cardPile;
		// Loop through the properties pilelist
		for (Pile pile : pileList) {
			cardPile = pile.getCardPile();
			switch (pile.getPileType()) {
				case KLONDIKE_PILE:
					// Walk down from the top card, unlocking each card under a same-suit card one
					// rank lower. Stop at the first break in that run; piles with under two cards
					// are skipped.
					for (int i = cardPile.size() - 1; i > 0; i--) {
						Card currentCard = cardPile.get(i);
						Card sortedCard = cardPile.get(i - 1);
						// If card below the current card isn't appropriate rank
						// or suit, break out time
						if (currentCard.getCardRank() == sortedCard.getCardRank() - 1 &&
								currentCard.getCardSuit() == sortedCard.getCardSuit()) {
							sortedCard.unLockCard();
						} else {
							break;
						}
					}
					break;
				default:
					break;
			}
		} // end foreach loop
	}

	// ---------- Public Methods ----------
	@Override
	public SolitaireGame copy() {
		return new JosephineGame(this);
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
	}

	@Override
	public void setupPiles() {
		//Base/Foundation Pile
		addPile(new FoundationPile(null, 1));
		addPile(new FoundationPile(null, 2));
		addPile(new FoundationPile(null, 3));
		addPile(new FoundationPile(null, 4));
		addPile(new FoundationPile(null, 5));
		addPile(new FoundationPile(null, 6));
		addPile(new FoundationPile(null, 7));
		addPile(new FoundationPile(null, 8));
		//Allow several foundations of the same suit
		for(Pile pile : pileList) {
			if(pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
				FoundationPile foundationPile = (FoundationPile)pile;
				foundationPile.setUniqueSuit(false);
			}
		}

		//Base Cards
		addPile(new KlondikePile(cardDeck.deal(4), 9));
		addPile(new KlondikePile(cardDeck.deal(4), 10));
		addPile(new KlondikePile(cardDeck.deal(4), 11));
		addPile(new KlondikePile(cardDeck.deal(4), 12));
		addPile(new KlondikePile(cardDeck.deal(4), 13));
		addPile(new KlondikePile(cardDeck.deal(4), 14));
		addPile(new KlondikePile(cardDeck.deal(4), 15));
		addPile(new KlondikePile(cardDeck.deal(4), 16));
		addPile(new KlondikePile(cardDeck.deal(4), 17));
		addPile(new KlondikePile(cardDeck.deal(4), 18));

		//Base Piles
		for(Pile pile : pileList) {
			if(pile.getPileType() == Pile.PileType.KLONDIKE_PILE) {
				pile.setRuleSet(7);
				pile.setEmptyRuleSet(-1);
				pile.setDrawLockCards(true);
				pile.lockPile();
				pile.getLastCard().unLockCard();
			}
		}
		//Set up the dealtPile
		addPile(dealtPile = new DealtOnePile(null, 19));
		//Set up the undealt Pile
		(undealtPile = new UnDealtPile(cardDeck.deal(100), 20))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(undealtPile);
	}


	/**
	 * Return the Help Pointer
	 */
	@Override
	public int helpPointer() {
		return 2130903213;
	}

	/**
	 * Copy constructor to support the copy method
	 */
	public JosephineGame(JosephineGame copy) {
		super(copy);
	}
}

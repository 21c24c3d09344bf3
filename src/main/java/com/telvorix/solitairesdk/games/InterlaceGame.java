/*
 * Sets up and runs an Interlace layout on top of the PlaitGame rules. setupPiles deals eight
 * four-card interlace piles, a 13-card staggered reserve, eight empty foundations, and a one-card
 * dealt pile beside an undealt stock. After a move, checkPileLocks unlocks same-suit descending
 * runs, and copy rebuilds the game through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.InterlacePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.StaggeredReservePile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class InterlaceGame extends PlaitGame {
	// ---------- Private Members ----------
	private static final int MAX_DEAL_COUNT = 2;
	/**
	 * Pile types passed to AutoPlay.autoPlay on each call to autoPlay.
	 */
	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.KLONDIKE_PILE, Pile.PileType.STAGGERED, Pile.PileType.DEALT_PILE};
	// ---------- Constructors ----------
	public InterlaceGame() {
		
	}
	
	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}
	
	/**
	 * Runs the parent's lock pass first. Then, in each Klondike-type pile, it walks down from the
	 * top card and unlocks each card whose card above is one rank lower in the same suit, stopping
	 * at the first pair that fails. For example, a 5 of hearts on a 6 of hearts on a 9 of clubs
	 * unlocks the 6 and stops at the 9; the top card is not touched here.
	 */
	@Override
	public void checkPileLocks(Move move) {
		super.checkPileLocks(move);
		List<Card> cardPile;
		// Loop through the properties pilelist
		for (Pile pile : pileList) {
			cardPile = pile.getCardPile();
			switch (pile.getPileType()) {
				case KLONDIKE_PILE:
					// i stops at 1, so i - 1 never goes below zero, and piles with zero or one
					// card skip the loop.
					for (int i = cardPile.size() - 1; i > 0; i--) {
						Card currentCard = cardPile.get(i);
						Card sortedCard = cardPile.get(i - 1);
						if (currentCard.getCardRank() == sortedCard.getCardRank() - 1 && currentCard.getCardSuit() == sortedCard.getCardSuit()) {
							sortedCard.unLockCard();
						} else {
							break;
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	// ---------- Public Methods ----------
	@Override
	public SolitaireGame copy() {
		return new InterlaceGame(this);
	}
	
	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
	}
	
	/**
	 * Pile IDs run from 1 to 19, with the dealt pile (19) added before the undealt stock (18),
	 * which is marked with the DEAL game action.
	 */
	@Override
	public void setupPiles() {
		addPile(new InterlacePile(cardDeck.deal(4), 1));
		addPile(new InterlacePile(cardDeck.deal(4), 2));
		addPile(new InterlacePile(cardDeck.deal(4), 3));
		addPile(new InterlacePile(cardDeck.deal(4), 4));
		addPile(new InterlacePile(cardDeck.deal(4), 5));
		addPile(new InterlacePile(cardDeck.deal(4), 6));
		addPile(new InterlacePile(cardDeck.deal(4), 7));
		addPile(new InterlacePile(cardDeck.deal(4), 8));
																// Stagger it
		addPile(reservePile = new StaggeredReservePile(cardDeck.deal(13), 9));
		
		addPile(new FoundationPile(null, 10));
		addPile(new FoundationPile(null, 11));
		addPile(new FoundationPile(null, 12));
		addPile(new FoundationPile(null, 13));
		addPile(new FoundationPile(null, 14));
		addPile(new FoundationPile(null, 15));
		addPile(new FoundationPile(null, 16));
		addPile(new FoundationPile(null, 17));

		addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 19));               		// Dealt Pile
		(unDealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 18))        	// UnDealt Pile
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(unDealtPile);
		
		// Must come after the foundations are added, since it only reaches piles already in
		// pileList; it turns off the unique-suit setting on every foundation.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
				FoundationPile foundationPile = (FoundationPile) pile;
				foundationPile.setUniqueSuit(false);
			}
		}
	}


	/**
	 * Return the Help Pointer
	 */
	@Override
	public int helpPointer() {
		return 2130903211;
	}
	
	/**
	 * Returns the number of times that the game can be dealt
	 */
	@Override
	public int getDealMaxCount() {
		return MAX_DEAL_COUNT;
	}
	
	/**
	 * Copy constructor to support the copy method
	 */
	public InterlaceGame(InterlaceGame copy) {
		super(copy);
		// Looks up dealtPile and unDealtPile by the source's pile IDs in this game's own pile
		// list, so these fields point at this copy's piles rather than the source game's.
		dealtPile = (DealtPile) getPile(copy.dealtPile.getPileID());
		unDealtPile = (KlondikeUnDealtPile) getPile(copy.unDealtPile.getPileID());
	}
}

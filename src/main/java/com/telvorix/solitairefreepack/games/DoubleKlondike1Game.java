/*
 * Builds and runs a Klondike layout with nine tableau piles, one-card deals from stock to waste,
 * and eight target piles that must each reach exactly 13 cards to win. setupPiles lays out the
 * tableau on one grid, then computes a wider grid for the top row. onActionDown routes stock
 * touches to dealNewCards, which turns the waste back into the stock as often as needed once the
 * stock runs out. autoPlay sends at most one tableau or waste card per call to a target, and
 * goodMove decides which cards qualify.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtOnePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikePile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class DoubleKlondike1Game extends SolitaireGame {

	private static final long serialVersionUID = 8445622178289598991L;

	Pile tableau1, tableau2, tableau3, tableau4, tableau5, tableau6, tableau7,
			tableau8, tableau9;
	DealtPile dealtPile;
	UnDealtPile undealtPile;

	public DoubleKlondike1Game(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Nine columns for the nine tableau piles and four rows; the top row is laid out again
		// further down on its own grid.
		int cardsInRow = 9;
		int cardsInCol = 4;
		float dx = 10;
		float dy = 10;
		int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow,
				dx * getxScale(), dx * getxScale()); // calculate no. must match
														// # of piles
		int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, dy
				* getyScale(), dy * getyScale());

		// Vertical fan between tableau cards, 12 px scaled.
		int cardYSpace = (int) (12 * getyScale());

		// Tableau pile n gets n cards, and every card except the last (indices 0 to n-2) is
		// locked, so only the top card starts unlocked. tableau1 has a single card and locks
		// nothing.
		tableau1 = new KlondikePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[0], Y[1], 0, cardYSpace);
		addPile(tableau1);
		tableau2 = new KlondikePile(cardDeck.deal(2), cardHeight, cardWidth,
				X[1], Y[1], 0, cardYSpace);
		addPile(tableau2);
		tableau2.getCardPile().get(0).lockCard();
		tableau3 = new KlondikePile(cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[1], 0, cardYSpace);
		addPile(tableau3);
		tableau3.getCardPile().get(0).lockCard();
		tableau3.getCardPile().get(1).lockCard();
		tableau4 = new KlondikePile(cardDeck.deal(4), cardHeight, cardWidth,
				X[3], Y[1], 0, cardYSpace);
		addPile(tableau4);
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau5 = new KlondikePile(cardDeck.deal(5), cardHeight, cardWidth,
				X[4], Y[1], 0, cardYSpace);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();
		tableau6 = new KlondikePile(cardDeck.deal(6), cardHeight, cardWidth,
				X[5], Y[1], 0, cardYSpace);
		addPile(tableau6);
		tableau6.getCardPile().get(0).lockCard();
		tableau6.getCardPile().get(1).lockCard();
		tableau6.getCardPile().get(2).lockCard();
		tableau6.getCardPile().get(3).lockCard();
		tableau6.getCardPile().get(4).lockCard();
		tableau7 = new KlondikePile(cardDeck.deal(7), cardHeight, cardWidth,
				X[6], Y[1], 0, cardYSpace);
		addPile(tableau7);
		tableau7.getCardPile().get(0).lockCard();
		tableau7.getCardPile().get(1).lockCard();
		tableau7.getCardPile().get(2).lockCard();
		tableau7.getCardPile().get(3).lockCard();
		tableau7.getCardPile().get(4).lockCard();
		tableau7.getCardPile().get(5).lockCard();
		tableau8 = new KlondikePile(cardDeck.deal(8), cardHeight, cardWidth,
				X[7], Y[1], 0, cardYSpace);
		addPile(tableau8);
		tableau8.getCardPile().get(0).lockCard();
		tableau8.getCardPile().get(1).lockCard();
		tableau8.getCardPile().get(2).lockCard();
		tableau8.getCardPile().get(3).lockCard();
		tableau8.getCardPile().get(4).lockCard();
		tableau8.getCardPile().get(5).lockCard();
		tableau8.getCardPile().get(6).lockCard();
		tableau9 = new KlondikePile(cardDeck.deal(9), cardHeight, cardWidth,
				X[8], Y[1], 0, cardYSpace);
		addPile(tableau9);
		tableau9.getCardPile().get(0).lockCard();
		tableau9.getCardPile().get(1).lockCard();
		tableau9.getCardPile().get(2).lockCard();
		tableau9.getCardPile().get(3).lockCard();
		tableau9.getCardPile().get(4).lockCard();
		tableau9.getCardPile().get(5).lockCard();
		tableau9.getCardPile().get(6).lockCard();
		tableau9.getCardPile().get(7).lockCard();

		// A second, eleven-column grid for the top row: stock at column 0, waste at column 1,
		// column 2 left empty, and the eight targets at columns 3 to 10. Reassigning X and Y here
		// leaves the tableau alone, because those piles already took their positions from the
		// first grid.
		cardsInRow = 11;
		cardsInCol = 4;
		X = calculateX(getScreenWidth(), cardWidth, cardsInRow, dx*getxScale(), dx*getxScale());
		Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, dy*getyScale(), dy*getyScale());

		// The waste starts with one card and fans by 15 scaled px.
		dealtPile = new DealtOnePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[1], Y[0], (int) (15 * getxScale()), 0);
		addPile(dealtPile);

		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[0], Y[0], 0, 0);
		addPile(undealtPile);

		addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[10], Y[0], 0, 0));
		// Walks all of pileList after the targets are in, clearing the unique-suit flag on every
		// TargetPile.
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				TargetPile t = (TargetPile) p;
				t.setUniqueSuit(false);
			}

		}
	}

	@Override
	public void onActionDown(int X, int Y) {

		// With stock and waste both empty there is nothing to deal, so the touch goes to the base
		// class instead.
		if (undealtPile.isTouched(X, Y)
				&& ((undealtPile.getCardPile().size() > 0)
						|| (dealtPile.getCardPile().size() > 0))) {

			dealNewCards();

		} else {

			super.onActionDown(X, Y);
		}
	}

	/**
	 * Scans tableau piles and the waste in pileList order; DealtOnePile counts here because it is
	 * a DealtPile. The first top card that a target accepts and goodMove approves is moved and
	 * true is returned, so each call makes one move.
	 */
	@Override
	public synchronized boolean autoPlay() {
		for (Pile p : pileList) {
			if (p instanceof KlondikePile || p instanceof DealtPile) {
				if (p.size() > 0) {
					for (Pile p2 : pileList) {
						if (p2 instanceof TargetPile) {
							if (p2.checkRules(p.getLastCard())) {
								if (goodMove(p.getLastCard())) {
									makeMove(p2, p, p.getLastCard(), true, true,
											true);
									return true;
								}
							}

						}
					}
				}
			}
		}
		return false;
	}

	private boolean goodMove(Card lastCard) {
		// Aces and twos always qualify.
		if (lastCard.getCardRank() == 1)
			return true;
		if (lastCard.getCardRank() == 2)
			return true;

		// Higher cards qualify only when exactly four cards one rank below, of the other color,
		// sit anywhere in the target piles, not only on top. For example, a red 5 needs four
		// rank-4 cards that fail colorMatch with it. With three such cards, or more than four, it
		// stays where it is.
		int count = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {

				for (Card c : p.getCardPile()) {
					if (c.getCardRank() + 1 == lastCard.getCardRank()) {
						if (!c.colorMatch(lastCard)) {
							count++;
						}
					}

				}
			}
		}
		if (count == 4) {
			return true;
		} else
			return false;
	}

	@Override
	public boolean checkWinner() {
		// Counts targets holding exactly 13 cards, and all eight must qualify: seven full targets
		// give winCount 7 and return false.
		int winCount = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				if (p.getCardPile().size() == 13) {
					winCount++;
				}
			}
		}
		if (winCount == 8) {
			return true;
		}
		return false;
	}

	@Override
	public void dealNewCards() {
		// At most one card moves per deal: a stock of 30 cards gives cardsToTransfer 1, and an
		// empty stock gives 0.
		int cardsToTransfer = this.undealtPile.getCardPile().size();
		if (cardsToTransfer > 1)
			cardsToTransfer = 1;
		if (cardsToTransfer > 0) {
			// The move starts at the stock's card at index 0 and is limited to one card, after
			// which the waste's last-removed card is cleared.
			Move mv = makeMove(dealtPile, undealtPile, undealtPile.get(0),
					true, true, true);
			mv.setCardsToTransfer(cardsToTransfer);
			dealtPile.setLastRemovedCard(null);
		} else {
			// With the stock empty, the whole waste goes back starting at index 0. Unlike
			// DiplomatIIGame, nothing limits how many times this can happen.
			if (dealtPile.size() > 0) {
				makeMove(undealtPile, dealtPile, dealtPile.get(0), true, true,
						true);
			}
		}
	}

	public int helpPointer() {
		return R.string.doubleklondikeoneinstructions;
	}

}

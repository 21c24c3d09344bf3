/*
 * Builds and runs a Canfield layout with eight target piles, five tableau piles, a 13-card
 * reserve, a waste and a stock. The first target starts with one card, and that card's rank
 * becomes the base rank of all eight targets. goodMove reads this rank back from target1 to judge
 * which cards autoPlay may send to a target. Touches on the stock deal through the base
 * dealNewCards, and the game is won once every target holds at least 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CanfieldDoublePile;
import com.telvorix.solitairefreepack.piles.CanfieldPile;
import com.telvorix.solitairefreepack.piles.CanfieldReservePile;
import com.telvorix.solitairefreepack.piles.CanfieldTargetPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class DoubleCanfieldGame extends SolitaireGame {

	private static final long serialVersionUID = -2194292433997027226L;

	/**
	 * Kept as fields so checkWinner, goodMove and onActionDown can reach these piles after
	 * setupPiles builds them.
	 */
	Pile dealtPile;
	public CanfieldReservePile reservePile;
	TargetPile target1, target2, target3, target4, target5, target6, target7,
			target8;
	KlondikeUnDealtPile undealtPile;

	public DoubleCanfieldGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Eight columns and four rows: row 0 for targets, row 1 for reserve and tableau, and row 3
		// for stock and waste.
		int[] X = calculateX(getScreenWidth(), cardWidth, 8, getxScale() * 35,
				getxScale() * 38);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 12,
				getyScale() * 17);
		int cardYSpace = (int) (12 * getyScale());
		int deckYoffset = (int) (10 * getyScale());

		// Five tableau piles of one card each fill columns 2 to 6. Column 0 of this row holds the
		// reserve and column 1 stays free.
		addPile(new CanfieldDoublePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[2], Y[1], 0, cardYSpace));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[3], Y[1], 0, cardYSpace));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[1], 0, cardYSpace));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[5], Y[1], 0, cardYSpace));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), cardHeight, cardWidth,
				X[6], Y[1], 0, cardYSpace));

		// Thirteen reserve cards, fanned sideways by 2 scaled px each.
		reservePile = new CanfieldReservePile(cardDeck.deal(13), cardHeight,
				cardWidth, X[0], Y[1], (int) (2 * getxScale()), 0);
		addPile(reservePile);

		// Only target1 is dealt a card; its rank is copied below to every target.
		target1 = new CanfieldTargetPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[0], Y[0], 0, 0);
		addPile(target1);
		target2 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[1],
				Y[0], 0, 0);
		addPile(target2);
		target3 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[2],
				Y[0], 0, 0);
		addPile(target3);
		target4 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[3],
				Y[0], 0, 0);
		addPile(target4);
		target5 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[4],
				Y[0], 0, 0);
		addPile(target5);
		target6 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[5],
				Y[0], 0, 0);
		addPile(target6);
		target7 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[6],
				Y[0], 0, 0);
		addPile(target7);
		target8 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[7],
				Y[0], 0, 0);
		addPile(target8);
		// Each call reads target1's top card, which at this point is the single dealt card, so all
		// eight targets share one base rank. These calls must run after target1 is filled and
		// before any move changes its top card.
		target1.setBaseTargetRank(target1.getLastCard().getCardRank());
		target2.setBaseTargetRank(target1.getLastCard().getCardRank());
		target3.setBaseTargetRank(target1.getLastCard().getCardRank());
		target4.setBaseTargetRank(target1.getLastCard().getCardRank());
		target5.setBaseTargetRank(target1.getLastCard().getCardRank());
		target6.setBaseTargetRank(target1.getLastCard().getCardRank());
		target7.setBaseTargetRank(target1.getLastCard().getCardRank());
		target8.setBaseTargetRank(target1.getLastCard().getCardRank());

		// Three cards start in the waste, fanned by 3 scaled px and placed 10 scaled px left of
		// column 1 on the stock's row.
		dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth,
				(int) (X[1] - (10 * getxScale())), Y[3] - deckYoffset,
				(int) (3 * getxScale()), 0);
		addPile(dealtPile);

		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[0], Y[3] - deckYoffset, 0, 0);
		addPile(undealtPile);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 3;
	}

	@Override
	public int helpPointer() {
		return R.string.doublecanfieldinstructions;
	}

	@Override
	public boolean checkWinner() {
		// Each of the eight targets must hold at least 13 cards; any shorter target means no win
		// yet.
		if (target1.size() < 13)
			return false;
		if (target2.size() < 13)
			return false;
		if (target3.size() < 13)
			return false;
		if (target4.size() < 13)
			return false;
		if (target5.size() < 13)
			return false;
		if (target6.size() < 13)
			return false;
		if (target7.size() < 13)
			return false;
		if (target8.size() < 13)
			return false;

		return true;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// Deals only while the stock or the waste still has cards. With both empty, the touch
		// falls through to the base handling.
		if (undealtPile.isTouched(X, Y)
				&& ((undealtPile.getCardPile().size() > 0)
						|| (dealtPile.getCardPile().size() > 0))) {

			dealNewCards();

		} else {
			super.onActionDown(X, Y);
		}
	}

	/**
	 * Makes at most one move per call. It moves the first reserve, waste or CanfieldPile top card
	 * that some TargetPile accepts and goodMove approves, then returns true; false means no card
	 * qualified.
	 */
	public synchronized boolean autoPlay() {
		for (Pile p : pileList) {
			if (p instanceof CanfieldPile || p instanceof CanfieldReservePile
					|| p instanceof DealtPile) {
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
		// The base rank and the next rank up always qualify: with base 5, any 5 or 6 is moved. A
		// base of 13 also lets aces through, since the run wraps from king to ace.
		if (lastCard.getCardRank() == target1.getBaseTargetRank())
			return true;
		if (lastCard.getCardRank() == target1.getBaseTargetRank() + 1)
			return true;
		if (target1.getBaseTargetRank() == 13) {
			if (lastCard.getCardRank() == 1)
				return true;
		}

		// Any other rank qualifies only when the target piles hold exactly four cards of the other
		// color for which rankDiff with this card is 1. Three such cards, or five, both return
		// false.
		int count = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {

				for (Card c : p.getCardPile()) {
					if (p.rankDiff(c, lastCard) == 1) {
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

}

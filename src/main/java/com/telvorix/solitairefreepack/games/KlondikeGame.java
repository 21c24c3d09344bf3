/*
 * Sets up and runs Klondike: seven tableau columns dealt one to seven cards, with every card under
 * each column's top card locked. The layout also has a waste that starts with three cards, a stock
 * and four foundation piles. Stock touches deal while the stock or the waste still holds cards,
 * and other touches get the base handling. The game is won when all four foundations hold 13
 * cards, and autoPlay sends at most one card per call to a foundation, gated by goodMove.
 * Subclasses reach dealtPile and undealtPile directly to replace those piles.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikePile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

/**
 * Set all piles and draw game
 */
public class KlondikeGame extends SolitaireGame {
	private static final long serialVersionUID = -7960429011111986729L;
	/**
	 * Columns left to right; column n is dealt n cards.
	 */
	Pile							tableau1;
	Pile							tableau2;
	Pile							tableau3;
	Pile                			tableau4;
	Pile				            tableau5;
	Pile				            tableau6;
	Pile				            tableau7;

	/**
	 * Package-visible so the one-card variants can swap these piles after setupPiles.
	 */
	DealtPile                       dealtPile;
	UnDealtPile                     undealtPile;

	/**
	 * Class constructor
	 * @param context of application
	 */
	public KlondikeGame(final Context context) {
		super(context);
		setUseAnimation(true);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Seven columns and four rows: the tableau sits on row Y[1], while the stock, waste and
		// foundations sit 10 scaled units above row Y[0].
		final int[] X = calculateX(getScreenWidth(), cardWidth, 7, 30 * getxScale(), 30 * getxScale());
		final int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 12 * getyScale(), 10 * getyScale());

		// Vertical step between stacked cards in a tableau column.
		final int cardYSpace = (int) (19 * getyScale());

		tableau1 = new KlondikePile(cardDeck.deal(1), cardHeight, cardWidth, X[0], Y[1], 0, cardYSpace);
		addPile(tableau1);
		tableau2 = new KlondikePile(cardDeck.deal(2), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace);
		addPile(tableau2);
		// Every card under a column's top card is locked; column 4, for example, locks indices 0
		// to 2 and leaves index 3 open.
		tableau2.getCardPile().get(0).lockCard();
		tableau3 = new KlondikePile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace);
		addPile(tableau3);
		tableau3.getCardPile().get(0).lockCard();
		tableau3.getCardPile().get(1).lockCard();
		tableau4 = new KlondikePile(cardDeck.deal(4), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace);
		addPile(tableau4);
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau5 = new KlondikePile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();
		tableau6 = new KlondikePile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace);
		addPile(tableau6);
		tableau6.getCardPile().get(0).lockCard();
		tableau6.getCardPile().get(1).lockCard();
		tableau6.getCardPile().get(2).lockCard();
		tableau6.getCardPile().get(3).lockCard();
		tableau6.getCardPile().get(4).lockCard();
		tableau7 = new KlondikePile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace);
		addPile(tableau7);
		tableau7.getCardPile().get(0).lockCard();
		tableau7.getCardPile().get(1).lockCard();
		tableau7.getCardPile().get(2).lockCard();
		tableau7.getCardPile().get(3).lockCard();
		tableau7.getCardPile().get(4).lockCard();
		tableau7.getCardPile().get(5).lockCard();

		// The waste spreads its cards 18 scaled units apart horizontally; the one-card variants
		// use 15.
		dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth, X[1], (int) (Y[0] - 10 * getyScale()), (int) (18 * getxScale()), 0);
		addPile(dealtPile);
		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(50), cardHeight, cardWidth, X[0], (int) (Y[0] - 10 * getyScale()), 0, 0);
		addPile(undealtPile);
		((TargetPile)addPile(new TargetPile(null, cardHeight, cardWidth, X[3], (int) (Y[0] - 10 * getyScale()), 0, 0))).setUniqueSuit(false);
		((TargetPile)addPile(new TargetPile(null, cardHeight, cardWidth, X[4], (int) (Y[0] - 10 * getyScale()), 0, 0))).setUniqueSuit(false);
		((TargetPile)addPile(new TargetPile(null, cardHeight, cardWidth, X[5], (int) (Y[0] - 10 * getyScale()), 0, 0))).setUniqueSuit(false);
		((TargetPile)addPile(new TargetPile(null, cardHeight, cardWidth, X[6], (int) (Y[0] - 10 * getyScale()), 0, 0))).setUniqueSuit(false);
	}

	@Override
	public void onActionDown(int X, int Y) {
		// The stock stays active while it or the waste has cards, so an empty stock with a
		// non-empty waste still reaches dealNewCards.
		if (undealtPile.isTouched(X, Y) && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0)) {
			dealNewCards();
		} else {
			super.onActionDown(X, Y);
		}
	}

	@Override
	public boolean checkWinner() {
		// Counts foundations holding exactly 13 cards; four of them means every foundation is
		// complete.
		int fullTargets = 0;
		for (final Pile p : this.pileList) {
			if (p instanceof TargetPile) {
				if (p.getCardPile().size() == 13) {
					fullTargets++;
				}
			}
		}
		if (fullTargets == 4) {
			return true;
		}
		return false;
	}

	@Override
	public int helpPointer() {

		return R.string.klondikeinstruction;
	}

	@Override
	public synchronized boolean autoPlay() {
		// Tries the top card of each tableau column and of the waste against each foundation, in
		// pileList order. The first move a foundation accepts and goodMove approves is made and
		// returns true, so each call moves at most one card.
		for (final Pile p : pileList) {
			if (p instanceof KlondikePile || p instanceof DealtPile) {
				if (p.size() > 0) {
					for (final Pile p2 : pileList) {
						if (p2 instanceof TargetPile) {
							final Card lastCard2 = p.getLastCard();
							if (p2.checkRules(lastCard2)) {
								if (goodMove(lastCard2)) {
									makeMove(p2, p, lastCard2, true, true, true);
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

	/**
	 * This method helps the auto win, but
	 * checks to see if a move is good;
	 * @param lastCard		the card to be target-ed
	 * @return 	true if move is good
	 */
	private boolean goodMove(final Card lastCard) {
		// Aces and twos always go up.
		if (lastCard.getCardRank() == 1 || lastCard.getCardRank() == 2) {
			return true;
		}
		// Other cards need exactly two foundation cards one rank lower and of the other colour. A
		// red 6, for example, goes up only when both black fives are already on foundations, so
		// neither can still need it on the tableau.
		int count = 0;
		for (final Pile p2 : pileList) {
			if (p2 instanceof TargetPile) {
				for (final Card c : p2.getCardPile()) {
					if (c.getCardRank() + 1 == lastCard.getCardRank()) {
						if (!c.colorMatch(lastCard)) {
							count++;
						}
					}
				}
			}
		}
		if (count == 2) {
			return true;
		}
		return false;
	}
}

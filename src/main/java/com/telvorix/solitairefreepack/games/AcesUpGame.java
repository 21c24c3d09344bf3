/*
 * Plays a game with four tableau piles, a target pile for discards and a stock of undealt cards.
 * Touching the stock deals one card onto each tableau pile. Touching an unlocked top card discards
 * it to the target when checkRules finds a higher card of the same suit on top of another tableau
 * pile. The win test counts the cards on the target.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.AcesUpPile;
import com.telvorix.solitairefreepack.piles.AcesUpTargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class AcesUpGame extends SolitaireGame {
	private static final long serialVersionUID = -8372011244766998636L;
	AcesUpPile acesPile1;
	AcesUpPile acesPile2;
	AcesUpPile acesPile3;
	AcesUpPile acesPile4;
	AcesUpTargetPile acesTargetPile;
	UnDealtPile unDealtPile;

	public AcesUpGame(Context context) {
		super(context);
		this.setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 6,
				60 * getxScale(), 60 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 10
				* getyScale(), 20 * getyScale());
		int cardYSpace = (int) (20 * getyScale());
		int twentyXshift = (int) (20 * getxScale());
		// Each tableau pile starts with one card and fans downward by cardYSpace, while the target
		// and the stock are pushed 20 scaled units outward from columns 5 and 0.
		acesPile1 = new AcesUpPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[1], Y[0], 0, cardYSpace);
		addPile(acesPile1);
		acesPile2 = new AcesUpPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[2], Y[0], 0, cardYSpace);
		addPile(acesPile2);
		acesPile3 = new AcesUpPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[3], Y[0], 0, cardYSpace);
		addPile(acesPile3);
		acesPile4 = new AcesUpPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[4], Y[0], 0, cardYSpace);
		addPile(acesPile4);

		acesTargetPile = new AcesUpTargetPile(null, cardHeight, cardWidth,
				X[5] + twentyXshift, Y[0], 0, 0);
		addPile(acesTargetPile);

		unDealtPile = new UnDealtPile(cardDeck.deal(50), cardHeight,
				cardWidth, X[0] - twentyXshift, Y[0], 3, 2);
		addPile(unDealtPile);
	}

	private void deal() {
		// Needs at least four cards; with three or fewer left the tap does nothing. All four cards
		// are read from the end of the list, the top of the stock, before any move is made.
		if (unDealtPile.getCardPile().size() > 3) {
			Card card1 = unDealtPile.get(unDealtPile.size() - 1);
			Card card2 = unDealtPile.get(unDealtPile.size() - 2);
			Card card3 = unDealtPile.get(unDealtPile.size() - 3);
			Card card4 = unDealtPile.get(unDealtPile.size() - 4);
			makeMove(acesPile1, unDealtPile, card1, true, false, true, 1);
			makeMove(acesPile2, unDealtPile, card2, true, false, true, 2);
			makeMove(acesPile3, unDealtPile, card3, true, false, true, 3);
			makeMove(acesPile4, unDealtPile, card4, true, false, true, 4);
		}
	}

	@Override
	public void onActionDown(int X, int Y) {
		boolean actionTaken = false;
		// Every pile under X, Y is checked. A tap on the target pile is consumed without a move,
		// and only a tap that did nothing falls through to the base handler; after a handled tap
		// the selected card is cleared.
		for (Pile p : pileList) {
			if (p.isTouched(X, Y) && p != acesTargetPile) {
				if (p.getCardPile().size() > 0) {
					if (unDealtPile.isTouched(X, Y)) {
						deal();
						actionTaken = true;
					} else if (p.getCardPile().get(p.getCardPile().size() - 1).getCardLock() == 0) {
						if (checkRules(p)) {
							makeMove(acesTargetPile, p, p.getLastCard(), true, false, true);
							actionTaken = true;
						}
					}
				}
			} else {
				if (p.isTouched(X, Y) && p == acesTargetPile) {
					actionTaken = true;
				}
			}
		}
		if (!actionTaken) {
			super.onActionDown(X, Y);
		} else {
			clearLastCard();
		}
	}

	/**
	 * True when some other tableau pile, not the stock or the target, shows a top card of the same
	 * suit and higher rank. Aces count as 15, so an ace outranks every card of its suit and can
	 * never be discarded itself. For example, a five with a king of its suit showing gives 5 < 13
	 * and passes.
	 */
	private boolean checkRules(Pile mPile) {
		for (Pile p : pileList) {
			if (p != mPile 
					&& p != unDealtPile
					&& p != acesTargetPile 
					&& p.getCardPile().size() > 0 
					&& mPile.getCardPile().size() > 0 
					&& mPile.getCardPile().get(mPile.getCardPile().size() - 1).getCardSuit() == p.getCardPile().get(p.getCardPile().size() - 1).getCardSuit()) {
				int rank = mPile.getCardPile().get(mPile.getCardPile()
						.size() - 1).getCardRank();
				int checkedRank = p.getCardPile().get(p.getCardPile()
						.size() - 1).getCardRank();
				if (rank == 1) {
					rank = 15;
				}
				if (checkedRank == 1) {
					checkedRank = 15;
				}
				if (rank < checkedRank) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean checkWinner() {
		// The game is won once 48 cards have reached the target.
		return (acesTargetPile.getCardPile().size() == 48) ? true : false;
	}

	@Override
	public int helpPointer() {
		return R.string.acesupinstructions;
	}
}

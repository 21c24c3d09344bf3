/*
 * Sets up eight empty foundations, eight building piles, six reserve piles and a stock, 104 cards
 * in all: 12 on building piles, 24 in reserves and 68 in the stock. Touching the stock runs deal,
 * which issues its moves while the move queue is paused and tags the last move with the number of
 * moves in the batch. Winning is decided by fullTargetCheck.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.AlgerianPile;
import com.telvorix.solitairefreepack.piles.AlgerianReservePile;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class AlgerianGame extends SolitaireGame {
	private static final long serialVersionUID = -4505575129596673605L;

	Pile undealtPile;

	public AlgerianGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 10,
				15 * getxScale(), 15 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 5,
				10 * getyScale(), 20 * getyScale());
		int cardYSpace = (int) (14 * getyScale());

		// Target Piles
		addPile(new TargetPile(null, cardHeight, cardWidth, X[1], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
		// The last four foundations are KingTargetPile; all eight start empty.
		addPile(new KingTargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));

		// Building Piles
		addPile(new AlgerianPile(cardDeck.deal(2), cardHeight, cardWidth, X[1],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(2), cardHeight, cardWidth, X[2],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(2), cardHeight, cardWidth, X[3],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(2), cardHeight, cardWidth, X[4],
				Y[1], 0, cardYSpace));
		// From here each building pile gets one card, while the four before got two.
		addPile(new AlgerianPile(cardDeck.deal(1), cardHeight, cardWidth, X[5],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(1), cardHeight, cardWidth, X[6],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(1), cardHeight, cardWidth, X[7],
				Y[1], 0, cardYSpace));
		addPile(new AlgerianPile(cardDeck.deal(1), cardHeight, cardWidth, X[8],
				Y[1], 0, cardYSpace));

		// Reserve Piles
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[1],
				Y[4], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[2],
				Y[4], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[3],
				Y[4], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[4],
				Y[4], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[5],
				Y[4], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[6],
				Y[4], 0, 0));

		// Un Dealt Pile
		undealtPile = new UnDealtPile(cardDeck.deal(68), cardHeight, cardWidth,
				X[8], Y[4], 0, 0);
		// The stock holds the remaining 68 cards, and it is the one pile whose touch this class
		// handles itself.
		addPile(undealtPile);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public void onActionDown(int X, int Y) {
		// A touch on the stock deals; any other touch goes to the base handler.
		if (touchedPile(X, Y) == undealtPile) {
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}

	private void deal() {
		int size = undealtPile.size();
		// With more than 8 cards, two cards go to each of the six reserves, 12 moves; otherwise
		// one card goes to each of the eight building piles. From 68 the stock drops to 56, 44,
		// 32, 20 and 8, so the sixth deal finds exactly 8 cards for the building piles and empties
		// the stock.
		if (size > 8) {
			// Deal to Reserve Piles
			getMoveQueue().pause();
			// pos walks down from the top card, so each makeMove call in the batch names a
			// different card while the queue is paused.
			int pos = size-1;
			Move mv = null;
			for (Pile p : pileList) {
				if (p instanceof AlgerianReservePile) {
					makeMove(p, undealtPile, undealtPile.get(pos), true,
							true, true,1);
					pos--;
					mv = makeMove(p, undealtPile, undealtPile.get(pos), true,
							true, true,1);
					pos--;
				}
			}
			// setUndoMoveNumber gets 12, the count of moves in this deal.
			mv.setUndoMoveNumber(12);
			getMoveQueue().resume();
		} else if (size > 0) {
			// Deal to building Piles
			getMoveQueue().pause();
			int pos = size-1;
			Move mv = null;
			for (Pile p : pileList) {
				if (p instanceof AlgerianPile) {
					mv = makeMove(p, undealtPile, undealtPile.get(pos), true,
							true, true,1);
					pos--;
				}
			}
			// Here the count is 8, one move per building pile.
			mv.setUndoMoveNumber(8);
			getMoveQueue().resume();
		}
	}

	@Override
	public int helpPointer() {
		return R.string.algerianinstructions;
	}
}

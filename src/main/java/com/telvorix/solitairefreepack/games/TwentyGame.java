/*
 * Lays out and runs a Twenty deal on a ten-column, five-row grid. The top row holds the undealt
 * pile, four TargetPiles and four KingTargetPiles, followed by two rows of ten single-card
 * WastePiles. Whenever pile locks are checked, each empty WastePile is refilled with the undealt
 * pile's top card. Tapping the undealt pile deals one card onto every WastePile in pileList order
 * until the stock runs out. The game is won when fullTargetCheck() reports the targets full.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WastePile;

/**
 * This class represents the game of Twenty.
 * 
 * 
 */
public class TwentyGame extends SolitaireGame {

	private static final long serialVersionUID = -4647735888668998475L;

	/**
	 * Constructs a new TwentyGame instance.
	 * 
	 * @param context
	 *            Context of the Activity creating this instance.
	 */
	public TwentyGame(Context context) {
		super(context, 2);
	}

	/*
	 * Undealt pile used to put cards in play.
	 */
	UnDealtPile undealtPile;

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Ten columns and five rows. Targets use columns 2 to 9 of row 0, and waste piles use
		// every column of rows 1 and 3, so rows 2 and 4 get no pile of their own.
		int[] X = calculateX(getScreenWidth(), cardWidth, 10,
				getxScale() * 20f, getxScale() * 20f);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 5,
				getyScale() * 20f, getyScale() * 5f);
		// Lifts the whole top row, targets and undealt pile alike, offsetY above Y[0].
		int offsetY = (int) (getyScale() * 10f);
		int cardYSpace = (int) (getyScale() * 12f);
		// The four TargetPiles are seeded with the cards returned for first argument 1 and second
		// arguments 4, 2, 1, 3. The KingTargetPiles below repeat that second-argument order with
		// first argument 13.
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 4),
				cardHeight, cardWidth, X[2], Y[0] - offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 2),
				cardHeight, cardWidth, X[3], Y[0] - offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 1),
				cardHeight, cardWidth, X[4], Y[0] - offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 3),
				cardHeight, cardWidth, X[5], Y[0] - offsetY, 0, 0));

		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 4),
				cardHeight, cardWidth, X[6], Y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 2),
				cardHeight, cardWidth, X[7], Y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 1),
				cardHeight, cardWidth, X[8], Y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 3),
				cardHeight, cardWidth, X[9], Y[0] - offsetY, 0, 0));

		// Twenty WastePiles of one card each, added row by row from left to right; this addPile
		// order is the order in which deal() and the refill loop visit them.
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[0],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[1],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[2],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[3],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[4],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[5],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[6],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[7],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[8],
				Y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[9],
				Y[1], 0, cardYSpace));

		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[0],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[1],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[2],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[3],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[4],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[5],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[6],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[7],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[8],
				Y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, X[9],
				Y[3], 0, cardYSpace));

		// Built after the twenty deal(1) calls, so it receives whatever cardDeck.deal(100) returns
		// from what is left of cardDeck; it sits in column 0 of the top row.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[0], Y[0] - offsetY, 0, 0);
		addPile(undealtPile);
	}

	@Override
	public synchronized void checkPileLocks(Boolean runAutoPlay) {
		// refill empty waste piles from the undealt pile
		for (Pile p : pileList) {
			// Only empty WastePiles are refilled, with one card each per check; non-empty ones are
			// left alone.
			if (p instanceof WastePile && p.size() == 0) {
				int size = undealtPile.size();
				// size is clamped to 1 so that get(size() - size) is the top card; for example, a
				// stock of 7 gives get(6), and an empty stock skips the move.
				if (size > 1) {
					size = 1;
				}
				if (size > 0) {
					makeMove(p, undealtPile, undealtPile.get(undealtPile.size()
							- size), true, false, true, 2);
				}
			}
		}
		// Refills run before the base lock check, so that check runs on the already refilled
		// layout.
		super.checkPileLocks(runAutoPlay);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public void onActionDown(int X, int Y) {
		// A tap on the undealt pile deals instead of going through the base class's touch
		// handling.
		if (touchedPile(X, Y) == undealtPile) {
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}

	/*
	 * Move cards from undealt pile to waste piles.
	 */
	private void deal() {
		// size walks down from the top index one step for every WastePile visited, whether or not
		// a move was made, so each WastePile gets a distinct card; count numbers only the moves
		// actually made. Example: with 3 cards left, the first three WastePiles get get(2), get(1)
		// and get(0) with counts 1, 2 and 3, and the other seventeen get nothing.
		int size = undealtPile.size();
		size--;
		int count = 0;
		for (Pile p : pileList) {
			if (p instanceof WastePile) {
				if (size >= 0) {
					count++;
					makeMove(p, undealtPile, undealtPile.get(size), true,
							false, true, count);
				}
				size--;
			}
		}
	}

	@Override
	public int helpPointer() {
		return R.string.twentyinstructions;
	}

}

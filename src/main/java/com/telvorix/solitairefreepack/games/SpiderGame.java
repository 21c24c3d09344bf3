/*
 * Builds a layout of ten tableau piles, a stock and a discard pile, then handles play on it.
 * setupPiles places the piles on a computed grid. onActionDown sends a touch on a non-empty stock
 * to deal, which queues one stock card onto each tableau pile; any other touch goes to the base
 * game. checkWinner reports a win once every pile other than the discard pile is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.SpiderPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class SpiderGame extends SolitaireGame {

	private static final long serialVersionUID = -6275197625634432001L;
	public DiscardPile discardPile;
	/**
	 * Kept as a field so onActionDown and deal can test and draw from the stock without searching
	 * pileList.
	 */
	Pile undealtPile;

	public SpiderGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Eleven columns: index 0 holds the stock and the discard pile, and indices 1 to 10 hold
		// the tableau.
		int[] xPositions = calculateX(getScreenWidth(), cardWidth, 11,
				getxScale() * 15, getxScale() * 5);
		int[] yPositions = calculateY(getScreenHeight(), cardHeight, 4,
				getyScale() * 10, getyScale() * 25);

		// Vertical step between stacked cards in a tableau pile, scaled to the screen.
		int cardYSpace = (int) (14 * getyScale());
		addPile(new SpiderPile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[1], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[2], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[3], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[4], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[5], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[6], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[7], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[8], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[9], yPositions[0], 0, cardYSpace));
		addPile(new SpiderPile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[10], yPositions[0], 0, cardYSpace));

		// Placed 10 scaled pixels left of column 0 and above row 3, so it sits at the lower left,
		// below the discard pile.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth,
				(int) (xPositions[0] - 10 * getxScale()),
				(int) (yPositions[3] - 10 * getyScale()), 3, 2);

		addPile(undealtPile);

		discardPile = new DiscardPile(null, cardHeight, cardWidth, (int) (xPositions[0] - 10 * getxScale()), yPositions[0], 0, 0);
		discardPile.setCardValue(1);
		addPile(discardPile);
	}

	@Override
	public void onActionDown(int x, int y) {
		// The size check comes first, so a touch on an empty stock falls through to normal
		// handling.
		if (undealtPile.size() > 0 && touchedPile(x, y) == undealtPile) {
			clearLastCard();
			deal();
		} else {
			super.onActionDown(x, y);
		}
	}

	private void deal() {
		// Moves are queued while the queue is paused and released together on resume, so the whole
		// deal runs as one batch.
		getMoveQueue().pause();
		int size = undealtPile.size();
		if (size > 0) {
			int count = 0;
			for (Pile p : pileList) {
				if (p instanceof SpiderPile) {
					count++;
					// count numbers the tableau piles in pileList order, and each pile takes stock
					// index size minus count; with 4 cards left, the first four piles get indices
					// 3, 2, 1 and 0, and the rest get nothing.
					if (size - count >= 0) {
						makeMove(p, undealtPile, undealtPile.get(size - count),
								true, false, true, count);
					}
				}
			}
		}
		getMoveQueue().resume();
	}

	@Override
	public boolean checkWinner() {
		boolean isWinner = true;
		for (Pile p : pileList) {
			// The discard pile is skipped, so cards left there do not block a win.
			if (p.size() > 0 && p != discardPile) {
				isWinner = false;
			}
		}
		return isWinner;
	}

	@Override
	public int helpPointer() {
		return R.string.spiderinstructions;
	}

}

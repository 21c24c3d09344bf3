/*
 * Sets up and runs a Scorpion variant with seven tableau piles of seven cards in one row and a
 * small undealt pile in the bottom-left corner. Touching the undealt pile bypasses the base touch
 * handling and queues three moves that put its top three cards on the first three tableau piles.
 * The game is won when four piles each hold a full descending run from rank 13 down to rank 1.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ScorpionPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

/**
 * scorpion solitaire with an undealt pile whose cards are dealt onto the
 * first three piles.
 * 
 */
public class ScorpionIIGame extends SolitaireGame {

	private static final long serialVersionUID = 2897005230985306944L;

	UnDealtPile undealtPile;

	public ScorpionIIGame(Context c) {
		super(c);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Eight columns and four rows: column 0 of row 3 holds the undealt pile, and columns 1 to
		// 7 of row 0 hold the tableau.
		int cardsInRow = 8;
		int cardsInCol = 4;

		int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow,
				20 * getxScale(), 10 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol,
				10 * getyScale(), 25 * getyScale());

		setTimeX((int) (10 * getxScale()));
		setTimeY((int) (4 + getTextPaint().getTextSize()));

		int cardYSpace = (int) (21 * getyScale());

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[1],
				Y[0], 0, cardYSpace));
		// Only the first four piles get their two bottom cards, indexes 0 and 1, locked; piles 4
		// to 6 start with every card unlocked.
		pileList.get(0).getCardPile().get(0).lockCard();
		pileList.get(0).getCardPile().get(1).lockCard();

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[2],
				Y[0], 0, cardYSpace));
		pileList.get(1).getCardPile().get(0).lockCard();
		pileList.get(1).getCardPile().get(1).lockCard();

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[3],
				Y[0], 0, cardYSpace));
		pileList.get(2).getCardPile().get(0).lockCard();
		pileList.get(2).getCardPile().get(1).lockCard();

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[4],
				Y[0], 0, cardYSpace));
		pileList.get(3).getCardPile().get(0).lockCard();
		pileList.get(3).getCardPile().get(1).lockCard();

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[5],
				Y[0], 0, cardYSpace));

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[6],
				Y[0], 0, cardYSpace));

		addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[7],
				Y[0], 0, cardYSpace));

		// Shifted slightly left of column 0 and above row 3 by subtracting scaled offsets.
		undealtPile = new UnDealtPile(cardDeck.deal(4), cardHeight, cardWidth,
				(int) (X[0] - 10 * getxScale()),
				(int) (Y[3] - 5 * getyScale()), 0, 0);
		addPile(undealtPile);
	}

	@Override
	public boolean checkWinner() {
		int count = 0;
		for (Pile p : pileList) {
			// Only a pile of exactly 13 cards can qualify: index 0 must be rank 13 and index 12
			// rank 1, so rank equals 13 minus index; any mismatch clears complete.
			if (p.size() == 13) {
				boolean complete = true;
				for (int i = 0; i < 13; i++) {
					if (p.getCardPile().get(i).getCardRank() != 13 - i)
						complete = false;
				}
				if (complete)
					count++;
			}
		}
		return count == 4;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// Returning early keeps the base class from treating this touch as a card pick-up.
		if (touchedPile(X, Y) == undealtPile) {
			deal();
			return;
		}

		super.onActionDown(X, Y);
	}

	private void deal() {
		if (undealtPile.size() > 0) {
			// Pausing the queue lets the three moves be queued as one batch before any of them
			// runs. The top card goes to pile 0, the one below it to pile 1 and the third card to
			// pile 2.
			getMoveQueue().pause();
			undealtPile.unlockPile();
			makeMove(pileList.get(0), undealtPile,
					undealtPile.get(undealtPile.size() - 1), true, false,
					false, 1);
			makeMove(pileList.get(1), undealtPile,
					undealtPile.get(undealtPile.size() - 2), true, false,
					false, 2);
			makeMove(pileList.get(2), undealtPile,
					undealtPile.get(undealtPile.size() - 3), true, false, true,
					3);
			getMoveQueue().resume();
		}
	}

	@Override
	public int helpPointer() {
		return R.string.scorpioniiinstructions;
	}
}

/*
 * Sets up a Calculation layout. Four locked base cards each sit beside a calculation pile, five
 * waste piles run across the top, and a stock with a one-card turn pile sits on the right.
 * Touching the stock turns its top card onto the turn pile, but only while the turn pile is empty,
 * so only one card is in play at a time. All other touches go to the base game's handling. The
 * game counts as won once every calculation pile holds at least 12 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.CalculationPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.LockedPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WastePile;

public class CalculationGame extends SolitaireGame {

	private static final long serialVersionUID = -7660476876456842026L;
	/**
	 * This is the turn pile. deal() checks its size, so a new card is turned only after the
	 * previous one has left it.
	 */
	Pile dealtPile;
	UnDealtPile unDealtPile;

	public CalculationGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// There are eight column positions: 0 for the locked base cards, 1 for the calculation
		// piles, 2 to 6 for the waste piles and 7 for the stock and turn pile.
		int[] X = calculateX(getScreenWidth(), cardWidth, 8,
				20.0f * getxScale(), 35.0f * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				2.0f * getyScale(), 2.0f * getyScale());
		// Right-aligns the score by subtracting the width of a sample score string from the screen
		// width. The time's Y is twice the score's Y, which puts it on the line below.
		setScoreX((int) (getScreenWidth() - getTextPaint().measureText(
				"Score: 10")));
		setScoreY((int) (4 + getTextPaint().getTextSize()));
		setTimeY(getScoreY() * 2);
		setTimeX((int) (getScreenWidth() - getTextPaint().measureText("10:00")));
		int cardYSpace = (int) (15.0f * getyScale());
		int xOffset = (int) (10.0f * getxScale());
		// One locked base card per suit, each followed by its calculation pile
		addPile(new LockedPile(cardDeck.getCardbySuitAndRank(
				1, 0), cardHeight, cardWidth, X[0] - xOffset, Y[0], 0,
				0));
		// The last argument, 1 to 4, matches the suit number given to the locked card placed in
		// the same row.
		addPile(new CalculationPile(null, cardHeight, cardWidth,
				X[1] - xOffset, Y[0], 0, 0, 1));

		addPile(new LockedPile(cardDeck.getCardbySuitAndRank(
				2, 0), cardHeight, cardWidth, X[0] - xOffset, Y[1],
				0, 0));
		addPile(new CalculationPile(null, cardHeight, cardWidth,
				X[1] - xOffset, Y[1], 0, 0, 2));

		addPile(new LockedPile(cardDeck.getCardbySuitAndRank(
				3, 0), cardHeight, cardWidth, X[0] - xOffset, Y[2], 0,
				0));
		addPile(new CalculationPile(null, cardHeight, cardWidth,
				X[1] - xOffset, Y[2], 0, 0, 3));

		addPile(new LockedPile(cardDeck.getCardbySuitAndRank(
				4, 0), cardHeight, cardWidth, X[0] - xOffset, Y[3],
				0, 0));
		addPile(new CalculationPile(null, cardHeight, cardWidth,
				X[1] - xOffset, Y[3], 0, 0, 4));

		addPile(new WastePile(null, cardHeight, cardWidth, X[2], Y[0], 0,
				cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, X[3], Y[0], 0,
				cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, X[4], Y[0], 0,
				cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, X[5], Y[0], 0,
				cardYSpace));

		addPile(new WastePile(null, cardHeight, cardWidth, X[6], Y[0], 0,
				cardYSpace));

		// The stock sits in the bottom row (Y[3]), with the turn pile in the row just above it.
		unDealtPile = new UnDealtPile(cardDeck.deal(50), cardHeight, cardWidth,
				X[7] + xOffset, Y[3], 0, 0);
		addPile(unDealtPile);
		dealtPile = new DealtPile(null, cardHeight, cardWidth, X[7] + xOffset,
				Y[2], 0, 0);
		addPile(dealtPile);
		ButtonPile btP = new ButtonPile(null, 0, 0, X[3] - xOffset, Y[3], 0, 0);
		btP.setBtnImage(124);
		addPile(btP);
	}

	@Override
	protected boolean defaultShowControlStrip() {
		return false;
	}

	@Override
	public void onActionDown(int X, int Y) {
		Pile p = touchedPile(X, Y);
		// Compared by reference with the field set in setupPiles, so any other pile gets the base
		// handling.
		if (p == unDealtPile)
			deal();
		else
			super.onActionDown(X, Y);
	}

	private void deal() {
		// If the turn pile is empty and the stock has cards, moves the stock's top card onto the
		// turn pile. Otherwise the touch does nothing.
		if (dealtPile.size() == 0 && unDealtPile.size() > 0)
			makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true,
					true, true);
	}

	@Override
	public boolean checkWinner() {
		for (Pile p : pileList) {
			// Only calculation piles are counted, so a list with none of them would also return
			// true. Example: sizes of 12, 12, 11 and 12 return false.
			if (p instanceof CalculationPile) {
				if (p.size() < 12)
					return false;
			}
		}
		return true;
	}

	@Override
	public int helpPointer() {
		return R.string.calculationinstructions;
	}
}

/*
 * Sets up and runs Shamrocks: eighteen three-card piles in a grid of three rows by six columns,
 * with four target piles stacked in a seventh column at the right. The target column uses its own
 * X and Y arrays, so its four rows are spaced independently of the three tableau rows. The game is
 * won when four target piles each hold exactly 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ShamrocksPile;
import com.telvorix.solitairefreepack.piles.ShamrocksTargetPile;

public class ShamrocksGame extends SolitaireGame {

	private static final long serialVersionUID = 3896113876972454809L;

	public ShamrocksGame(Context c) {
		super(c);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Seven columns are computed, but the tableau uses only X[0] to X[5], leaving the seventh
		// column for the targets.
		int[] X = calculateX(getScreenWidth(), cardWidth, 7,
				40 * getxScale(), 45 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 3,
				8 * getyScale(), 46 * getyScale());

		// Small vertical step between the three cards of each pile, scaled to the screen.
		int cardYSpace = (int) (13 * getyScale());

		// addpiles of three cards
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[0], Y[0], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[1], Y[0], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[0], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[3], Y[0], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[4], Y[0], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[5], Y[0], 0, cardYSpace));

		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[0], Y[1], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[1], Y[1], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[1], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[3], Y[1], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[4], Y[1], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[5], Y[1], 0, cardYSpace));

		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[0], Y[2], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[1], Y[2], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[2], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[3], Y[2], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[4], Y[2], 0, cardYSpace));
		addPile(new ShamrocksPile(cardDeck.deal(3), cardHeight, cardWidth,
				X[5], Y[2], 0, cardYSpace));

		// x and y arrays for the target pile
		X = calculateX(getScreenWidth(), cardWidth, 7, 40 * getxScale(),
				30 * getxScale());
		Y = calculateY(getScreenHeight(), cardHeight, 4,
				8 * getyScale(), 18 * getyScale());

		addPile(new ShamrocksTargetPile(null, cardHeight, cardWidth, X[6], Y[0],
				0, 0));
		addPile(new ShamrocksTargetPile(null, cardHeight, cardWidth, X[6], Y[1],
				0, 0));
		addPile(new ShamrocksTargetPile(null, cardHeight, cardWidth, X[6], Y[2],
				0, 0));
		addPile(new ShamrocksTargetPile(null, cardHeight, cardWidth, X[6], Y[3],
				0, 0));

	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public boolean checkWinner() {
		int count = 0;
		for (Pile p : pileList) {
			// Only the size is checked, not the order, so a target with 13 cards counts whatever
			// their ranks.
			if (p instanceof ShamrocksTargetPile && p.getCardPile().size() == 13) {
				count++;
			}
		}
		return count == 4;
	}

	@Override
	public int helpPointer() {
		return R.string.shamrocksinstructions;
	}
}

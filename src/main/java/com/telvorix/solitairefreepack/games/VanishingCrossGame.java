/*
 * Sets up a Vanishing Cross deal on a seven-column, three-row grid. Five VanishingCrossPiles form
 * a plus shape, four CanfieldTargetPiles sit diagonally outside its corners, and a dealt pile and
 * an undealt pile share column 1. The first target is seeded with one dealt card, whose rank
 * becomes the base rank of all four targets. Tapping the undealt pile clears the last card and
 * moves its top card onto the dealt pile; the game is won once four TargetPiles each hold 13
 * cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CanfieldTargetPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.VanishingCrossPile;

/**
 * This class represents the game of Vanishing Cross.
 * 
 * 
 */
public class VanishingCrossGame extends SolitaireGame {

	private static final long serialVersionUID = 956670395944483500L;

	/**
	 * Constructs a new VanishingCrossGame instance.
	 * 
	 * @param context
	 *            Context of the Activity creating this instance.
	 */
	public VanishingCrossGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}

	/*
	 * Piles used for target piles.
	 */
	TargetPile target1, target2, target3, target4;

	/*
	 * Undealt pile used to put cards in play.
	 */
	UnDealtPile undealtPile;

	/*
	 * Dealt pile used to store cards drawn from the undealt pile.
	 */
	Pile dealtPile;

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 7, getxScale() * 10f,
				getxScale() * 15f);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 3,
				getyScale() * 27f, getyScale() * 27f);

		// The top arm is at column 4, row 0; the next three form the middle row at columns 3 to 5,
		// and the last is the bottom arm at column 4, row 2.
		addPile(new VanishingCrossPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[0], 0, 0));

		addPile(new VanishingCrossPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[3], Y[1], 0, 0));
		addPile(new VanishingCrossPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[1], 0, 0));
		addPile(new VanishingCrossPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[5], Y[1], 0, 0));

		addPile(new VanishingCrossPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[2], 0, 0));

		// Pushes each target twentyX sideways and twentyY vertically away from the cross, outside
		// columns 3 and 5 and rows 0 and 2.
		int twentyY = (int) (getyScale() * 20f);
		int twentyX = (int) (getxScale() * 20f);

		// Only target1 starts with a card; the other three targets start from null.
		target1 = new CanfieldTargetPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[3] - twentyX, Y[0] - twentyY, 0, 0);
		addPile(target1);
		target2 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[5]
				+ twentyX, Y[0] - twentyY, 0, 0);
		addPile(target2);
		target3 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[3]
				- twentyX, Y[2] + twentyY, 0, 0);
		addPile(target3);
		target4 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[5]
				+ twentyX, Y[2] + twentyY, 0, 0);
		addPile(target4);

		// All four targets take their base rank from target1's single card, so this must run after
		// target1 is built from deal(1). For example, if that card is a 7, every target's base
		// rank is 7.
		target1.setBaseTargetRank(target1.getLastCard().getCardRank());
		target2.setBaseTargetRank(target1.getLastCard().getCardRank());
		target3.setBaseTargetRank(target1.getLastCard().getCardRank());
		target4.setBaseTargetRank(target1.getLastCard().getCardRank());

		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, X[1],
				Y[1], (int) (getxScale() * 3f), 0);
		addPile(dealtPile);

		// Built last, so it receives what cardDeck.deal(100) returns after the seven deal(1) calls
		// above.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[1], Y[0], 0, 0);
		addPile(undealtPile);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public void onActionDown(int X, int Y) {
		if (touchedPile(X, Y) == undealtPile) {
			// The last card is cleared on every tap of the undealt pile, before the deal is
			// attempted.
			clearLastCard();
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}

	/*
	 * Moves last card from undealt pile to dealt pile.
	 */
	private void deal() {
		// An empty undealt pile makes a tap do nothing; no cards come back from the dealt pile
		// here.
		if (undealtPile.size() > 0) {
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true,
					true, true);
		}
	}

	@Override
	public int helpPointer() {
		return R.string.vanishingcrossinstructions;
	}

	@Override
	public boolean checkWinner() {
		// Counts every TargetPile holding exactly 13 cards, including the four CanfieldTargetPiles
		// kept in TargetPile fields; a win needs all four.
		int fullTargets = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile && p.getCardPile().size() == 13) {
				fullTargets++;
			}
		}
		return fullTargets == 4;
	}

}

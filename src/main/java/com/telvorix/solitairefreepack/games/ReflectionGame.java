/*
 * Deals seven tableau columns of 6 and 7 cards alternately, one single card below each, and an
 * empty discard pile in an eighth column; the shown moves send cards to that pile in pairs. A tap
 * move that passes the rules discards the top cards of the tapped pile and lastPile, or the top
 * two of one pile when they are the same, and a successful drop discards the floating card with
 * the target's top card. Touches on the discard pile bypass the base handling, and the game is won
 * when it holds 52 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.ReflectionPile;

public class ReflectionGame extends SolitaireGame {
	private static final long serialVersionUID = -4071672792780894741L;

	Pile discardPile;

	public ReflectionGame(Context context) {
		super(context);
		setAllowDragOnSamePile(true);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Dropping the 6-card columns by the same 20 scaled px as the card spacing lines their
		// bottom cards up with the 7-card columns: Y[0] + 20 + 5 * 20 and Y[0] + 6 * 20 both give
		// Y[0] + 120.
		int twenty = (int) (20 * getyScale());
		int Yoffset = (int) (20 * getyScale());
		// Eight columns: X[0] to X[6] hold the tableau and single-card piles, X[7] the discard
		// pile.
		int X[] = calculateX(getScreenWidth(), cardWidth, 8, 20 * getxScale(),
				10 * getxScale());
		int Y[] = calculateY(getScreenHeight(), cardHeight, 4, 10 * getyScale(),
				10 * getyScale());
		int cardYSpace = (int) (20 * getyScale());

		// create ReflectionPiles
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[0], Y[0] + twenty, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[1], Y[0], 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[2], Y[0] + twenty, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[3], Y[0], 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[4], Y[0] + twenty, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[5], Y[0], 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[6], Y[0] + twenty, 0, cardYSpace));

		// create single card piles
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[0], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[1], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[2], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[3], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[5], Y[3] - Yoffset, 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[6], Y[3] - Yoffset, 0, 0));

		// Create DiscardPile
		discardPile = new DiscardPile(null, cardHeight, cardWidth, X[7],
				(int) (Y[3] - 60 * getyScale()), 0, 0);
		discardPile.setCardValue(1);
		addPile(discardPile);
	}

	/**
	 * Handles a successful tap move on tPile
	 * 
	 * @param tPile
	 */
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		// discard from tPile and (lastPile if reflection pile)
		getMoveQueue().pause();
		// When both cards come from one pile it needs at least two cards; with fewer, nothing is
		// moved.
		if (tPile.equals(lastPile)) {
			// tPile and lastPile are the same therefore discard the top 2 cards
			// if there are atleast 2 cards
			if (tPile.size() > 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
						true, 1);
				makeMove(discardPile, tPile, tPile.get(tPile.size() - 2), true,
						false, true, 2);
			}
		} else {
			// else discard one card from both piles
			makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
					true, 1);
			makeMove(discardPile, lastPile, lastPile.getLastCard(), true,
					false, true, 2);
		}
		getMoveQueue().resume();
	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		// discard the top card of floating pile and touchedPile
		if (touchedPile != null) {
			// Nothing moves when the drop lands on no pile, and false is returned either way.
			makeMove(discardPile, floatingPile, floatingPile.getLastCard(),
					true, false, true, 1);
			makeMove(discardPile, touchedPile, touchedPile.getLastCard(), true,
					false, true, 2);
		}
		return false;
	}

	@Override
	public void onActionDown(int X, int Y) {
		if (touchedPile(X, Y) != discardPile) {
			super.onActionDown(X, Y);
		}
	}

	/**
	 * The game is won when all 52 cards are in the discard pile.
	 */
	@Override
	public boolean checkWinner() {
		// 52 is every card dealt: 3 columns of 7, 4 of 6 and 7 single cards make 21 + 24 + 7.
		return discardPile.getCardPile().size() == 52;
	}

	@Override
	public int helpPointer() {
		return R.string.reflectioninstructions;
	}
}

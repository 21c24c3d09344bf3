/*
 * Sets up a Verigone deal and removes matched pairs to a discard pile. Seven ReflectionPiles of
 * alternating 6 and 7 cards sit in row 1 and seven single-card ReflectionPiles in row 0, using all
 * 52 cards, with an empty DiscardPile in column 7. Every ReflectionPile is switched to rule set 1.
 * After a successful tap or drag, the two cards involved are queued onto the discard pile as moves
 * 1 and 2, and the game is won when the discard pile holds all 52.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.ReflectionPile;

/**
 * This class represents the game of Verigone.
 * 
 * 
 */
public class VerigoneGame extends SolitaireGame {

	private static final long serialVersionUID = -9195020947316541985L;
	/**
	 * Set in setupPiles(); it receives every pair removal and is the only pile checkWinner()
	 * reads.
	 */
	Pile discardPile;

	/**
	 * Constructs a new VerigoneGame instance.
	 * 
	 * @param context
	 *            Context of the Activity creating this instance.
	 */
	public VerigoneGame(Context context) {
		super(context);
		setAllowDragOnSamePile(true);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 8, getxScale() * 20f,
				getxScale() * 10f);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				getyScale() * 15f, getyScale() * 5f);
		int cardYSpace = (int) (getyScale() * 20f);
		int cardYoffset = (int) (getyScale() * 5);
		// Row 1 gets 6, 7, 6, 7, 6, 7, 6 cards (45), and row 0 below gets one card per pile (7),
		// for 52 in total, matching the win count.
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[0], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[1], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[2], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[3], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[4], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(7), cardHeight, cardWidth,
				X[5], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(6), cardHeight, cardWidth,
				X[6], Y[1] + cardYoffset, 0, cardYSpace));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[0], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[1], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[2], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[3], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[5], Y[0], 0, 0));
		addPile(new ReflectionPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[6], Y[0], 0, 0));
		discardPile = new DiscardPile(null, cardHeight, cardWidth, X[7], Y[0],
				0, 0);
		discardPile.setCardValue(1);
		addPile(discardPile);

		// Every pile added above except the discard pile is a ReflectionPile, so all fourteen get
		// rule set 1.
		for (Pile p : pileList) {
			if (p instanceof ReflectionPile) {
				p = (ReflectionPile) p;
				((ReflectionPile) p).setReflectionPileRuleSet(1);
			}
		}

	}

	/*
	 * After a successful tap move both matched cards to the discard pile.
	 * 
	 * @see
	 * com.telvorix.solitairefreepack.basegame.SolitaireGame#onSuccessfullTapMove
	 * (com.telvorix.solitairefreepack.basegame.Pile)
	 */
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		// Pausing around the makeMove calls keeps both cards of the pair queued together before
		// the queue resumes.
		getMoveQueue().pause();
		// When the piles differ, the tapped pile's top card and lastPile's top card both go to the
		// discard pile.
		if (!tPile.equals(lastPile)) {
			makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
					true, 1);
			makeMove(discardPile, lastPile, lastPile.getLastCard(), true,
					false, true, 2);
		} else {
			// When the pile is the same, the top card and the one below it are discarded, which
			// needs at least two cards; a single-card pile discards nothing.
			if (tPile.size() > 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
						true, 1);
				makeMove(discardPile, tPile, tPile.get(tPile.size() - 2), true,
						false, true, 2);
			}
		}
		getMoveQueue().resume();
	}

	/*
	 * After successful dragging move the dragged card and the top card of the
	 * pile dropped on to the discard pile.
	 * 
	 * @see
	 * com.telvorix.solitairefreepack.basegame.SolitaireGame#onSuccessFullTouch
	 * (com.telvorix.solitairefreepack.basegame.Pile)
	 */
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		// A null touchedPile means there was no drop target, so nothing moves. Otherwise the
		// dragged card in floatingPile and the drop pile's top card are discarded as moves 1 and
		// 2. The method returns false in every case.
		if (touchedPile != null) {
			makeMove(discardPile, floatingPile, floatingPile.getLastCard(),
					true, false, true, 1);
			makeMove(discardPile, touchedPile, touchedPile.getLastCard(), true,
					false, true, 2);
		}
		return false;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// Touches landing on the discard pile never reach the base class's handling.
		if (touchedPile(X, Y) != discardPile) {
			super.onActionDown(X, Y);
		}
	}

	@Override
	public boolean checkWinner() {
		// The deal places all 52 cards in ReflectionPiles, so 52 discarded means every card has
		// been paired off.
		return discardPile.getCardPile().size() == 52;
	}

	@Override
	public int helpPointer() {
		return R.string.vertigoneinstructions;
	}
}

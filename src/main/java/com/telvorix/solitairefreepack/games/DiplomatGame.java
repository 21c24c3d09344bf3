/*
 * Sets up and runs a solitaire layout with eight target piles above eight four-card tableau
 * stacks, plus a waste pile and a stock in a ninth column. setupPiles builds every pile and keeps
 * the waste and stock in fields. onActionDown sends touches on the stock to deal, which moves one
 * card per touch from stock to waste and never turns the waste back. The game is won when the base
 * class's fullTargetCheck reports the targets full.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class DiplomatGame extends SolitaireGame {

	private static final long serialVersionUID = -4384913290159878348L;

	/**
	 * Kept as fields so onActionDown and deal, including the overrides in DiplomatIIGame, can
	 * reach the waste and stock after setupPiles creates them.
	 */
	Pile dealtPile, undealtPile;

	public DiplomatGame(Context context) {
		super(context, 2);

	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Nine equal columns and four rows: columns 0 to 7 hold the target and tableau piles, and
		// column 8 holds the waste and stock.
		int[] X = calculateX(getScreenWidth(), cardWidth, 9, getxScale() * 30,
				getxScale() * 30);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 10,
				getyScale() * 10);
		int cardYSpace = (int) (15 * getyScale());

		addPile(new TargetPile(null, cardHeight, cardWidth, X[0], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[1], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
		// Clears the unique-suit flag on every TargetPile in pileList at this point, which
		// includes the eight just added.
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				TargetPile t = (TargetPile) p;
				t.setUniqueSuit(false);
			}

		}

		// Each of the eight stacks takes four cards from the deck and fans them downward by
		// cardYSpace, which is 15 px scaled.
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[0], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[1], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[2], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[3], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[4], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[5], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[6], Y[1], 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth,
				X[7], Y[1], 0, cardYSpace));

		// Gives every FreeCellStackPile the same rule set, empty-pile rule set and no-expand
		// setting. It has to come after the addPile calls above, or the stacks would not yet be in
		// pileList.
		for (Pile p : pileList) {
			if (p instanceof FreeCellStackPile) {
				Pile t = p;
				t.setRuleSet(5);
				t.setEmptyRuleSet(-1);
				t.setAllowExpand(false);
			}
		}

		// One card starts in the waste. The waste and stock both sit in column 8, shifted right by
		// 10 scaled px and raised from rows 2 and 3.
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth,
				(int) (X[8] + (10 * getxScale())), (int) (Y[2] - 15 * getyScale()),
				1, 0);
		addPile(dealtPile);

		// The anonymous subclass sends every addPile call to addUnderPile, so cards moved back
		// into the stock go through addUnderPile instead of the default addPile.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth,
				(int) (X[8] + (10 * getxScale())), (int) (Y[3] - 27 * getyScale()),
				0, 0) {

			private static final long serialVersionUID = -542606148134615121L;

			@Override
			public void addPile(CopyOnWriteArrayList<Card> newPile) {
				addUnderPile(newPile);
			}

		};

		addPile(undealtPile);
	}



	@Override
	public boolean checkWinner() {
		return fullTargetCheck();

	}



	@Override
	public void onActionDown(int X, int Y) {

		// A stock touch clears the last-card selection and then deals; any other touch gets the
		// base handling.
		if (undealtPile.isTouched(X, Y)) {
			clearLastCard();
			deal();
		} else
			super.onActionDown(X, Y);

	}

	/**
	 * Does nothing once the stock is empty, so here the waste is never turned back. The move
	 * starts at the stock's card at index 0, and setCardsToTransfer(1) limits it to one card. The
	 * move queue is paused around both calls, so the count is set before the queue resumes.
	 */
	protected void deal() {
		if (undealtPile.size() > 0) {
			this.getMoveQueue().pause();
			Move mv = makeMove(dealtPile, undealtPile, undealtPile.get(0),
					true, true, true);
			mv.setCardsToTransfer(1);
			this.getMoveQueue().resume();

		}
	}

	@Override
	public int helpPointer() {
		return R.string.diplomatinstructions;
	}

}

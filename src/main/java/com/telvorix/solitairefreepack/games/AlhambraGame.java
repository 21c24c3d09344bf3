/*
 * Sets up eight foundations, each seeded with one card drawn out of the deck, eight four-card
 * reserves, and a stock, a waste pile (dealtPile) and a discard pile. Touching the stock calls
 * deal, which turns one card at a time onto the waste and slides the previous waste card to the
 * discard pile. Once the stock is empty, deal puts the discard pile back as the stock, up to two
 * times. dealCount tracks those redeals, and undo and redo adjust it so the limit holds after
 * stepping back and forth.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.AlgerianReservePile;
import com.telvorix.solitairefreepack.piles.AlhambraDiscardPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.PyramidUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class AlhambraGame extends SolitaireGame {
	private static final long serialVersionUID = 6471599240980727025L;
	Pile dealtPile;
	Pile undealtPile;
	Pile discardPile;

	public AlhambraGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 10,
				15 * getxScale(), 15 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 3,
				30 * getyScale(), 30 * getyScale());

		// Target Piles
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 4), cardHeight,
				cardWidth, X[1], Y[0], 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 2), cardHeight,
				cardWidth, X[2], Y[0], 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 1), cardHeight,
				cardWidth, X[3], Y[0], 0, 0));
		addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 3), cardHeight,
				cardWidth, X[4], Y[0], 0, 0));
		// The second four foundations use KingTargetPile, each seeded like the first four with one
		// chosen card.
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 4), cardHeight,
				cardWidth, X[5], Y[0], 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 2), cardHeight,
				cardWidth, X[6], Y[0], 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 1), cardHeight,
				cardWidth, X[7], Y[0], 0, 0));
		addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 3), cardHeight,
				cardWidth, X[8], Y[0], 0, 0));

		// Reserve Piles
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[1],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[2],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[3],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[4],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[5],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[6],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[7],
				Y[1], 0, 0));
		addPile(new AlgerianReservePile(cardDeck.deal(4), cardHeight, cardWidth, X[8],
				Y[1], 0, 0));

		// Un Dealt Pile
		undealtPile = new PyramidUnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[1], Y[2], 0, 0);
		addPile(undealtPile);

		dealtPile = new DealtPile(null, cardHeight, cardWidth, X[2],
				Y[2], 0, 0);
		addPile(dealtPile);

		discardPile = new AlhambraDiscardPile(null, cardHeight, cardWidth, X[3],
				Y[2], 0, 0);
		discardPile.setDrawLockCards(true);
		addPile(discardPile);
	}

	@Override
	public void onActionDown(int X, int Y) {
		// A tap on the stock always deals; any other tap goes to the base handler.
		if (undealtPile.isTouched(X, Y)) {
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}

	public void deal() {
		getMoveQueue().pause();

		if(undealtPile.size() > 0) {
			// The previous waste card moves to the discard pile first, so only the new card shows
			// on the waste. The new card is named by index 0 of the stock, and that move is capped
			// at one card.
			if(dealtPile.size() > 0) {
				makeMove(discardPile, dealtPile, dealtPile.getLastCard(), true, false, true);
				makeMove(dealtPile, undealtPile, undealtPile.get(0), true, false, true, 2).setCardsToTransfer(1);
			} else {
				makeMove(dealtPile, undealtPile, undealtPile.get(0), true, false, true).setCardsToTransfer(1);
			}
		} else if(discardPile.size() > 0 && getDealCount() < 2) {
			if(dealtPile.size() > 0) {
				makeMove(discardPile, dealtPile, dealtPile.getLastCard(), true, false, true, 1, true);
				makeMove(undealtPile, discardPile, discardPile.get(0), true, false, true, 2);
			} else {
				makeMove(undealtPile, discardPile, discardPile.get(0), true, false, true);
			}
			setDealCount(getDealCount()+1);
		}
		getMoveQueue().resume();
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public int helpPointer() {
		return R.string.alhambrainstructions;
	}
	
	@Override
	public void undo() {
		// A newest record that moved more than one card into the stock is treated as a redeal, so
		// undoing it hands that redeal back; a single card moved to the stock is not counted.
		if(undoPointer > 0 && undoPileTo.get(undoPointer-1) == undealtPile && undoPile.get(undoPointer-1).size() > 1) {
			setDealCount(getDealCount()-1);
		}
		super.undo();
	}
	
	@Override
	public void redo() {
		// Mirrors undo: redoing a multi-card move into the stock uses up a redeal again.
		if(undoPointer < maxUndo && undoPileTo.get(undoPointer) == undealtPile && undoPile.get(undoPointer).size() > 1) {
			setDealCount(getDealCount()+1);
		}
		super.redo();
	}
	
	/**
	 * Redeals used so far, kept between 0 and 2 by deal, undo and redo.
	 */
	private int dealCount;

	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}

	public int getDealCount() {
		return dealCount;
	}
}

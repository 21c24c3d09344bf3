package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;

/**
 * Pyramid with a single redeal: the discard pile goes back to the undealt pile only while
 * dealCount is below 1.
 */
public class PyramidIIGame extends PyramidGame {
	private static final long serialVersionUID = 2793857445785100487L;
	private int dealCount;

	public PyramidIIGame(Context context) {
		super(context);
	}

	@Override
	public int helpPointer() {
		return R.string.pyramidiiinstructions;
	}

	@Override
	public void deal() {
		clearLastCard();
		// The moves of one deal are queued while the queue is paused and start together on resume.
		getMoveQueue().pause();
		// discard the dealt card and deal the next one from the undealt pile
		if (undealtPile.size() > 0) {
			if (dealtPile.size() > 0) {
				makeMove(discardPile, dealtPile, dealtPile.getLastCard(), true,
						false, true);
				makeMove(dealtPile, undealtPile, undealtPile.get(0), true,
						false, true, 2).setCardsToTransfer(1);
			} else {
				makeMove(dealtPile, undealtPile, undealtPile.get(0), true,
						false, true).setCardsToTransfer(1);
			}
		} else {
			// otherwise return the discard pile to the undealt pile
			if (discardPile.size() > 0 && (getDealCount() < 1)) {
				if (dealtPile.size() > 0) {
					makeMove(discardPile, dealtPile, dealtPile.getLastCard(),
							true, false, true, 1, true);
					makeMove(undealtPile, discardPile, discardPile.get(0),
							true, false, true, 2);
				} else {
					makeMove(undealtPile, discardPile, discardPile.get(0),
							true, false, true);
				}
				// Counts redeals. The undo and redo overrides below keep this in step.
				setDealCount(getDealCount() + 1);
			}
		}
		getMoveQueue().resume();
	}

	@Override
	public void undo() {
		// A normal deal moves one card, so an entry with more than one card moved into the undealt
		// pile is a redeal. The count drops before the move is undone.
		if (undoPointer > 0) {
			if (undoPileTo.get(undoPointer - 1) == undealtPile) {
				// does the pile have more than 1 card in it
				if (undoPile.get(undoPointer - 1).size() > 1) {
					// the cards came from the discard pile
					setDealCount(getDealCount() - 1);
				}
			}
		}
		super.undo();
	}

	@Override
	public void redo() {
		// Mirrors undo, adding back the redeal when it is replayed.
		if (undoPointer < maxUndo) {
			if (undoPileTo.get(undoPointer) == undealtPile) {
				// does the pile have more than 1 card in it
				if (undoPile.get(undoPointer).size() > 1) {
					// the cards came from the discard pile
					setDealCount(getDealCount() + 1);
				}
			}
		}
		super.redo();
	}

	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}

	public int getDealCount() {
		return dealCount;
	}
}

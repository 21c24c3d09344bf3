/*
 * Plays like DiplomatGame, but an empty stock can be refilled from the waste at most twice. The
 * refills are counted in dealCount, and undo and redo keep that count in step with the move
 * history.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;

public class DiplomatIIGame extends DiplomatGame {

	private static final long serialVersionUID = -2013515858261525969L;

	public DiplomatIIGame(Context context) {
		super(context);

	}



	

	@Override
	protected void deal() {

		if (undealtPile.size() > 0) {
			this.getMoveQueue().pause();
			Move mv = makeMove(dealtPile, undealtPile, undealtPile.get(0),
					true, true, true);
			mv.setCardsToTransfer(1);
			this.getMoveQueue().resume();

		} else if ((dealtPile.size() > 0) && (getDealCount() < 2)) {
			// With the stock empty, the whole waste goes back starting from index 0, but only
			// while dealCount is 0 or 1. For example, a third refill attempt finds dealCount at 2
			// and does nothing.
			makeMove(undealtPile, dealtPile, dealtPile.get(0), true, true, true);
			dealCount++;
		}
	}

	private int dealCount;

	@Override
	public void undo() {
		// An undone move whose destination was the stock and which carried more than one card
		// counts as a refill, so dealCount drops by one before the base undo runs. A one-card move
		// into the stock leaves the count alone, and redo below mirrors this rule.
		if (undoPointer > 0) {
			if (undoPileTo.get(undoPointer - 1) == undealtPile) {
				if (undoPile.get(undoPointer - 1).size() > 1) {
					setDealCount(getDealCount() - 1);
				}
			}

		}
		super.undo();
	}

	@Override
	public void redo() {
		if (undoPointer < maxUndo) {
			if (undoPileTo.get(undoPointer) == undealtPile) {
				if (undoPile.get(undoPointer).size() > 1) {
					setDealCount(getDealCount() + 1);
				}
			}

		}
		super.redo();
	}

	public int helpPointer() {
		return R.string.diplomatiiinstructions;
	}

	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}

	public int getDealCount() {
		return dealCount;
	}


}

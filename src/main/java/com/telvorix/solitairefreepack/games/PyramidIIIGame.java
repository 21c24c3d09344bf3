/*
 * Plays like PyramidIIGame but lets the exhausted stock be rebuilt from the discard pile twice
 * instead of once, counting rebuilds in the inherited deal count that the inherited undo and redo
 * adjust.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;

public class PyramidIIIGame extends PyramidIIGame {
	private static final long serialVersionUID = 3757261624254112843L;

	public PyramidIIIGame(Context context) {
		super(context);
	}

	@Override
	public void deal() {
		clearLastCard();
		// Each branch makes its moves while the move queue is paused, and the queue is resumed at
		// the end whichever branch ran.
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
			if (discardPile.size() > 0 && (getDealCount() < 2)) {
				if (dealtPile.size() > 0) {
					makeMove(discardPile, dealtPile, dealtPile.getLastCard(),
							true, false, true, 1, true);
					makeMove(undealtPile, discardPile, discardPile.get(0),
							true, false, true, 2);
				} else {
					makeMove(undealtPile, discardPile, discardPile.get(0),
							true, false, true);
				}
				// Counted once per rebuild: counts 0 and 1 allow one, so a third attempt at count
				// 2 leaves the piles as they are.
				setDealCount(getDealCount() + 1);
			}
		}
		getMoveQueue().resume();
	}

	@Override
	public int helpPointer() {
		return R.string.pyramidiiiinstructions;
	}
}

/*
 * Plays Canfield with single-card deals. After the base setup, it zeroes the dealt pile's
 * horizontal spacing and passes that pile's card at index 1 back to the stock through makeMove.
 * Each stock touch then deals one card.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;

public class Canfield1Game extends CanfieldGame {

	private static final long serialVersionUID = -377842414117791342L;

	public Canfield1Game(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		dealtPile.setXSpace(0);
		this.makeMove(undealtPile, dealtPile, dealtPile.get(1), false, false,
				true);
	}

	@Override
	public void onActionDown(int X, int Y) {
		if (undealtPile.isTouched(X, Y)
				&& (undealtPile.getCardPile().size() > 0 || dealtPile
						.getCardPile().size() > 0))
			dealNewCards(1);
		else
			super.onActionDown(X, Y);
	}

	@Override
	public int helpPointer() {
		return R.string.canfield1instructions;
	}
}

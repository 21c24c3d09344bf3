/*
 * Plays TriPeaks with the superclass layout unchanged, except that every PyramidPile stops drawing
 * its locked cards, and it points to its own instruction text.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.PyramidPile;

public class ShadowPeaksGame extends TriPeaksGame {

	private static final long serialVersionUID = -3184598948170862968L;

	public ShadowPeaksGame(Context c) {
		super(c);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Only PyramidPile instances change; other piles from the superclass keep their drawing
		// setting.
		for (Pile p : pileList) {
			if (p instanceof PyramidPile) {
				p.setDrawLockCards(false);
			}
		}

	}

	@Override
	public int helpPointer() {
		return R.string.shadowpeaksinstructions;
	}
}

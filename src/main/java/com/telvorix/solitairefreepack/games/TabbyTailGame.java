/*
 * Plays the TabbyCat layout with every TabbyCatPile switched into tail mode, and shows its own
 * help text.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.TabbyCatPile;

public class TabbyTailGame extends TabbyCatGame {
	private static final long serialVersionUID = 52637996049635314L;

	public TabbyTailGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// This runs after the parent setup, so each TabbyCatPile already exists and can be
		// flagged.
		for (Pile p : this.pileList) {
			if (p instanceof TabbyCatPile) {
				((TabbyCatPile) p).setTabbyTail(true);
			}
		}
	}

	@Override
	public int helpPointer() {
		return R.string.tabbytailinstructions;
	}

}

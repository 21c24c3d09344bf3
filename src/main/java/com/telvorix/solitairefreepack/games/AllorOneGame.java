/*
 * Runs the HarpGame layout unchanged, except that after base setup every HarpPile is switched to
 * all-or-one rules and the help text points to this game's instructions.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.HarpPile;

public class AllorOneGame extends HarpGame {
	private static final long serialVersionUID = 6002159446149297556L;

	public AllorOneGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile p : this.pileList) {
			if (p instanceof HarpPile) {
				((HarpPile) p).setAllOrOneRules(true);
			}
		}
	}

	@Override
	public int helpPointer() {
		return R.string.alloroneinstructions;
	}
}

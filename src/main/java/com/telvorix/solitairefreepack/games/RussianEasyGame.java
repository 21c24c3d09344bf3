/*
 * Russian with one change: after the inherited setup, every YukonPile gets empty-pile rule set -1.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.YukonPile;

public class RussianEasyGame extends RussianGame {
	private static final long serialVersionUID = -8960456676949064828L;

	public RussianEasyGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Runs after super.setupPiles because the piles only exist once it has added them.
		for (Pile p : pileList) {
			if (p instanceof YukonPile)
				p.setEmptyRuleSet(-1);
		}
	}

	@Override
	public int helpPointer() {
		return R.string.russianeasyinstructions;
	}
}

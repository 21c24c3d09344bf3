/*
 * Reuses the Chinese layout and play, then sets the empty-rule set of every column pile to -1 and
 * points to its own help text.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ChinesePile;

public class ChineseEasyGame extends ChineseGame {


	private static final long serialVersionUID = -114775126454107372L;

	public ChineseEasyGame(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		// This must follow super.setupPiles(), which creates the columns this loop changes.
		for(Pile p:pileList) {
			if (p instanceof ChinesePile) {
				p.setEmptyRuleSet(-1);
			}
		}
	}
	
	@Override
	public int helpPointer() {
		return R.string.chineseeasyinstructions;
	}

}

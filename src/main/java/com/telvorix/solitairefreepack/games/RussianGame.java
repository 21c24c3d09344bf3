/*
 * Yukon layout whose tableau piles switch to rule set 7 after setup, plus an autoPlay that moves
 * at most one card per call.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.YukonPile;

public class RussianGame extends YukonGame {
	private static final long serialVersionUID = 7205203391908516181L;

	public RussianGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile p : pileList) {
			if (p instanceof YukonPile) {
				p.setRuleSet(7);
			}
		}
	}

	@Override
	public int helpPointer() {
		return R.string.russianinstructions;
	}

	@Override
	public synchronized boolean autoPlay() {
		// move the first playable top card of a tableau pile to a target pile
		for (Pile p : pileList) {
			// Piles are tried in pileList order and the first target accepting a top card takes
			// it; a move returns true at once, and false means no top card fits any target.
			if (p instanceof YukonPile && p.size() > 0) {
				for (Pile i : pileList) {
					if (i instanceof TargetPile) {
						if (i.checkRules(p.getLastCard())) {
							makeMove(i, p, p.getLastCard(), true, true, true);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}

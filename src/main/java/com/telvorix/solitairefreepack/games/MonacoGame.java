/*
 * Adapts MonteCarloGame to Monaco. setupPiles turns Monte Carlo rules off on every MonteCarloPile.
 * A touch on such a pile whose top card is an ace discards that ace and then deals, and all other
 * touches pass to the parent. Both successful touches and deals go through multiMove, each with
 * its own moveNumber.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.MonteCarloPile;

public class MonacoGame extends MonteCarloGame {

	private static final long serialVersionUID = 5624976070921226305L;

	public MonacoGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for(Pile p : pileList) {
			if (p instanceof MonteCarloPile) {
				 ((MonteCarloPile)p).setMonteCarloRules(false);
			}

		}

	}

	@Override
	public void onActionDown(int X, int Y) {
		Pile tPile = touchedPile(X, Y);
		if (tPile instanceof MonteCarloPile) {
			if (tPile.size() > 0 && tPile.getLastCard().getCardRank() == 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, true, true);
				// wait until the pile has been emptied
				while (tPile.size() > 0) {
				}
				deal(1);	
			} else {
				super.onActionDown(X, Y);
			}
		} else {
			super.onActionDown(X, Y);
		}

	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		if (touchedPile != null) {
			// moveNumber is set before each multiMove call: 2 here, and the caller's value inside
			// deal.
			moveNumber = 2;
			multiMove(1, touchedPile);
		}
		return false;
	}
	
	private void deal(int moveNum) {
		moveNumber = moveNum;
		multiMove(0, null);
	}
	
	@Override
	public int helpPointer() {
		return R.string.monacoinstructions;
	}
}

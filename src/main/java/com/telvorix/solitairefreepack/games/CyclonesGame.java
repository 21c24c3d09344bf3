/*
 * Reuses the FourCornersGame layout and turns on the cyclone rule for every FourCornersPile once
 * the base setup has created them. It also adds one touch rule: touching a non-empty undealt pile
 * deals with dealNewCards(1). Any other touch, including one on an empty stock, goes to the base
 * handler.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.FourCornersPile;

public class CyclonesGame extends FourCornersGame {

	private static final long serialVersionUID = -293601325731938470L;

	public CyclonesGame(Context context) {
		super(context);
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		if(undealtPile.isTouched(X, Y) && undealtPile.size() > 0) {
			dealNewCards(1);
		} else {
			super.onActionDown(X, Y);
		}
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		
		for(Pile p : pileList) {
			if(p instanceof FourCornersPile) {
				((FourCornersPile)p).setCycloneRule(true);
			}
		}
		
	}

	@Override
	public int helpPointer() {
		return R.string.cyclonesinstructions;
	}

}

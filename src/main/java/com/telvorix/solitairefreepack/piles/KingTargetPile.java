/*
 * Target pile set up with target rule set 6 and empty image 107, the same settings
 * GrandmasKingTartgetPile uses but without its suit check.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class KingTargetPile extends TargetPile {


	private static final long serialVersionUID = 1472949121727659613L;

	public KingTargetPile(final CopyOnWriteArrayList<Card> newPile, final int height,
			final int width, final int xSt, final int ySt, final int xSp,
														final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setTargetPileRuleSet(6);
	    setEmptyImage(107);
	    setEmptyImage(107);
	}

	
	
}

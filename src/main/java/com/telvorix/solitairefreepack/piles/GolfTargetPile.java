/*
 * Target pile set up with target rule set 5, base rule set 8, empty rule set -1 and empty image
 * 101; every move check comes from the inherited rules.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class GolfTargetPile extends TargetPile {


	private static final long serialVersionUID = -1032800049205984979L;
	
	public GolfTargetPile(final CopyOnWriteArrayList<Card> newPile, final int height, 
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setTargetPileRuleSet(5);
	    setEmptyRuleSet(-1);
	    setRuleSet(8);
	    setEmptyImage(101);
	    setEmptyImage(101);
	}

}

/*
 * Foundation pile for Frog: a TargetPile whose rule settings are fixed in the constructor,
 * building from rank 1, the ace, with the unique-suit setting turned off.
 */
package com.telvorix.solitairefreepack.games;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.piles.TargetPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FrogTargetPile extends TargetPile {

	private static final long serialVersionUID = -4649372004366106688L;

	/**
	 * @param newPile
	 * @param st
	 * @param sp
	 * @param sp2
	 */
	public FrogTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st, int st2,
			int sp, int sp2) {
		super(newPile, height, width, st, st2, sp, sp2);
		setTargetPileRuleSet(4);
		setRuleSet(10);
		setBaseTargetRank(1);
		setEmptyImage(101);
		setUniqueSuit(false);
	}

}

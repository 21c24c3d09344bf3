/*
 * Sets up a pile with rule set 0 for both the empty and non-empty case and with locked cards
 * drawn; every lock check only calls lockPile and unlocks nothing.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class LockedPile extends Pile {
	private static final long serialVersionUID = -5522101804963852945L;

	public LockedPile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setDrawLockCards(true);
	}
	
	@Override
	public void checkLocks() {
		lockPile();
	}

}

package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tableau pile that draws its locked cards and leaves only the top card movable.
 */
public class LaBelleLuciePile extends Pile{
	private static final long serialVersionUID = -1668790186052867873L;

	public LaBelleLuciePile(CopyOnWriteArrayList<Card> pile, int hieght, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, hieght, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
		setEmptyRuleSet(0);
		setRuleSet(7);
	}

	/** Explict locking code because we want the top card of 
	 * this pile to be unlocked but all other cards in the pile to be locked.	 */
	@Override
	public void checkLocks() {
		// Lock everything first, then unlock the top. The reverse order would leave the top card
		// locked.
		lockPile();
		getLastCard().unLockCard();
	}
}

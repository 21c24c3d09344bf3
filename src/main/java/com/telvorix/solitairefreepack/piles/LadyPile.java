/*
 * Keeps a pile that cannot expand and in which every card but the top one is locked; an empty pile
 * only gets lockPile, with nothing unlocked.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class LadyPile extends Pile{
	private static final long serialVersionUID = 2354341169337680340L;

	public LadyPile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
		setAllowExpand(false);
	}
	
	@Override
	public void checkLocks() {
		lockPile();
		if (size() > 0) {
            getLastCard().unLockCard();
        }
	}
}

/*
 * A pile that stays fully unlocked and accepts cards only while empty, and only when the move came
 * from a work-space pile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class WorkSpacePile extends Pile {
	private static final long serialVersionUID = 7829354361918963960L;

	public WorkSpacePile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setEmptyImage(101);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// Both tests must pass, so a pile holding even one card returns false whatever the source.
		return (size() == 0) && (gameRef.lastPile instanceof WorkSpacePile);
	}
	
	@Override
	public void checkLocks() {
		unlockPile();
	}
}

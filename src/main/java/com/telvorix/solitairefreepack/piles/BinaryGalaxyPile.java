/*
 * Tableau pile with no expansion whose lock check calls lockPile and never frees any card, so its
 * cards stay locked whatever their position.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryGalaxyPile extends Pile {

	private static final long serialVersionUID = -6971931628479182278L;

	public BinaryGalaxyPile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks() {
		lockPile();
	}

	
}

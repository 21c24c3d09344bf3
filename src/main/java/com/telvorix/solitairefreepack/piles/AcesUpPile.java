/*
 * Configures a tableau pile with fixed rule, expansion, empty-image and lock-drawing settings in
 * its constructor. On every lock check it locks the whole pile and then frees only the last card.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesUpPile extends Pile {

	private static final long serialVersionUID = 3124331153498083268L;

	public AcesUpPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setEmptyRuleSet(-1);
		setAllowExpand(false);
		setEmptyImage(101);
		setDrawLockCards(true);
	}
	
	@Override
	public void checkLocks() {
		// getLastCard is used without a size check, so this assumes the pile holds at least one
		// card whenever checkLocks runs.
		lockPile();
		getLastCard().unLockCard();
	}
	
}

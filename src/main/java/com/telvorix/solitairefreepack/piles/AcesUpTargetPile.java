/*
 * Configures a target pile only through its constructor, by setting the inherited rule sets,
 * empty-pile image and target-pile rule set. All move checking and locking is left to TargetPile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesUpTargetPile extends TargetPile {

	private static final long serialVersionUID = 3487143300681816007L;

	public AcesUpTargetPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		
		setRuleSet(0);
		setEmptyRuleSet(0);
		setEmptyImage(101);
		setTargetPileRuleSet(5);
		
	}

}

/*
 * A TargetPile that, under NORMAL_PILE_RULES, sends single-card moves to the base Pile rules with
 * ace–king wrap-around, keeping suits unique among target piles sharing its rule set.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class VortexTarget extends TargetPile {

	private static final long serialVersionUID = -6107992141049016176L;

	public VortexTarget(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xStart, int yStart, int xSpace, int ySpace) {
		super(newPile, height, width, xStart, yStart, xSpace, ySpace);
		setEmptyImage(102);
		setEmptyRuleSet(-1);
		setTargetPileRuleSet(NORMAL_PILE_RULES);
		setRuleSet(8);
		setAceKingWrap(true);
	}

}

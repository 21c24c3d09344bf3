/*
 * Sets up a TargetPile with rule set 10 and target pile rule set 5 at construction, and otherwise
 * behaves as TargetPile does.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class LadyTargetPile extends TargetPile {
	private static final long serialVersionUID = -1750742357455848204L;

	public LadyTargetPile(CopyOnWriteArrayList<Card> pile, int hieght, int width, int st, int st2, int sp, int sp2) {
		super(pile, hieght, width, st, st2, sp, sp2);
		this.setRuleSet(10); //only rule you need to add
		setTargetPileRuleSet(5);
	}
}

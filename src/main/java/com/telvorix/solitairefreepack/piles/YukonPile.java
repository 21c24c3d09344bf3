/*
 * A ScorpionPile that turns off ace-king wrapping and selects rule set 9, set after the parent
 * constructor so they replace its values.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class YukonPile extends ScorpionPile {
	private static final long serialVersionUID = -3606421315817843430L;

	public YukonPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setAceKingWrap(false);
		setRuleSet(9);
	}

}

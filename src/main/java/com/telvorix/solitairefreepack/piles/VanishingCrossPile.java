/*
 * A Pile whose constructor fixes its rule set, empty-pile rule set and ace–king wrap-around;
 * moves, drawing and locking all come from the base Pile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class VanishingCrossPile extends Pile {

	private static final long serialVersionUID = -7563886757964893998L;

	public VanishingCrossPile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(5);
		setEmptyRuleSet(-1);
		setAceKingWrap(true);
	}

}

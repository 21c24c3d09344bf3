/*
 * A plain Pile set up with rule set 8 and empty rule set -1, so its placement checks come entirely
 * from the inherited Pile logic.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class StHelenaPile extends Pile {

	private static final long serialVersionUID = 2975971403378230915L;

	public StHelenaPile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(8);
		setEmptyRuleSet(-1);

	}

}

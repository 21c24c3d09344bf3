/*
 * A pile with no behavior of its own: it passes list, size and position arguments to Pile and
 * inherits every rule and lock.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class WildPile extends Pile {
	private static final long serialVersionUID = -1953258976786960136L;

	public WildPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	}

}

/*
 * A DealtPile subclass for the Total Speed game that adds no behaviour of its own and passes its
 * layout arguments straight to DealtPile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class TotalSpeedDealtPile extends DealtPile {

	private static final long serialVersionUID = -5503923502378735441L;

	public TotalSpeedDealtPile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xStart, int yStart, int xSpace, int ySpace) {
		super(newPile, height, width, xStart, yStart, xSpace, ySpace);
	}

}

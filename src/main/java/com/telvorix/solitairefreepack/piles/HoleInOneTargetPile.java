/*
 * Golf target pile that differs from GolfTargetPile only by turning on ace-king wrapping, so it
 * keeps the same rule sets and empty image.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class HoleInOneTargetPile extends GolfTargetPile {


	private static final long serialVersionUID = -394833059942444803L;
	public HoleInOneTargetPile(final CopyOnWriteArrayList<Card> newPile, final int height, 
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setAceKingWrap(true);
	}

}

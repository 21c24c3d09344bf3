/*
 * Adds nothing to ButtonPile; it only passes the cards and the size and position values through to
 * the inherited constructor.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class StHelenaButtonPile extends ButtonPile {

	private static final long serialVersionUID = -7177721379038694027L;

	public StHelenaButtonPile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int st, int st2, int sp, int sp2) {
		super(newPile, height, width, st, st2, sp, sp2);
	}
}

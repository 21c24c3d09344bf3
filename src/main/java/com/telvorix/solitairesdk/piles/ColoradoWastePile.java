/*
 * Adds no behaviour of its own to its parent waste pile. It exists so that copy() returns a
 * ColoradoWastePile and so that other waste piles can extend it.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class ColoradoWastePile extends WastePile {

	private static final long serialVersionUID = -9162568093120556453L;
	public ColoradoWastePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
	}

	public ColoradoWastePile(ColoradoWastePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new ColoradoWastePile(this);
	}
}

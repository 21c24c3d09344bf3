/*
 * A waste pile with no behaviour beyond its parent. copy() returns a FrogWastePile, so a
 * duplicated game state keeps the concrete pile class.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class FrogWastePile extends WastePile {

	private static final long serialVersionUID = 2323284584073302069L;

	public FrogWastePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
	}

	public FrogWastePile(FrogWastePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new FrogWastePile(this);
	}

}

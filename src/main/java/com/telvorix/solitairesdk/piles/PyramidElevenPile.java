/*
 * A pyramid waste pile with lock-drawing turned on. It inherits the parent's top-card locking and
 * its check that two ranks add to 13 unchanged, and copy() keeps the concrete type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class PyramidElevenPile extends PyramidWastePile {

	private static final long serialVersionUID = -7314838244163224070L;

	public PyramidElevenPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setDrawLockCards(true);
	}

	public PyramidElevenPile(PyramidElevenPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new PyramidElevenPile(this);
	}
}

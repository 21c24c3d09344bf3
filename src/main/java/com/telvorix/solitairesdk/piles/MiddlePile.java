/*
 * A locked pile that differs from its parent only by setting the middle pile type. copy() returns
 * a MiddlePile so duplicated states keep the class.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class MiddlePile extends LockedPile {

	private static final long serialVersionUID = 1684597577988756391L;

	public MiddlePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setPileType(PileType.MIDDLE);
	}

	public MiddlePile(MiddlePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new MiddlePile(this);
	}

}

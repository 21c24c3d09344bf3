/*
 * A plain pile marked as a reserve of the Nevada type, with no rule or lock overrides of its own.
 * copy() returns the same class for duplicated game states.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class NevadaReservePile extends Pile {

	private static final long serialVersionUID = -9049413264920704301L;

	public NevadaReservePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.NEVADA_RESERVE);
	}

	public NevadaReservePile(NevadaReservePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new NevadaReservePile(this);
	}
}

/*
 * A plain pile marked as a reserve of the flower-garden type, with no rule or lock overrides. Only
 * the list constructor sets the class and type; the copy constructor passes everything to the
 * parent's copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FlowerGardenReservePile extends Pile {

	private static final long serialVersionUID = -634247683039229278L;

	public FlowerGardenReservePile(CopyOnWriteArrayList<Card> newPile,
			Integer ID) {
		super(newPile, ID);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.FLOWER_GARDEN_RESERVE);
	}

	public FlowerGardenReservePile(FlowerGardenReservePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new FlowerGardenReservePile(this);
	}

}

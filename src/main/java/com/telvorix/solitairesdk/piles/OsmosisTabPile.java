/*
 * Tableau pile of type OSMOSIS_TAB with draw-locking turned off, its rule settings set, and the
 * LOCK_ALL_BUT_LAST locking method. copy() builds a new instance through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class OsmosisTabPile extends Pile {

	public OsmosisTabPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setDrawLockCards(false);

		setRuleSet(0);
		setEmptyRuleSet(0);
		
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.OSMOSIS_TAB);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new OsmosisTabPile( this);
	}
	
	public OsmosisTabPile(OsmosisTabPile sourcePile) {
		super(sourcePile);
		
	}
}

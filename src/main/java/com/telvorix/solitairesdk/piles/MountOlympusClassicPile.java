/*
 * Pile of type MOUNT_OLYMPUS with the same rule set as MountOlympusPile. It has no checkLocks of
 * its own and uses the LOCK_ALL_BUT_LAST locking method instead. copy() rebuilds it through the
 * copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MountOlympusClassicPile extends Pile {

	public MountOlympusClassicPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setEmptyImage(-1);
		setEmptyRuleSet(0);
		setDrawLockCards(true);

		setRuleSet(15);
		
		setPileType(PileType.MOUNT_OLYMPUS);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);		
	}

	@Override
	public Pile copy() {
		return new MountOlympusClassicPile( 
				this);
	}	

	public MountOlympusClassicPile(MountOlympusClassicPile sourcePile) {
		super(sourcePile);
	}	
}

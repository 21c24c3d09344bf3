/*
 * Tableau pile of type MONTANA whose locking method unlocks every card and whose preferred artist
 * is the alternate-card artist. copy() rebuilds it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MontanaPile extends Pile {

	public MontanaPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.MONTANA);
		setEmptyImage(110);
		setEmptyRuleSet(-1);
		setLockingMethod(LockingMethod.UNLOCK_ALL);
	}


	@Override
	public Pile copy() {
		return new MontanaPile( this);
	}
	
	public MontanaPile(MontanaPile sourcePile) {
		super(sourcePile);		
	}

	/**
	 * Returns a fixed artist choice for this pile type, whatever cards it holds.
	 */
	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return ObjectArtistFactory.PileArtist.ALTERNATE_CARD;
	}	
}

/*
 * Reuses all of AcmePile's setup under its own pile type, but overrides checkLocks to leave every
 * card unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcmeIIPile extends AcmePile {

	private static final long serialVersionUID = 5846778109519342381L;

	public AcmeIIPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		// Runs after AcmePile's constructor, so only the type differs from the parent's settings.
		setPileType(Pile.PileType.ACME_II_PILE);

	}
	public AcmeIIPile(AcmeIIPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AcmeIIPile(this);
	}
	@Override
	public void checkLocks(SolitaireGame game) {
		// Replaces the parent's top-card-only locking, so any card can be picked up.
		unlockPile();
	}
}

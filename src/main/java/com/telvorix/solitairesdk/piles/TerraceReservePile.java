/*
 * Reserve pile that marks itself draw-locked and takes the RESERVE class and TERRACE_RESERVE type;
 * its lock check leaves only its top card unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is the reserve pile for the terrace game.
 *
 */
public class TerraceReservePile extends Pile {

	private static final long serialVersionUID = 2976639002836322331L;

	public TerraceReservePile(TerraceReservePile toCopy){
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new TerraceReservePile(this);
	}

	public TerraceReservePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setDrawLockCards(true);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.TERRACE_RESERVE);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		if (size() > 0) {
			for (Card c : getCardPile()) {
				c.lockCard();
			}
			getLastCard().unLockCard();
		}
	}
}

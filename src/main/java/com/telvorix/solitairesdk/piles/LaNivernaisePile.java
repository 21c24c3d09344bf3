/*
 * A tableau pile whose checkLocks unlocks every card each time it runs, so any card here can be
 * picked, not just the top one. It sets only the empty rule set, class and type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class LaNivernaisePile extends Pile {

	private static final long serialVersionUID = -6297830113134352002L;

	public LaNivernaisePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(0);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.LANIVERNAISE);
		
	}
	
	public LaNivernaisePile(LaNivernaisePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new LaNivernaisePile(this);
	}
	@Override
	public void checkLocks(SolitaireGame solitaireGame) {
		unlockPile();
	}
}

package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tableau pile that does not expand. Only its top card stays unlocked.
 */
public class GreatWheelPile extends Pile {

	private static final long serialVersionUID = -4758950068864151591L;

	public GreatWheelPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		setAllowExpand(false);
		setRuleSet(7);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.GREAT_WHEEL);
	}

	public GreatWheelPile() {
		super();
	}
	
	@Override
	public void checkLocks() {
		lockPile();
		getLastCard().unLockCard();
	}
}

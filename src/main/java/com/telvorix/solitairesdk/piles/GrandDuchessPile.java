package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tableau pile that does not expand, with locked cards drawn.
 */
public class GrandDuchessPile extends Pile {
	
	private static final long serialVersionUID = -6294268336137812110L;

	public GrandDuchessPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setEmptyRuleSet(0);
		setDrawLockCards(true); 
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.GRAND_DUCHESS);
		setAllowExpand(false);
	}

	public GrandDuchessPile() {
		super();
	}
	
	@Override
	public void checkLocks() {
		lockPile();
		getLastCard().unLockCard();
		if(size() > 0)
			getLastCard().unLockCard();
	}
}

/*
 * Sets up a Box Kite tableau pile: rule-set code 8 with ace-king wrap, empty rule-set code 0,
 * draw-locked cards, expansion off, and every card locked except the last.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BoxKitePile extends Pile {

	public BoxKitePile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(8);
		setEmptyRuleSet(0);
		setAceKingWrap(true);
		setDrawLockCards(true);
		setAllowExpand(false);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BOX_KITE);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}
	
	@Override
	public Pile copy() { return new BoxKitePile(this); }
	
	public BoxKitePile(BoxKitePile toCopy){
		super(toCopy);
	}
}

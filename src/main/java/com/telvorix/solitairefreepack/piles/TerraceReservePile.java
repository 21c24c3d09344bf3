/*
 * A reserve pile that draws locked cards and, after each lock check, leaves only its top card
 * unlocked, so cards leave it one at a time from the top; moves onto it follow the base Pile
 * rules.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class TerraceReservePile extends Pile {

	private static final long serialVersionUID = 2976639002836322331L;

	public TerraceReservePile(CopyOnWriteArrayList<Card> newPile,
			int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
	}

	@Override
	public void checkLocks() {
		if(size() > 0){
			for(Card c:getCardPile()){
				c.lockCard();
			}
			getLastCard().unLockCard();
		}
	}
}

/*
 * A Pile whose two-argument constructor sets empty image 111, empty rule set -1 and rule set 0;
 * the no-argument constructor sets none of these.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class MilliganPile extends Pile {

	
	public MilliganPile() {
		super();		
	}
	
	public MilliganPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setRuleSet(0);
	}
}

/*
 * Collects GameCondition snapshots and later replays them, restoring each recorded card in its
 * pile. The list is created on the first add, so isActive reports whether add has been called at
 * all.
 */
package com.telvorix.solitairefreepack;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.io.Serializable;
import java.util.ArrayList;

public class ConditionQueue implements Serializable {
	
	private static final long serialVersionUID = -711346097709581035L;
	private ArrayList<GameCondition> conditions;
	
	public void add(GameCondition gc){
		if(conditions == null)
			conditions = new ArrayList<GameCondition>();
		// A condition with card position -1 is dropped, but the list already exists, so the queue
		// still counts as active.
		if(gc.getCardPosition() != -1)
			conditions.add(gc);
	}
	
	public boolean isActive(){
		return (conditions != null);
	}

	/**
	 * Requires isActive() to be true; with no earlier add, the loop over a null list throws
	 * NullPointerException. For each condition the card is looked up at its saved position before
	 * the pile's own restoreConditions runs, and then that card object is restored from the saved
	 * copy.
	 */
	public void restoreConditions() {
		Pile p;
		Card c;
		for (GameCondition gc : conditions) {
			p = gc.getPile();
			c = p.getCardPile().get(gc.getCardPosition());
			p.restoreConditions();
			c.restore(gc.getCard());
		}
		
	}


}

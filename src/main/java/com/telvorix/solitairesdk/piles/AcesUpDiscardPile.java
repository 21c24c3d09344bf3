/*
 * Specializes DiscardPile by replacing its rule set, empty rule set and empty image in the
 * constructor; copy() returns this subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesUpDiscardPile extends DiscardPile {

	private static final long serialVersionUID = 3487143300681816007L;
	
	public AcesUpDiscardPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		// These run after the DiscardPile constructor, so they are the last values set.
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
	}
    public AcesUpDiscardPile(AcesUpDiscardPile toCopy)
    {
    	super(toCopy);
    }

	@Override
	public Pile copy() {
		return new AcesUpDiscardPile(this);
	}
}

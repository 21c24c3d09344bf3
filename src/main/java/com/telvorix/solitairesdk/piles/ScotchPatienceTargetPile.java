/*
 * Foundation pile for Scotch Patience whose constructor sets its own rule-set, empty-rule,
 * target-rule and empty-image codes and turns off the unique-suit setting. copy() rebuilds the
 * pile through the copy constructor, so the clone keeps this subclass type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is a target pile for Scotch Patience.
 * 
 */
public class ScotchPatienceTargetPile extends FoundationPile {
	/**
	 * 
	 */
	private static final long serialVersionUID = -7567981922731072092L;

	public ScotchPatienceTargetPile(ScotchPatienceTargetPile toCopy){
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new ScotchPatienceTargetPile(this);
	}
	/**
	 * @param newPile
	 */
	public ScotchPatienceTargetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(100);
		setRuleSet(3);
		setTargetPileRuleSet(5);
		setEmptyImage(105);
		setUniqueSuit(false);

	}

}

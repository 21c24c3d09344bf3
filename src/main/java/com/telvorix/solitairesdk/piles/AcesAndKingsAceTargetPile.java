/*
 * Configures a foundation pile through numbered rule sets, an empty image and non-unique suits;
 * copy() rebuilds it through the copy constructor, so the copy keeps this type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesAndKingsAceTargetPile extends FoundationPile {

	private static final long serialVersionUID = 8107958642994704029L;
	
	public AcesAndKingsAceTargetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(105);
		setEmptyRuleSet(100);
		setTargetPileRuleSet(5);
		setRuleSet(10);
		setUniqueSuit(false);
	}
	
	public AcesAndKingsAceTargetPile(AcesAndKingsAceTargetPile toCopy) {
		// Sets nothing itself and defers entirely to the FoundationPile copy constructor.
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AcesAndKingsAceTargetPile(this);
	}
}

/*
 * Configures a foundation pile with its own empty rule set, empty image and rule set, and
 * non-unique suits; copy() keeps this runtime type through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesAndKingsKingTargetPile extends FoundationPile {

	private static final long serialVersionUID = 2587763551096198230L;
	
	public AcesAndKingsKingTargetPile(CopyOnWriteArrayList<Card> newPile,
			Integer ID) {
		super(newPile, ID);
		setTargetPileRuleSet(5);
		setEmptyRuleSet(101);
		setEmptyImage(107);
		setRuleSet(5);
		setUniqueSuit(false);
	}
	   public AcesAndKingsKingTargetPile(AcesAndKingsKingTargetPile toCopy)
	   {
		   // Leaves all copying to FoundationPile; no settings are reapplied here.
		   super(toCopy);
	   }

	@Override
	public Pile copy() {
		return new AcesAndKingsKingTargetPile(this);
	}
}

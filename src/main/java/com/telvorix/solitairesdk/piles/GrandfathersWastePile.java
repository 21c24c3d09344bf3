/*
 * A waste pile that never holds more than two cards through checkRules.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.RuleMasterFactory;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrandfathersWastePile extends ColoradoWastePile {

	private static final long serialVersionUID = -1420914819958882666L;
	
	public GrandfathersWastePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
	}

	public GrandfathersWastePile(GrandfathersWastePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandfathersWastePile(this);
	}

	@Override
	public boolean checkRules(List<Card> newPile) {
		// A move that would raise the total past two fails before any rule is consulted; for
		// example, one card here plus a two-card move gives 3. Otherwise the pile's empty rule
		// set, not its regular rule set, decides through the factory.
		if ((size() + newPile.size()) > 2)
			return false;
		return RuleMasterFactory.get(getEmptyRuleSet()).checkRules(this, newPile);
	}
}

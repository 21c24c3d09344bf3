/*
 * Tableau-class workspace pile with its own empty image, empty-rule and rule-set codes. Its lock
 * check calls unlockPile every time and never locks any card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A work space pile for Scotch patience and others.
 * 
 */
public class WorkSpacePile extends Pile {

	//Serial
	private static final long serialVersionUID = 7829354361918963960L;

	public WorkSpacePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.WORKSPACE);
		setEmptyRuleSet(-1);
		setRuleSet(0);
	}

	public WorkSpacePile(WorkSpacePile toCopy){
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new WorkSpacePile(this);
	}
	@Override
	public void checkLocks(SolitaireGame game) {
		unlockPile();
	}

}

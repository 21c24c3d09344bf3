/*
 * A tableau pile used with BackbonePile. It has rule set 7, takes no card when empty, and locks
 * all but its last card. It only configures the base Pile and adds no behaviour.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * 
 * Class for Backbone
 * 
 */
public class BackboneTableauPile extends Pile {

	public BackboneTableauPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setRuleSet(7);
        setEmptyRuleSet(-1);
        setEmptyImage(111);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BACKBONE_TABLEAU_PILE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.basegame.Pile#copy()
     */
    @Override
    public Pile copy() {
        return new BackboneTableauPile(this);
    }

    /**
     * Relies on the base Pile copy for all state.
     */
    public BackboneTableauPile(BackboneTableauPile pile) {
        super(pile);
    }
}

/*
 * A Spider pile variant used as a tableau, with ace-king wrap and locked cards drawn. It supplies
 * its own unlockCondition and unlockRule for the SpiderPile logic.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class AgnesSorelPile extends SpiderPile {

	public AgnesSorelPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setRuleSet(12);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
	}

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.basegame.Pile#copy()
     */
    @Override
    public Pile copy() {
        return new AgnesSorelPile(this);
    }

    @Override
	public boolean unlockCondition(Card triger, Card toberevealed) {
		// True only when the triggering card is locked and the card to be revealed is already
		// unlocked.
		return triger.isLocked() && toberevealed.isUnLocked();
	}

	@Override
	public boolean unlockRule(Card tobereveated, Card last) {
		// Requires the same colour and rankDiff(last, tobereveated) equal to 1.
		return tobereveated.colorMatch(last) && rankDiff(last, tobereveated)==1;
	}


    public AgnesSorelPile(AgnesSorelPile pile) {
        super(pile);
    }
}

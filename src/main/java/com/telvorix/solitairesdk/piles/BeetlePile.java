/*
 * A Spider pile variant with rule set 5 that takes no card when empty. It overrides only the
 * condition SpiderPile uses to decide when to unlock.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BeetlePile extends SpiderPile {

	public BeetlePile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        setEmptyImage(111);
	}

    @Override
    public Pile copy() {
        return new BeetlePile(this);
    }

	@Override
	public boolean unlockCondition(Card tobereveated, Card top) {
		// True only when the card to be revealed is locked and the top card is unlocked.
		return tobereveated.isLocked() && top.isUnLocked();
	}

    public BeetlePile(BeetlePile pile) {
        super(pile);
    }
}

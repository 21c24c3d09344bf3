/*
 * Configures a SpiderPile with rule set 7 and locked cards drawn, and overrides unlockCondition
 * with a test on lock state alone.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TopsyTurvyTableauPile extends SpiderPile {
    public TopsyTurvyTableauPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(7);
        setDrawLockCards(true);
    }

    @Override
    public boolean unlockCondition(Card topCard, Card card) {
        // True only when topCard is locked and card is unlocked; suits and ranks are not compared
        // here.
        return topCard.isLocked() && card.isUnLocked();
    }

    @Override
    public Pile copy() {
        return new TopsyTurvyTableauPile(this);
    }

    public TopsyTurvyTableauPile(TopsyTurvyTableauPile pile) {
        super(pile);
    }
}

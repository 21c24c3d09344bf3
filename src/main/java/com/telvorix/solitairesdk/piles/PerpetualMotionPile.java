/*
 * Tableau pile for Perpetual Motion where a single card may be dropped only onto a card of equal
 * rank. The onCheckCustomRules override supplies that rule for the custom rule set, and locking
 * all cards but the last leaves only the top card movable.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * The Perpetual Motion tableau pile
 */
public class PerpetualMotionPile extends Pile {

    public PerpetualMotionPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setEmptyImage(111);
        setRuleSet(-2); // custom rule
        setEmptyRuleSet(0); // Any Card
        setDrawLockCards(true);
        setPileType(PileType.PERPETUAL);
        setPileClass(PileClass.TABLEAU);
        setAllowExpand(false);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new PerpetualMotionPile(this);
    }

    @Override
    public boolean onCheckCustomRules(List<Card> movingCards) {
        // Multi-card moves and drops onto an empty pile fail here; for example, a 5 onto a 5
        // passes but a 5 onto a 6 does not.
        if (movingCards.size() == 1 && size() > 0) {
            int movingCardRank = movingCards.get(0).getCardRank();
            int lastCardRank = getLastCard().getCardRank();
            if (lastCardRank != movingCardRank) {
                return false;
            }
            return true;
        }
        return false;
    }

    public PerpetualMotionPile(PerpetualMotionPile pile) {
        super(pile);
    }
}

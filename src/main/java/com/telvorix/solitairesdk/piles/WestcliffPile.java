/*
 * Adapts SpiderPile with rule set 6 and empty image 111, and overrides unlockRule to accept only
 * pairs of differing colour whose rank difference is -1.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WestcliffPile extends SpiderPile {

    public WestcliffPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(6);
        setEmptyImage(111);
    }

    @Override
    public boolean unlockRule(Card prevCard, Card card) {
        final boolean colorMatch = prevCard.colorMatch(card);
        final boolean validRankDownPair = rankDiff(prevCard, card) == -1;
        // Both conditions must hold, so a same-colour pair fails even when the rank gap is right.
        return (!colorMatch && validRankDownPair);
    }

    @Override
    public Pile copy() {
        return new WestcliffPile(this);
    }

    public WestcliffPile(WestcliffPile pile) {
        super(pile);
    }
}

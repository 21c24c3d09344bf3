/*
 * Foundation for Persian Patience that builds a single suit from an ace and holds at most eight
 * cards. checkRules is overridden to accept single cards only, and it uses rankDiffSeven so that a
 * 7 can follow an ace.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PersianTargetPile extends FoundationPile {

    public PersianTargetPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setTargetPileRuleSet(100); // calculate check rule rank
        setRuleSet(4); // foundation rules
        setEmptyImage(105); // ace
        setDrawLockCards(true);
        setAceKingWrap(false);
        setUniqueSuit(false);
        setMaxSize(8);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    /**
     * A 7 played on an ace is forced to -1, the step checkRules accepts, before rankDiff is
     * consulted; every other pair goes straight to rankDiff.
     */
    private int rankDiffSeven(Card toCard, Card fromCard) {
        if (toCard.getCardRank() == 7 && fromCard.getCardRank() == 1) {
            return -1;
        }
        return rankDiff(toCard, fromCard);
    }

    @Override
    public boolean checkRules(List<Card> movingCards) {
        // An empty pile takes only an ace (rank 1). A non-empty pile needs one card of the last
        // card's suit whose rankDiffSeven against that card is -1.
        if (movingCards.size() == 1) {
            Card movingCard = movingCards.get(0);
            if (size() > 0) {
                final Card lastCard = getLastCard();
                return movingCard.getCardSuit() == lastCard.getCardSuit() &&
                        rankDiffSeven(movingCard, lastCard) == -1;
            } else if (size() == 0 && movingCard.getCardRank() == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new PersianTargetPile(this);
    }

    public PersianTargetPile(PersianTargetPile pile) {
        super(pile);
    }
}

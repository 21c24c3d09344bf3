/*
 * A tableau pile that accepts single cards against a configured base suit, through
 * onCheckCustomRules. An empty pile accepts any card of the base suit. A non-empty pile accepts a
 * card only when the cyclone flag is on and the card is of the base suit, shares the top card's
 * suit and is one rank below it. Both settings start at 0 and false, and the copy constructor
 * carries them.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * This is a four corners pile, it checks cards against its base suit.
 */
public class FourCornersPile extends Pile {

    /**
     * Compared directly with getCardSuit(), and left at 0 unless setBaseSuit is called.
     */
    private int baseSuit;
    private boolean cycloneRule;
    public FourCornersPile(List<Card> card, Integer integer) {
        super(card,integer);
        setDrawLockCards(true);
        setRuleSet(-2);
        setEmptyRuleSet(-2);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.FOUR_CORNERS);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }
    /**
     * Checks additional rules for the pile.
     *
     * @param cardList The cards to build with
     * @return true if they make sense
     */
    @Override
    public boolean onCheckCustomRules(List<Card> cardList) {
        // A list of more than one card always falls through to false.
        if (cardList.size() == 1) {
            if (isEmpty()) {
                return cardList.get(0).getCardSuit() == getBaseSuit();
            } else {
                Card card = cardList.get(0);
                int suit = card.getCardSuit();
                // With the flag off, a non-empty pile rejects every card, so only its first card
                // can ever be placed.
                if (isCycloneRule()) {
                    Card topCard = getLastCard();
                    // The rank must be exactly one below the top card's rank: a 9 on top accepts
                    // an 8 of the base suit and nothing else.
                    if (suit == getBaseSuit() && card.getCardRank() == topCard.getCardRank() - 1) {
                        // The top card must also share the suit, so a top card of another suit
                        // blocks the pile even when the rank fits.
                        if(suit == topCard.getCardSuit()){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public Pile copy() {
        return new FourCornersPile(this);
    }

    public int getBaseSuit() {
        return baseSuit;
    }

    public boolean isCycloneRule() {
        return cycloneRule;
    }

    public void setBaseSuit(int baseSuit) {
        this.baseSuit = baseSuit;
    }

    public void setCycloneRule(boolean cycloneRule) {
        this.cycloneRule = cycloneRule;
    }

    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FourCornersPile(final FourCornersPile pile) {
        super(pile);
        this.baseSuit = pile.baseSuit;
        this.cycloneRule = pile.cycloneRule;
    }
}

/*
 * Tableau pile that accepts a single dropped card when its rank and the last card's rank satisfy
 * the selected rule set: equal ranks, or ranks summing to 14, 11 or 10. checkRules tests a card
 * dragged in from elsewhere against the last card. checkRulesSamePile tests the last card against
 * the card beneath it, since dragging on the same pile is allowed. The rule set defaults to
 * REFLECTION and is carried over by the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Pile for reflection pile. Comparisons will test 4 different games rules.
 */
public class ReflectionPile extends Pile {

    public static final int REFLECTION = 0;
    public static final int VERTIGONE = 1;
    public static final int ELEVENS = 2;
    public static final int TENS = 3;

    /**
     * Holds one of the four constants above; any other value falls to the default branch, so every
     * rank check fails.
     */
    private int reflectionPileRuleSet;

    /**
     * Base constructor
     * @param cards Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public ReflectionPile(List<Card> cards, Integer id) {
        super(cards, id);
        setReflectionPileRuleSet(REFLECTION);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.REFLECTION);
        setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
        setAllowDragOnSamePile(true);
    }

    private boolean checkRankByRules(int pileRank, int draggedCardRank){
        switch (getReflectionPileRuleSet()) {
            case REFLECTION: {
                return draggedCardRank == pileRank;
            }
            case VERTIGONE: {
                // For example, a 6 dropped on an 8 passes because 6 + 8 = 14.
                return draggedCardRank + pileRank == 14;
            }
            case ELEVENS: {
                return draggedCardRank + pileRank == 11;
            }
            case TENS: {
                return draggedCardRank + pileRank == 10;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean checkRules(List<Card> cards) {
        // Only single cards are matched, and an empty pile has no last card to compare against, so
        // both cases refuse the drop.
        if (cards.size() != 1 || getCardPile().size() <= 0)
            return false;

        Card card = cards.get(0);
        return checkRankByRules(getLastCard().getCardRank(), card.getCardRank());
    }

    @Override
    public boolean checkRulesSamePile() {
        int size = size();
        if (size > 1) {
            List<Card> cardPile = getCardPile();
            // The second card from the end acts as the pile rank and the last card as the dragged
            // rank; under TENS, a 3 beneath a 7 gives 10 and passes.
            return checkRankByRules(cardPile.get(size - 2).getCardRank(), getLastCard().getCardRank());
        }
        // A pile with zero or one card has no pair to compare.
        return false;
    }


    public ReflectionPile(ReflectionPile pile) {
        super(pile);
        reflectionPileRuleSet = pile.reflectionPileRuleSet;
    }

    @Override
    public Pile copy() {
        return new ReflectionPile(this);
    }

    /**
     * Returns which set of rules this pile follows.
     * @return One of 4 rule sets.
     */
    public int getReflectionPileRuleSet() {
        return reflectionPileRuleSet;
    }

    /**
     * Sets the rule set for this pile.
     * @param reflectionPileRuleSet Rule to use.
     */
    public final void setReflectionPileRuleSet(int reflectionPileRuleSet) {
        this.reflectionPileRuleSet = reflectionPileRuleSet;
    }
}

package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * BaseRuleMaster for rule validation that includes automatically validating move size is smaller than the available
 * spaces in the target pile and check if the target pile has discarded all cards (always allow move on top of a discard
 * card) and finally the subclass specific rule that must return true for a legal move
 * Subclasses will override {@link #checkRule}.
 */
public abstract class BaseRuleMaster implements RuleMaster<Pile> {

    /**
     * The rule.
     */
    private int mRuleSet;

    /**
     * Constructor.
     * @param rule - The rule.
     */
    public BaseRuleMaster(int rule) {
        mRuleSet = rule;
    }

    /**
     * This method must return true for a legal move to the destination pile
     * @param targetPile the target {@link Pile} the {@code cards} will be moved to
     * @param cards List of Card on the source pile
     * @return true if the move is allowed, false otherwise
     */
    public abstract boolean checkRule(Pile targetPile, List<Card> cards);

    /**
     * Get the rule set. The key identifying the rule set to be used.
     * @return int rule set.
     * {@inheritDoc}
     */
    @Override
    public int getRuleSet() {
        return mRuleSet;
    }

    /**
     * Check whether the move is valid. A move will not be deemed valid if no cards are moved, if the maximum number of
     * cards would be exceeded if they were moved to the target pile or if {@link #checkRule} returns false. However this
     * method will always allow moves onto a discarded card.
     * @param targetPile the target {@link Pile} the {@code cards} will be moved to
     * @param cards the cards to be moved
     * @return true if the move is allowed, false otherwise
     * {@inheritDoc}
     */
    @Override
    public final boolean checkRules(Pile targetPile, List<Card> cards) {
        // Moving no cards is never legal.
        int size = cards.size();
        if(size == 0 ) {
            return false;
        }
        // Rejects moves that would overflow the target. For example, a pile of 12 with max size 13
        // rejects a 2-card move but accepts 1 card.
        if(targetPile.getCardPile().size() + size > targetPile.getMaxSize()) {
            return false;
        }
        //if the pile has been discarded we will always allow a move to it
        if (!targetPile.isEmpty() &&
            targetPile.getCardPile().get(targetPile.getCardPile().size()-1).getCardRank() == 0){
            return true;
        }
        return checkRule(targetPile, cards);
    }
}

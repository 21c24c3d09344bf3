package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Interface for rule masters
 */
public interface RuleMaster<T> {
    /**
     * Verify if placing cards on a pile is legal
     *
     * @param to    pile cards land on
     * @param cards the cards landing
     * @return true if move legal false otherwise
     */
    boolean checkRules(T to, List<Card> cards);

    /**
     * Return the ruleset this rule master implements
     *
     * @return int id of the ruleset
     */
    int getRuleSet();
}

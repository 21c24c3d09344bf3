package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Base class for rule routers which knows how to route checks to the correct rule master
 */
public class RuleRouter implements RuleMaster<Pile> {
    /**
     * Both masters stay null until setRuleSet and setEmptyRule are called, and checkRules and the
     * getters dereference them without a check.
     */
    private RuleMaster<Pile> mRuleMaster;
    private RuleMaster<Pile> mEmptyRuleMaster;

    /**
     * Set the ruleset used when placing cards on empty piles
     * @param ruleSet the new ruleset for placing cards on empty piles
     */
    public void setEmptyRule(int ruleSet) {
        mEmptyRuleMaster = RuleMasterFactory.get(ruleSet);
    }

    /**
     * Set the rule set
     * @param ruleSet the rule set for this class to use
     */
    public void setRuleSet(int ruleSet) {
        mRuleMaster = RuleMasterFactory.get(ruleSet);
    }

    /**
     * Return the ruleset used when placing cards on piles that are empty
     * @return the ruleset id
     */
    public int getEmptyRuleSet() {
        return mEmptyRuleMaster.getRuleSet();
    }

    /**
     * Get the ruleset used
     * @return the ruleset id
     */
    @Override
    public int getRuleSet() {
        return mRuleMaster.getRuleSet();
    }

    /**
     * check rules
     * @param to the pile landing on
     * @param cards the cards being added
     * @return true if action legal
     */
    @Override
    public boolean checkRules(Pile to, List<Card> cards) {
        // A non-empty pile never consults the empty rule, so an empty rule such as KING_ONLY only
        // limits starting a pile.
        if (to.isEmpty()) {
            return mEmptyRuleMaster.checkRules(to, cards);
        } else {
            return mRuleMaster.checkRules(to, cards);
        }
    }
}

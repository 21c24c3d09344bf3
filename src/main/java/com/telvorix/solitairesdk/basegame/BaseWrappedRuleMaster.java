package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * BaseWrappedRuleMaster for wrapping rule validation.
 */
public class BaseWrappedRuleMaster extends BaseRuleMaster {

    /**
     * The rule master.
     */
    private RuleMaster<Pile> mRuleMaster;

    /**
     * Constructor.
     * @param rule - The rule.
     * @param ruleMaster - The rule master.
     */
    public BaseWrappedRuleMaster(int rule, RuleMaster<Pile> ruleMaster) {
        super(rule);
        mRuleMaster = ruleMaster;
    }

    @Override
    public boolean checkRule(Pile targetPile, List<Card> cards) {
        // Delegates to the wrapped master's checkRules, so its rules run only after this class's
        // size and discard checks. The constructor's rule only affects getRuleSet.
        return mRuleMaster.checkRules(targetPile, cards);
    }
}

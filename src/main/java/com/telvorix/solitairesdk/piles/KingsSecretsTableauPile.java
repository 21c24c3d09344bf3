/*
 * A Topsy-Turvy tableau pile with its own empty-rule code whose custom rule check accepts a stack
 * by its lead card; copy() keeps the subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsSecretsTableauPile extends TopsyTurvyTableauPile {


    public KingsSecretsTableauPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyRuleSet(-2);
    }

    @Override
    public Pile copy() {
        return new KingsSecretsTableauPile(this);
    }

    @Override
    public boolean onCheckCustomRules(List<Card> movingStack) {
        return movingStack.get(0).getCardRank() == 12;
    }

    public KingsSecretsTableauPile(KingsSecretsTableauPile toCopy) {
        super(toCopy);
    }
}

package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Wrapper class for DealtOnePiles to check take2Rules
 */
public class Take2DealtOnePile extends DealtOnePile {

    /**
     * A dealt-one pile for Take Two whose moves use the same check as Take2Pile. The arguments are
     * passed to DealtOnePile unchanged.
     */
    public Take2DealtOnePile(List<Card> l, int nc) {
        super(l, nc);
    }

    public Take2DealtOnePile(Take2DealtOnePile p) {
        super(p);
    }

    @Override
    public boolean checkRules(List<Card> cardList) {
        return Take2Pile.checkRulesTakeTwo(this, cardList);
    }

    @Override
    public Pile copy() {
        return new Take2DealtOnePile(this);
    }
}

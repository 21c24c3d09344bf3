/*
 * Pyramid pile for Take Two. Its static checkRulesTakeTwo is shared with Take2DealtOnePile. It
 * accepts one card onto an unlocked top card of equal or adjacent rank, and ace–king wrapping is
 * on.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class Take2Pile extends PyramidPile {

    public Take2Pile(List<Card> list, Integer id) {
        super(list, id);
        setAceKingWrap(true);
    }

    public Take2Pile(Take2Pile p) {
        super(p);
    }

    public static boolean checkRulesTakeTwo(Pile pyramidPile, List<Card> cardList) {
        // An empty pile rejects every card, and so does a pile whose last card is locked.
        if (pyramidPile.size() > 0) {
            if (pyramidPile.getLastCard().isUnLocked() == false) {
                return false;
            }
            // Only single-card moves count. A 7 on top accepts a 7, a 6 or an 8.
            if (cardList.size() == 1) {
                if (pyramidPile.getLastCard().getCardRank() == cardList.get(0).getCardRank()) {
                    return true;
                }
                // Math.abs lets rankDiff report the gap in either direction, so the pile accepts
                // both higher and lower ranks.
                if (Math.abs(pyramidPile.rankDiff(pyramidPile.getLastCard(), cardList.get(0))) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean checkRules(List<Card> cardList) {
        return checkRulesTakeTwo(this, cardList);
    }

    @Override
    public Pile copy() {
        return new Take2Pile(this);
    }


}

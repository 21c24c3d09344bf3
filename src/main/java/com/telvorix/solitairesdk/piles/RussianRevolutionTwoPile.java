package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Rules for game Russian Revolution 2.
 */
public class RussianRevolutionTwoPile extends Pile {

    /**
     * Base constructor
     * @param cards Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public RussianRevolutionTwoPile(List<Card> cards, Integer id) {
        super(cards, id);
        setRuleSet(7);
        setEmptyRuleSet(101);
        setDrawLockCards(true);
        // Shares PileType.RUSSIAN_REV with RussianRevolutionPile, so type checks cannot tell the
        // two apart. This one draws cards with locks and has no face-up unlocking.
        setPileType(PileType.RUSSIAN_REV);
        // won't allow drags from king to ace
        setAceKingWrap(false);
    }

    public RussianRevolutionTwoPile(RussianRevolutionTwoPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new RussianRevolutionTwoPile(this);
    }
}

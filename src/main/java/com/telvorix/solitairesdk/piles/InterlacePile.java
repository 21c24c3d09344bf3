package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * A Klondike style pile in which only the last card starts unlocked
 */
public class InterlacePile extends KlondikePile {


    /**
     * Constructs a Interlace card pile
     *
     * @param cardList the list of card for this pile
     * @param id  the id of the pile
     */
    public InterlacePile(List<Card> cardList, Integer id) {
        super(cardList, id);
        // These settings replace the rule set and empty rule set that KlondikePile chose.
        setRuleSet(7);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        setAllowExpand(true);
        //locks all cards except the last
        lockPile();
        // The last card is read without a size check, so the constructor expects a non-empty card
        // list.
        getLastCard().unLockCard();
    }

    @Override
    public Pile copy() {
        return new InterlacePile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public InterlacePile(InterlacePile toCopy) {
        super(toCopy);
    }
}

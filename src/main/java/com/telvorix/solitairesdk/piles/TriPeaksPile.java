package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TriPeaksPile extends PyramidPile {

    /**
     * Creates a {@code TriPeaksPile}
     * @param cardPile the list of cards contained in the pile, null if empty
     * @param id a unique pile identifier
     */
    @Deprecated
    public TriPeaksPile(List<Card> cardPile, Integer id) {
        // Both rule sets are set to 0 after PyramidPile's constructor runs, so any values it set
        // are overridden.
        super(cardPile, id);
        setRuleSet(0);
        setEmptyRuleSet(0);
    }

    @Override
    public Pile copy() {
        return new TriPeaksPile(this);
    }

    public TriPeaksPile(TriPeaksPile pile) {
        super(pile);
    }
}

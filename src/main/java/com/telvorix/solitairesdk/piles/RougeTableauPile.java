package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau used for Rouge game.
 * Only sequences of alternate color cards can be moved.
 */
public class RougeTableauPile extends SpiderPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public RougeTableauPile(List<Card> cards, Integer id) {
        super(cards, id);
        setRuleSet(6);
        // Ace and King are not treated as adjacent.
        setAceKingWrap(false);
        setEmptyRuleSet(101);
        setEmptyImage(107);
    }

    @Override
    public boolean unlockRule(Card cardViewA, Card cardViewB) {
        // Cards pair only when their colors differ and rankDiff gives -1. A same-color card or any
        // other rank gap breaks the movable sequence.
        boolean isColorMatch = cardViewA.colorMatch(cardViewB);
        boolean isDecreasing = rankDiff(cardViewA, cardViewB) == -1;
        return !isColorMatch && isDecreasing;
    }

    public RougeTableauPile(RougeTableauPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new RougeTableauPile(this);
    }
}

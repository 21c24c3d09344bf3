package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tarantula spider pile whose runs depend on colour rather than suit. A deeper card unlocks when
 * it has the same colour as the card on it and is one rank above it.
 */
public class TarantulaPile extends SpiderPile {
    
    public TarantulaPile(List<Card> list, Integer id) {
        super(list, id);
        setEmptyImage(111);
    }
    
    public TarantulaPile(TarantulaPile p) {
        super(p);
    }

    @Override
    public boolean unlockRule(Card onTop, Card prev) {
        // Example: a 9♥ lying under an 8♦ passes, while a 9♥ under an 8♠ does not.
        return onTop.colorMatch(prev) && onTop.getCardRank() == (prev.getCardRank() + 1);
    }

    @Override
    public Pile copy() {
        return new TarantulaPile(this);
    }
}

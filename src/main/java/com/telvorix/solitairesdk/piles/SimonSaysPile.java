package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Spider-style pile for Simon Says. It turns on ace–king wrapping and replaces the run test that
 * SpiderPile.checkLocks uses when it unlocks cards.
 */
public class SimonSaysPile extends SpiderPile {
    
    public SimonSaysPile(List<Card> list, Integer id) {
        super(list, id);
        setAceKingWrap(true);
    }
    
    public SimonSaysPile(SimonSaysPile p) {
        super(p);
    }
    
    @Override
    public boolean unlockRule(Card candidate, Card onTop) {
        boolean result = false;
        if (candidate.getCardSuit() == onTop.getCardSuit()) {
            result = candidate.getCardRank() == (onTop.getCardRank() + 1);
            if (!result) {
                // Wrap case: an ace lying under a king also counts as part of a run.
                if (candidate.getCardRank() == 1 && onTop.getCardRank() == 13) {
                    return true;
                }
            }
        }
        return result;
    }
    
    @Override
    public Pile copy() {
        return new SimonSaysPile(this);
    }
}

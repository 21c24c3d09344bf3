package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile that builds up by color from an Ace.
 */
public class SameColorTargetPile extends FoundationPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public SameColorTargetPile(List<Card> cards, Integer id) {
        super(cards, id);
        setEmptyImage(105);
        setUniqueSuit(false);
        // 13 cards: Ace up to King.
        setMaxSize(13);
        setPileType(Pile.PileType.SAME_COLOR_TARGET);
    }

    @Override
    public boolean checkRules(List<Card> cards) {
        // One card at a time, and suit is ignored. An empty pile takes only an Ace (1). After that
        // the card must be the same color and one rank higher, e.g. a black 5 onto a black 4.
        if(cards.size() == 1) {
            Card card = cards.get(0);
            if (size() > 0) {
                return (card.colorMatch(getLastCard()) && card.getCardRank() == getLastCard().getCardRank() + 1);
            }
            return card.getCardRank() == 1;
        }
        return false;
    }

    public SameColorTargetPile(SameColorTargetPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new SameColorTargetPile(this);
    }
}

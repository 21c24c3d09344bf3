package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile that builds down by color from a King.
 */
public class SameColorKingTargetPile extends KingTargetPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public SameColorKingTargetPile(List<Card> cards, Integer id) {
        super(cards, id);
        setEmptyImage(107);
        setUniqueSuit(false);
        // 13 cards: King down to Ace.
        setMaxSize(13);
        setPileType(PileType.KING_SAME_COLOR_TARGET);
    }

    @Override
    public boolean checkRules(List<Card> cards) {
        // One card at a time, and suit is ignored. An empty pile takes only a King (13). After
        // that the card must be the same color and one rank lower, e.g. a red 9 onto a red 10.
        if(cards.size() == 1) {
            Card card = cards.get(0);
            if (size() > 0) {
                return (card.colorMatch(getLastCard()) && card.getCardRank() == getLastCard()
                        .getCardRank() - 1);
            }
            return card.getCardRank() == 13;
        }
        return false;
    }

    public SameColorKingTargetPile(SameColorKingTargetPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new SameColorKingTargetPile(this);
    }
}

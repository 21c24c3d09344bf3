/*
 * Foundation pile that builds down in suit from a King and holds at most 12 cards. checkRules
 * accepts exactly one card. On an empty pile that card must be rank 13; otherwise it must match
 * the top card's suit and be one rank lower.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile for game Seven Queens
 */
public class SevenQueensTargetPile extends FoundationPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public SevenQueensTargetPile(List<Card> cards, Integer id) {
        super(cards, id);
        // Once 12 cards are held, checkRules refuses any further card.
        setMaxSize(12);
        setEmptyImage(111);
    }

    @Override
    public boolean checkRules(List<Card> cardViewList) {
        Card cardView;

        // Refuses any drag other than exactly one card, and any drop once the pile is at its
        // maximum size.
        if(cardViewList.size() != 1 || size() >= getMaxSize() || cardViewList.size() <= 0)
            return false;

        if (getCardPile().size() == 0) {
            // An empty pile can only be started with rank 13.
            return (cardViewList.size() > 0 && cardViewList.get(0).getCardRank() == 13);
        }

        cardView = cardViewList.get(0);
        Card topCardView = getCardPile().get(getCardPile().size() - 1);
        if (topCardView == null && cardView.getCardRank() == 13) {
            return true;
        }

        // For example, rank 11 goes on a rank 12 top card of the same suit; a different suit or a
        // different rank fails.
        return topCardView != null && cardView.getCardSuit() == topCardView.getCardSuit()
                && cardView.getCardRank() == topCardView.getCardRank() - 1;
    }

    public SevenQueensTargetPile(SevenQueensTargetPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new SevenQueensTargetPile(this);
    }
}

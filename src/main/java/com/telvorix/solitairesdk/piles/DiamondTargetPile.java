package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile of at most 13 cards that wraps between Ace and King and does not require a
 * single suit.
 */
public class DiamondTargetPile extends FoundationPile {

    /**
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public DiamondTargetPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setAceKingWrap(true);
        setEmptyImage(111);
        setTargetPileRuleSet(11);
        setRuleSet(4);
        setUniqueSuit(false);
        // Holds at most one card of each rank.
        setMaxSize(13);
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays a DiamondTargetPile.
        return new DiamondTargetPile(this);
    }

    public DiamondTargetPile(DiamondTargetPile pile) {
        super(pile);
    }
}

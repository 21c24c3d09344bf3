package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Dealt pile that shows only one card instead of three.
 */
public class DealtOnePile extends DealtPile {

    /**
     * Constructor
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    @Deprecated
    public DealtOnePile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        // Called after the DealtPile constructor, so this replaces its default of 3 visible cards.
        setMaxVisibleCards(1);
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays a DealtOnePile.
        return new DealtOnePile(this);
    }

    public DealtOnePile(DealtOnePile pile) {
        super(pile);
    }
}

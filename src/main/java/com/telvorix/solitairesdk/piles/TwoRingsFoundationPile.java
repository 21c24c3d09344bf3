/*
 * Restricts a foundation pile to a single suit: checkRules passes only when the base foundation
 * rules accept the drop and the card that StringUtils.getFromEnd(1, src) picks has the configured
 * suit.
 */
package com.telvorix.solitairesdk.piles;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation for the two rings game, basically only accepts cards from the
 * suit set with {@link #setSuit(int)}.
 *
 */
public class TwoRingsFoundationPile extends FoundationPile {
    /**
     * -1 marks the suit as unset; setSuit must be called before the first checkRules call.
     */
    private int suit = -1;

    public TwoRingsFoundationPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
    }

    @Override
    public boolean checkRules(List<Card> src) {
        if(suit == -1) {
            // An unset suit throws instead of rejecting the drop, so an unconfigured pile cannot
            // silently refuse every card.
            throw new RuntimeException("TwoRingsFoundationPile.suit not set!");
        }
        // The base check runs first, and the suit test is only reached when it passes.
        return super.checkRules(src) &&
                ((Card) StringUtils.getFromEnd(1, src)).getCardSuit() == suit;
    }

    @Override
    public Pile copy() {
        return new TwoRingsFoundationPile(this);
    }

    public void setSuit(int suit) {
        this.suit = suit;
    }

    private TwoRingsFoundationPile(TwoRingsFoundationPile pile) {
        super(pile);
        this.suit = pile.suit;
    }
}

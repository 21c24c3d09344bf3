/*
 * Defines the Seahaven Express variant as a subclass of SeahavenTowersGame. Only the deal changes:
 * the ten tableau piles are SeahavenExpressPile instead of SeahavenPile. Autoplay, the win check,
 * strip position and both layout maps are inherited unchanged, so pile ids here must keep the
 * parent's numbering.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.SeahavenExpressPile;

public class SeahavenExpressGame extends SeahavenTowersGame {

    public SeahavenExpressGame() {
        super();
    }

    public SeahavenExpressGame(SeahavenExpressGame other) {
        super(other);
    }

    @Override
    public SolitaireGame copy() {
        // Overridden so that a copy stays a SeahavenExpressGame instead of falling back to the
        // parent's copy().
        return new SeahavenExpressGame(this);
    }


    @Override
    public int helpPointer() {
        return 2130903315;
    }

    /**
     * Same deal sizes and ids as the parent (tableau 1 to 10 with five cards each, foundations 11
     * to 14, cells 15 to 18), because the inherited layout maps position piles by these ids.
     */
    @Override
    public void setupPiles()
    {
        // P1 - P10
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 1));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 2));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 3));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 4));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 5));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 6));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 7));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 8));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 9));
        addPile(new SeahavenExpressPile(cardDeck.deal(5), 10));

        // F11-F14.
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));

        // P15 & P16.
        addPile(new FreeCellPile(cardDeck.deal(1), 15));
        addPile(new FreeCellPile(cardDeck.deal(1), 16));

        // P17-18.
        addPile(new FreeCellPile(null, 17));
        addPile(new FreeCellPile(null, 18));
    } // end setupPiles






}

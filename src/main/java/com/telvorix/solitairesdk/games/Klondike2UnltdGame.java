/*
 * Makes a KlondikeGame variant that draws two cards per deal. It inherits KlondikeGame's number of
 * deals because getNumberOfDeals is not overridden.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class Klondike2UnltdGame extends KlondikeGame {

    private static final int CARDS_TO_DEAL = 2;

    public Klondike2UnltdGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        // Overridden so a copy stays a Klondike2UnltdGame instead of a plain KlondikeGame.
        return new Klondike2UnltdGame(this);
    }

    public Klondike2UnltdGame(Klondike2UnltdGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903219;
    }

    @Override
    public int getMaxCardsPerDeal() {
        // Two becomes the dealer's batch size and the dealt pile's starting card count and visible
        // count in setupPiles.
        return CARDS_TO_DEAL;
    }
}

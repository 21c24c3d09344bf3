/*
 * A KlondikeGame variant that deals one card per stock turn through getMaxCardsPerDeal. copy goes
 * through the copy constructor, so duplicates keep this type.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class Klondike1UnlimitedGame extends KlondikeGame {

    private static final int CARDS_TO_DEAL = 1;

    public Klondike1UnlimitedGame(Klondike1UnlimitedGame copy) {
        super(copy);
    }

    @Override
    public SolitaireGame copy() {
        return new Klondike1UnlimitedGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903217;
    }

    @Override
    public int getMaxCardsPerDeal() {
        return CARDS_TO_DEAL;
    }

    public Klondike1UnlimitedGame() {
        super();
    }
}

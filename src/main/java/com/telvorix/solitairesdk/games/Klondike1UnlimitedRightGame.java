/*
 * Makes a one-card-per-deal variant of KlondikeRightGame that reports zero dealt space for any
 * layout and leaves the number of deals to the parent class.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class Klondike1UnlimitedRightGame extends KlondikeRightGame {

    private static final int CARDS_TO_DEAL = 1;

    public Klondike1UnlimitedRightGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        // Overridden so a copy keeps this runtime class rather than becoming a parent-class
        // instance.
        return new Klondike1UnlimitedRightGame(this);
    }

    public Klondike1UnlimitedRightGame(Klondike1UnlimitedRightGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903223;
    }

    @Override
    public int getMaxCardsPerDeal() {
        return CARDS_TO_DEAL;
    }

    @Override
    public float getDealtSpace(SolitaireLayout layout) {
        return 0.0F;
    }

}

/*
 * Makes a KlondikeGame variant that draws one card per deal and gives its DealController a deal
 * count of 1 through getNumberOfDeals.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class KlondikeOneGame extends KlondikeGame {
    private static final int CARDS_TO_DEAL = 1;
    private static final int NUMBER_OF_DEALS = 1;

    public KlondikeOneGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        // Overridden so a copy keeps the one-card rules instead of becoming a plain KlondikeGame.
        return new KlondikeOneGame(this);
    }

    public KlondikeOneGame(KlondikeOneGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903221;
    }

    @Override
    public int getMaxCardsPerDeal() {
        return CARDS_TO_DEAL;
    }

    @Override
    public int getNumberOfDeals() {
        // KlondikeGame's constructor calls this override before this class's constructor body
        // runs, so it returns a static constant.
        return NUMBER_OF_DEALS;
    }
}

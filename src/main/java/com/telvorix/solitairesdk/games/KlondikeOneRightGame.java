/*
 * Makes a variant of KlondikeRightGame that draws one card per deal, sets the deal count to 1
 * through getNumberOfDeals and reports zero dealt space for any layout.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class KlondikeOneRightGame extends KlondikeRightGame {

    private static final int CARDS_TO_DEAL = 1;
    /**
     * The overrides below return both constants, so the parent class reads them only through the
     * getters.
     */
    private static final int NUMBER_OF_DEALS = 1;

    public KlondikeOneRightGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        // Overridden so a copy keeps this class and its one-card, one-deal settings.
        return new KlondikeOneRightGame(this);
    }

    public KlondikeOneRightGame(KlondikeOneRightGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903222;
    }

    @Override
    public int getMaxCardsPerDeal() {
        return CARDS_TO_DEAL;
    }

    @Override
    public int getNumberOfDeals() {
        return NUMBER_OF_DEALS;
    }

    @Override
    public float getDealtSpace(SolitaireLayout layout) {
        // Returns zero for every layout, whatever the screen sizes are.
        return 0.0F;
    }
}

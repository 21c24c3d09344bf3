/*
 * Plays exactly like the parent game but allows 3 deals instead of 1, through the maxDealCount()
 * override that the parent constructor calls; copy() and helpPointer() are its own.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class DiplomatIIGame extends DiplomatGame {
    private static final int MAX_DEAL_COUNT = 3;

    @Override
    public SolitaireGame copy() {
        return new DiplomatIIGame(this);
    }

    /**
     * copy constructor
     */
    public DiplomatIIGame(DiplomatIIGame copy) {
        super(copy);
    }

    /**
     * The implicit super() call registers the BaseDealer, already using this class's
     * maxDealCount() of 3.
     */
    public DiplomatIIGame() {
    }

    @Override
    public int helpPointer() {
        return 2130903144;
    }

    @Override
    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }
}

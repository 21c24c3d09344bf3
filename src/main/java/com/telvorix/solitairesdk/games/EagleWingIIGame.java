/*
 * Turns Eagle Wing into a variant with a deal limit of 2 which, after the base setup, calls
 * setEagleWingRules(1) and setEagleWingLocks(1) on every wing pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.EagleWingPile;

public class EagleWingIIGame extends EagleWingGame {

    /**
     * A compile-time constant, so the override below returns 2 even when EagleWingGame's
     * constructor calls it before this class is initialised.
     */
    private final static int MAX_DEAL_COUNT = 2;

    public EagleWingIIGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new EagleWingIIGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903158;
    }

    @Override
    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.EAGLE_WING) {
                EagleWingPile eagleWingPile = (EagleWingPile) pile;
                eagleWingPile.setEagleWingRules(1);
                eagleWingPile.setEagleWingLocks(1);
            }
        }
    }

    public EagleWingIIGame(EagleWingIIGame eagleWingIIGame) {super(eagleWingIIGame);}
}

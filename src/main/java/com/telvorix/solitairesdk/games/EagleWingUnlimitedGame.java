/*
 * Reuses the whole Eagle Wing game and changes only the help value and the deal limit, returning
 * -1 from maxDealCount, which the base constructor passes to its DealController.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class EagleWingUnlimitedGame extends EagleWingGame {

    public EagleWingUnlimitedGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new EagleWingUnlimitedGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903160;
    }

    @Override
    public int maxDealCount() {
        return -1;
    }

    public EagleWingUnlimitedGame(EagleWingUnlimitedGame eagleWingUnlimitedGame) {
        super(eagleWingUnlimitedGame);
    }
}

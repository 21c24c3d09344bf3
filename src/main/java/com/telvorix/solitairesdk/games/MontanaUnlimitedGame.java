/*
 * Montana variant without a shuffle limit: getMaxShuffles returns -1, which the inherited
 * constructor passes to the DealController. It uses its own score manager and help resource and
 * leaves the remaining-shuffle text unchanged.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.scoring.MontanaUnlimitedScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

public class MontanaUnlimitedGame extends MontanaGame {
    public MontanaUnlimitedGame() {
        super();
    }

    @Override
    public int getMaxShuffles() {
        return -1;
    }

    @Override
    public ScoreManager createScoreManager() {
        return new MontanaUnlimitedScoreManager(getDealController());
    }

    public MontanaUnlimitedGame(MontanaUnlimitedGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new MontanaUnlimitedGame(this);
    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        //do nothing
        return;
    }

    @Override
    public int helpPointer() {
        return 2130903250;
    }
}

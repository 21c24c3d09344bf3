/*
 * A Boudoir variant of LeBoudoirGame that deals one card at a time and allows four deals,
 * reporting these through getCardsToDeal and getNumberOfDeals. Scoring uses the DealController of
 * the inherited dealer, which must be a BaseDealer for the cast in createScoreManager to succeed.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

public class BoudoirGame extends LeBoudoirGame {

    private static final int CARDS_TO_DEAL = 1;
    private static final int MAX_DEAL_COUNT = 4;

    public BoudoirGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new BoudoirGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new BaseScoreManager(((BaseDealer)getDealer()).getDealController());
    }

    @Override
    public int getCardsToDeal() {
        return CARDS_TO_DEAL;
    }

    @Override
    public int getNumberOfDeals() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return R.array.help_boudoir;
    }

    public BoudoirGame(BoudoirGame sourceGame) {
        super(sourceGame);
    }
}

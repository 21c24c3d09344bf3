/*
 * Monaco Easy changes the Monte Carlo setup in two ways. The constructor sends the PLAY action to
 * a one-tap, rank-only handler. setupPiles runs the base setup and then sets rule level 1 on each
 * Monte Carlo pile and each discard pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.OneTapRankOnlyHandler;
import com.telvorix.solitairesdk.piles.MonteCarloDiscardPile;
import com.telvorix.solitairesdk.piles.MonteCarloPile;

public class MonacoEasyGame extends MonteCarloGame {
    public MonacoEasyGame() {
        // A tap on any pile marked with PLAY below goes to this handler.
        registerActionHandler(SolitaireAction.GameAction.PLAY,
                new OneTapRankOnlyHandler(1));
    }

    @Override
    public SolitaireGame copy() {
        return new MonacoEasyGame(this);
    }

    @Override
    public int helpPointer() {
        return R.array.formatted_monacoEasy_help;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // The base setupPiles must run first, because this loop changes the piles it created.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.MONTECARLO) {
                ((MonteCarloPile) pile)
                        .setMonteCarloRules(1);
                pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
            }

            // Any pile of class DISCARD is cast to MonteCarloDiscardPile, so a discard pile of
            // another class would make this cast fail.
            if (pile.getPileClass() == Pile.PileClass.DISCARD) {
                ((MonteCarloDiscardPile) pile)
                        .setMonteCarloDiscardRule(1);
            }
        }
    }

    public MonacoEasyGame(MonacoEasyGame another) {
        super(another);
    }
}

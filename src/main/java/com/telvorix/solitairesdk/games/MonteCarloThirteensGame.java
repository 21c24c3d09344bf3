/*
 * Makes Monte Carlo a one-tap game. The constructor adds a PLAY handler built with 13. After the
 * base deal, setupPiles gives each grid pile rule set 2 and the PLAY action, and sets discard rule
 * 2 on the discard-class pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.OneTapRankOnlyHandler;
import com.telvorix.solitairesdk.piles.MonteCarloDiscardPile;
import com.telvorix.solitairesdk.piles.MonteCarloPile;

public class MonteCarloThirteensGame extends MonteCarloGame {

    public MonteCarloThirteensGame() {
        super();
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapRankOnlyHandler(13));
    }
    @Override
    public SolitaireGame copy() {
        return new MonteCarloThirteensGame(this);
    }

    public MonteCarloThirteensGame(MonteCarloThirteensGame source) {
        super(source);
    }
    @Override
    public void setupPiles() {
        // The base deal must run first so that pileList already holds the piles this loop changes.
        super.setupPiles();
        for(Pile p : pileList)
        {
            if(p.getPileType() == Pile.PileType.MONTECARLO)
            {
                ((MonteCarloPile) p).setMonteCarloRules(2);
                // Without this action, a tap on a grid pile would not reach the PLAY handler
                // registered in the constructor.
                p.setSolitaireAction(SolitaireAction.GameAction.PLAY);
            }
            if(p.getPileClass() == Pile.PileClass.DISCARD)
            {
                ((MonteCarloDiscardPile) p).setMonteCarloDiscardRule(2);
            }
        }
    }

    @Override
    public int helpPointer() {
        return R.array.montecarlothirteens;
    }
}

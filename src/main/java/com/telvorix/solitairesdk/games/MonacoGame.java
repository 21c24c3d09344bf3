/*
 * Monaco sets up the same one-tap PLAY handler and rule-1 piles as the easy variant. It also fills
 * its compulsive moves by running the registered DEAL handler when that handler allows it, and
 * then groups the resulting moves.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.OneTapRankOnlyHandler;
import com.telvorix.solitairesdk.piles.MonteCarloDiscardPile;
import com.telvorix.solitairesdk.piles.MonteCarloPile;

import java.util.List;

public class MonacoGame extends MonteCarloGame {
    public MonacoGame() {
        registerActionHandler(SolitaireAction.GameAction.PLAY,
                new OneTapRankOnlyHandler(1));
    }

    @Override
    public SolitaireGame copy() {
        return new MonacoGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        SolitaireAction.GameAction gameAction = SolitaireAction.GameAction.DEAL;
        SolitaireAction action = new SolitaireAction(
                gameAction);
        ActionHandler handler = getActionHandler(gameAction);
        // The deal runs only when the handler allows this action in the current game state;
        // otherwise no deal moves are added.
        if (handler.allowAction(this, action)) {
            handler.handleAction(this, action, moveList);
        }
        // Group indices start at 2 and are assigned to the whole move list, including any moves
        // the list already held.
        MoveGroupUtils.assignGroupIndicesFrom(moveList, 2);
    }

    @Override
    public int helpPointer() {
        return R.array.formatted_monaco_help;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Gives each Monte Carlo pile rule level 1 and the PLAY action, so taps reach the handler
        // registered in the constructor.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.MONTECARLO) {
                ((MonteCarloPile) pile)
                        .setMonteCarloRules(1);
                pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
            }

            // A DISCARD-class pile that is not a MonteCarloDiscardPile would fail this cast.
            if (pile.getPileClass() == Pile.PileClass.DISCARD) {
                ((MonteCarloDiscardPile) pile)
                        .setMonteCarloDiscardRule(1);
            }
        }
    }

    public MonacoGame(MonacoGame another) {
        super(another);
    }
}

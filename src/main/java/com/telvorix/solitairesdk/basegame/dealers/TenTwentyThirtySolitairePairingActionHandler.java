package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Only filters actions. It adds no moves and keeps no state, so the copy constructor and callbacks
 * have nothing to do.
 */
public class TenTwentyThirtySolitairePairingActionHandler implements ActionHandler {


    /**
     * Runs when an action is attempted
     *
     * @param solitaireGame the game
     * @param action        the action
     * @return false if you want to disallow the action
     */
    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        //do not allow illegal card moves
        if (action.getCardId() == Integer.MIN_VALUE){
            // This check must run before getCard, so getCard is never asked for this id.
            return false;
        }
        //do not allow locked cards to be moved.
        Card card = solitaireGame.getCard(action.getCardId());
        return !card.isLocked();
    }

    @Override
    public ActionHandler copy() {
        return new TenTwentyThirtySolitairePairingActionHandler(this);
    }

    public TenTwentyThirtySolitairePairingActionHandler() {
    }

    /**
     * Copies nothing because the class has no fields.
     */
    public TenTwentyThirtySolitairePairingActionHandler(TenTwentyThirtySolitairePairingActionHandler copy){

    }

    /**
     * Adds the moves for the action.
     *
     * @param solitaireGame the game
     * @param action        the action
     * @param moveList      the list of moves to add to
     */
    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> moveList) {

    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }
}

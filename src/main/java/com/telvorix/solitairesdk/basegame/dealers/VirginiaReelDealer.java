package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class VirginiaReelDealer implements ActionHandler {
    /**
     * Every instance, including those made by copy(), gets a fresh TableauDealer with these
     * arguments.
     */
    final TableauDealer tableauDealer = new TableauDealer(33, 25, 32);

    /**
     * Runs when an action is attempted
     *
     * @param solitaireGame the game
     * @param action        the action
     * @return false if you want to disallow the action
     */
    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // A deal needs every one of piles 1 to 24 to hold a card. Each empty pile shows the popup
        // once per call, so merely asking has a visible side effect.
        int dealt = 0;
        for (int i = 1; i <= 24; ++i) {
            final Pile pile = solitaireGame.getPile(i);
            if (!pile.isEmpty()) {
                ++dealt;
            } else {
                solitaireGame.displayMessage(SolitaireGame.SolitaireMessage.VIRGINIA_POPUP_DEALT);
            }
        }
        // The tableau dealer is consulted only when all 24 piles are filled.
        return (dealt == 24 && tableauDealer.allowAction(solitaireGame, action));
    }

    @Override
    public ActionHandler copy() {
        // Builds a fresh dealer, so nothing from this instance is carried over.
        return new VirginiaReelDealer();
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
        tableauDealer.handleAction(solitaireGame, action, moveList);
    }

    /**
     * The callbacks are empty, so the tableau dealer gets no move notifications.
     */
    @Override
    public void onMoveComplete(Move move) {
        //do nothing
    }

    @Override
    public void onRedo(Move move) {
        //do nothing
    }

    @Override
    public void onUndo(Move move) {
        //do nothing
    }
}

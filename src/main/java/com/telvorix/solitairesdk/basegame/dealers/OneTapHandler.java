/*
 * Passes a tap to the game. With a card id, the moves from game.oneTap are added to the output;
 * without one, game.oneTapEmpty is called on the tapped pile and no moves are added here. The
 * action is always allowed and nothing is stored.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class OneTapHandler implements ActionHandler {

    @Override
    public ActionHandler copy() {
        return new OneTapHandler();
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> outResultMoves) {
        // Integer.MIN_VALUE as the card id marks a tap that names no card.
        if (action.getCardId() != Integer.MIN_VALUE) {
            List<Move> moves = game.oneTap(action.getCardId());
            outResultMoves.addAll(moves);
        } else {
            // This branch adds nothing to outResultMoves.
            game.oneTapEmpty(action.getPile(game));
        }
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return true;
    }

    @Override
    public void onMoveComplete(Move lastMove) {
        // Do nothing
    }

    @Override
    public void onUndo(Move move) {
        // Do nothing
    }

    @Override
    public void onRedo(Move move) {
        // Do nothing
    }
}

/*
 * Deals from pile 23, and is only allowed while that pile has cards. With more than eight cards it
 * sends two cards to each of piles 17 to 22. Otherwise it sends one card to each of piles 9 to 16,
 * taking every card from the top down. The moves are then grouped and locked through
 * MoveGroupUtils. The class holds no state, so a copy is a fresh instance and the move callbacks
 * do nothing.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AlgerianDealer implements ActionHandler {
    public AlgerianDealer() {
    }

    public AlgerianDealer(AlgerianDealer dealer) {
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return !game.getPile(23).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new AlgerianDealer(this);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        Pile drawPile = game.getPile(23);
        if(drawPile.size() > 8) {
            for (int i = 0; i < 6; i++) {
                // Example: i = 2 gives index 4 and destination 19, so pile 19 gets the fifth and
                // sixth cards from the top.
                int index = (i * 2);
                int dest = 17 + i;
                Move move1 = new Move(dest, 23, drawPile.get(drawPile.size() - 1 - index).getCardId());
                Move move2 = new Move(dest, 23, drawPile.get(drawPile.size() - 1 - (index + 1)).getCardId());
                moves.add(move1);
                moves.add(move2);
            }
        } else {
            for (int i = 0; i < 8; i++) {
                moves.add(new Move(9 + i, 23, drawPile.get(drawPile.size() - 1 - i).getCardId()));
            }
        }

        MoveGroupUtils.assignGroupIndices(moves);
        MoveGroupUtils.setGroupLocks(moves);
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }
}

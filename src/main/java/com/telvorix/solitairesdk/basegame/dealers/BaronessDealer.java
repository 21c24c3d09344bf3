/*
 * Wraps a TableauDealer built from the given source pile, target pile and count, and passes work
 * to it. The exception is when pile 8 holds exactly two cards: then the top card goes to pile 6
 * and the bottom card to pile 7. Permission checks, undo and redo all go to the wrapped dealer,
 * and completion is ignored.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BaronessDealer implements ActionHandler {

    private final ActionHandler mTableauDealer;

    public BaronessDealer(int fromPile, int toPile, int count) {
        mTableauDealer = new TableauDealer(fromPile, toPile, count);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return mTableauDealer.allowAction(game, action);
    }

    @Override
    public ActionHandler copy() {
        return new BaronessDealer(this);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        Pile drawPile = game.getPile(8);
        if(drawPile.size() == 2) {
            // Deal the last two cards to piles 6 and 7.
            final int foundationID = 6;
            // get(1) is the top card of the two and moves without a lock check. The following move
            // to pile 7 sets movesInGroup to 2.
            moves.add(new Move(foundationID, drawPile.getPileID(), drawPile.get(1).getCardId())
                    .setCheckLocks(false));
            moves.add(new Move(7, drawPile.getPileID(), drawPile.get(0).getCardId()).setMovesInGroup(2));
        } else {
            // Do a normal tableau deal.
            mTableauDealer.handleAction(game, action, moves);
        }
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onUndo(Move move) {
        mTableauDealer.onUndo(move);
    }

    @Override
    public void onRedo(Move move) {
        mTableauDealer.onRedo(move);
    }

    public BaronessDealer(BaronessDealer baronessDealer) {
        // The copy wraps the inner dealer's own copy() rather than sharing the same instance.
        mTableauDealer = baronessDealer.mTableauDealer.copy();
    }

}

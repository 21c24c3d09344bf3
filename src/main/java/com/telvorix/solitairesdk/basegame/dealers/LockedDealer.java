/*
 * Wraps a SimpleDealer over the same pair of piles, passing deals through unchanged but allowing
 * them only while the dealt pile is empty.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class LockedDealer implements ActionHandler {

    /**
     * The wrapped dealer's onMoveComplete, onUndo and onRedo are never called from here, because
     * those overrides below are empty.
     */
    private final SimpleDealer mSimpleDealer;

    private final int mDealtPileID;
    private final int mUndealtPileID;

    public LockedDealer(int undealtPile, int dealtPile) {
        mSimpleDealer = new SimpleDealer(undealtPile, dealtPile);
        mDealtPileID = dealtPile;
        mUndealtPileID = undealtPile;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        final Pile dealtPile = game.getPile(mDealtPileID);
        // Both conditions must hold: the dealt pile is empty and the wrapped dealer would also
        // allow the action.
        return dealtPile.isEmpty() && mSimpleDealer.allowAction(game, action);
    }

    @Override
    public ActionHandler copy() {
        // Builds a fresh SimpleDealer from the two ids, so any state the wrapped dealer holds is
        // not carried into the copy.
        return new LockedDealer(mUndealtPileID, mDealtPileID);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> outResultMoves) {
        mSimpleDealer.handleAction(game, action, outResultMoves);
    }

    @Override
    public void onMoveComplete(Move lastMove) {
    }

    @Override
    public void onUndo(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }
}

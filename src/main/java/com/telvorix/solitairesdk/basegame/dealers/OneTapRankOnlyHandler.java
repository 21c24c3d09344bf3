package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * This action handler simply forwards requests to
 * {@link com.telvorix.solitairesdk.basegame.dealers.OneTapHandler} if
 * the action's card matches {@link #mRank}.
 */

public class OneTapRankOnlyHandler implements ActionHandler {
    private final OneTapHandler mOneTapHandler;

    private final int mRank;

    /**
     * OneTapRankOnlyHandler constructor.
     * <p>
     * constructs a new OneTapRankOnlyHandler.
     *
     * @param rank the rank with which to allow the one tap
     */
    public OneTapRankOnlyHandler(int rank) {
        mOneTapHandler = new OneTapHandler();
        mRank = rank;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // A card id of Integer.MIN_VALUE means the action carries no card. It is tested first so
        // that getCard is never reached for such an action.
        return action.getCardId() != Integer.MIN_VALUE
                && action.getCard(game).getCardRank() == mRank;
    }

    @Override
    public ActionHandler copy() {
        // The copy gets a new OneTapHandler through the constructor rather than a copy of this
        // one's.
        return new OneTapRankOnlyHandler(mRank);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        mOneTapHandler.handleAction(game, action, moves);
    }

    @Override
    public void onRedo(Move move) {
        mOneTapHandler.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        mOneTapHandler.onUndo(move);
    }

    /**
     * Only redo and undo are forwarded to the wrapped handler; completion is not.
     */
    @Override
    public void onMoveComplete(Move move) {
        // no op
    }
}

package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Simple action handler that moves the last card of the pile
 * 'action.getPileId()' to the 'mDestinationId' pile, so long as the pile is
 * not covered and that card is unlocked and has rank equal to 'mRank'
 */
public class RankToPileHandler implements ActionHandler {
    private final int mDestinationId;
    private final int mRank;

    /**
     * RankToPileHandler constructor.
     * <p>
     * constructs a new RankToPileHandler.
     *
     * @param rank          the rank of the card to move
     * @param destinationId the destination id
     */
    @SuppressWarnings("WeakerAccess")
    public RankToPileHandler(int rank, int destinationId) {
        mRank = rank;
        mDestinationId = destinationId;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        Pile pile = game.getPile(action.getPileId());
        // A covered pile is refused before any of its cards are looked at.
        if (game.isPileCovered(pile.getPileID(), false)) {
            return false;
        }
        // This test must stay ahead of getLastCard below.
        if (pile.isEmpty()) {
            return false;
        }
        return pile.getLastCard().getCardRank() == mRank && pile.getLastCard().isUnLocked();
    }

    @Override
    public ActionHandler copy() {
        return new RankToPileHandler(mRank, mDestinationId);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        // Move arguments are destination, source and card id, as in the other dealers. Only the
        // pile's last card is moved, the same card allowAction checked.
        moves.add(new Move(mDestinationId, action.getPileId(), game.getPile(action.getPileId().intValue()).getLastCard().getCardId()));
    }

    @Override
    public void onRedo(Move move) {
        // no op
    }

    @Override
    public void onUndo(Move move) {
        // no op
    }

    @Override
    public void onMoveComplete(Move move) {
        // no op
    }
}

package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveAnimation;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Redeals each tableau pile through its locked pile.
 */
public class RevolvingDealer implements ActionHandler {
    /**
     * Set as extra info on the last move. onMoveComplete advances the deal controller only for
     * this value.
     */
    private static final int NEXT_DEAL = -1;

    private final DealController mDealController;

    // The Animation handed to this dealer, kept for copies
    private final MoveAnimation mMoveAnimation;

    // the ranges of tableau pile ids, and locked ids
    private final int mFirstTableauPileID;
    private final int mLastTableauPileID;
    private final int mFirstLockedPileID;
    private final int mLastLockedPileID;

    /**
     * The DealController limits the number of redeals.
     */
    public RevolvingDealer(DealController dealController, MoveAnimation moveAnimation, int firstTableauPileID, int lastTableauPile,
                           int firstLockedPileID, int lastLockedPileID) {
        mDealController = dealController;
        mMoveAnimation = moveAnimation;
        mFirstTableauPileID = firstTableauPileID;
        mLastTableauPileID = lastTableauPile;
        mFirstLockedPileID = firstLockedPileID;
        mLastLockedPileID = lastLockedPileID;
    }

    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        return mDealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        // The copy gets its own DealController but shares the same MoveAnimation.
        return new RevolvingDealer(new DealController(mDealController), mMoveAnimation, mFirstTableauPileID, mLastTableauPileID, mFirstLockedPileID, mLastLockedPileID);
    }

    /**
     * Returns the deal controller of this action handler.
     *
     * @return the deal controller
     */
    public DealController getDealController() {
        return mDealController;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        // On each deal move each column to its locked pile, and bring its first cards back.
        Pile pile;
        for (int index = mFirstTableauPileID; index <= mLastTableauPileID; ++index) {
            pile = game.getPile(index);
            // Only piles with more than one card are redealt
            if (pile.size() > 1) {
                // Move the pile to its matching locked pile, then bring its first two cards back, flipping the first up
                int lockedPileID = mFirstLockedPileID + (index - mFirstTableauPileID);
                moves.add(new Move(lockedPileID, index, pile.get(0).getCardId()).setDelay(1));
                // The moves are only queued, so the pile still holds its original cards. get(1)
                // and get(0) are its two bottom cards.
                pile = game.getPile(index);
                moves.add(new Move(index, lockedPileID, pile.get(1).getCardId()));
                moves.add(new Move(index, lockedPileID, pile.get(0).getCardId()).setDelay(1).setMoveAnimation(MoveAnimation.FLIP_UP));
            }
            // If there is only one card don't move it.
        }
        // set move group for each move
        int groupIndex = 1;
        for (Move move : moves) {
            move.setMovesInGroup(groupIndex++);
        }
        MoveGroupUtils.setGroupLocks(moves);
        // If no pile has more than one card, nothing is queued and the deal controller does not
        // advance.
        if (!moves.isEmpty()) {
            ((Move) StringUtils.getFromEnd(1, moves)).setExtraInfo(NEXT_DEAL);
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        if (move.getExtraInfo() == NEXT_DEAL) {
            mDealController.nextDeal(move.getUndoPointer());
        }
    }

    @Override
    public void onRedo(Move move) {
        mDealController.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        mDealController.onUndo(move);
    }
}

/*
 * Performs a redeal over a fixed range of tableau piles. Each pile's bottom two cards are shuffled
 * through a matching locked pile, and the redeal is counted once the last generated move has
 * finished. For each pile holding at least two cards, two moves are added straight away, and a
 * third, which returns the bottom card, is kept in a side list. The side list is appended after
 * all piles are processed, so every pile's first two moves come before any return move. The last
 * move in the list is then marked so that onMoveComplete advances the deal controller.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.List;

public class WaveDealer implements ActionHandler {
    private final DealController mDealController;
    private final int mFirstTableauID;
    private final int mLastTableauID;
    private final int mFirstLockedPileID;
    /**
     * Extra-info marker on the final move of a wave; its completion is what counts as one deal.
     */
    private static final int NEXT_DEAL = -1;

    public WaveDealer(DealController dealController, int firstTableauID, int lastTableauID, int firstLockedPileID) {
        mDealController = dealController;
        mFirstTableauID = firstTableauID;
        mLastTableauID = lastTableauID;
        mFirstLockedPileID = firstLockedPileID;
    }

    /**
     * Runs when an action is attempted
     *
     * @param solitaireGame the game
     * @param action        the action
     * @return false if you want to disallow the action
     */
    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // Only the redeal budget matters here; the tableau contents are not checked.
        return mDealController.canRedeal();
    }

    public DealController getDealController() {
        return mDealController;
    }

    @Override
    public ActionHandler copy() {
        // The clone gets a copy of the deal controller, so redeal counts do not leak between
        // games.
        return new WaveDealer(new DealController(mDealController), mFirstTableauID, mLastTableauID, mFirstLockedPileID);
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
        List<Move> waveMoves = new ArrayList<>();

        // This is the difference between the ids, so the inclusive loop visits numPiles + 1 piles,
        // for example ids 1 to 4 give 4 piles.
        final int numPiles = mLastTableauID - mFirstTableauID;
        for (int i = 0; i <= numPiles; ++i) {
            final int pileID = mFirstTableauID + i;
            Pile pile = solitaireGame.getPile(pileID);
            if (pile.size() > 1) {
                // Locked piles match the tableau piles by offset; with mFirstTableauID 1 and
                // mFirstLockedPileID 9, pile 3 uses locked pile 11.
                final int lockPileID = mFirstLockedPileID + i;
                final int card0ID = pile.get(0).getCardId();
                final int card1ID = pile.get(1).getCardId();

                moveList.add(new Move(lockPileID, pileID, card0ID).setDelay(1));
                moveList.add(new Move(pileID, lockPileID, card1ID).setDelay(1));
                // Deferred until after every pile's first two moves, so the return moves run as a
                // later batch.
                waveMoves.add(new Move(pileID, lockPileID, card0ID).setDelay(1));
            }
        }

        moveList.addAll(waveMoves);
        // Grouping is applied after the deferred moves are appended, so it covers the full ordered
        // list.
        MoveGroupUtils.assignGroupIndices(moveList);
        MoveGroupUtils.setGroupLocks(moveList);

        // If no pile had two cards and the list is empty, nothing is tagged and the redeal is not
        // counted.
        if (!moveList.isEmpty()) {
            Move last = (Move) StringUtils.getFromEnd(1, moveList);
            last.setExtraInfo(NEXT_DEAL);
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        if (move.getExtraInfo() == NEXT_DEAL) {
            // Records the deal against this move's undo pointer, so undo and redo can match it
            // later.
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

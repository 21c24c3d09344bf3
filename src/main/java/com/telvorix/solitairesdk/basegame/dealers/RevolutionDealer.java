package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.Collections;
import java.util.List;

/**
 * The Revolution Dealer gathers all the tableau cards into the shuffle pile
 * and deals them back across the tableau.
 * <p>
 * Cards dealt outside the first tableau pile are locked in place.
 */
public class RevolutionDealer implements ActionHandler {
    /**
     * Set as extra info on the final move. onMoveComplete advances the deal controller only for
     * this value.
     */
    private static final int NEXT_DEAL = -7;

    private final DealController mDealController;
    private final int mLastTableau;
    private final int mFirstTableau;
    private final int mShufflePile;
    private final int[] mCardsToLock;

    /**
     * RevolutionDealer constructor.
     * <p>
     * constructs a new RevolutionDealer.
     *
     * @param dealController the deal controller for the action handler
     * @param firstTableau   the first tableau pile
     * @param lastTableau    the last tableau pile
     * @param shufflePile    the shuffle pile
     * @param cardsToLockArr array of cards to lock in place, one per redeal
     */
    public RevolutionDealer(final DealController dealController, final int firstTableau, final int lastTableau,
                            final int shufflePile, final int[] cardsToLockArr) {
        mDealController = dealController;
        mLastTableau = lastTableau;
        mFirstTableau = firstTableau;
        mShufflePile = shufflePile;
        mCardsToLock = cardsToLockArr;

        // handleAction indexes mCardsToLock with the redeal count, so it needs exactly one entry
        // per redeal. A mismatch throws here, not later mid-deal.
        if (cardsToLockArr.length != dealController.getMaxRedeals()) {
            throw new UnsupportedOperationException("Need cards to lock for each shuffle " + cardsToLockArr.length + " != " + dealController.getMaxRedeals());
        }
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Allowed only while the deal controller still permits a redeal.
        return mDealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        // The copy gets its own DealController, but it shares the same mCardsToLock array.
        return new RevolutionDealer(new DealController(mDealController), mFirstTableau, mLastTableau,
                mShufflePile, mCardsToLock);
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
        // put all cards in the shuffle pile
        for (int i = mLastTableau; i >= mFirstTableau; i--) {
            Pile p = game.getPile(i);
            if (!p.isEmpty()) {
                // Each non-empty pile is gathered with a single move named by its bottom card.
                moves.add(new Move(mShufflePile, i, p.get(0).getCardId()));
            }
        }
        // Only the last gather move carries the shuffle action.
        if (!moves.isEmpty()) {
            ((Move) StringUtils.getFromEnd(1, moves)).setMoveAction(MoveAction.SHUFFLE);
        }

        // get the cards moved by the moves so far
        List<Card> cards = MoveGroupUtils.collectGroupCards(game, moves);
        // The gathered cards are reversed before dealing.
        Collections.reverse(cards);

        // deal the cards back across the tableau, locking the cards dealt
        // outside the first column
        int currentColumnDeal = mFirstTableau;
        // columnOnDeal counts completed passes across the tableau. After the second pass, wrapping
        // skips the first column. Example with first 0, last 3 and 10 cards: columns
        // 0,1,2,3,0,1,2,3,1,2. The first column gets at most two cards.
        int columnOnDeal = 0;
        for (Card card : cards) {
            Move thisMove = new Move(currentColumnDeal, mShufflePile, card.getCardId());
            if (currentColumnDeal != mFirstTableau) {
                // The lock card is picked by the current redeal count, which is why the
                // constructor demands one entry per redeal.
                thisMove.setLastCard(mCardsToLock[mDealController.getRedealCount()]);
                thisMove.setMoveAction(MoveAction.LOCK_CARDS);
            }
            moves.add(thisMove);
            currentColumnDeal++;
            if (currentColumnDeal > mLastTableau) {
                if (++columnOnDeal < 2) {
                    currentColumnDeal = mFirstTableau;
                } else {
                    currentColumnDeal = mFirstTableau + 1;
                }
            }

        }

        // Group indices and locks cover the gather moves and the deal moves together.
        MoveGroupUtils.assignGroupIndices(moves);
        MoveGroupUtils.setGroupLocks(moves);

        for (Move move : moves) {
            move.setEndSound(-1);
        }

        // the last move clears the undo history and marks the next deal
        if (!moves.isEmpty()) {
            Move move = (Move) StringUtils.getFromEnd(1, moves);
            move.setMoveAction(MoveAction.CLEAR_UNDO);
            move.setExtraInfo(NEXT_DEAL);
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

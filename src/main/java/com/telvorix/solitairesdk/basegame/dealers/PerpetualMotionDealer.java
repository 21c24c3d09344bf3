package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * This action handler deals the deck to the tableau with a
 * {@link TableauDealer}. Once the deck is empty, it gathers all the tableau
 * cards, from the last tableau pile to the first, and puts them back into the
 * deck.
 */
public class PerpetualMotionDealer implements ActionHandler {
    /**
     * Set as extra info on the last gather move. onMoveComplete advances the deal controller only
     * when it sees this value.
     */
    private static final int NEXT_DEAL = -1;

    private final int mDeckId;

    private final DealController mDealController;
    private final TableauDealer mTableauDealer;
    private final int mLastTableauId;
    private final int mFirstTabeauId;

    /**
     * Like a TableauDealer, but once the deck is empty it collects all the
     * cards in the tableau to place back into the deck.
     */
    public PerpetualMotionDealer(final int deckID, final int firstTableauId, final int lastTableauId) {
        mDeckId = deckID;
        mDealController = new DealController(NEXT_DEAL);
        mTableauDealer = new TableauDealer(deckID, firstTableauId, lastTableauId);
        mLastTableauId = lastTableauId;
        mFirstTabeauId = firstTableauId;
    }

    /**
     * PerpetualMotionDealer constructor.
     * <p>
     * constructs a new PerpetualMotionDealer.
     *
     * @param dealer the dealer to copy.
     */
    private PerpetualMotionDealer(PerpetualMotionDealer dealer) {
        mDeckId = dealer.mDeckId;
        mDealController = new DealController(dealer.mDealController);
        // The result of copy() is cast back, so TableauDealer.copy must keep returning a
        // TableauDealer.
        mTableauDealer = (TableauDealer) dealer.mTableauDealer.copy();
        mLastTableauId = dealer.mLastTableauId;
        mFirstTabeauId = dealer.mFirstTabeauId;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return true;
    }

    @Override
    public ActionHandler copy() {
        return new PerpetualMotionDealer(this);
    }

    public DealController getDealcontroller() {
        return mDealController;
    }

    @Override
    public void handleAction(final SolitaireGame solitaireGame, final SolitaireAction action,
                             final List<Move> outMoves) {
        // The tableau dealer allows an action only while the deck has cards, so an empty deck
        // falls through to the gather.
        if (mTableauDealer.allowAction(solitaireGame, action)) {
            // deal if possible
            mTableauDealer.handleAction(solitaireGame, action, outMoves);
        } else {
            //redeal
            for (int iTableau = mLastTableauId; iTableau >= mFirstTabeauId; iTableau--) {
                final Pile pile = solitaireGame.getPile(iTableau);
                for (int iPlayerCard = pile.size() - 1; iPlayerCard >= 0; iPlayerCard--) {
                    outMoves.add(Move.MoveBuilder.makeMove(solitaireGame, solitaireGame.getPile(mDeckId), pile, pile.get(iPlayerCard)));
                }
            }
            // If every tableau pile is empty, no move is marked and the deal controller is not
            // advanced.
            if (!outMoves.isEmpty()) {
                ((Move) StringUtils.getFromEnd(1, outMoves)).setExtraInfo(NEXT_DEAL);
            }
        }

        // Locks and group indices are set for both the deal and the gather branch.
        MoveGroupUtils.setGroupLocks(outMoves);
        MoveGroupUtils.assignGroupIndices(outMoves);

    }

    @Override
    public void onMoveComplete(Move move) {
        // Only the marked last move advances the controller, so a gather counts once, not once per
        // card.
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

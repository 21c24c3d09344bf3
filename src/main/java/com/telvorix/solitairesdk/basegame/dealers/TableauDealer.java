package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * The TableauDealer assumes you have some 'deckId' pile with at least one card
 * in it. Once this action handler is called, one card from the top of the deck
 * is placed on each tableau pile reading left to right, 'firstTableauId' to
 * 'lastTableauId', until the deck runs out.
 */
public class TableauDealer implements ActionHandler {
    private final int mDeckID;
    private final int mFirstTableauID;
    private final int mLastTableauID;

    /**
     * Initialize the dealer and define the ranges of the tableaus.
     *
     * @param deckID         the source pile Id
     * @param firstTableauId the first pile in the tableau
     * @param lastTableauId  the last pile in the tableau
     */
    public TableauDealer(int deckID, int firstTableauId, int lastTableauId) {
        mDeckID = deckID;
        mFirstTableauID = firstTableauId;
        mLastTableauID = lastTableauId;
    }

    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // Allowed while the deck has any card.
        return !solitaireGame.getPile(mDeckID).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new TableauDealer(mDeckID, mFirstTableauID, mLastTableauID);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> moves) {
        final Pile pile = solitaireGame.getPile(mDeckID);

        int pileOffset = 0;
        // The loop stops at the last tableau pile or when the deck runs out. A 5-card deck over 8
        // piles fills only the first five. A 20-card deck deals 8 cards and leaves 12.
        for (int iTableau = mFirstTableauID; (iTableau <= mLastTableauID) && ((pile.size() - pileOffset - 1) >= 0); iTableau++) {
            pileOffset++;
            // The moves are only queued, so size() is unchanged. Offset 1 reads the deck's top
            // card, offset 2 the next.
            Card card = pile.get(pile.size() - pileOffset);
            Move move = new Move(iTableau, mDeckID, card.getCardId());
            // Group numbers run 1, 2, 3… in deal order.
            move.setMovesInGroup(pileOffset);
            moves.add(move);
        }

        MoveGroupUtils.setGroupLocks(moves);
    }

    @Override
    public void onMoveComplete(Move move) {
        // no op
    }

    @Override
    public void onRedo(Move move) {
        // no op
    }

    @Override
    public void onUndo(Move move) {
        // no op
    }
}

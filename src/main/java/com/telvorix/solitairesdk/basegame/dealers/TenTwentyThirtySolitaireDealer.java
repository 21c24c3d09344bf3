/*
 * Deals the top card of pile 8 onto one of the piles 1 to 7 in round-robin order. Empty piles are
 * skipped. The position lives in nextPileId, but handleAction only reads it: the position moves
 * forward when a dealt move completes or is redone, and steps back by one when it is undone. Dealt
 * moves are tagged with a marker value so those callbacks can tell them apart from other moves
 * passed to the same handler.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class TenTwentyThirtySolitaireDealer implements ActionHandler {


    /**
     * Next pile to try, always kept in 1 to 7; it is copied so a cloned game resumes from the same
     * pile.
     */
    private int nextPileId = 1;  //round robin piles ids 1,2,3,4,5,6,7
    /**
     * Marker stored in a move's extra info; only moves carrying it change nextPileId in the
     * callbacks.
     */
    private static final int DEAL_CARD_EXTRA_INFO = 102030;

    public TenTwentyThirtySolitaireDealer(){
    }

    private TenTwentyThirtySolitaireDealer(TenTwentyThirtySolitaireDealer copy) {
        this.nextPileId = copy.nextPileId;
    }

    /**
     * Wraps 7 back to 1, for example pile 7 gives 1 and pile 3 gives 4.
     */
    private int incrementNextPileId(final int pileId) {
        if (pileId == 7) {
            return 1;
        }
        return pileId + 1;
    }

    /**
     * Steps back with the opposite wrap, so 1 becomes 7.
     */
    private void decrementNextPileId() {
        if (nextPileId == 1) {
            nextPileId = 7;
        } else {
            --nextPileId;
        }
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
        final Pile pile8 = solitaireGame.getPile(8);
        // Dealing needs stock left in pile 8 and is refused once the game is won.
        return !pile8.isEmpty() && !solitaireGame.checkWinner();
    }

    @Override
    public ActionHandler copy() {
        return new TenTwentyThirtySolitaireDealer(this);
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
        // Works on a local copy so nothing changes until the move actually completes.
        int localNextPileId = nextPileId;
        // Skips empty piles, for example with nextPileId 6 and pile 6 empty, the card goes to pile
        // 7.
        while (solitaireGame.getPile(localNextPileId).isEmpty()) {
            localNextPileId = incrementNextPileId(localNextPileId);
        }
        final Pile controlPile = solitaireGame.getPile(8);
        final int cardID = controlPile.getLastCard().getCardId();
        final Move move = new Move(localNextPileId, controlPile.getPileID(), cardID);
        move.setExtraInfo(DEAL_CARD_EXTRA_INFO);
        moveList.add(move);
    }

    @Override
    public void onMoveComplete(Move move) {
        if (move.getExtraInfo() == DEAL_CARD_EXTRA_INFO) {
            // Continues from the pile actually dealt to, not the stored one, so skipped empty
            // piles are accounted for.
            nextPileId = incrementNextPileId(move.getDestinationPileId());
        }
    }

    @Override
    public void onRedo(Move move) {
        if (move.getExtraInfo() == DEAL_CARD_EXTRA_INFO) {
            nextPileId = incrementNextPileId(move.getDestinationPileId());
        }
    }

    @Override
    public void onUndo(Move move) {
        if (move.getExtraInfo() == DEAL_CARD_EXTRA_INFO) {
            // Always steps back exactly one pile, whatever pile the undone move targeted.
            decrementNextPileId();
        }
    }

}

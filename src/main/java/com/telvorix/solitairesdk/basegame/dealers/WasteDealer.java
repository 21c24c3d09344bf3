/*
 * Deals one card at a time from a deck pile to a dealt pile, first pushing any card already in the
 * dealt pile onto the waste. When the deck is empty, the deal becomes a redeal: the whole waste is
 * reversed back onto the deck, and the deal controller is told of it straight away. allowAction
 * permits a deal while the deck has cards, or a redeal while the waste has cards and the
 * controller still allows redeals. Undo and redo are forwarded so the controller's count of
 * redeals stays in step with the game's history.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class WasteDealer implements ActionHandler {

    /**
     * Shared with callers through getDealController; copy gives the clone its own controller
     * instead.
     */
    private final DealController mDealController;
    private final int mDeckId;
    private final int mDealtPileId;
    private final int mWastePileId;

    public WasteDealer(DealController dealController, int deckId, int dealtPileId, int wastePileId) {
        mDealController = dealController;
        mDeckId = deckId;
        mDealtPileId = dealtPileId;
        mWastePileId = wastePileId;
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
        Pile deckPile = solitaireGame.getPile(mDeckId);
        if (!deckPile.isEmpty()) {
            return true;
        }
        Pile wastePile = solitaireGame.getPile(mWastePileId);
        // With the deck empty, this is the only way a deal can continue, so an empty waste or
        // exhausted redeals ends dealing.
        return !wastePile.isEmpty() && mDealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        return new WasteDealer(new DealController(mDealController), mDeckId, mDealtPileId, mWastePileId);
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
        // Group size for the final move: 1 alone, or 2 when the dealt pile's card is cleared in
        // the same action.
        int count = 1;
        int move1Card = -1;
        if (!solitaireGame.getPile(mDealtPileId).isEmpty()) {
            Card card = solitaireGame.getPile(mDealtPileId).getLastCard();
            // Clears the single dealt slot to the waste before the new card arrives, so the dealt
            // pile holds at most one card.
            moveList.add(new Move(mWastePileId, mDealtPileId, card.getCardId()));
            move1Card = card.getCardId();
            count = 2;
        }

        Pile deckPile = solitaireGame.getPile(mDeckId);
        if (!deckPile.isEmpty()) {
            Move move = new Move(mDealtPileId, mDeckId, solitaireGame.getPile(mDeckId).getLastCard().getCardId());
            move.setMovesInGroup(count);
            moveList.add(move);
        } else {
            // The redeal is counted here, when the moves are built, rather than in onMoveComplete,
            // which does nothing.
            mDealController.nextDeal(solitaireGame.getUndoPointer());
            Pile wastePile = solitaireGame.getPile(mWastePileId);
            // Names the waste's bottom card, together with the REVERSE action, to move the whole
            // waste back onto the deck.
            Move move = new Move(mDeckId, mWastePileId, wastePile.get(0).getCardId());
            move.setMovesInGroup(count);
            // The waste's top card is read before the first move is applied, so a card just moved
            // from the dealt pile would not be on it yet; move1Card covers that case.
            move.setLastCard(move1Card == -1 ? wastePile.getLastCard().getCardId() : move1Card);
            move.setMoveAction(MoveAction.REVERSE);
            moveList.add(move);
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        //do nothing
    }

    @Override
    public void onRedo(Move move) {
        mDealController.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        mDealController.onUndo(move);
    }

    /**
     * Exposes the live controller, so a caller can read or change this handler's redeal state.
     */
    public DealController getDealController() {
        return mDealController;
    }
}

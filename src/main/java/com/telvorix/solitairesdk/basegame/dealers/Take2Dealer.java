/*
 * Take2Dealer wraps a BaseDealer and adds a refill step from pile 34. When pile 34 has cards and
 * one of piles 1 to 33 is empty, each deal first moves pile 34's top card into the lowest-numbered
 * empty pile, then appends whatever moves the base dealer allows. The combined list is grouped and
 * locked as one unit. Completion, redo and undo callbacks go only to the base dealer, which owns
 * all deal-count state.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Stateless apart from the wrapped base dealer, so copying only has to copy that dealer.
 */
public class Take2Dealer implements ActionHandler {

    private final BaseDealer baseDealer;

    public Take2Dealer() {
        DealController dealController = new DealController(1);
        baseDealer = new BaseDealer(dealController, 35, 34, 1);
    }

    private Take2Dealer(Take2Dealer copy) {
        // Copies the base dealer so the new handler's deal count does not share state with the
        // source.
        baseDealer = (BaseDealer) copy.baseDealer.copy();
    }

    /**
     * Scans piles 1 to 33 in order and returns the first empty one, so a refill always lands in
     * the lowest-numbered gap; 0 means every pile is occupied.
     */
    private int findFirstOpenTableauPile(SolitaireGame game) {
        int openPileId;
        for (openPileId = 1; openPileId <= 33; ++openPileId) {
            final Pile pile = game.getPile(openPileId);
            if (pile.isEmpty()) {
                return openPileId;
            }
        }
        return 0;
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
        final boolean validDeal = baseDealer.allowAction(solitaireGame, action);
        // Falls back to pile 34, so an action is still allowed once the base dealer refuses, as
        // long as refill cards remain.
        if (validDeal) return true;

        final Pile controlPile = solitaireGame.getPile(34);
        return !controlPile.isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new Take2Dealer(this);
    }

    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> moveList) {
        final int tableauPileID = findFirstOpenTableauPile(solitaireGame);
        final Pile controlPile = solitaireGame.getPile(34);

        // A returned 0 means no gap exists, so no refill move is added even though pile 34 still
        // has cards.
        if (!controlPile.isEmpty() && tableauPileID != 0) {
            final int cardID = controlPile.getLastCard().getCardId();
            final Move move = new Move(tableauPileID, 34, cardID);
            moveList.add(move);
        }

        // Checked again here because allowAction may have passed only on pile 34; in that case
        // this deal adds just the refill move.
        if (baseDealer.allowAction(solitaireGame, action)) {
            baseDealer.handleAction(solitaireGame, action, moveList);
        }
        // Runs over the whole list, so the refill move and the base dealer's moves are grouped
        // together.
        MoveGroupUtils.assignGroupIndices(moveList);
        MoveGroupUtils.setGroupLocks(moveList);
    }

    @Override
    public void onMoveComplete(Move move) {
        baseDealer.onMoveComplete(move);
    }

    @Override
    public void onRedo(Move move) {
        baseDealer.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        baseDealer.onUndo(move);
    }
}

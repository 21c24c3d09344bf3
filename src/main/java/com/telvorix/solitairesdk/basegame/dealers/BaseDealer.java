/*
 * Deals cards from the undealt pile onto the dealt pile in batches of at most maxCardsPerDeal.
 * Once the undealt pile is empty, a single move carries every dealt card back. Moves are appended
 * to the caller's list rather than applied here. The DealController governs redeals: allowAction
 * asks it whether one is left, and onMoveComplete advances it when the collecting move finishes.
 * Undo and redo are forwarded to the same controller.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BaseDealer implements ActionHandler {
    /**
     * Tag written into the collecting move's extra info so onMoveComplete can tell it apart from
     * ordinary deal moves.
     */
    private static final int NEXT_DEAL = -1;
    private final DealController dealController;
    private final int undealtPileId, dealtPileId, maxCardsPerDeal;

    public BaseDealer(final DealController dealController, int undealtPileId, int dealtPileId, int maxCardsPerDeal) {
        this.dealController = dealController;
        this.undealtPileId = undealtPileId;
        this.dealtPileId = dealtPileId;
        this.maxCardsPerDeal = maxCardsPerDeal;

        // A limit of zero would make firstDealtCardIndex equal the pile size, one past the top
        // card, so non-positive limits are rejected.
        if (maxCardsPerDeal <= 0) {
            throw new UnsupportedOperationException("A max handleAction of 0 or less doesn't make sense. Are you sure this is what you want?");
        }
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // && binds tighter than ||, so a non-empty undealt pile always allows the action;
        // otherwise the dealt pile must hold cards and the controller must allow a redeal.
        return !game.getPile(undealtPileId).isEmpty()
                || !game.getPile(dealtPileId).isEmpty() && dealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        // The copy receives a new DealController built from this one rather than sharing the same
        // object.
        return new BaseDealer(new DealController(dealController), undealtPileId, dealtPileId, maxCardsPerDeal);
    }

    public DealController getDealController() {
        return dealController;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> activeMoves) {
        final Pile undealtPile = game.getPile(undealtPileId);

        if (undealtPile.isEmpty()) { // No cards left to deal - collect all dealt cards
            // Reaching this branch means allowAction saw cards on the dealt pile, so get(0) and
            // getLastCard have cards to read.
            final Pile dealtPile = game.getPile(dealtPileId);
            // Starting at the bottom card (index 0) and ending at the top card makes the move span
            // the whole dealt pile.
            final Move discardAll = new Move(undealtPileId, dealtPileId, dealtPile.get(0).getCardId());

            discardAll.setLastCard(dealtPile.getLastCard().getCardId());
            discardAll.setMoveAction(MoveAction.REVERSE);
            discardAll.setDelay(400);
            discardAll.setExtraInfo(NEXT_DEAL);

            activeMoves.add(discardAll);
        } else { // Deal cards from undealt pile
            // Example: 10 undealt cards with a limit of 3 give index max(7, 0) = 7, so cards 7 to
            // 9 move; with 2 cards left, max(-1, 0) = 0 and both move.
            final int firstDealtCardIndex = Math.max(undealtPile.size() - maxCardsPerDeal, 0);

            final Move dealCards = new Move(dealtPileId, undealtPileId, undealtPile.get(firstDealtCardIndex).getCardId());

            dealCards.setLastCard(undealtPile.getLastCard().getCardId());
            dealCards.setMoveAction(MoveAction.REVERSE);

            activeMoves.add(dealCards);
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        // Only the collecting move carries NEXT_DEAL, so ordinary deals never advance the
        // controller.
        if (move.getExtraInfo() == NEXT_DEAL) {
            dealController.nextDeal(move.getUndoPointer());
        }
    }

    @Override
    public void onRedo(Move move) {
        dealController.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        dealController.onUndo(move);
    }
}

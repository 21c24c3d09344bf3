/*
 * Handles taps with a single selected card. If the game has tap moves off, the tap goes to the
 * action-only handler. Otherwise a tap is tried in order as a pile action, then a one-tap move if
 * one-tap is on, then as a move from the currently selected card, and finally as a new selection.
 * Each stage returns as soon as it handles the tap. The selection lives on the Pile objects, and
 * the first pile whose state is 2 counts as the selected one.
 */
package com.telvorix.solitairesdk.basegame.taphandler;

import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class NormalTapHandler implements TapHandler<SolitaireGame> {

    private final ActionOnlyTapHandler mActionOnlyTapHandler;

    public NormalTapHandler() {
        this.mActionOnlyTapHandler = new ActionOnlyTapHandler();
    }
    /**
     * Returns the selected card of the first pile whose state is 2. getSelectedPile uses the same
     * scan, so both name the same pile while the list is unchanged. Integer.MIN_VALUE means
     * nothing is selected.
     */
    private int getSelectedCard(SolitaireGame game) {
        for (Pile p : game.pileList) {
            if (p.getPileState() == 2) {
                return p.getSelectedCard();
            }
        }
        return Integer.MIN_VALUE;
    }

    private int getSelectedPile(SolitaireGame game) {
        for (Pile p : game.pileList) {
            if (p.getPileState() == 2) {
                return p.getPileID();
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Clears only the first pile found in state 2.
     */
    @Override
    public void clearSelected(SolitaireGame game) {
        final int selectedPile = getSelectedPile(game);
        if(selectedPile != Integer.MIN_VALUE) {
            game.getPile(selectedPile).setSelectedCard(Integer.MIN_VALUE);
        }
    }

    @Override
    public void pileTapped(final SolitaireGame game, int pileId, int cardId) {

        if (!game.isUseTapMove()) {
            mActionOnlyTapHandler.pileTapped(game, pileId, cardId);
            return;
        }

        if (pileId == Integer.MIN_VALUE) {
            game.resetPileStates();
            return;
        }

        final Pile selectedPile = game.getPile(pileId);

        if (selectedPile.getAction() != null) {
            final SolitaireAction solitaireAction = new SolitaireAction(selectedPile.getAction());
            solitaireAction.setCardId(cardId);
            solitaireAction.setPileId(selectedPile.getPileID());
            // UNDO returns even when onAction gives an empty result, so an undo tap never falls
            // through to one-tap or selection.
            if (!game.onAction(solitaireAction).isEmpty() || selectedPile.getAction() == SolitaireAction.GameAction.UNDO) {
                return;
            }
        }

        // A tap with no card asks oneTapEmpty about the pile; a tap on a card asks oneTap, which
        // counts as handled when its result is non-empty.
        if (game.isUseOneTap()) {
            if (cardId == Integer.MIN_VALUE) {
                if (game.oneTapEmpty(selectedPile)) {
                    return;
                }
            } else if (!game.oneTap(cardId).isEmpty()) {
                return;
            }
        }

        final int selectedCard = getSelectedCard(game);
        // With nothing selected, a tap on a locked card is ignored.
        if (selectedCard == Integer.MIN_VALUE && cardId != Integer.MIN_VALUE && game.getCard(cardId).isLocked()) {
            return;
        }
        // Tapping the selected card again deselects it. When nothing is selected and the tap has
        // no card, both values are MIN_VALUE, so the tapped pile's selection is cleared and the
        // tap ends.
        if (selectedCard == cardId) {
            game.getPile(pileId).setSelectedCard(Integer.MIN_VALUE);
            return;
        }

        // Example: card 7 is selected on pile 3 and pile 5 is tapped, giving MoveData(5, 3, 7).
        // The old selection is cleared first, so if the rules reject the move the code below
        // selects the tapped card, or leaves nothing selected if that card is locked.
        if (selectedCard != Integer.MIN_VALUE) {
            final int selectPileId = getSelectedPile(game);
            final Pile prevSelectPile = game.getPile(selectPileId);
            prevSelectPile.setSelectedCard(Integer.MIN_VALUE);
            final MoveData md = new MoveData(selectedPile.getPileID(), selectPileId, selectedCard);
            if (game.checkTapMoveRules(md)) {
                game.handleMove(md);
                return;
            }
        }

        if (cardId != Integer.MIN_VALUE && game.getCard(cardId).isLocked()) {
            return;
        }
        selectedPile.setSelectedCard(cardId);
    }
}

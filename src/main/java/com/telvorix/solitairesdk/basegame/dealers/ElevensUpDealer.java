/*
 * Deals one card from deck pile 23 to temp pile 24, first shifting the cards ahead of it along. A
 * card already on 24 moves to reserve pile 25. If 25 is occupied too, its card first goes to the
 * first empty tableau among piles 1 to 22, or to stock pile 28 when none is empty. Only the last
 * move, the deck move, checks locks.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Dealing for game 11up
 */
public class ElevensUpDealer implements ActionHandler {

    public ElevensUpDealer() {

    }

    /**
     * The handler holds no state, so copying needs nothing from the source.
     */
    public ElevensUpDealer(ElevensUpDealer from) {

    }

    /**
     * Returns after the first empty tableau, so at most one pile receives the reserve card. The
     * fallback to pile 28 passes group number 1, ahead of the temp and deck moves.
     */
    private void moveToTableau(final SolitaireGame game,
                                      final List<Move> movesToAdd) {
        for (int i = 1; i <= 22; i++) {
            final Pile tableau = game.getPile(i);
            if (tableau.size() == 0) {
                final Move move = Move.MoveBuilder.makeMove(game, tableau,
                        game.getPile(25),
                        game.getPile(25).getLastCard(),
                        false, false);
                movesToAdd.add(move);
                return;
            }
        }
        final Pile stock = game.getPile(28);
        final Move move = Move.MoveBuilder.makeMove(game, stock, game.getPile(25), game
                .getPile(25).getLastCard(), false, false, 1);
        movesToAdd.add(move);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Dealing is allowed while the deck holds cards; handleAction reads its top card.
        return !game.getPile(23).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new ElevensUpDealer(this);
    }

    @Override
    public void handleAction(final SolitaireGame game,
                             final SolitaireAction action, final List<Move> activeMoves) {
        // Three cases. An empty temp pile gives just the deck move, numbered 1. A temp card with
        // an empty reserve gives temp→reserve (1), then deck (2). With both occupied, the reserve
        // is cleared first, then temp→reserve (2) and deck (3).
        final int numCardsInTempPile = game.getPile(24).size();
        int numMovesInGroup = 1;
        if (numCardsInTempPile > 0) {
            if (game.getPile(25).size() > 0) {
                // move the reserve card out of the way first
                moveToTableau(game, activeMoves);
                // then move the temp card to the reserve
                final Move moveFromTemp = Move.MoveBuilder.makeMove(game, game.getPile(25),
                        game.getPile(24), game.getPile(24).getLastCard(), false, false, 2);
                activeMoves.add(moveFromTemp);

                numMovesInGroup = 3;
            } else {
                final Move moveFromTemp = Move.MoveBuilder.makeMove(game, game.getPile(25),
                        game.getPile(24), game.getPile(24).getLastCard(), false, false, 1);
                activeMoves.add(moveFromTemp);

                numMovesInGroup = 2;
            }
        }
        final Move moveFromDeck = Move.MoveBuilder.makeMove(game, game.getPile(24), game.getPile(23),
                game.getPile(23).getLastCard(), false, false, numMovesInGroup);

        activeMoves.add(moveFromDeck);
        // Only the final move checks locks.
        activeMoves.get(activeMoves.size() - 1).setCheckLocks(true);
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }
}

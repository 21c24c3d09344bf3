/*
 * Helpers for a list of moves treated as one group: collect and shuffle the cards they touch,
 * leave lock checking to a single move, and number the moves consecutively.
 */
package com.telvorix.solitairesdk.basegame;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;

import java.util.ArrayList;
import java.util.List;

public abstract class MoveGroupUtils {

    public static List collectGroupCards(SolitaireGame game, List groupMoves) {
        Move lastMove = (Move) StringUtils.getFromEnd(1, groupMoves);
        // The list starts with the destination cards of the move that getFromEnd(1, ...) returns,
        // then adds each move's source cards from its first moved card onward.
        List result = new ArrayList(lastMove.getDestinationPile(game).getCardPile());
        for (Object o : groupMoves) {
            Move move = (Move) o;
            Pile sourcePile = move.getSourcePile(game);
            result.addAll(sourcePile.getCardPile(move.getSourceFirstCard(game)));
        }
        SolitaireGame.shuffleUtility(game, result, game.getMoveCount() + 1);
        return result;
    }

    public static void setGroupLocks(List groupMoves) {
        if (groupMoves.isEmpty()) {
            return;
        }
        for (Object o : groupMoves) {
            Move move = (Move) o;
            // Lock checking is cleared on every move, so only the end move, which is set next,
            // keeps it.
            move.setCheckLocks(false);
        }
        ((Move) StringUtils.getFromEnd(1, groupMoves)).setCheckLocks(true);
    }

    public static void assignGroupIndices(List groupMoves) {
        assignGroupIndicesFrom(groupMoves, 1);
    }

    /**
     * Moves are numbered in list order, so firstIndex 1 over three moves gives 1, 2, 3.
     */
    public static void assignGroupIndicesFrom(List groupMoves, int firstIndex) {
        int index = firstIndex;
        for (Object o : groupMoves) {
            ((Move) o).setMovesInGroup(index);
            index = index + 1;
        }
    }
}

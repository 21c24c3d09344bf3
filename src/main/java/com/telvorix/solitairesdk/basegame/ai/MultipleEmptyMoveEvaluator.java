/*
 * Flags moves that repeat an empty-space or locked-cell destination type already offered from the
 * same source pile, so only the first move for each source and destination type stays unflagged.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public
class MultipleEmptyMoveEvaluator implements MoveEvaluator {

    @Override
    public void evaluateMoves(final SolitaireGame solitaireGame, List<Move> movesList) {
        // Sorting works on a copy, so the caller's list keeps its order while the moves themselves
        // still get flagged.
        ArrayList<Move> moves = new ArrayList<>(movesList);
        Collections.sort(moves);
        // Collections.sort is stable, so this second sort groups moves by source pile and
        // destination type while ties keep the natural order; a move from source 3 to a type with
        // ordinal 2 gets key 3002.
        Collections.sort(moves, new Comparator<Move>() {
            @Override
            public int compare(Move move, Move move2) {
                Pile.PileType type1 = move.getDestinationPile(solitaireGame).getPileType();
                Pile.PileType type2 = move2.getDestinationPile(solitaireGame).getPileType();
                int moveVal1 = (move.getSourcePileId() * 1000) + type1.ordinal();
                int moveVal2 = (move2.getSourcePileId() * 1000) + type2.ordinal();
                if (moveVal1 > moveVal2) {
                    return 1;
                } else {
                    return (moveVal1 < moveVal2) ? -1 : 0;
                }
            }
        });
        HashMap<Integer, Boolean> sourceCard = new HashMap<>();
        Pile.PileType lastPileSeen = null;
        for (Move move : moves) {
            if (move.getMoveWeight().isEmptySpace() ||
                    move.getMoveWeight().isEmptySpaceLocked() ||
                    move.getMoveWeight().isLockedCell()) {
                // The first qualifying move from a source resets the last type; since sorting
                // keeps each source contiguous, duplicates are always adjacent.
                if (!sourceCard.containsKey(move.getSourcePileId())) {
                    sourceCard.put(move.getSourcePileId(), true);
                    lastPileSeen = null;
                }
                Pile.PileType pileType = move.getDestinationPile(solitaireGame).getPileType();
                if (pileType.equals(lastPileSeen)) {
                    move.getMoveWeight().setDuplicateEmptySpace(true);
                } else {
                    lastPileSeen = pileType;
                }
            }
        }
    }
}

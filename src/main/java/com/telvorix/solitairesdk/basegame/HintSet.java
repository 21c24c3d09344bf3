/*
 * Steps through the game's hint moves, one hint per call. It wraps to the first hint when the list
 * is used up or when the undo pointer has moved since the previous call. A hint can span several
 * consecutive moves, taken from the movesInGroup of its first move. The result reports the hint's
 * 1-based number and the total hint count, with groups counted once. The same HintResult instance
 * is cleared and refilled on every call.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;

import java.util.ArrayList;

public class HintSet {
    public static class HintResult {
        private final ArrayList<Move> moveList = new ArrayList<>();
        private int hintNumber;
        private int totalHintCount;

        public void add(Move move) {
            moveList.add(move);
        }

        public void clear() {
            moveList.clear();
            hintNumber = 0;
            totalHintCount = 0;
        }

        public int getHintNumber() {
            return hintNumber;
        }

        public ArrayList<Move> getMoveList() {
            return moveList;
        }

        public int getTotalHintCount() {
            return totalHintCount;
        }

        public void setHintNumber(int hintNumber) {
            this.hintNumber = hintNumber;
        }

        public void setTotalHintCount(int totalHintCount) {
            this.totalHintCount = totalHintCount;
        }
    }

    private final HintResult hintResult = new HintResult();
    /**
     * lastHint is the index of the next move to return; lastUndo is the undo pointer seen at the
     * previous call.
     */
    private int lastHint;
    private int lastUndo;

    /**
     * Counts the moves whose movesInGroup exceeds 1. getHint subtracts this from the move count to
     * get the number of hints.
     */
    private int getDuplicateMoveCount(ArrayList<Move> moves) {
        int duplicateCount = 0;
        for (Move move : moves) {
            if (move.getMovesInGroup() > 1) {
                duplicateCount++;
            }
        }
        return duplicateCount;
    }

    /**
     * Returns the hint number of seek, or 0 when it is absent. Example: with movesInGroup values
     * A=1, B=2, C=1, D=1, the positions are A=1, B=2, C=2, D=3, because B's group pulls the
     * counter back by one.
     */
    private int getMovePosition(Move seek, ArrayList<Move> moves) {
        int position = 0;
        for (Move move : moves) {
            position++;
            // position of this move, before grouped moves are collapsed
            final int current = position;
            int movesInGroup = move.getMovesInGroup();
            if (movesInGroup > 1) {
                --movesInGroup;
                position -= movesInGroup;
            }
            if (move == seek) {
                return current;
            }
        }
        return 0;
    }

    public void clear() {
        lastHint = 0;
    }

    public final HintResult getHint(SolitaireGame game, SolitaireHistory undoList) {
        hintResult.clear();
        ArrayList<Move> hintMoves = game.getHintMoves();
        for (Move move : hintMoves) {
            // Hint moves are marked as simulations with lock checks off before they are offered.
            move.setSimulation(true);
            move.setCheckLocks(false);
        }
        int size = hintMoves.size();
        if (undoList.getUndoPointer() != lastUndo || lastHint >= size) {
            lastHint = 0;
        }

        if (size > 0) {
            Move move = hintMoves.get(lastHint);
            ++lastHint;
            hintResult.add(move);
            int movesInGroup = move.getMovesInGroup();
            // The group ends early if the move list runs out.
            while (hintMoves.size() > lastHint && movesInGroup > 1) {
                --movesInGroup;
                move = hintMoves.get(lastHint);
                ++lastHint;
                hintResult.add(move);
            }
            move = hintResult.getMoveList().get(0);
            int movePosition = getMovePosition(move, hintMoves);
            hintResult.setHintNumber(movePosition);
            // In the A=1, B=2, C=1, D=1 example, four moves minus one grouped move give three
            // hints.
            int count = size - getDuplicateMoveCount(hintMoves);
            hintResult.setTotalHintCount(count);
        }
        // This is recorded even when there are no hints, so the next call resets only if the
        // pointer moves again.
        lastUndo = undoList.getUndoPointer();
        return hintResult;
    }
}

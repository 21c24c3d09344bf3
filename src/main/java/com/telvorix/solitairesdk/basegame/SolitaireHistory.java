package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.GameCondition;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.PileStateQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The moves of a game, for undo, redo, restart, scoring and saving.
 * <p>
 * Every move the game makes (not the undo and redo moves) is recorded with the pile state it
 * changes (see {@link Pile#shouldSavePileState}). The undo pointer counts the recorded moves that
 * are in play; moves past it can be redone until a new move drops them. A move's movesInGroup
 * says how many moves, ending with it, are undone together, and above 1 ties it to the move before.
 */
public class SolitaireHistory {

    private final ArrayList<Move> moveHistory = new ArrayList<>();
    private final ArrayList<PileStateQueue> pileStates = new ArrayList<>();
    private int undoPointer;
    private int maxUndo;
    /**
     * Undo cannot go below this point (set by clearUndo).
     */
    private int undoFloor;
    private int undoCount;

    public SolitaireHistory() {
    }

    public SolitaireHistory copy() {
        SolitaireHistory h = new SolitaireHistory();
        h.moveHistory.addAll(moveHistory);
        h.pileStates.addAll(pileStates);
        h.undoPointer = undoPointer;
        h.maxUndo = maxUndo;
        h.undoFloor = undoFloor;
        h.undoCount = undoCount;
        return h;
    }

    /**
     * Records a move before it is made. Undo and redo moves are not recorded: the pointer moved
     * when they were created.
     */
    public void saveUndo(SolitaireGame game, Move move) {
        if (move.isUndo() || move.isRedo()) {
            return;
        }
        // a new move drops what could be redone
        while (moveHistory.size() > undoPointer) {
            moveHistory.remove(moveHistory.size() - 1);
            pileStates.remove(pileStates.size() - 1);
        }
        moveHistory.add(move);
        pileStates.add(savePileState(game, move));
        undoPointer++;
        maxUndo = undoPointer;
    }

    /**
     * The state of the card the source pile's rule names (e.g. a face-down card the move uncovers),
     * so that undo can put it back.
     */
    private static PileStateQueue savePileState(SolitaireGame game, Move move) {
        PileStateQueue queue = new PileStateQueue();
        Pile pile = game.getPile(move.getSourcePileId());
        Card card = game.getCard(move.getSourceFirstCardId());
        if (pile != null && card != null) {
            Card toSave = pile.shouldSavePileState(card, move.getMovesInGroup());
            if (toSave != null) {
                GameCondition condition = new GameCondition();
                condition.setPileId(pile.getPileID());
                condition.setCardPosition(pile.getCardPile().indexOf(toSave));
                condition.setCard(toSave);
                queue.add(condition);
            }
        }
        return queue.isActive() ? queue : null;
    }

    /**
     * @return the undo moves of the last group, newest first; empty when nothing can be undone
     */
    public List<Move> undo() {
        List<Move> moves = new ArrayList<>();
        if (undoPointer <= undoFloor) {
            return moves;
        }
        int inGroup = Math.max(1, moveHistory.get(undoPointer - 1).getMovesInGroup());
        for (int i = 0; i < inGroup && undoPointer > undoFloor; i++) {
            undoPointer--;
            Move done = moveHistory.get(undoPointer);
            Move undo = Move.undo(done);
            undo.setUndoPointer(done.getUndoPointer());
            undo.setOriginalIndex(done.getOriginalIndex());
            if (pileStates.get(undoPointer) != null) {
                undo.setConditionQueue(pileStates.get(undoPointer));
            }
            moves.add(undo);
            // as in the older engine: when the group's oldest move is grouped too, the group
            // before it goes with it (a move and the refills that follow it)
            if (i == inGroup - 1 && done.getMovesInGroup() > 1 && undoPointer > undoFloor) {
                inGroup += Math.max(1, moveHistory.get(undoPointer - 1).getMovesInGroup());
            }
        }
        // as after redo: the locks are refreshed once the group is undone, so what it put back closes
        moves.get(moves.size() - 1).setCheckLocks(true);
        moves.get(moves.size() - 1).setLast(true);
        undoCount++;
        return moves;
    }

    /**
     * @return the redo moves of the next undone group, oldest first; empty when there is none
     */
    public List<Move> redo() {
        List<Move> moves = new ArrayList<>();
        if (undoPointer >= maxUndo) {
            return moves;
        }
        // the group goes on while the next move is grouped with the one before it
        int end = undoPointer + 1;
        while (end < maxUndo && moveHistory.get(end).getMovesInGroup() > 1) {
            end++;
        }
        for (int i = undoPointer; i < end; i++) {
            Move done = moveHistory.get(i);
            Move redo = Move.redo(done);
            redo.setUndoPointer(done.getUndoPointer());
            redo.setMovesInGroup(done.getMovesInGroup());
            moves.add(redo);
        }
        undoPointer = end;
        // the locks are refreshed once the group is made again, so what it uncovered opens again
        moves.get(moves.size() - 1).setCheckLocks(true);
        moves.get(moves.size() - 1).setLast(true);
        return moves;
    }

    /**
     * @return the undo moves back to the first move that can be undone, newest first
     */
    public List<Move> restart() {
        List<Move> moves = new ArrayList<>();
        List<Move> group;
        while (!(group = undo()).isEmpty()) {
            moves.addAll(group);
        }
        return moves;
    }

    /**
     * Moves made before this point can no longer be undone.
     */
    public void clearUndo() {
        undoFloor = undoPointer;
    }

    /**
     * @return the moves in play, oldest first
     */
    public List<Move> getCurrentMoves() {
        return new ArrayList<>(moveHistory.subList(0, undoPointer));
    }

    /**
     * @return every recorded move, with those that can be redone after the undo pointer
     */
    public List<Move> getMoveHistory() {
        return Collections.unmodifiableList(moveHistory);
    }

    /**
     * @return the number of moves in play, those before the last clearUndo included
     */
    public int getMoveCount() {
        return undoPointer;
    }

    public int getMaxUndo() {
        return maxUndo;
    }

    public int getUndoPointer() {
        return undoPointer;
    }

    public int getUndoCount() {
        return undoCount;
    }

    /**
     * @return true if the last move in play took this card from this pile
     */
    public boolean matchLastMove(Pile pile, Card card) {
        Move last = getLastMove();
        return last != null && pile != null && card != null
                && last.getSourcePileId() == pile.getPileID()
                && last.getSourceFirstCardId() == card.getCardId();
    }

    /**
     * @return true if the move takes the card the last move moved back to the class of pile it
     * came from
     */
    public boolean isLastMoveSameCardAndClass(SolitaireGame game, Move move) {
        Move last = getLastMove();
        if (last == null || last.getSourceFirstCardId() != move.getSourceFirstCardId()) {
            return false;
        }
        Pile lastSource = game.getPile(last.getSourcePileId());
        Pile destination = game.getPile(move.getDestinationPileId());
        return lastSource != null && destination != null
                && lastSource.getPileClass() == destination.getPileClass();
    }

    private Move getLastMove() {
        return undoPointer > 0 ? moveHistory.get(undoPointer - 1) : null;
    }
}

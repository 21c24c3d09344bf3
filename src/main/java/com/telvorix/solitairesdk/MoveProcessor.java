package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

import java.util.List;

/**
 * Classes implementing this interface should perform the required
 * move procedures
 */
public interface MoveProcessor {

    void queueMove(Move move);

    void queueAllMoves(List<Move> moveList);

    /**
     * The name is spelled udpate and implementations must match it; now is the current time.
     */
    ProcessorResult udpate(boolean nonAction, long now,
                           MoveController moveController,
                           MoveHandler handler);

    public int getMoveCount();
}

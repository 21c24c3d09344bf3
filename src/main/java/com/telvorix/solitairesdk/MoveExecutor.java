package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

/**
 * Used by classes to call execute on registered move controls
 * for queued moves when it is time to execute those moves.
 */
public interface MoveExecutor {

    /**
     * Add a move to the list.
     * @param move The move to add
     */
    void addMove(Move move);

    /**
     * Execute all commands in some way.
     * @param moveController Original or delegated move controller
     */
    void execute(MoveController moveController);
}

/*
 * Buffers moves in arrival order and hands all of them to the controller when execute runs,
 * leaving the queue empty.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

import java.util.LinkedList;
import java.util.Queue;

public class BaseMoveExecutor implements MoveExecutor {

    private Queue<Move> mMoveQueue = new LinkedList<>();


    @Override
    public void addMove(Move pMove) {
        mMoveQueue.add(pMove);
    }

    @Override
    public void execute(MoveController controller) {
        // Drains the queue first in, first out, with one onExecuteMove call for each move.
        while (!mMoveQueue.isEmpty()) {
            Move move = mMoveQueue.poll();
            controller.onExecuteMove(move);
        }
    }

}

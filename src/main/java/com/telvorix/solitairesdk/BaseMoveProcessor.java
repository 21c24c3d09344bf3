/*
 * Feeds queued moves to a move handler, at most one per udpate call, and batches the accepted ones
 * in a MoveExecutor until it flushes them to the controller. The caller passes the elapsed time on
 * each call. A per-move pre-delay and delay, with separate values when animations are off, hold
 * moves back. Reads and writes of the queue lock on the queue itself.
 */
package com.telvorix.solitairesdk;

import androidx.annotation.NonNull;

import com.telvorix.solitaire.Move;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BaseMoveProcessor implements MoveProcessor {

    /**
     * Elapsed value, in the caller's units, below which accepted zero-delay moves keep being
     * batched; once it is reached, any pending batch is flushed.
     */
    public static final int TIME_BETWEEN_MOVES = 250;

    private final Queue<Move> mMoveQueue = new LinkedList<>();

    /**
     * True while accepted moves wait in the executor; executeMoves clears it.
     */
    private boolean mIsActive;

    private int mMoveDelay, mMoveDelayWithoutAnimations, mPreDelayWithoutAnimations;

    private final MoveExecutor mMoveExecutor;

    public BaseMoveProcessor(MoveExecutor pMoveExecutor) {
        mMoveExecutor = pMoveExecutor;
    }

    private Move peek() {
        synchronized (mMoveQueue) {
            return mMoveQueue.peek();
        }
    }

    private Move poll() {
        synchronized (mMoveQueue) {
            return mMoveQueue.poll();
        }
    }

    @Override
    public int getMoveCount() {
        synchronized (mMoveQueue) {
            return mMoveQueue.size();
        }
    }

    @Override
    public void queueAllMoves(List<Move> moves) {
        synchronized (mMoveQueue) {
            mMoveQueue.addAll(moves);
        }
    }

    @Override
    public void queueMove(Move move) {
        synchronized (mMoveQueue) {
            mMoveQueue.add(move);
        }
    }

    @Override
    public ProcessorResult udpate(boolean animationsEnabled, long elapsed,
                                  MoveController controller, MoveHandler moveHandler) {
        // A pending batch is flushed before anything else once elapsed reaches TIME_BETWEEN_MOVES.
        if (mIsActive) {
            if (elapsed >= TIME_BETWEEN_MOVES) {
                return executeMoves(controller);
            }
        }
        // The head move's pre-delay holds it back without removing it; its no-animation delays are
        // stored for the delay choice below.
        Move nmove = peek();
        if (nmove != null) {
            mMoveDelayWithoutAnimations = nmove.getDelayWithoutAnimations();
            mPreDelayWithoutAnimations = nmove.getPreDelayWithoutAnimations();
            int predelay = animationsEnabled ? nmove.getPreDelay() : mPreDelayWithoutAnimations;
            if (elapsed < predelay) {
                return ProcessorResult.RESULT_DELAY;
            }
        }
        // With animations off, a previous move delay of zero stays zero; otherwise the peeked
        // move's no-animation delay is used.
        int delay = animationsEnabled ? mMoveDelay :
                mMoveDelay == 0 ? mMoveDelay : mMoveDelayWithoutAnimations;
        if (elapsed >= delay) {
            Move move = poll();
            if (move != null) {
                if (moveHandler.handleMove(move)) {
                    mIsActive = true;
                    mMoveExecutor.addMove(move);
                    mMoveDelay = move.getMoveDelay();
                    // Batching continues only when this move has no delay or pre-delay, more moves
                    // wait and elapsed is under TIME_BETWEEN_MOVES. With two zero-delay moves
                    // queued and elapsed at 10, the first call returns RESULT_ADDED, and the
                    // second empties the queue and flushes both moves.
                    if (mMoveDelay <= 0 && !mMoveQueue.isEmpty() &&
                            elapsed < TIME_BETWEEN_MOVES && move.getPreDelay() <= 0) {
                        return ProcessorResult.RESULT_ADDED;
                    } else {
                        return executeMoves(controller);
                    }
                } else {
                    // A rejected move has already been polled, so it is dropped from the queue.
                    return ProcessorResult.RESULT_NOT_HANDLED;
                }
            }
            return ProcessorResult.RESULT_EMPTY;
        } else {
            return ProcessorResult.RESULT_DELAY;
        }
    }

    @NonNull
    private ProcessorResult executeMoves(MoveController controller) {
        mIsActive = false;
        mMoveExecutor.execute(controller);
        return ProcessorResult.RESULT_EXECUTED;
    }
}

package com.telvorix.solitaire;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A queue for moves that are handed to the registered move queue listeners
 */
public class MoveQueue {

    private static final String TAG = "MoveQueue";

    /**
     * Re-entry guard: moves a listener adds during dispatch stay queued, and the tail call in
     * makeMove picks them up.
     */
    private boolean locked;

    public interface MoveQueueListener {

        boolean makeMove(List<Move> moves);
    }

    /**
     * Listeners attached to the move queue
     */
    private final transient ArrayList<MoveQueueListener> moveQueueListeners;

    /**
     * The move queue
     */
    private final ConcurrentLinkedQueue<Move> queue;

    /**
     * Indicates whether we are paused
     */
    private volatile boolean paused = false;

    public MoveQueue() {
        queue = new ConcurrentLinkedQueue<>();
        moveQueueListeners = new ArrayList<>();
    }

    /**
     * Hands all queued moves to the listeners, then repeats while moves remain
     */
    private synchronized void makeMove() {
        // While paused or already dispatching, moves stay queued.
        if (paused || locked) return;
        if (isEmpty()) return;
        locked = true;
        final ArrayList<Move> movesAvailable = new ArrayList<>();
        // Marking each move queued freezes its guarded setters before any listener sees it.
        for (Move m : queue) {
            m.setQueued();
            movesAvailable.add(m);
        }
        queue.clear();
        synchronized (moveQueueListeners) {
            for (MoveQueueListener moveQueueListener : moveQueueListeners) {
                // Every listener receives the same list.
                moveQueueListener.makeMove(movesAvailable);
            }
        }
        locked = false;
        // Drains moves added during dispatch, one batch per call.
        makeMove();
    }

    /**
     * Add a list of moves to the move queue
     *
     * @param moveList the list
     * @return true if successful
     */
    public boolean addMove(List<Move> moveList) {
        synchronized (this) {
            queue.addAll(moveList);
            makeMove();
        }
        return true;
    }

    /**
     * Is the queue empty
     *
     * @return true or false
     */
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Is the queue running
     *
     * @return true or false
     */
    public boolean isRunning() {
        return !paused;
    }

    /**
     * Fetches the next move in the move queue
     *
     * @return the next move
     */
    public Move nextMove() {
        Move move = null;
        synchronized (this) {
            // Returns null when paused or when the queue is empty.
            if (!paused) move = queue.poll();
        }
        return move;
    }

    /**
     * Pause the move queue
     */
    public void pause() {
        paused = true;
    }

    /**
     * Register a listener to the move queue
     *
     * @param listener the listener that accepts the move
     */
    public void registerMoveQueueListener(MoveQueueListener listener) {
        synchronized (moveQueueListeners) {
            if (!moveQueueListeners.contains(listener))
                moveQueueListeners.add(listener);
        }
        // May dispatch right away on the caller's thread.
        if (!isEmpty()) //Try to make a move if there is any
            makeMove();
    }

    /**
     * Resume the move queue
     */
    public void resume() {
        paused = false;
        makeMove();
    }

    /**
     * Unregister a listener from the move queue
     *
     * @param listener the move queue listener
     */
    public void unregisterMoveQueueListener(MoveQueueListener listener) {
        synchronized (moveQueueListeners) {
            moveQueueListeners.remove(listener);
        }
    }

    /**
     * Resume the move queue, setting whether the last queued move checks for locks
     *
     * @param checkLocks true or false
     */
    public void resume(boolean checkLocks) {
        // The last queued move is edited before resume, because dispatch marks it queued and
        // setCheckLocks would then throw.
        synchronized (this) {
            if (!queue.isEmpty()) {
                // Walks to the tail, since the queue has no direct access to its last element.
                Move move = queue.iterator().next();
                for (Move m : queue) {
                    move = m;
                }
                if (move != null) move.setCheckLocks(checkLocks);
            }
            this.resume();
        }
    }

    /**
     * Resume the move queue after applying the modifier to the last queued move
     *
     * @param moveModifier the modifier for the last move
     */
    public void resume(Move.MoveModifier moveModifier) {
        // Same order as above: the modifier runs before dispatch freezes the move.
        synchronized (this) {
            if (!queue.isEmpty()) {
                Move move = queue.iterator().next();
                for (Move m : queue) {
                    move = m;
                }
                if (move != null) moveModifier.modifyMove(move);
            }
            this.resume();
        }
    }
}

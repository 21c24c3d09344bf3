/*
 * Receives callbacks when a move is undone, redone or completed.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;

public interface SolitaireLifeCycleListener {
    void onRedo(Move move);

    void onUndo(Move move);

    void onMoveComplete(Move move);
}

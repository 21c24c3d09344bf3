/*
 * Connects the game's move events to the SolitaireGameEngine given at construction. onExecuteMove
 * passes the move to SolitaireGameEngine.notifyMove, and handleMove returns whatever
 * SolitaireGameEngine.applyMove reports.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

public final class SolitaireMoveAdapter implements MoveController, MoveHandler {

    public final SolitaireGameEngine engine;

    public SolitaireMoveAdapter(final SolitaireGameEngine engine){
            this.engine = engine;
    }

    @Override
    public void onExecuteMove(Move move) {
        SolitaireGameEngine.notifyMove(engine, move);
    }

    @Override
    public boolean handleMove(Move move) {
        return SolitaireGameEngine.applyMove(engine, move);
    }

}

/*
 * Contract a game exposes to its host. It covers game type and state, animation and touch
 * settings, paired register/unregister calls for view-update and move-queue listeners, and an
 * update step returning an int.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.MoveQueue;

/**
 * Defines a solitaire Game
 */

public interface Solitaire {
    SolitaireGame.GameType getGameType();

    SolitaireGame.GameState getGameState();

    boolean isUseAnimation();

    SolitaireGame.TouchStyle getTouchStyle();

    void registerViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener);

    void unregisterViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener);

    void registerMoveQueueListener(MoveQueue.MoveQueueListener moveQueueListener);

    void unregisterMoveQueueListener(MoveQueue.MoveQueueListener moveQueueListener);

    int update();
}

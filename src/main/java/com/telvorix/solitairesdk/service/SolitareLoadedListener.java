package com.telvorix.solitairesdk.service;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Used for the SolitaireService.
 *
 */
public interface SolitareLoadedListener {
    /**
     * Receives the game once it is loaded.
     */
    void onLoad(final SolitaireGame game);
    //decide if we need to automatically load a new game
    boolean shouldLoadNewGame();
}

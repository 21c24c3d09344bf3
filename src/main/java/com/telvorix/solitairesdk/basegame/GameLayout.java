package com.telvorix.solitairesdk.basegame;

/**
 * Provide access to the GameView layout information
 */

public interface GameLayout {

    /**
     * Layout values the game reads: a scale factor, screen height and screen width.
     */
    float getScale();

    int getScreenHeight();

    int getScreenWidth();
}

package com.telvorix.solitaire;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Takes a {@link SolitaireGame} and modifies it.
 */
public interface GameModifier {

    /**
     * Modify a {@link SolitaireGame}
     *
     * @param game {@link SolitaireGame} instance to modify
     */
    void modifyGame(SolitaireGame game);
}

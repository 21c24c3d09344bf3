/*
 * Runs Quadruple Klondike with one card per deal. Because the dealt pile shows only one card, the
 * landscape gap after that pile shrinks to exactly one card width.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class QuadrupleKlondikeOneGame extends QuadrupleKlondikeGame {
    private static final int MAX_CARDS_PER_DEAL = 1;

    /**
     * The private constant is a compile-time value, so it is ready when the parent constructor
     * calls this method.
     */
    @Override
    public int getMaxCardsPerDeal() {
        return MAX_CARDS_PER_DEAL;
    }

    @Override
    public float getSpaceBtwDealtAndFoundation(final SolitaireLayout solitaireLayout) {
        // For example, a card width of 100 gives 100 here, compared with 130 in the base game.
        return solitaireLayout.getCardWidth() * 1.0f;
    }

    // copy constructor
    public QuadrupleKlondikeOneGame(final QuadrupleKlondikeOneGame quad) {
        super(quad);
    }

    public QuadrupleKlondikeOneGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new QuadrupleKlondikeOneGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903294;
    }

    @Override
    public Grid.MODIFIER getModifier() {
        return Grid.MODIFIER.FIXED;
    }


}

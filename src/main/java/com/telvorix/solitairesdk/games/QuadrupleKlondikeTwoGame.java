/*
 * Runs Quadruple Klondike with two cards per deal and keeps the parent's landscape spacing and
 * modifier. Only the deal size and the help value differ from QuadrupleKlondikeGame.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class QuadrupleKlondikeTwoGame extends QuadrupleKlondikeGame {
    public static final int MAX_CARDS_TO_DEAL = 2;

    @Override
    public int getMaxCardsPerDeal() {
        // The parent constructor reads this value while building the dealer, and setupPiles uses
        // it to size the dealt pile. Both therefore see 2, so the dealt pile starts with two cards
        // and shows two.
        return MAX_CARDS_TO_DEAL;
    }

    // copy-constructor
    public QuadrupleKlondikeTwoGame(QuadrupleKlondikeTwoGame quad) {
        super(quad);
    }

    public QuadrupleKlondikeTwoGame() {

    }

    @Override
    public SolitaireGame copy() {
        return new QuadrupleKlondikeTwoGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903295;
    }

    @Override
    public float getSpaceBtwDealtAndFoundation(final SolitaireLayout solitaireLayout) {
        // This spacing matches the parent's 1.3 card widths, so a card width of 100 gives 130.
        return solitaireLayout.getCardWidth() * 1.3f;
    }

    @Override
    public Grid.MODIFIER getModifier() {
        return Grid.MODIFIER.FIXED; // used by parent class
    }
}

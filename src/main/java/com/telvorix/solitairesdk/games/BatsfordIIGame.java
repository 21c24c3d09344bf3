package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Same layout and rules as BatsfordGame. Only the maximum deal count and the help pointer differ.
 */
public class BatsfordIIGame extends BatsfordGame {

    /**
     * Maximum deal count handed to the deal controller
     */
    private static final int MAX_DEAL_COUNT = 2;

    /**
     * The implicit super() call builds the dealer through the overridden maxDealCount(), so this
     * game's controller gets 2.
     */
    public BatsfordIIGame() {}

    /**
     * @see SolitaireGame#copy()
     */
    @Override
    public SolitaireGame copy() {
        return new BatsfordIIGame(this);
    }

    /**
     * Make a copy of the game.
     *
     * @param rhs The game to copy
     */
    public BatsfordIIGame(final BatsfordIIGame rhs) {
        super(rhs);
    }

    @Override
    public int maxDealCount() {
        // The constant is a compile-time static, so this returns 2 even while the superclass
        // constructor is running.
        return MAX_DEAL_COUNT;
    }

    /**
     * @see SolitaireGame#helpPointer()
     */
    @Override
    public int helpPointer() {
        return 2130903072;
    }
}

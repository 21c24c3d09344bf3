/*
 * Great Wheel variant that passes 2 instead of 1 to the deal controller and accepts any move,
 * keeping the parent's piles, layouts, refill moves and win check.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Great Wheel II
 */
public class GreatWheelIIGame extends GreatWheelGame {

    protected static final int MAX_DEAL_COUNT = 2;

    public GreatWheelIIGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new GreatWheelIIGame(this);
    }

    public GreatWheelIIGame(final GreatWheelIIGame game) {
        super(game);
    }

    /**
     * Returning true also bypasses the parent's wheel-pile check and the base rules.
     */
    @Override
    public boolean checkRules(final Pile source, final Pile target, final List <Card> group) {
        // no rules to enforce
        return true;
    }

    /**
     * Called from GreatWheelGame's constructor; the compile-time constant is already 2 there.
     */
    @Override
    public int getDealMaxCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903202;
    }
}

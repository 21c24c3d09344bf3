/*
 * Reuses HiddenQuiltGame's setup and play unchanged. It overrides copy, the help pointer and the
 * deal limit, which it sets to three.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class MagicCarpetGame extends HiddenQuiltGame {

    private static final int MAX_DEAL_COUNT = 3;

    public MagicCarpetGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new MagicCarpetGame(this);
    }

    public MagicCarpetGame(MagicCarpetGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903235;
    }

    @Override
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }

}

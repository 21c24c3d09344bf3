/*
 * Plays Osmosis with one change: after the parent builds the piles, every OSMOSIS_TAB tableau pile
 * gets draw-lock-cards turned on. All other rules, copying and play come from OsmosisGame.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class PeekGame extends OsmosisGame {

    public PeekGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new PeekGame(this);
    }

    @Override
    public int helpPointer() {
        return R.array.peek;
    }

    @Override
    public void setupPiles() {
        // The parent must create pileList first, because the loop only marks piles that already
        // exist.
        super.setupPiles();
        for (Pile pile : pileList) {
            Pile.PileType pileType = pile.getPileType();
            if (pileType == Pile.PileType.OSMOSIS_TAB) {
                pile.setDrawLockCards(true);
            }
        }
    }

    public PeekGame(PeekGame peekGame) {
        super(peekGame);
    }

}

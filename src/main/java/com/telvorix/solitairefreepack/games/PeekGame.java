/*
 * Plays Osmosis on the same layout, but turns on drawLockCards for each tableau row after the
 * inherited setup and shows its own instructions.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.OsmosisTabPile;

public class PeekGame extends OsmosisGame {

    private static final long serialVersionUID = -3543799428580229081L;

    public PeekGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Must follow super.setupPiles, which creates the tableau piles this loop changes.
        for (final Pile p : pileList) {
            if (p instanceof OsmosisTabPile)
                p.setDrawLockCards(true);
        }
    }

    public int helpPointer() {
        return R.string.peekinstructions;
    }
}

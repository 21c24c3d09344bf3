/*
 * Plays like HarpGame, with two changes: after the inherited piles are built, every HARP pile is
 * switched to all-or-one rules, and getMaxDealCount returns -1 in place of HarpGame's value.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.HarpPile;

public class AllorOneGame extends HarpGame {

    public AllorOneGame() {
    }

    public AllorOneGame(AllorOneGame allorOneGame) {
        super(allorOneGame);
    }

    @Override
    public SolitaireGame copy() {
        return new AllorOneGame(this);
    }

    @Override
    public void setupPiles() {
        // Must run first, because the HARP piles only exist in pileList once the parent setup has
        // added them.
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.HARP) {
                ((HarpPile) pile).setAllOrOneRules(true);
            }
        }
    }

    @Override
    public int getMaxDealCount() {
        return -1;
    }

    @Override
    public int helpPointer() {
        return R.array.all_or_one;
    }
}

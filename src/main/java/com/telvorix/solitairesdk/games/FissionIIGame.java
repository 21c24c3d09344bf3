package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.piles.FissionSplitPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FissionIIGame extends FissionGame {

    /**
     * Adds two rules ahead of FissionGame's: a locked split pile blocks every move, and since &&
     * binds before ||, fission-to-fission moves skip the parent check.
     */
    @Override
    public boolean isMoveAllowed(Pile from, Pile to, CopyOnWriteArrayList cardSet) {

        // A locked split pile never gives up its cards
        if (from.getPileType() == Pile.PileType.FISSION_SPLIT && ((FissionSplitPile) from).isLocked()) {
            return false;

        }
        // Fission piles may always move onto other fission piles
        return from.getPileType() == Pile.PileType.FISSION && to.getPileType() == Pile.PileType.FISSION || super.isMoveAllowed(from, to, cardSet);

    }

    @Override
    public int getInstructionsId() {
        return R.array.fissioniiinstructions;
    }
}

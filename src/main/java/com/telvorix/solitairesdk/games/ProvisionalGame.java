/*
 * Minimal SolitaireGame subclass: both layout maps return null, and helpPointer and checkWinner
 * throw UnsupportedOperationException, so only callers that use none of these four methods can
 * work with it.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class ProvisionalGame extends SolitaireGame{

    private static final long serialVersionUID = -1567360441874686811L;

    @Override
    protected HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        return null;
    }

    @Override
    protected HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        return null;
    }

    @Override
    public int helpPointer() {
        throw new UnsupportedOperationException("Not Implemented!");
    }

    @Override
    public boolean checkWinner() {
        throw new UnsupportedOperationException("Not Implemented!");
    }

}

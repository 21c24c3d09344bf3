/*
 * Plays Canfield one card at a time. It keeps the base game's piles and dealer, returns 1 from
 * getCardsToDeal, cuts the dealt pile down after the base setup, and removes that pile's
 * horizontal spacing in both layout maps.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class Canfield1Game extends CanfieldGame {

    private static final int CARDS_TO_DEAL = 1;

    public Canfield1Game() {

    }

    /**
     * Returns a compile-time constant, so the value is already 1 when the base constructor calls
     * this to build its dealer.
     */
    @Override
    public int getCardsToDeal() {
        return CARDS_TO_DEAL;
    }

    @Override
    public SolitaireGame copy() {
        return new Canfield1Game(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout layout) {
        HashMap<Integer, MapPoint> map = super.getLandscapeMap(layout);
        placeDealtPile(map);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout layout) {
        HashMap<Integer, MapPoint> map = super.getPortraitMap(layout);
        placeDealtPile(map);
        return map;
    }

    /**
     * Throws if the map has no entry for the dealt pile's ID; both base maps put one under
     * DEALT_PILE_ID.
     */
    public void placeDealtPile(HashMap<Integer, MapPoint> map) {
        map.get(getPile(CanfieldGame.DEALT_PILE_ID).getPileID()).setxSpace(0);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // The base setup deals three cards to the dealt pile, so get(1) exists. What removePile
        // returns for that card goes back onto the undealt pile.
        getPile(CanfieldGame.UNDEALT_PILE_ID).addPile(getPile(CanfieldGame.DEALT_PILE_ID).removePile(getPile(CanfieldGame.DEALT_PILE_ID).get(1)));
        getPile(CanfieldGame.DEALT_PILE_ID).setMaxVisibleCards(1);
    }

    public Canfield1Game(Canfield1Game game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return R.array.help_canfield_1;
    }

}

/*
 * Snapshots a list of piles into PileState entries for saving as JSON and rebuilds them. The
 * constructor copies each pile's id and cards in list order. toJSON serializes that array with
 * Gson. getPileList creates new plain Pile objects that carry only the id and cards, so a subtype
 * such as FloatingPile, or any other pile setting, is not restored.
 */
package com.telvorix.solitairesdk.basegame;

import android.util.Log;

import com.google.tesseractjson.Gson;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SolitaireCardState is a JSON-serializable snapshot of all piles and their cards.
 */
public class SolitaireCardState {

    private static final String TAG = "SolitaireCardState";
    public PileState[] piles;

    public SolitaireCardState(CopyOnWriteArrayList<Pile> pileList) {
        final int pileSize = pileList.size();

        piles = new PileState[pileSize];

        for (int p = 0; p < pileSize; p++) {
            Pile pile = pileList.get(p);
            CopyOnWriteArrayList<Card> cardPile = pile.getCardPile();
            piles[p] = new PileState(pile.getPileID(), cardPile);
        }
    }

    /**
     * Create a JSON object from this class.
     *
     * @return JSON text representation of SolitaireCardState
     */
    public String toJSON() {
        // Any serialization exception is logged and turns into an empty string, so callers never
        // get an exception from this method.
        String string;
        try {
            Gson gson = new Gson();
            string = gson.toJson(this);
        } catch (Exception e) {
            Log.d(TAG, "Error saving card state", e);
            string = "";
        }
        return string;

    }

    public CopyOnWriteArrayList<Pile> getPileList() {
        CopyOnWriteArrayList<Pile> pileList =
                new CopyOnWriteArrayList<Pile>();

        for (int p = 0; p < piles.length; p++) {
            pileList.add(piles[p].getPile());
        }
        return pileList;
    }
}

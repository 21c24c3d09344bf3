/*
 * Pile tagged with the ROYAL_REND type when built from a card list and id; the no-argument
 * constructor sets no type itself.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class Royal_RendPile extends Pile {

    public Royal_RendPile(CopyOnWriteArrayList<Card> newPile, Integer pileId) {
        super(newPile, pileId);
        setPileType(PileType.ROYAL_REND);
    }

    public Royal_RendPile(){
        super();
    }
}

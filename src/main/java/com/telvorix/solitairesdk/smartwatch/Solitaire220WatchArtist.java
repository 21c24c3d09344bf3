/*
 * Artist for the 220-pixel SmartWatch 2 layout; it differs from SolitaireWatchArtist only in
 * loading card type 18 instead of 17, with both scale factors at 1.0.
 */
package com.telvorix.solitairesdk.smartwatch;

import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.views.BaseSolitaireView;

public class Solitaire220WatchArtist extends SolitaireWatchArtist {

    /**
     * Sole constructor.
     *
     * @param solitaireView the solitaire view.
     */
    public Solitaire220WatchArtist(BaseSolitaireView solitaireView) {
        super(solitaireView);
    }

    @Override
    protected CardType loadCardType(){
        return new CardType(18, 1.0f, 1.0f);
    }
}

/*
 * A Klondike variant that keeps the parent's setup and differs in its help pointer and in how
 * piles 1 to 7 are drawn.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class SaratogaGame extends KlondikeGame {

    public SaratogaGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new SaratogaGame(this);
    }

    public SaratogaGame (SaratogaGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903310;
    }

    @Override
    public void setupPiles() {
        // The parent must create the piles first, because the loop then fetches them by id.
        super.setupPiles();
        // Piles 1 to 7 get the Saratoga tableau artist and have their locked cards drawn.
        for (int i = 1; i<=7; i++) {
            getPile(i)
                    .setPreferedArtist(ObjectArtistFactory.PileArtist.SARATOGA_TABLEAU_PILE)
                    .setDrawLockCards(true);
        }
    }
}

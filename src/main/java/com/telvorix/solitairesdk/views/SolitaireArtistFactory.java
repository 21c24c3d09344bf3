/*
 * Chooses the renderer for a game: BowlingArtist for a BowlingGame, and BaseSolitaireArtist for
 * anything else, including null, because instanceof is false for null. In debug mode the chosen
 * artist is wrapped in a DebugSolitaireArtist that receives showId.
 */
package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.BaseSolitaireArtist;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.BowlingGame;

public class SolitaireArtistFactory {

    public static Artist get(SolitaireGame solitaireGame, boolean debug, boolean showId) {

        Artist artist;

        if (solitaireGame instanceof BowlingGame) {
            artist = new BowlingArtist();
        } else {
            artist = new BaseSolitaireArtist();
        }

        if (debug) {
            artist = new DebugSolitaireArtist(artist, showId);
        }

        return artist;
    }
}

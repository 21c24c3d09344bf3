/*
 * Watch view that plugs in Solitaire220WatchArtist, so cards are drawn with the 220-pixel card
 * type.
 */
package com.telvorix.solitairesdk.smartwatch;

import com.telvorix.solitairesdk.views.SolitaireArtist;

public class Solitaire220WatchView extends SolitaireWatchView {
    @Override
    protected SolitaireArtist loadSolitaireArtist(){
        return new Solitaire220WatchArtist(this);
    }
}

package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

/**
 * Instance of a harness to make drawing captive queens pile easier.
 */
public class CaptiveQueensPileArtist extends FoundationPileArtist {

    public CaptiveQueensPileArtist(final SolitaireLayout solitaireLayout) {
        super(solitaireLayout);
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        // The pile image and base rank show only while the pile is empty. Once it holds a card,
        // nothing is drawn for the pile.
        if (object.getBaseObject().size() == 0) {
            // Draw the pile.
            super.draw(canvas, object);
        }
    }
}

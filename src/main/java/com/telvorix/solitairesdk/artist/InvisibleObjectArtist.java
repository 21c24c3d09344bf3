package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.GameObject;

/**
 * This artist draws nothing.
 */
public class InvisibleObjectArtist implements ObjectArtist<GameObject> {
    /**
     * Both methods are empty, so an object given this artist is never drawn.
     */
    @Override
    public void draw(Canvas canvas, GameObject object) {
        //Do nothing
    }

    @Override
    public void drawOverlay(Canvas canvas, GameObject object) {
        //Do nothing
    }
}

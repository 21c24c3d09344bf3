package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

/**
 * Draw a given type of object
 */
public interface ObjectArtist<T> {
    void draw(final Canvas canvas, final T object);

    /**
     * Separate from draw so artists can add extra content such as card counts. Many
     * implementations leave it empty.
     */
    void drawOverlay(final Canvas canvas, final T object);

}

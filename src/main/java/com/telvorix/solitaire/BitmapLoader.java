/*
 * Contract for loading the bitmap for a card value into a given cache.
 */
package com.telvorix.solitaire;

public interface BitmapLoader {

    void loadBitmap(int cardValue, BitmapCache cache);
}

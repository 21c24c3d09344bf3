/*
 * Minimal view contract that gives the game its size and a way to request a redraw of one
 * rectangle.
 */
package com.telvorix.solitairesdk;

public interface GameView {

    int getHeight();

    int getWidth();

    void postInvalidate(int l, int t, int r, int b);

}

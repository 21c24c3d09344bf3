package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitairesdk.Controller;

/**
 * Class that draws things onto the table
 * @param <T> thing being drawn
 */
public interface Artist<T> {
    /**
     * Draws the given thing onto the canvas within destRect.
     */
    void draw(Canvas canvas, T drawable, Controller controller, Rect destRect);
}

/*
 * The contract for a text item drawn over the game, such as the score line. It holds text,
 * position and paint, draws itself from the game's state, reports its largest bounds, and takes an
 * area and a direction through dodgeArea.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public interface SolitaireScreenData {
    void draw(SolitaireGame game, Canvas canvas);

    String getText();

    void setText(String text);

    void setLocation(int x, int y);

    void setPaint(Paint paint);

    Paint getPaint();

    Rect getMaxBounds();

    void setLimitedSpace(boolean limitedSpace);

    void dodgeArea(final int direction, final Rect dodge);
}

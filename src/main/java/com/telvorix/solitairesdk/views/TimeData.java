/*
 * Draws the game's formatted elapsed time at the inherited mX, mY with mPaint, and reports "00:00"
 * from getMaxString.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class TimeData extends BaseData{

    @Override
    public String getMaxString() {
        return "00:00";
    }

    @Override
    public void draw(SolitaireGame gameState, Canvas canvas) {
        canvas.drawText(gameState.getFormatedElapsedTime(), mX, mY, mPaint);
    }

}

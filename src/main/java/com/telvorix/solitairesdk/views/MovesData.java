/*
 * Draws the game's move count onto the canvas at the position and with the paint inherited from
 * BaseData.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class MovesData extends BaseData {

    @Override
    public void draw(SolitaireGame game, Canvas canvas) {
        // With limited space only the number is drawn. Otherwise the number follows mText, so a
        // text of "Moves: " and a count of 12 draw "Moves: 12".
        if (mLimitedSpace)
            canvas.drawText(Integer.toString(game.getMoveCount()), mX, mY, mPaint);
        else {
            // The shared builder is cleared before each use, so text from an earlier draw does not
            // carry over.
            scratchStringBuilder.setLength(0);
            scratchStringBuilder.append(mText);
            scratchStringBuilder.append(game.getMoveCount());
            canvas.drawText(scratchStringBuilder.toString(), mX, mY, mPaint);
        }
    }

}

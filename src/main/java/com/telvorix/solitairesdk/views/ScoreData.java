/*
 * Draws the game's current score at the stored position with the stored paint. With limited space
 * it draws the bare number; otherwise it puts mText before the number, building the string in the
 * reused scratch builder.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ScoreData extends BaseData {

    @Override
    public void draw(final SolitaireGame game, final Canvas canvas) {
        String toDraw;

        if (mLimitedSpace) {
            toDraw = Integer.toString(game.getGameScore());
            canvas.drawText(toDraw, mX, mY, mPaint);
        } else {
            // The builder is reused across draws, so it must be cleared before each use or old
            // text would stay in front of the new score.
            scratchStringBuilder.setLength(0);
            String score = Integer.toString(game.getGameScore());
            scratchStringBuilder.append(mText).append(score);
            canvas.drawText(scratchStringBuilder.toString(), mX, mY, mPaint);
        }
    }
}

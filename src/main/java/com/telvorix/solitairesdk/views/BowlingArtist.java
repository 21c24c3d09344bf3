/*
 * Draws a bowling game: the shared solitaire artist paints the board first, then the game's score
 * sheet is drawn over it, so the sheet stays on top.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitairesdk.BaseSolitaireArtist;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.BowlingGame;

public class BowlingArtist implements Artist<BowlingGame> {

    final Artist<SolitaireGame> mGameArtist = new BaseSolitaireArtist();

    @Override
    public void draw(Canvas canvas, final BowlingGame game, final Controller controller, final Rect backdrop) {
        mGameArtist.draw(canvas, game, controller, backdrop);
        game.getScoreSheet().draw(canvas);
    }
}

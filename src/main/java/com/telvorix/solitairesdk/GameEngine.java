/*
 * Declares what a game engine offers: its Controller and SolitaireGame, touch handling, layout
 * updates that take a GameView and a finishing Runnable, game control commands, a data rect and
 * teardown through onDestroy.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.service.SolitaireService;

public interface GameEngine {

    Controller getController();

    SolitaireGame getSolitaireGame();

    boolean onTouchEvent(AndroidTouchEvent androidtouchevent);

    void updateSolitaireLayout(SolitaireLayout solitaireLayout, GameView gv, Runnable finishRunnable);

    void gameControl(SolitaireService.SolitaireControl gameControl);

    void setDataRect(Rect rect);

    void onDestroy();

}

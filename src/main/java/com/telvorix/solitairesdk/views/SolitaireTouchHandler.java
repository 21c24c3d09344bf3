package com.telvorix.solitairesdk.views;

import android.view.MotionEvent;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * These touch handlers will react to touch interactions on behalf of a view
 * 
 *
 */
public interface SolitaireTouchHandler {
    /**
     * When the view receives a touch action, it will delegate to a
     * touch handler class specific to the game being played
     * @param game the solitaire game
     * @param event The motion event
     */
    void onTouch(SolitaireGame game, MotionEvent event);
}

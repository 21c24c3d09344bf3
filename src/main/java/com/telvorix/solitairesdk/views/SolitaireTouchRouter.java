package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.AndroidTouchEvent;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.TouchHandler;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import io.reactivex.subjects.Subject;

/**
 * Simple router that delegates touch handling to the
 * base or expanded-view touch handlers.
 */

public class SolitaireTouchRouter implements TouchHandler {
    /**
     * Both handlers are built once and live as long as the router. Switching only changes which
     * one receives events, so each keeps its own state between switches.
     */
    private final BaseSolitaireTouchHandler normalTouchHandler;
    private final ExpandedSolitaireTouchHandler expandedTouchHandler;
    private TouchHandler mActiveTouchHandler;

    /**
     * Construct a touch router which sets up the base
     * and expanded touch handlers with the same size.
     *
     * @param inputSize Size passed to both touch handlers
     */
    public SolitaireTouchRouter(int inputSize) {
        normalTouchHandler = new BaseSolitaireTouchHandler(inputSize);
        expandedTouchHandler = new ExpandedSolitaireTouchHandler(inputSize);
        mActiveTouchHandler = normalTouchHandler;
    }

    /**
     * Handles touch events against the active handler.
     *
     * @param controller Parent solitaire controller
     * @param gameState  Current solitaire game state
     * @param touchEvent Android touch event details
     */
    @Override
    public void onTouchEvent(Controller controller, SolitaireGame gameState, AndroidTouchEvent touchEvent) {
        // On touch events with action 1 (up), we make sure active handler is up to date

        if (touchEvent.getAction() == 1) {
            // The handler is re-chosen only on action 1 and before dispatch, so that event already
            // goes to the newly chosen handler. All other actions keep the previous choice, so a
            // gesture stays with one handler even if the game state changes partway through.
            if (gameState.getGameState() == SolitaireGame.GameState.VIEW_EXPANDED) {
                mActiveTouchHandler = expandedTouchHandler;
            } else {
                mActiveTouchHandler = normalTouchHandler;
            }
        }
        mActiveTouchHandler.onTouchEvent(controller, gameState, touchEvent);
    }

    /**
     * Registers a subject to both underlying touch handlers.
     *
     * @param subject Subject passed to both touch handlers
     */
    @Override
    public void setTouchSubject(Subject subject) {
        // Both handlers get the same subject, so it keeps receiving touches whichever handler is
        // active.
        normalTouchHandler.setTouchSubject(subject);
        expandedTouchHandler.setTouchSubject(subject);
    }
}

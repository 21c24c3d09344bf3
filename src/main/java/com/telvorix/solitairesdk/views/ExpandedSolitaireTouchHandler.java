/*
 * Touch handling for an expanded pile. The first drag of a gesture either picks up an unlocked
 * card from a pile whose state is 1 or scrolls the selected objects vertically. Once a card is
 * picked up, isDragging sends later drags to the base handler. ACTION_DOWN and a single tap clear
 * the flag, and onActionUp records the selection's top so the next scroll continues from there.
 */
package com.telvorix.solitairesdk.views;

import android.view.MotionEvent;

import com.telvorix.solitairesdk.AndroidTouchEvent;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ExpandedSolitaireTouchHandler extends BaseSolitaireTouchHandler {
    /**
     * True once a card has been picked up in the current gesture.
     */
    private boolean isDragging;

    public ExpandedSolitaireTouchHandler(float mTouchSlop) {
        super(mTouchSlop);
    }

    @Override
    public void onDrag(Controller controller, SolitaireGame game, final int xPoint, final int yPoint) {
        if (isDragging) {
            super.onDrag(controller, game, xPoint, yPoint);
            return;
        }

        int lastXPoint = xPoint;
        int lastYPoint = yPoint;
        final AndroidTouchEvent ev = getDownEvent();
        // The pile under the down point wins; if one is found, the card hit test also uses the
        // down point, so the card taken is the one first touched rather than the one under the
        // finger now.
        Pile touchedPile = touchedPile(controller, (int) ev.getX(), (int) ev.getY());
        if (touchedPile == null) {
            touchedPile = touchedPile(controller, xPoint, yPoint);
        } else {
            lastXPoint = (int) ev.getX();
            lastYPoint = (int) ev.getY();
        }

        if (touchedPile != null && game.getPile(touchedPile.getPileID()).getPileState() == 1) {
            GameObject touchedObject = touchedCard(controller, lastXPoint, lastYPoint);

            if (touchedObject != null && ((Card) touchedObject.getBaseObject()).isUnLocked()) {
                //clicked on a card
                controller.selectObjects(null, true, false);
                // Clears all selections, then selects only the touched card and moves it to the
                // current finger position.
                controller.selectObjects(touchedObject, false, false);
                controller.updateSelectedObjects(xPoint, yPoint, false);
                game.resetPileStates();
                game.setGameState(SolitaireGame.GameState.RUNNING);

                // Later drag events in this gesture skip the pick-up logic.
                isDragging = true;
                return;
            }
        }
        if (controller.isObjectsSelected()) {
            // Scrolls: left stays the same and top becomes the original top minus (getLastYPoint()
            // − yPoint); with a top of 300, a last y of 500 and a current y of 450, the new top is
            // 250.
            controller.updateSelectedObjects(((GameObject) controller.getSelectedObjects().get(0)).
                    currentRect.left, mExpandedPileOriginalTop - (getLastYPoint() - yPoint), false);
        }

    }

    @Override
    public void onSingleTap(Controller controller, SolitaireGame game, int x, int y) {
        isDragging = false;
    }

    @Override
    public void onActionUp(Controller controller, SolitaireGame game, AndroidTouchEvent event) {
        if (controller.isObjectsSelected()) {
            // Saves where the scroll stopped as the base for the next drag.
            mExpandedPileOriginalTop = ((GameObject) controller.getSelectedObjects().get(0)).currentRect.top;
        }
    }

    @Override
    public void onDoubleTap(Controller controller, SolitaireGame game, final int xPoint, final int yPoint) {
        // A double tap resets pile states, resumes the game and clears every selection.
        game.resetPileStates();
        game.setGameState(SolitaireGame.GameState.RUNNING);

        controller.selectObjects(null, true, false);
    }

    @Override
    public void onTouchEvent(Controller controller, SolitaireGame game, AndroidTouchEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                break;
        }
        // The base handler still gets every event, including ACTION_DOWN, after the flag is reset.
        super.onTouchEvent(controller, game, event);
    }
}

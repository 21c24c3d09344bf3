/*
 * Turns raw touch events into solitaire actions. onTouchEvent picks a path by the game's touch
 * style, then by action code: 0 is down, 2 is move and 1 is up. A down may count as a double tap,
 * which auto-moves or expands a pile. Moves become a drag that selects and carries cards. An up
 * drops the carried cards on nearby piles or acts as a single tap. State shared between events is
 * the stored down event, the last down time, and the drag and touched flags. Notifications go to
 * the subject given to setTouchSubject, which must be set before any event arrives.
 */
package com.telvorix.solitairesdk.views;

import androidx.annotation.NonNull;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.AndroidTouchEvent;
import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.TouchHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import io.reactivex.subjects.Subject;

import java.util.Objects;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class BaseSolitaireTouchHandler implements TouchHandler {
    /**
     * Maximum gap between event times for two touches to count as a quick tap; it is compared with
     * event time differences in whatever units getTime uses.
     */
    public final static int DOUBLE_TAP_SPEED = 300;
    private static final String TAG = BaseSolitaireTouchHandler.class.getSimpleName();
    /**
     * Holds twice the constructor's value, e.g. 8 becomes 16; onActionDown doubles it again for
     * its double-tap radius (32).
     */
    private final float mMinDragSlop;
    /**
     * Top edge of the first drawn card when a pile was expanded by a double tap.
     */
    protected int mExpandedPileOriginalTop;
    private AndroidTouchEvent mDownEvent = AndroidTouchEvent.obtain(0, 0, 0, 0);
    private boolean mObjectTouched;
    private Subject mTouchSubject;
    private boolean mDragStarted;
    private long mLastTouchTime;

    public BaseSolitaireTouchHandler(float minDragSlop) {
        super();
        mMinDragSlop = minDragSlop * 2;
    }

    private long getLastTouchTime() {
        return mLastTouchTime;
    }

    private void setDownPoint(AndroidTouchEvent event) {
        // The previous down event is handed back through release before the new one is stored.
        // mDragStarted is cleared so each gesture decides afresh whether it is a drag.
        AndroidTouchEvent.release(mDownEvent);
        mDownEvent = AndroidTouchEvent.obtain(event);
        mDragStarted = false;
    }

    private void setLastTouchTime(long lastTouchTime) {
        this.mLastTouchTime = lastTouchTime;
    }

    private void highlightPiles(final Controller controller, final SolitaireGame solitaireGame) {
        // Clears all highlights first, then highlights the selected card of every pile whose state
        // is 2.
        controller.highlightObjects(null, true);
        for (int index = 0, listSize = solitaireGame.pileList.size(); index < listSize; index++) {
            Pile current = solitaireGame.pileList.get(index);
            if (current.getPileState() == 2) {
                if (current.getSelectedCard() != Integer.MIN_VALUE) {
                    Card card = solitaireGame.getCard(current.getSelectedCard());
                    GameObject gameObject = controller.getObject(card);
                    controller.highlightObjects(gameObject, false);
                }
            }
        }
    }

    @Override
    public void onTouchEvent(final Controller controller, final SolitaireGame solitaireGame, final AndroidTouchEvent event) {
        if (Constants.LOGGING && event.getAction() != 2) {
            Objects.toString(solitaireGame.getTouchStyle());
            event.toString();
        }
        switch (solitaireGame.getTouchStyle()) {
            case NORMAL:
                normalTouch(controller, solitaireGame, event);
                break;
            case NO_DRAG_AND_DROP:
                noDragTouch(controller, solitaireGame, event);
                break;
            case GAME_OVER:
                // A finished game ignores every touch.
                break;
            default:
                // An unknown style throws only while logging is on and is otherwise ignored.
                if (Constants.LOGGING) {
                    throw new UnsupportedOperationException("Unknown touch style");
                }
                break;
        }
    }

    private void noDragTouch(final Controller controller, final SolitaireGame solitaireGame, final AndroidTouchEvent event) {
        // Move events are ignored in this style, so no drag can ever start.
        final int action = event.getAction();
        switch (action) {
            case 0:
                onActionDown(controller, solitaireGame, event);
                break;
            case 1:
                onActionUp(controller, solitaireGame, event);
                break;
        }
    }

    private void normalTouch(final Controller controller, final SolitaireGame solitaireGame, final AndroidTouchEvent event) {
        final int action = event.getAction();
        switch (action) {
            case 0:
                onActionDown(controller, solitaireGame, event);
                break;
            case 2:
                onActionMove(controller, solitaireGame, event);
                break;
            case 1:
                onActionUp(controller, solitaireGame, event);
                break;
        }

    }


    /**
     * Default behavior (called from onActionDown) of double tap is used if not overridden,
     *
     * @param controller     - The Controller game objects.
     * @param solitaireGame  - The SolitaireGame to be touched.
     * @param dragPointX     - The X coordinate of touch.
     * @param dragPointY     - The Y coordinate of touch.
     */
    public void onDoubleTap(final Controller controller, final SolitaireGame solitaireGame, final int dragPointX, final int dragPointY) {
        Pile pile;
        // Auto-move is tried first. If it found a target, or piles can't expand here, the tap is
        // handled and expansion is skipped.
        pile = autoMove(controller, solitaireGame, dragPointX, dragPointY);
        if (pile != null || !solitaireGame.isUseExpandPiles()) {
            mObjectTouched = true;
            return;
        }
        // ok automove didn't work
        pile = touchedPile(controller, dragPointX, dragPointY);
        if (pile == null) {
            return;
        }

        Pile allowExpand;
        if (pile.isAllowExpand()) {
            MapPoint mapPoint = controller.getLayoutMap().get(pile.getPileID());
            int dragSpace = mapPoint.getYSpace(pile, solitaireGame.getCardType());
            // Expansion needs a pile that allows it, holds at least one card and has positive
            // vertical card spacing in its layout.
            if (dragSpace > 0 && pile.size() > 0) {
                solitaireGame.resetPileStates();
                allowExpand = solitaireGame.getPile(pile.getPileID());
                allowExpand.setPileState(1);
                if (allowExpand.getPileState() == 1) {
                    // The first drawn card is selected and moved to its own position, and its
                    // original top is recorded so later code can tell how far the expanded view
                    // has shifted.
                    GameObject card = controller.getObject(allowExpand.getFirstDrawnCard());
                    controller.selectObjects(card, false, true);
                    mExpandedPileOriginalTop = card.currentRect.top;
                    controller.updateSelectedObjects(card.currentRect.left, card.currentRect.top, false);
                    solitaireGame.setGameState(SolitaireGame.GameState.VIEW_EXPANDED);
                }
            }
        }
    }

    /**
     * Default behavior is set here to single tap.
     *
     * @param controller     - The Controller.
     * @param solitaireGame  - The SolitaireGame we are currently playing.
     * @param dragPointX     - The X coordinate of touch.
     * @param dragPointY     - The Y coordinate of touch.
     */
    public void onSingleTap(final Controller controller, final SolitaireGame solitaireGame, final int dragPointX, final int dragPointY) {
        final Pile pile;
        pile = touchedPile(controller, dragPointX, dragPointY);

        if (pile != null) {
            // When the topmost object under the point is the pile itself rather than a card, the
            // card id passed on is Integer.MIN_VALUE.
            final CardObject cardObject = touchedCard(controller, dragPointX, dragPointY);
            final Card card = cardObject == null ? null : cardObject.getBaseObject();
            int cardId = card != null ? card.getCardId() : Integer.MIN_VALUE;
            solitaireGame.pileTapped(pile.getPileID(), cardId);
            highlightPiles(controller, solitaireGame);
        } else {
            // A tap on empty space is reported with both ids set to Integer.MIN_VALUE.
            solitaireGame.pileTapped(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    /**
     * Sets up the objects in the controller to be moved in the event of a drag.
     *
     * @param controller    The controller.
     * @param solitaireGame The game.
     * @param dragPointX    The point that was touched.
     * @param dragPointY    The point that was touched.
     */
    public void onDrag(final Controller controller, final SolitaireGame solitaireGame, final int dragPointX, final int dragPointY) {
        // Only the first drag move picks a card; later moves just carry the current selection.
        if (!controller.isObjectsSelected()) {
            CardObject card;
            // The card under the original down point is preferred, so a fast drag that has already
            // left the card still picks it up. The current point is used only when that card is
            // missing or locked.
            card = touchedCard(controller, (int) mDownEvent.getX(), (int) mDownEvent.getY());
            if (card == null ||
                    card.getBaseObject().isLocked()
                    ) {
                card = touchedCard(controller, dragPointX, dragPointY);
            }
            // Locked cards are never selected, so a drag starting on one does nothing.
            if (card != null && card.getBaseObject().isUnLocked()) {
                controller.selectObjects(card, false, false);
                controller.updateSelectedObjects(dragPointX, dragPointY, true);
            }
        } else {
            controller.updateSelectedObjects(dragPointX, dragPointY, true);
        }
    }

    private void onActionMove(final Controller controller, final SolitaireGame solitaireGame, final AndroidTouchEvent event) {
        final boolean useTapAndMove = solitaireGame.isUseTapMove();
        int dragPointX = (int) event.getX();
        int dragPointY = (int) event.getY();
        // A drag begins, and then lasts until the next down, once any of these holds: it has
        // already started, the touch has been held longer than DOUBLE_TAP_SPEED, it has moved
        // farther than the slop, or tap-and-move is off. With slop 16 and a down at (100,100), a
        // move to (110,110) (≈14.1) stays a tap, while (112,112) (≈17.0) starts a drag.
        if (mDragStarted || event.getTime() - mDownEvent.getTime() > DOUBLE_TAP_SPEED || getDistance(mDownEvent, Math.round(event.getX()), Math.round(event.getY())) > mMinDragSlop || !useTapAndMove) {
            mDragStarted = true;
            onDrag(controller, solitaireGame, dragPointX, dragPointY);
        }
    }

    private double getDistance(final AndroidTouchEvent event, final int pointX, final int pointY) {
        // Euclidean distance in whole pixels; the stored event's coordinates are truncated to int.
        return Math.hypot((int) event.getX() - pointX, ((int) event.getY() - pointY));
    }

    private void onActionDown(final Controller controller, final SolitaireGame solitaireGame, final AndroidTouchEvent event) {
        int dragPointX = (int) event.getX();
        int dragPointY = (int) event.getY();
        // The distance must be measured against the previous down before setDownPoint replaces it;
        // in the other order it would always be zero.
        double distance = getDistance(mDownEvent, dragPointX, dragPointY);
        setDownPoint(event);
        // A double tap needs a down within DOUBLE_TAP_SPEED of the previous down and within 2 ×
        // mMinDragSlop of it.
        if (event.getTime() - getLastTouchTime() < DOUBLE_TAP_SPEED && distance < mMinDragSlop * 2) {
            onDoubleTap(controller, solitaireGame, dragPointX, dragPointY);
        } else {
            // notifies listeners when a pile is touched
            touchedPile(controller, (int) event.getX(), (int) event.getY());
        }
        // Recorded on every down, so the up handler's quick-release checks also measure from this
        // down.
        setLastTouchTime(event.getTime());
    }

    public void onActionUp(Controller controller, SolitaireGame solitaireGame, AndroidTouchEvent event) {
        if (controller.isObjectsSelected()) {
            // The first selected object is the card that leads the drag; drop targets are ranked
            // by distance from its centre.
            CardObject cardObject = (CardObject) controller.getSelectedObjects().get(0);
            LinkedList<GameObject> gameObjects = new LinkedList<>();
            controller.getGameObjects(gameObjects, controller.getSelectedObjects());
            sortByDistance(gameObjects, cardObject.currentRect.centerX(), cardObject.currentRect.centerY());
            // Collections.sort is stable, so after ordering by lock state the objects keep their
            // distance order within each lock group.
            sortByLock(gameObjects);

            LinkedList<Pile> piles = new LinkedList<>();

            filterByPile(piles, gameObjects);

            final Pile pile = cardObject.getParentObject().getBaseObject();
            final Card card = cardObject.getBaseObject();
            // A drop that the game accepts clears the selection. A rejected drop released quickly
            // after its down is treated as a tap on the card's own pile.
            if (solitaireGame.pileDropped(piles, pile, card)) {
                controller.selectObjects(null, false, false);
            } else {
                if (event.getTime() - getLastTouchTime() < DOUBLE_TAP_SPEED) {
                    final int pileID = pile.getPileID();
                    final int cardId = card != null ? card.getCardId() : Integer.MIN_VALUE;
                    solitaireGame.pileTapped(pileID, cardId);
                }
            }
        } else {
            onSingleTap(controller, solitaireGame, (int) event.getX(), (int) event.getY());
            // NOTHING_TOUCHED goes out only for a quick release during which touchedPile didn't
            // set mObjectTouched.
            if (!mObjectTouched && event.getTime() - getLastTouchTime() < DOUBLE_TAP_SPEED) {
                sendTouchEvent(TouchListener.TouchEvent.NOTHING_TOUCHED);
            }
        }
        // Reset on every up, so the flag only covers the current gesture.
        mObjectTouched = false;
        sendTouchEvent(TouchListener.TouchEvent.RELEASED);
        controller.selectObjects(null, true, true);
    }

    private void sortByLock(final LinkedList<GameObject> gameObjects) {
        Collections.sort(gameObjects, new PlayableObjectComparator());
    }

    /**
     * Reduces the objects to their piles, keeping the first-seen order and dropping repeats. A
     * card contributes its parent pile.
     */
    private void filterByPile(LinkedList<Pile> piles, LinkedList<GameObject> gameObjects) {
        for (GameObject gameObject : gameObjects) {
            if (gameObject instanceof PileObject) {
                PileObject pileObject = (PileObject) gameObject;
                Pile pile = pileObject.getBaseObject();
                if (!piles.contains(pile)) {
                    piles.add(pile);
                }
            }
            if (gameObject instanceof CardObject) {
                CardObject cardObject = (CardObject) gameObject;
                Pile pile = cardObject.getParentObject().getBaseObject();
                if (!piles.contains(pile)) {
                    piles.add(pile);
                }
            }
        }
    }

    private void sortByDistance(final LinkedList<GameObject> gameObjects, final int x, final int y) {
        Collections.sort(gameObjects, new Comparator<GameObject>() {
            @Override
            public int compare(GameObject o1, GameObject o2) {
                return Double.compare(Math.hypot(x - o1.currentRect.centerX(), y - o1.currentRect.centerY()),
                        Math.hypot(x - o2.currentRect.centerX(), y - o2.currentRect.centerY()));
            }
        });
    }

    @Override
    public void setTouchSubject(Subject touchSubject) {
        this.mTouchSubject = touchSubject;
    }

    /**
     * Requires setTouchSubject to have been called.
     */
    private synchronized void sendTouchEvent(TouchListener.TouchEvent e) {
        mTouchSubject.onNext(e);
    }

    public AndroidTouchEvent getDownEvent() {
        return mDownEvent;
    }

    /**
     * Objects under the point, ordered by NormalPileComparator; callers treat the last element as
     * the touched one.
     */
    @NonNull
    private LinkedList<GameObject> getGameObjects(Controller controller, int x, int y) {
        LinkedList<GameObject> gameObjects = new LinkedList<>();
        controller.getGameObjects(gameObjects, x, y);
        Collections.sort(gameObjects, new NormalPileComparator());
        return gameObjects;
    }

    public CardObject touchedCard(Controller controller, int x, int y) {
        LinkedList<GameObject> gameObjects = getGameObjects(controller, x, y);
        GameObject gameObject = gameObjects.isEmpty() ? null : gameObjects.getLast();
        CardObject touched = null;
        if (gameObject instanceof CardObject) {
            touched = (CardObject) gameObject;
        }
        return touched;
    }

    /**
     * Returns the touched object's pile. A bare pile counts only if it is shown and touchable,
     * while a card gives its parent pile whatever those flags say. As a side effect, any pile not
     * out of play sets mObjectTouched and sends SOMETHING_TOUCHED, which is why onActionDown calls
     * it just to notify.
     */
    public Pile touchedPile(Controller controller, int x, int y) {
        LinkedList<GameObject> gameObjects = getGameObjects(controller, x, y);
        GameObject gameObject = gameObjects.isEmpty() ? null : gameObjects.getLast();
        Pile pile = null;
        if (gameObject instanceof PileObject) {
            PileObject pileObject = (PileObject) gameObject;
            if (pileObject.getBaseObject().isShow() && pileObject.getBaseObject().isAllowTouch()) {
                pile = pileObject.getBaseObject();
            }
        }
        if (gameObject instanceof CardObject) {
            CardObject cardObject = (CardObject) gameObject;
            pile = cardObject.getParentObject().getBaseObject();
        }
        if (pile != null && !Pile.isOutOfPlay(pile)) {
            mObjectTouched = true;
            sendTouchEvent(TouchListener.TouchEvent.SOMETHING_TOUCHED);
        }
        return pile;
    }

    private Pile autoMove(final Controller controller, final SolitaireGame solitaireGame, final int x, final int y) {
        // Pile states are reset before the attempt, so any earlier selection or expansion is
        // dropped even when nothing moves.
        solitaireGame.resetPileStates();
        Pile pile = touchedPile(controller, x, y);
        if (pile == null) {
            return null;
        }
        Card owner;
        // With expandable piles only the pile's last card can be auto-moved, and a touch lower in
        // the pile gives null. Otherwise the last card is used wherever the pile was touched.
        if (solitaireGame.isUseExpandPiles()) {
            CardObject cardObject = touchedCard(controller, x, y);
            owner = cardObject != null ? cardObject.getBaseObject() : null;
            if (owner == null || (!pile.isEmpty() && owner != pile.getLastCard())) {
                return null;
            }
        } else {
            owner = pile.getLastCard();
        }
        if (owner == null) {
            return null;
        }
        // Returns the game's auto-move result; onDoubleTap treats non-null as a completed move.
        return solitaireGame.autoMove(owner);
    }

    public int getLastYPoint() {
        // Y of the most recent down, truncated to int.
        return (int) mDownEvent.getY();
    }
}

/*
 * Builds the on-screen objects for a solitaire game and drives their animation. The constructor
 * makes one pile object per pile and one card object per card, places each pile from the layout
 * map, and lets each pile's child positioner lay out its cards. It then either staggers the deal
 * or settles everything at once. onMove repositions every pile, adds flip, vanish, sound and
 * occasional reward animations, and turns simulated moves into hint animations. update advances
 * each object, builds the dirty rectangle and only then drops objects queued for removal, while
 * selection state is shared with selectObjects and updateSelectedObjects under the mGameObjects
 * lock.
 */
package com.telvorix.solitairesdk;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.telvorix.remoteconfig.GlobalRemoteConfig;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.views.TouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SolitaireController implements Controller {


    /**
     * Objects currently being dragged. They are added through chain commands in selectObjects and
     * pruned in update when a selected object is removed; changes happen while holding the
     * mGameObjects lock.
     */
    private final List<GameObject> mSelectedObjects = new LinkedList<>();
    private final GameView mGameView;
    /**
     * Pile ID to layout position. getStartPoint and setInitialObjectEndPositions call methods on
     * the entry directly, so every pile ID in the game needs an entry.
     */
    private final HashMap<Integer, MapPoint> mLayoutMap;
    /**
     * When false, adjustAnimationSpeed rewrites destination end times on new hint and glow
     * animations.
     */
    private final boolean mIsUseAnimation;
    /**
     * Cached result of mSelectedObjects being non-empty, recomputed wherever the list changes in
     * selectObjects and update.
     */
    private boolean mObjectsSelected = false;
    /**
     * Index 0 is the normal mover and index 1 the expanded-pile mover; selectObjects picks one
     * into mSelectedObjectMover.
     */
    private final ObjectMover[] mObjectMoverCache = new ObjectMover[2];
    private ObjectMover mSelectedObjectMover;
    /**
     * Reused every frame and returned directly by update, so its contents are overwritten on the
     * next call.
     */
    private final Rect mDirtyRect = new Rect();
    /**
     * Kill list: removals are deferred to the end of update so the indexed loop there never sees
     * the list shrink mid-iteration.
     */
    private final List<GameObject> mObjectsToRemove = new ArrayList<>();
    private final SolitaireLayout mSolitaireLayout;
    private final GameObjectList mGameObjects = new GameObjectList();
    /**
     * Maps touch points into the frame of rotated objects for hit-testing in getGameObjects.
     */
    private final RotationMatrix rotationMatrix = new RotationMatrix();

    /**
     * Order matters: the layout map must exist before getStartPoint and createGameObjects read it,
     * and objects must exist before setInitialObjectEndPositions looks them up with getObject.
     */
    public SolitaireController(SolitaireGame game, SolitaireLayout solitaireLayout, GameView gameView, SolitaireGame.GameState lastGameState) {
        mGameView = gameView;
        mObjectMoverCache[0] = new SelectedObjectMover(game.getGameSettings());
        mObjectMoverCache[1] = new ExpandedPileMover();
        mSelectedObjectMover = mObjectMoverCache[0];
        mIsUseAnimation = game.isUseAnimation();
        mSolitaireLayout = solitaireLayout;
        mLayoutMap = game.createLayoutMap(solitaireLayout);
        Point startPoint = getStartPoint(game);
        createGameObjects(game, solitaireLayout, startPoint);
        setInitialObjectEndPositions(game, solitaireLayout);
        // For a fresh animated deal, each card whose destination differs from the start point gets
        // a growing delay added to its end times. The first such card gets 10, the second 20 and
        // so on, so cards leave the deck one after another. Cards that stay at the start point do
        // not advance the delay.
        if (lastGameState == SolitaireGame.GameState.STARTING && game.isAnimateDeal()) {
            int delay = 0;
            for (GameObject gameObject : mGameObjects) {
                if (gameObject instanceof CardObject) {
                    Rect rect = gameObject.getDestinationRect();
                    // If the card needs to go somewhere other than the start point
                    if (rect.left != startPoint.x || rect.top != startPoint.y) {
                        final int speedMod = delay += 10;
                        gameObject.modifyDestinations(new GameObject.DestinationModification() {

                            @Override
                            public void modify(Destination destination) {
                                destination.setEndTime(destination.getEndTime() + speedMod);
                            }
                        });
                    }
                }
            }
        } else {
            // Otherwise the animations are advanced by ten steps of 100 each, 1000 in all, so a
            // restored board appears in place rather than flying in.
            for (int i = 0; i < 10; i++) {
                update(100);
            }
        }
    }

    /**
     * Adjust the animation speed when animations are turned off.
     */
    private void adjustAnimationSpeed(GameObject gameObject) {
        // With animation on this does nothing. With it off, each end time reached through
        // chainCommand is multiplied by 1000, for example 700 becomes 700000. A product that is
        // zero, negative, or 5000000 or more (source 5000 or more) is left unchanged.
        if (mIsUseAnimation || gameObject == null) {
            return;
        }

        gameObject.chainCommand(new GameObject.ChainRunnable() {
            @Override
            public void run(GameObject chainedObject) {
                chainedObject.modifyDestinations(new GameObject.DestinationModification() {
                    @Override
                    public void modify(Destination destination) {
                        int endTime = destination.getEndTime() * 1000;
                        if (endTime > 0 && endTime < 5000000) {
                            destination.setEndTime(endTime);
                        }
                    }
                });
            }
        });
    }


    /**
     * Mark all the highlighted objects to be removed.
     */
    private void clearHighlightedCards() {
        // Highlights are the RectObject instances. Each one is unlinked from the object before it
        // so the source no longer points to it, then queued; actual removal happens in update. The
        // list is not locked here.
        int size = mGameObjects.size();
        for (int i = 0; i < size; i++) {
            GameObject obj = mGameObjects.get(i);
            if (obj instanceof RectObject) {
                GameObject sourceGameObject = obj.getPreviousObject();
                if (sourceGameObject != null) {
                    sourceGameObject.setNextObject(null);
                }
                mObjectsToRemove.add(obj);
            }
        }
    }

    /**
     * Each pile object is added before its cards, so cards follow their pile in list order. The
     * child positioner is attached after the cards exist, ready for placeCards.
     */
    private void createGameObjects(SolitaireGame game, SolitaireLayout solitaireLayout, Point startPoint) {
        int cardWidth = solitaireLayout.getCardWidth();
        int cardHeight = solitaireLayout.getCardHeight();

        for (Pile pile : game.pileList) {//create the PileObject(s)
            PileObject pileObject = new PileObject(pile, mLayoutMap.get(pile.getPileID()), solitaireLayout);
            mGameObjects.add(pileObject);

            for (Card card : pile.getCardPile()) {//create CardObject(s) if there is one.
                CardObject cardObject = new CardObject(card, pileObject);
                // A game with no moves starts every card stacked on the deck point and rotated
                // -360, so the first positioning spins them out. Otherwise cards start off screen,
                // ending at (0,0), and fly in.
                if (game.getMoveCount() == 0) {
                    cardObject.place(startPoint.x, startPoint.y, startPoint.x + cardWidth, startPoint.y + cardHeight);
                    cardObject.angle = -360; // Start the cards rotated at the start
                } else {
                    cardObject.place(-cardWidth, -cardHeight, 0, 0);//move the cards off screen
                }
                mGameObjects.add(cardObject);
            }
            //link the PileObject to it's position manager
            pileObject.setChildPositioner(ChildPositionerFactory.getChildPositioner(pile));
        }
    }

    @NonNull
    private Point getStartPoint(SolitaireGame game) {
        Point startPoint = new Point();
        if (game.getMoveCount() == 0) {

            for (Pile pile : game.pileList) {
                if (pile.getPileClass() == Pile.PileClass.DECK) {
                    int x = mLayoutMap.get(pile.getPileID()).getX();
                    int y = mLayoutMap.get(pile.getPileID()).getY();
                    startPoint.x = x;
                    startPoint.y = y;
                    break;
                }
            }
        }
        return startPoint;
    }

    /**
     * Delegates layout to the pile object's positionChildren while holding the pile's lock, so
     * other code locking the same pile cannot change it mid-layout.
     */
    private void placeCards(SolitaireGame game, Pile pile, int moveDuration) {
        GameObject pileObject = getObject(pile);

        synchronized (pile) {
            pileObject.positionChildren(game, this, moveDuration);
        }
    }

    /**
     * Removes the game object directly from the list.
     */
    private void removeGameObjectNow(GameObject gameObject) {
        // Unlike removeObject, this removes immediately; update calls it only after its object
        // loop has finished.
        synchronized (mGameObjects) {
            mGameObjects.remove(gameObject);
        }
    }

    /**
     * Pile bounds come from the layout map, and a zero or negative width or height falls back to
     * the card size. For example, a map width of 0 with cardWidth 120 gives a 120-wide pile. Cards
     * are then laid out with duration 400.
     */
    private void setInitialObjectEndPositions(SolitaireGame game, SolitaireLayout solitaireLayout) {
        int cardWidth = solitaireLayout.getCardWidth();
        int cardHeight = solitaireLayout.getCardHeight();
        //first tell all the PileObjects where their location on screen is
        for (Pile pile : game.pileList) {
            PileObject pileObject = (PileObject) getObject(pile);
            MapPoint mp = mLayoutMap.get(pile.getPileID());
            int x = mp.getX();
            int y = mp.getY();
            int width = mp.getWidth() > 0 ? mp.getWidth() : cardWidth;
            int height = mp.getHeight() > 0 ? mp.getHeight() : cardHeight;
            pileObject.place(x, y, x + width, y + height);
            placeCards(game, pile, 400);
        }

    }


    @Override
    public void addObject(GameObject gameObject) {
        synchronized (mGameObjects) {
            mGameObjects.add(gameObject);
        }
    }

    @Override
    public void addObjectAfter(GameObject gameObject, GameObject after) {
        // If after is not in the list, indexOf returns -1 and the object is inserted at index 0.
        synchronized (mGameObjects) {
            int index = mGameObjects.indexOf(after);
            mGameObjects.add(index + 1, gameObject);
        }
    }

    @Override
    public List<GameObject> getGameObjects() {
        // Returns the live list itself; callers iterating it should hold the mGameObjects lock as
        // the other methods do.
        return mGameObjects;
    }

    @Override
    public int getHeight() {
        return mGameView.getHeight();
    }

    @Override
    public HashMap<Integer, MapPoint> getLayoutMap() {
        return mLayoutMap;
    }

    @Override
    public GameObject getObject(Object identifier) {
        // Looks up the object by its identifier, such as a Pile or Card, and throws instead of
        // returning null. The message includes the list size to help trace lookups made before
        // objects exist.
        GameObject gameObject = mGameObjects.get(identifier);
        if (gameObject == null) {
            throw new UnsupportedOperationException("No game object found for " + identifier.toString() + " Map Size: " + mGameObjects.size());
        }
        return gameObject;
    }

    @Override
    public List<GameObject> getSelectedObjects() {
        return mSelectedObjects;
    }

    @Override
    public int getWidth() {
        return mGameView.getWidth();
    }

    @Override
    public void highlightObjects(GameObject startObject, boolean clearCurrentHighlights) {
        if (clearCurrentHighlights) {
            clearHighlightedCards();
        }
        if (startObject != null) {
            // The destination rect is copied now, so later changes to the object's destination do
            // not move the glow.
            final Rect rect = new Rect(startObject.getDestinationRect());

            //create the animation for the starting object
            startObject.chainCommand(new GameObject.ChainRunnable() {
                @Override
                public void run(GameObject chainedObject) {
                    GameObject glow = AnimationFactory2.addGlowAnimation(SolitaireController.this, chainedObject, rect);
                    adjustAnimationSpeed(glow);
                }
            });
        }


    }

    @Override
    public boolean isObjectsSelected() {
        return mObjectsSelected;
    }

    @Override
    public void moveObjectToTop(GameObject gameObject) {
        synchronized (mGameObjects) {
            // Moving the object to the end of the list makes it the last one visited by update and
            // getGameObjects; an object not in the list is ignored.
            int gameObjectIndex = mGameObjects.indexOf(gameObject);
            if (gameObjectIndex != -1) {
                mGameObjects.add(mGameObjects.remove(gameObjectIndex));
            }
        }
    }

    @Override
    public void onGameControl(SolitaireGame game, SolitaireService.SolitaireControl solitaireControl) {

        // NEWGAME is refused here. RESTART, UNDO and REDO are each followed by a touch at (0,0) so
        // the game reacts as if the board were tapped; HINT only asks the game for a hint.
        switch (solitaireControl) {
            case NEWGAME:
                throw new UnsupportedOperationException("Can not create new game.");
            case RESTART:
                game.restartGame();
                //dummy touch event
                game.onTouch(TouchListener.TouchEvent.SOMETHING_TOUCHED, 0, 0);
                break;
            case UNDO:
                game.undo();
                //dummy touch event
                game.onTouch(TouchListener.TouchEvent.SOMETHING_TOUCHED, 0, 0);
                break;
            case REDO:
                game.redo();
                //dummy touch event
                game.onTouch(TouchListener.TouchEvent.SOMETHING_TOUCHED, 0, 0);
                break;
            case HINT:
                game.showMoveHint();
                break;
        }
    }

    @Override
    public void onMove(Move move, SolitaireGame game) {
        //before we do anything we must clear the current hint cards
        clearHighlightedCards();

        //if it's a simulation, we don't have to move anything
        if (move.isSimulation()) {
            // A simulated move carrying a solitaire action only glows its source pile as a hint.
            if (move.getSolitaireAction() != null) {
                Pile startPile = move.getSourcePile(game);
                GameObject startObject = getObject(startPile);
                GameObject hintAnimation = AnimationFactory2.createHintGlowAnimation(this, startObject);
                adjustAnimationSpeed(hintAnimation);
                return;
            }
            // Otherwise the first source card shows the hint path: it goes to where it would land
            // (700), pauses there with a copy of end time 50, then returns to its current slot
            // (500).
            Card card = move.getSourceFirstCard(game);
            CardObject movedObject = (CardObject) getObject(card);
            Pile destinationPile = move.getDestinationPile(game);
            ChildPositioner destinationChildPositioner = getObject(destinationPile).getChildPositioner();

            //animate to where the card is going
            Destination endDest = destinationChildPositioner.getObjectPosition(this, game.getCardType(), destinationPile, card);
            endDest.setEndTime(700);

            //animate back to where we came from
            Pile sourcePile = move.getSourcePile(game);
            PileObject sourcePileObject = (PileObject) movedObject.getParentObject();
            ChildPositioner sourceChildPositioner = sourcePileObject.getChildPositioner();
            Destination startDest = sourceChildPositioner.getObjectPosition(this, game.getCardType(), sourcePile,
                    card);
            startDest.setEndTime(500);

            //if start and end positions are equal, spin the card instead
            if (endDest.equals(startDest)) {
                endDest.angle = 360;
                movedObject.chainDestination(endDest);
            } else {
                movedObject.chainDestination(endDest);
                movedObject.chainDestination(Destination.obtain(endDest).setEndTime(50));
            }

            //then return to the starting position
            movedObject.chainDestination(startDest);
            adjustAnimationSpeed(movedObject);
            return;
        }

        // In logging builds the duration is scaled by a developer setting and kept at least 1. For
        // example, 300 × 0.5 gives 150, and a factor of 0 gives 0, which is clamped to 1.
        int moveDuration;
        synchronized (mGameObjects) {
            if (Constants.LOGGING) {
                moveDuration = (int) (move.getDuration() * game.getGameSettings().getDeveloperSetting("Move Duration"));
                moveDuration = Math.max(1, moveDuration);
            } else {
                moveDuration = move.getDuration();
            }

            // Every pile is repositioned, not just source and destination, so any pile the move
            // affected is laid out again.
            int size = game.pileList.size();
            for (int i = 0; i < size; i++) {
                Pile pile = game.pileList.get(i);

                placeCards(game, pile, moveDuration);
            }

            //place the source and destination piles again, except for these pile types
            Pile destinationPile = move.getDestinationPile(game);
            // For all pile types except these, the source and destination piles are laid out a
            // second time with the same duration.
            if (destinationPile.getPileType() != Pile.PileType.MONTANA && destinationPile.getPileType() != Pile.PileType.PYRAMID
                    && destinationPile.getPileType() != Pile.PileType.RESERVE
                    && destinationPile.getPileType() != Pile.PileType.FISSION_SPLIT
                    && destinationPile.getPileType() != Pile.PileType.PAYNES
                    && destinationPile.getPileType() != Pile.PileType.ACCORDION
                    && destinationPile.getPileType() != Pile.PileType.MONTECARLO) {

                placeCards(game, move.getSourcePile(game), moveDuration);
                placeCards(game, move.getDestinationPile(game), moveDuration);

            }
        }


        // Animations and the end sound are attached only to the first source card; a move without
        // one gets neither.
        Card firstCard = move.getSourceFirstCard(game);
        if (firstCard != null) {
            CardObject firstCardObject = (CardObject) getObject(firstCard);
            if (move.getMoveAnimation() != null) {
                switch (move.getMoveAnimation()) {
                    case FLIP:
                        AnimationFactory2.flipAnimation(firstCardObject);
                        break;
                    case ROTATED_FLIP:
                        AnimationFactory2.rotatedFlipAnimation(firstCardObject);
                        break;
                    case FLIP_UP:
                        AnimationFactory2.flipUpAnimation(firstCardObject);
                        break;
                    case CARD_VANISH_SPIN_LEFT:
                        AnimationFactory2.vanishSpinAnimation(firstCardObject, -360);
                        break;
                    case CARD_VANISH_SPIN_RIGHT:
                        AnimationFactory2.vanishSpinAnimation(firstCardObject, 360);
                        break;
                    default:
                        //do nothing
                        break;
                }
            }

            // -2 is treated as the default end sound, which is kept except on undo and redo. For
            // example, an undo with sound -2 leaves the card's end sound untouched, while an undo
            // with any other sound sets it.
            if (move.getEndSound() != -2 || !(move.isUndo() || move.isRedo())) {//the default end sound is skipped for undo/redo
                firstCardObject.setEndSound(move.getEndSound());
            }
        }

        Pile destinationPile = move.getDestinationPile(game);
        // Only moves onto a FOUNDATION pile can trigger the reward animation.
        if (destinationPile.getPileClass() == Pile.PileClass.FOUNDATION) {
            int animationFrequency;
            if (Constants.LOGGING) {
                float devValue = game.getGameSettings().getDeveloperSetting("Animation Frequency");
                // Developer value: negative uses remote config, 0 turns the reward off, and
                // positive is truncated, so 3.7 gives 3.
                if (devValue < 0) {
                    //Use GlobalRemoteConfig
                    animationFrequency = GlobalRemoteConfig.getInt("reward_animation_frequency", -1);
                } else if (devValue == 0) {
                    // Means OFF
                    animationFrequency = -1;
                } else {
                    animationFrequency = (int) devValue;
                }
            } else {
                //Use GlobalRemoteConfig
                animationFrequency = GlobalRemoteConfig.getInt("reward_animation_frequency", -1);
            }

            // The chance is 1 in animationFrequency. For example, 4 draws 0 to 3 and fires only on
            // 0, a 25% chance, while 1 always fires and the default -1 never does. A new Random is
            // seeded from uptime on each move.
            if (animationFrequency > 0) {
                long seed = SystemClock.uptimeMillis();
                Random rand = new Random(seed);
                int animationRandomNumber = rand.nextInt(animationFrequency);
                if (animationRandomNumber == 0) {
                    GameObject pileObject = getObject(move.getDestinationPile(game));
                    AnimationFactory.createAnimation(SolitaireController.this, game.getGameSettings(), pileObject.currentRect, mSolitaireLayout);
                }

            }
        }

    }

    @Override
    public void playSound(int soundEnum) {
        // An UnsupportedOperationException from the sound system is swallowed so a sound failure
        // does not interrupt the move.
        try {
            SoundSystem.getSoundSystemInstance().play(soundEnum);
        } catch (UnsupportedOperationException ignored) {

        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        mGameView.postInvalidate(left, top, right, bottom);
    }

    @Override
    public void removeObject(GameObject gameObject) {
        // Only queues the object; it leaves the list at the end of the next update.
        mObjectsToRemove.add(gameObject);
    }

    @Override
    public void selectObjects(GameObject anchorObject, final boolean restoreSelectedObjects, boolean expandObject) {


        // The restoreSelectedObjects flag does two things. The previous selection snaps back to
        // its saved rect and angle, and the new selection skips saving and raising. Every
        // previously selected object drops to z-order -1 either way.
        synchronized (mGameObjects) {


            if (expandObject) {
                mSelectedObjectMover = mObjectMoverCache[1];//expanded mover
            } else {
                mSelectedObjectMover = mObjectMoverCache[0];
            }

            for (GameObject gameObject : mSelectedObjects) {


                if (restoreSelectedObjects) {

                    // restore the location and angle
                    Destination destination = Destination.obtain(gameObject.saveRect);
                    destination.angle = gameObject.savedAngle;
                    gameObject.forceDestination(destination);
                }
                gameObject.setZorder(-1);
            }

            mSelectedObjects.clear();


            // Each object reached through chainCommand on the anchor joins the selection. When not
            // restoring, its state is saved and it is raised to z-order 1, so a later restore can
            // return it.
            if (anchorObject != null) {
                anchorObject.chainCommand(new GameObject.ChainRunnable() {
                    @Override
                    public void run(GameObject chainedObject) {
                        if (!restoreSelectedObjects) {
                            chainedObject.save();

                            chainedObject.setZorder(1);
                        }

                        mSelectedObjects.add(chainedObject);
                    }
                });
            }
            mObjectsSelected = mSelectedObjects.size() > 0;
        }

    }

    @Override
    public Rect update(long elapsedTime) {


        // The dirty rect is the union of each updated object's rect before the step and its
        // destination after. For example, moving from (0,0,10,10) toward (20,0,30,10) gives
        // (0,0,30,10). Objects that do not need updating add nothing.
        mDirtyRect.setEmpty();
        int size = mGameObjects.size();
        for (int i = 0; i < size; i++) {
            GameObject o = mGameObjects.get(i);
            if (!o.shouldUpdate()) {
                continue;
            }
            mDirtyRect.union(o.currentRect);
            o.update(this, elapsedTime);
            mDirtyRect.union(o.getDestinationRect());
        }


        //remove all the objects on the kill list.
        size = mObjectsToRemove.size();
        // Queued objects are removed only after the loop. Each removed object is also dropped from
        // the selection and the selected flag recomputed, so no dragged object outlives its
        // removal.
        for (int i = 0; i < size; i++) {
            GameObject killObject = mObjectsToRemove.get(i);
            removeGameObjectNow(killObject);
            synchronized (mGameObjects) {
                if (mSelectedObjects.remove(killObject)) {
                    mObjectsSelected = mSelectedObjects.size() > 0;
                }
            }


        }

        mObjectsToRemove.clear();


        return mDirtyRect;

    }

    @Override
    public void updateSelectedObjects(int XScreenPosition, int YScreenPosition, boolean useDestination) {
        // Uses whichever mover the last selectObjects call chose, normal or expanded.
        mSelectedObjectMover.updateSelectedObjects(mSelectedObjects, XScreenPosition, YScreenPosition, useDestination);
    }

    @Override
    public void getGameObjects(List<GameObject> objectList, int XScreenPosition, int YScreenPosition) {
        // Hits are collected in list order. Objects at angle 0 or 180 test the point against their
        // rect directly, because the rect is unchanged by those rotations. Any other angle first
        // maps the point through the rotation matrix and rounds it.
        synchronized (mGameObjects) {
            int size = mGameObjects.size();
            for (int i = 0; i < size; i++) {
                GameObject o = mGameObjects.get(i);
                int angle = o.angle;
                if (angle != 0 && angle != 180) {
                    float[] rotPoints = rotationMatrix.getRotatedPoints(XScreenPosition, YScreenPosition, o);
                    if (o.currentRect.contains(Math.round(rotPoints[0]), Math.round(rotPoints[1]))) {
                        objectList.add(o);
                    }

                } else {

                    if (o.currentRect.contains(XScreenPosition, YScreenPosition)) {
                        objectList.add(o);
                    }
                }
            }
        }
    }

    @Override
    public void getGameObjects(List<GameObject> returnList, List<GameObject> sourceObjects) {
        synchronized (mGameObjects) {
            // Objects already in sourceObjects are skipped. A target overlapping several source
            // objects is added once per overlapping source, so returnList can hold duplicates.
            for (GameObject targetObject : mGameObjects) {
                if (sourceObjects.contains(targetObject)) {
                    continue;
                }
                for (GameObject gameObject : sourceObjects) {
                    if (Rect.intersects(targetObject.currentRect, gameObject.currentRect)) {
                        returnList.add(targetObject);
                    }
                }

            }
        }
    }


}

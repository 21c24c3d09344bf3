/*
 * Animates a drawable game item from one rectangle to the next over time, and links items into a
 * two-way chain of next and previous neighbors. A new Destination starts at once when the object
 * is idle and is queued otherwise. Each update advances the elapsed time and interpolates through
 * the current Destination. On arrival the object either takes the next queued Destination or makes
 * the landing spot its new home and fires the final-destination hooks. chainDestination and
 * chainCommand walk the next links, and setNextObject and setPreviousObject keep both link
 * directions consistent. Drawing goes to an ObjectArtist and child layout to a ChildPositioner,
 * and subclasses react through the empty on-hooks.
 */
package com.telvorix.solitairesdk;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.artist.InvisibleObjectArtist;
import com.telvorix.solitairesdk.artist.ObjectArtist;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.LinkedList;
import java.util.Queue;

/**
 * T is the wrapped base object, used by toString and as the lookup key in GameObjectList; P is
 * whatever getParentObject reports.
 */
public abstract class GameObject<T,P> {
    public static final int NOT_SET = -1;
    private final T mBaseObject;
    public final Rect startRect = new Rect();
    public final Rect currentRect = new Rect();
    /**
     * Starts with a one-millisecond end time, so shouldUpdate stays true until the first update
     * adds any elapsed time.
     */
    private Destination mDestination = Destination.obtain().setEndTime(1);
    public final Rect homeRect = new Rect();
    public final Rect saveRect = new Rect();
    private ObjectArtist<GameObject> mObjectArtist =
            new InvisibleObjectArtist();
    private boolean mInMotion;
    private int mElapsedTime;
    private ChildPositioner mChildPositioner =
            new NormalChildPositioner();
    private boolean mStateChanged;
    /**
     * Destinations waiting behind mDestination, taken first-in first-out by update.
     */
    private Queue<Destination> mDestinationQueue = new LinkedList<>();
    public int angle = 0;
    public int startAngle = 0;
    private GameObject mNextObject;
    private GameObject mPreviousObject;
    /**
     * NOT_SET means no sort is pending; any other value makes shouldBeInMotion report motion.
     */
    private int mZorder = NOT_SET;
    public int savedAngle = 0;
    /**
     * Sound id for the end of the current move, reset to NOT_SET once played.
     */
    private int mEndSound = NOT_SET;
    private GameObjectTransformer mTransformer = getDefaultObjectTransformer();
    private P mParentObject;

    public GameObject(final T baseObject) {
        mBaseObject = baseObject;
    }

    /**
     * Resets the interpolation origin to where the object is now (startRect, startAngle) and
     * restarts the clock, so the new move runs from the present position. The old destination is
     * released first, and only the immediate next object is notified.
     */
    private void setDestination(final Destination destination) {
        if(mDestination != null) {
            Destination.release(mDestination);
        }
        onDestinationSet(destination);
        mDestination = destination;
        startRect.set(currentRect);
        startAngle = angle;
        mElapsedTime = 0;
        GameObject next = getNextObject();
        if(next != null) {
            next.onPreviousObjectDestinationSet(destination);
        }
    }

    /**
     * Reports rest only when the object sits at both its home and destination rects, has no queued
     * destinations (or its current one loops), has no pending z-order and its previous object is
     * still.
     */
    private boolean shouldBeInMotion() {
        final boolean atHome =  currentRect.equals(homeRect);
        final boolean atDestination = currentRect.equals(getDestinationRect());
        final boolean clear = mDestinationQueue.isEmpty() || mDestination.isLoop();
        final boolean isSorting =  mZorder != -1;
        final GameObject previousObj = mPreviousObject;
        final boolean previousIsMoving = previousObj != null && previousObj.inMotion();
        return !atHome || !atDestination || !clear || isSorting || previousIsMoving;
    }

    public void onDestinationReached(final Destination destination) {}

    public void onDestinationSet(final Destination destination) {}

    public void onNextObjectFinalDestination(Controller controller) {}

    public void onPreviousObjectDestinationSet(final Destination destination) {}

    private void update(Destination destination, float lerpVal) {
        destination.transform(this,lerpVal);
    }

    public void onUpdate(final Destination destination, final float lerpVal) {}

    /**
     * While an animation is running or a state change is pending, the destination waits in the
     * queue; otherwise it starts immediately.
     */
    public void addDestination(final Destination destination) {
        if (!this.shouldUpdate()) {
            this.setDestination(destination);
        } else {
            mDestinationQueue.add(destination);
        }
    }

    public void onFinalDestination(Controller controller) {}

    /**
     * The next object is read before running, so if the runnable relinks this object, the walk
     * still continues to the original successor.
     */
    public void chainCommand(ChainRunnable runnable) {
        GameObject next = getNextObject();
        runnable.run(this);
        if(next != null) {
            next.chainCommand(runnable);
        }
    }

    /**
     * Each following object gets a copy of the destination, shifted by the gap between its home
     * and this one's, which keeps the chain's layout. Example: this home is at (100,200), the next
     * home is at (100,230), and the destination is at (300,50), so the next object goes to
     * (300,80).
     */
    public void chainDestination(final Destination destination) {
        addDestination(destination);
        final GameObject next = getNextObject();
        if(next != null) {
            int xOffset = next.homeRect.left - homeRect.left;
            int yOffset = next.homeRect.top - homeRect.top;
            Destination nextDestination = Destination.obtain(destination);
            nextDestination.rect.offset(xOffset,yOffset);
            next.chainDestination(nextDestination);
        }
    }

    public final void draw(final Canvas canvas) {
        mObjectArtist.draw(canvas, this);
    }

    public void drawOverlay(final Canvas canvas) {
        mObjectArtist.drawOverlay(canvas, this);
    }

    /**
     * Returns false when the argument equals the current destination, releasing it and only
     * flagging a state change. Otherwise queued destinations not marked preserved are released and
     * dropped, while preserved ones keep their order. A preserved current destination is left
     * running and the new one goes through addDestination; if the current one is not preserved,
     * the new one replaces it at once.
     */
    public boolean forceDestination(final Destination destination) {
        if(destination.equals(mDestination)) {
            //shortcut
            Destination.release(destination);
            this.stateChanged();
            return false;
        }
        //check for preserved destinations
        LinkedList<Destination> preservedDestinations = new LinkedList<>();
        for(Destination dest : this.mDestinationQueue) {
            if(dest.isPreserved()) {
                preservedDestinations.add(dest);
            } else {
                Destination.release(dest);
            }
        }
        mDestinationQueue = preservedDestinations;

        if(mDestination.isPreserved()) {
            addDestination(destination);
        } else {
            setDestination(destination);
        }
        return true;
    }

    public T getBaseObject() {
        return mBaseObject;
    }

    public ChildPositioner getChildPositioner() {
        return mChildPositioner;
    }

    public GameObjectTransformer getDefaultObjectTransformer() {
        return new LinearGameObjectTransformer();
    }

    public Rect getDestinationRect() {
        return mDestination.rect;
    }

    /**
     * Size comes from homeRect, not currentRect, so it stays stable while the object moves.
     */
    public int getHeight() {
        return this.homeRect.height();
    }

    public GameObject getNextObject() {
        return mNextObject;
    }

    public P getParentObject() {
        return mParentObject;
    }

    public GameObject getPreviousObject() {
        return mPreviousObject;
    }

    public int getSavedZorder() {
        return mZorder;
    }

    public final GameObjectTransformer getTransformer() {
        return mTransformer;
    }

    public int getWidth() {
        return this.homeRect.width();
    }

    public boolean inMotion() {
        return mInMotion;
    }

    /**
     * Applies to the current destination first, then to each queued one in order.
     */
    public void modifyDestinations(DestinationModification modification) {
        modification.modify(mDestination);
        for(Destination dest : mDestinationQueue) {
            modification.modify(dest);
        }
    }

    /**
     * Puts the current, start, home and destination rects on the same box, so the object rests
     * there with nothing to interpolate; the state-change flag makes the next update run once.
     */
    public void place(final int left, final int top, final int right, final int bottom) {
        currentRect.set(left, top, right, bottom);
        startRect.set(left, top, right, bottom);
        homeRect.set(left, top, right, bottom);
        this.mDestination.rect.set(this.currentRect);
        this.stateChanged();
    }

    public void place(final Rect rect) {
        this.place(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void positionChildren(final SolitaireGame solitaireGame,
                                 final Controller controller,
                                 final int snapOffset) {
        mChildPositioner.positionChildren(this, solitaireGame, controller, snapOffset);
    }

    /**
     * Stores the destination rect rather than currentRect, so a save made mid-move records where
     * the object is heading.
     */
    public void save() {
        saveRect.set(this.mDestination.rect);
        savedAngle = angle;
    }

    public void setChildPositioner(final ChildPositioner childPositioner) {
        mChildPositioner = childPositioner;
    }

    public void setEndSound(int endSound) {
        mEndSound = endSound;
    }

    /**
     * Links are kept two-way: a new next object is pointed back here, and clearing unlinks the old
     * next's back pointer. The mutual calls with setPreviousObject stop because each setter
     * returns early once its field already matches. With LOGGING on, the method walks forward from
     * the new next and throws if it meets that object again or passes a fixed step limit.
     */
    public final void setNextObject(final GameObject nextObject) {
        if(nextObject != mNextObject) {
            if(nextObject == null) {
                stateChanged();
                if(mNextObject != null) {
                    mNextObject.setPreviousObject(null);
                }
            } else {
                nextObject.setPreviousObject(this);
            }
            mNextObject = nextObject;
            if(Constants.LOGGING) {
                if(nextObject != null) {
                    GameObject nextObj = mNextObject.getNextObject();
                    int count = 0;
                    while(nextObj != null) {
                        //a circular queue may happen
                        count++;
                        if(nextObj == nextObject || count > 104) {
                            throw new UnsupportedOperationException("Loop detected!! " +
                                    nextObj + " " + nextObject);
                        }
                        nextObj = nextObj.getNextObject();
                    }
                }
            }
        }
    }

    public final void setObjectArtist(final ObjectArtist objectArtist) {
        mObjectArtist = objectArtist;
    }

    public void setParentObject(final P parentObject) {
        mParentObject = parentObject;
    }

    /**
     * The early equality check rules out a null-to-null change, so a clearing call always has an
     * old previous whose next link it then clears. With LOGGING on, the method walks backward and
     * throws on a cycle.
     */
    public final void setPreviousObject(final GameObject previousObject) {
        final GameObject oldPrevious = this.mPreviousObject;
        if(previousObject != oldPrevious) {
            if (previousObject == null) {
                this.mPreviousObject = null;
                oldPrevious.setNextObject(null);
            } else {
                this.mPreviousObject = previousObject;
                this.mPreviousObject.setNextObject(this);
            }

            if(Constants.LOGGING) {
                if(previousObject != null) {
                    GameObject prevObj = previousObject.getPreviousObject();

                    while(prevObj != null) {
                        if(prevObj == previousObject) {
                            throw new UnsupportedOperationException("Loop detected!! " +
                                    prevObj + " " + previousObject);
                        }
                        prevObj = prevObj.getPreviousObject();
                    }
                }
            }
        }
    }

    public void setZorder(final int zorder) {
        mZorder = zorder;
    }

    /**
     * True while the elapsed time is under the destination's end time, or while a state change is
     * pending since the last update.
     */
    public boolean shouldUpdate() {
        return mStateChanged || mElapsedTime < mDestination.getEndTime();
    }

    public final void stateChanged() {
        mStateChanged = true;
    }

    @Override
    public String toString() {
        return mBaseObject.toString();
    }

    /**
     * Called each frame with the elapsed milliseconds; interpolates toward mDestination, fires the
     * end sound, then handles arrival.
     */
    public final void update(Controller controller, long millis) {
        mElapsedTime += millis;
        // Example: with an end time of 300 ms, an elapsed time of 150 gives 0.5, and an elapsed
        // time of 320 gives about 1.07, which is clamped to 1.
        float lerpVal = (float) mElapsedTime / mDestination.getEndTime();
        lerpVal = Math.min(lerpVal, 1.0f);
        update(mDestination, lerpVal);
        onUpdate(mDestination, lerpVal);

        //last second sound playing
        int timeRemaining = mDestination.getEndTime() - mElapsedTime;
        // The end sound plays within the final 75 ms of the move, so a move shorter than that
        // plays it on its first frame.
        if(timeRemaining < 75) {
            if(mEndSound != NOT_SET) {
                controller.playSound(mEndSound);
                //only play once
                mEndSound = NOT_SET;
            }
        }

        // At lerp 1 the elapsed time has reached the end time, so shouldUpdate here reduces to the
        // pending state-change flag. A finished object with an inactive destination and no change
        // skips this block on later frames.
        if(lerpVal >= 1.0F && (shouldUpdate() || mDestination.isActive())) {
            if(mDestination.isLoop()) {
                // A looping destination re-queues a copy of itself, so the sequence repeats.
                mDestinationQueue.add(Destination.obtain(mDestination));
            } else {
                mDestination.setActive(false);
            }
            onDestinationReached(mDestination);
            final Destination next = mDestinationQueue.poll();
            if(next != null) {
                setDestination(next);
            } else {
                // With nothing queued, the landing spot becomes the new home rect before the hooks
                // fire.
                homeRect.set(mDestination.rect);
                mInMotion = shouldBeInMotion();
                onFinalDestination(controller);
                GameObject prevObj = mPreviousObject;
                if(prevObj != null) {
                    prevObj.onNextObjectFinalDestination(controller);
                }
            }
        }

        mInMotion = shouldBeInMotion();
        // The state-change flag covers a single update only.
        mStateChanged = false;
    }

    /**
     * Callback for chainCommand, run on each object from this one to the end of the chain.
     */
    public interface ChainRunnable {

        void run(GameObject object);

    }

    /**
     * Callback for modifyDestinations, applied to the current destination and every queued one.
     */
    public interface DestinationModification {
        void modify(Destination destination);
    }

}

/*
 * Runs one background thread that takes card moves from a queue and carries each out, either
 * animated step by step or applied directly. Moves arrive through makeMove, the game's move-queue
 * listener. run polls every 5 ms until the queue has moves and the view is set up, then holds
 * SolitaireApp.threadLock for the whole batch. While a batch runs, touches are blocked, and the
 * saved touch style is restored afterwards. The speed field is a number of animation steps per
 * move, and completeAnimations forces it to zero so pending moves finish unanimated. init must run
 * before get, and setSolitaireGame and setBaseSolitaireView before moves can run.
 */
package com.telvorix.solitaire;

import android.util.Log;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.activities.SolitaireApp;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.FloatingPile;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.BaseSolitaireView;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MoveThread extends Thread implements MoveQueue.MoveQueueListener {

    private static final String TAG = "MoveThread";
    /**
     * Step counts per animated move; each step sleeps 25 ms, so STANDARD_SPEED of 10 takes about
     * 250 ms plus drawing.
     */
    private static final int HINT_SPEED = 40;
    private static final int STANDARD_SPEED = 10;
    private static final int MEDIUM_SPEED = 5;
    private static final int FAST_SPEED = 3;
    private static final int SLOW_SPEED = 20;

    private SolitaireGame game;
    private BaseSolitaireView baseSolitaireView;
    /**
     * Default step count, used when a move has no speed of its own; zero turns off animation for
     * non-simulated moves.
     */
    private final AtomicInteger moveSpeed = new AtomicInteger(STANDARD_SPEED);
    /**
     * While true, setMoveSpeed calls are ignored, so completeAnimations' zero speed survives until
     * the running batch ends.
     */
    private final AtomicBoolean speedLocked = new AtomicBoolean();
    private boolean threadSound;
    private MoveQueue moveQueue;

    /**
     * Volatile because makeMove sets it on callers' threads while run and isActive read it.
     */
    private volatile boolean active;
    /**
     * Touch style saved when a batch starts and restored when it ends.
     */
    private SolitaireGame.TouchStyle touchStyle;
    /**
     * Only the thread held here may keep running; run exits once this no longer matches, so
     * stopThread stops it by setting null.
     */
    private Thread blinker;

    private MoveThread() {
        setName(TAG);
        setThreadSound(true);
        this.moveQueue = new MoveQueue();
    }

    private static MoveThread moveThreadInstance;

    /**
     * Each call creates and starts a new thread and replaces the reference that get returns.
     */
    public static void init() {
        moveThreadInstance = new MoveThread();
        moveThreadInstance.startThread();
    }

    public static MoveThread get() {
        return moveThreadInstance;
    }

    @Override
    public void run() {
        final Thread thisThread = Thread.currentThread();
        while (blinker == thisThread) {
            // Idles in 5 ms sleeps until there is work and a view ready to draw.
            if (moveQueue.isEmpty() || baseSolitaireView == null || !baseSolitaireView.isSetup()) {
                try {
                    sleep(5);
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // The lock is held for the whole batch, so completeAnimations waits on it until the
            // queue is drained.
            synchronized (SolitaireApp.threadLock) {
                setActive(true);
                // Stops when the queue returns null or the thread is stopped; a stop takes effect
                // only between moves.
                for (Move currentMove = moveQueue.nextMove(); currentMove != null && blinker == thisThread; currentMove = moveQueue.nextMove()) {
                    // Moves that fail isSane are logged with an exception and skipped.
                    if (currentMove.isSane()) {
                        runMove(game, currentMove);
                    } else {
                        CrashReporter.log(Log.ERROR, TAG, "Move Failed: " + currentMove.toString(), new UnsupportedOperationException(currentMove.toString()));
                    }

                }
                setActive(false);
            }
            // Reset the move speed to default and set sound enabled
            setMoveSpeed(STANDARD_SPEED);
            // The speed reset just above is dropped while speedLocked is set; sound is re-enabled
            // for the next batch.
            setThreadSound(true);
        }
        // On exit the references and the queue are cleared, so isActive then reports false.
        game = null;
        baseSolitaireView = null;
        setMoveQueue(null);
    }

    /**
     * Saves undo state, then animates the cards through the shared AnimatedPile or applies the
     * move at once, and reports completion unless the move is a simulation.
     */
    private void runMove(final SolitaireGame game, final Move currentMove) {
        final Pile destinationPile = currentMove.getDestinationPile();
        final Pile sourcePile = currentMove.getSourcePile();
        final Card sourceFirstCard = currentMove.getSourceFirstCard();
        final int cardsToTransfer = currentMove.getCardsToTransfer();
        boolean simulation = currentMove.isSimulation();
        game.saveUndo(currentMove);
        // Java's && binds tighter than ||, so a simulation always takes the animated path, even
        // with animation off or speed zero; its cards pass through the animated pile but are never
        // added to the destination.
        if (game.isUseAnimation() && currentMove.getAnimate() && getMoveSpeed() > 0
                        && currentMove.getMoveSpeed() != SolitaireGame.MoveSpeed.NO_ANIMATION || simulation) {
            final AnimatedPile animatedPile = game.animatedPile;
            animatedPile.setLastPileId(destinationPile.getPileID());
            final HashMap<Integer, MapPoint> gameMap = baseSolitaireView.getGameMap();
            final CardType cardType = baseSolitaireView.getCardType();
            // A dragged floating pile starts from its own position; a tapped one starts back at
            // the pile it was lifted from.
            if (sourcePile.getPileType() == Pile.PileType.FLOATING) {
                // The tap flag is cleared so it applies to this move only.
                if (((FloatingPile) sourcePile).isTapMove()) {
                    ((FloatingPile) sourcePile).setTapMove(false);
                    final Pile originalPile = currentMove.getOriginalPile();
                    final Integer pileID = originalPile.getPileID();
                    final boolean isDealtPile = originalPile.getPileType() == Pile.PileType.DEALT_PILE;
                    final boolean isStaggeredPile = originalPile.getPreferedArtist() == Pile.PileArtist.STAGGERED_PILE;
                    int xStart;
                    // Staggered piles take x from the map and dealt piles take y from it;
                    // otherwise GameMap gives the position with offset 0.
                    if (isStaggeredPile) {
                        xStart = gameMap.get(pileID).getX();
                    } else {
                        xStart = GameMap.getX(gameMap, originalPile, null, cardType, 0);
                    }
                    int yStart;
                    if (isDealtPile) {
                        yStart = gameMap.get(pileID).getY();
                    } else {
                        yStart = GameMap.getY(gameMap, originalPile, null, cardType, 0);
                    }
                    animatedPile.setX(xStart);
                    animatedPile.setY(yStart);
                } else {
                    animatedPile.setX(((FloatingPile) sourcePile).getX());
                    animatedPile.setY(((FloatingPile) sourcePile).getY());
                }
            } else {
                // Ordinary source piles follow the same rules, but GameMap locates the first card
                // being moved.
                final Integer pileID = sourcePile.getPileID();
                final boolean isDealtPile = sourcePile.getPileType() == Pile.PileType.DEALT_PILE;
                final boolean isStaggeredPile = sourcePile.getPreferedArtist() == Pile.PileArtist.STAGGERED_PILE;
                int xStart;
                if (isStaggeredPile) {
                    xStart = gameMap.get(pileID).getX();
                } else {
                    xStart = GameMap.getX(gameMap, sourcePile, sourceFirstCard, cardType, 0);
                }
                int yStart;
                if (isDealtPile) {
                    yStart = gameMap.get(pileID).getY();
                } else {
                    yStart = GameMap.getY(gameMap, sourcePile, sourceFirstCard, cardType, 0);
                }

                animatedPile.setX(xStart);
                animatedPile.setY(yStart);
            }
            CopyOnWriteArrayList<Card> pileToMove;
            // A positive count removes that many cards through removeFirstCards; otherwise
            // removePile is given sourceFirstCard.
            if (cardsToTransfer > 0) {
                pileToMove = sourcePile.removeFirstCards(cardsToTransfer, simulation);
            } else {
                pileToMove = sourcePile.removePile(sourceFirstCard, simulation);
            }
            animatedPile.addPile(pileToMove);
            final boolean isDealtPile = destinationPile.getPileType() == Pile.PileType.DEALT_PILE;
            final boolean isStaggeredPile = destinationPile.getPreferedArtist() == Pile.PileArtist.STAGGERED_PILE;
            int xEnd;
            // Dealt piles end at the destination's map x and y and staggered piles at its map x;
            // otherwise GameMap works from the last card with offset 1.
            if (isDealtPile) {
                xEnd = gameMap.get(destinationPile.getPileID()).getX();
            } else if (isStaggeredPile) {
                xEnd = gameMap.get(destinationPile.getPileID()).getX();
            } else {
                xEnd = GameMap.getX(gameMap, destinationPile, destinationPile.getLastCard(), cardType, 1);
            }
            int yEnd;
            if (isDealtPile) {
                yEnd = gameMap.get(destinationPile.getPileID()).getY();
            } else {
                yEnd = GameMap.getY(gameMap, destinationPile, destinationPile.getLastCard(), cardType, 1);
            }
            final int xStart = animatedPile.getX();
            final int yStart = animatedPile.getY();
            // At least one step, so a speed that maps to zero still lands the cards in one step.
            final int steps = Math.max(1, getSteps(currentMove));
            for (int i = 1; i <= steps; i++) {
                // Linear interpolation: with 10 steps from x 100 to 300, step 3 gives 100 + 200 *
                // 0.3 = 160, and step 10 lands exactly on 300.
                final float progress = (float) i / (float) steps;
                final int cX = Math.round(xStart + ((xEnd - xStart) * progress));
                final int cY = Math.round(yStart + ((yEnd - yStart) * progress));
                animatedPile.setX(cX);
                animatedPile.setY(cY);
                // On the last step the cards leave the animated pile while the game's monitor is
                // held, and only a real move places them on the destination.
                if (i == steps) {
                    synchronized (game) {
                        final CopyOnWriteArrayList<Card> removePile = animatedPile.removePile();
                        if (!simulation) {
                            destinationPile.addPile(removePile);
                        }
                    }
                } else if (i == steps - 1) {
                    // Play sound before last step
                    playSound(game, currentMove);
                }
                // Redraws after every step.
                game.animationUpdate();
                try {
                    // Once the thread is stopped the 25 ms pause is skipped, so the current move
                    // finishes without delay.
                    if (blinker == Thread.currentThread()) {
                        Thread.sleep(25);
                    }
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without animation the game applies the move itself and the sound plays at once.
            game.move(currentMove);
            playSound(game, currentMove);
        }
        // Simulated moves never call moveComplete.
        if (!simulation) {
            game.moveComplete(currentMove);
        }

    }

    private int getSteps(final Move currentMove) {
        final SolitaireGame.MoveSpeed speed = currentMove.getMoveSpeed();
        return speedToSteps(speed);
    }

    /**
     * A null or unmatched speed falls back to the current moveSpeed field; NO_ANIMATION maps to 0.
     */
    private int speedToSteps(final SolitaireGame.MoveSpeed speed) {
        int toReturn;
        if (speed == null) {
            toReturn = getMoveSpeed();
        } else {
            switch (speed) {
                case STANDARD_SPEED:
                    toReturn = STANDARD_SPEED;
                    break;
                case MEDIUM_SPEED:
                    toReturn = MEDIUM_SPEED;
                    break;
                case FAST_SPEED:
                    toReturn = FAST_SPEED;
                    break;
                case SLOW_SPEED:
                    toReturn = SLOW_SPEED;
                    break;
                case HINT_SPEED:
                    toReturn = HINT_SPEED;
                    break;
                case NO_ANIMATION:
                    toReturn = 0;
                    break;
                default:
                    toReturn = getMoveSpeed();
                    break;
            }
        }
        return toReturn;
    }

    /**
     * Plays only when both the game's sound setting and this thread's sound flag are on.
     */
    protected void playSound(final SolitaireGame game, final Move currentMove) {
        if (game.isUseSound() && isThreadSound()) {
            game.playSound(currentMove.getEndSound());
        }
    }

    /**
     * blinker is set before start so that run's loop condition holds from its first check.
     */
    public void startThread() {
        blinker = this;
        this.blinker.start();
    }

    /**
     * Zeroes the speed unless it is locked, hands pending moves back to the game's queue, stops
     * listening, then clears blinker so run exits after its current move; game must be set.
     */
    public void stopThread() {
        setMoveSpeed(0);
        MoveQueue moveQ = game.getMoveQueue();
        moveQ.unregisterMoveQueueListener(this);
        moveQ.addAll(this.moveQueue);
        this.blinker = null;

    }

    public MoveQueue getMoveQueue() {
        return moveQueue;
    }

    public void setMoveQueue(final MoveQueue moveQueue) {
        this.moveQueue = moveQueue;
    }

    /**
     * Ignored while speedLocked is set; the lock object is also held so this cannot interleave
     * with completeAnimations.
     */
    public final void setMoveSpeed(final int moveSpeed) {
        synchronized (speedLocked) {
            if (!speedLocked.get()) {
                this.moveSpeed.set(moveSpeed);
            }
        }
    }

    public int getMoveSpeed() {
        return moveSpeed.get();
    }

    public final void setThreadSound(final boolean threadSound) {
        this.threadSound = threadSound;
    }

    public boolean isThreadSound() {
        return threadSound;
    }

    /**
     * Busy while a batch runs or moves are still queued; false once the queue has been dropped.
     */
    public boolean isActive() {
        return getMoveQueue() != null && (active || !getMoveQueue().isEmpty());
    }

    /**
     * Acts only on a change. Entering saves the current touch style, unless it is already
     * NO_TOUCHES_ALLOWED, and blocks touches; leaving restores the saved style only if touches are
     * still blocked.
     */
    private void setActive(final boolean active) {
        if (this.active != active) {
            this.active = active;
            final SolitaireGame.TouchStyle gameTouchStyle = game.getTouchStyle();
            if (active) {
                if (gameTouchStyle != SolitaireGame.TouchStyle.NO_TOUCHES_ALLOWED) {
                    touchStyle = gameTouchStyle;
                }
                game.setTouchStyle(SolitaireGame.TouchStyle.NO_TOUCHES_ALLOWED);
            } else if (gameTouchStyle == SolitaireGame.TouchStyle.NO_TOUCHES_ALLOWED) {
                game.setTouchStyle(touchStyle);
            }
        }
    }

    @Override
    public boolean makeMove(final Move move) {
        final MoveQueue queue = this.moveQueue;
        if (queue != null && queue.addMove(move)) {
            setActive(true);
            return true;
        }
        return false;
    }

    public BaseSolitaireView getBaseSolitaireView() {
        return baseSolitaireView;
    }

    public void setBaseSolitaireView(final BaseSolitaireView baseSolitaireView) {
        this.baseSolitaireView = baseSolitaireView;
    }

    /**
     * Registers this thread as the game's move-queue listener.
     */
    public void setSolitaireGame(final SolitaireGame game) {
        this.game = game;
        game.registerMoveQueueListener(this);
    }

    /**
     * Locks the speed at zero, then blocks on threadLock until the running batch ends, so queued
     * moves other than simulations finish unanimated; afterwards it unlocks and restores the
     * standard speed.
     */
    public void completeAnimations() {
        synchronized (speedLocked) {
            speedLocked.set(true);
            moveSpeed.set(0);
        }
        synchronized (SolitaireApp.threadLock) {

            speedLocked.set(false);
            setMoveSpeed(STANDARD_SPEED);
        }
    }

    /**
     * A null speed resolves to the current value and so leaves the speed unchanged.
     */
    public void setMoveSpeed(final SolitaireGame.MoveSpeed speed) {
        final int newSpeed = speedToSteps(speed);
        setMoveSpeed(newSpeed);
    }

}

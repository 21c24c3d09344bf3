/*
 * Runs a solitaire game on its own thread, one frame per work() call: it reads elapsed uptime,
 * hands queued touches to the touch processor, advances queued moves through the move processor,
 * updates controller animations into a dirty rectangle, posts an invalidate, runs one deferred
 * engine command, then sleeps out the rest of the roughly 16 ms frame. Controls and engine
 * commands can arrive from other threads and sit in queues that are locked on themselves. The game
 * is wrapped in an AnimatedSolitaireGame. setup() sets the time base and registers the view
 * listener. Drawing goes through a NullController until a queued updateSolitaireLayout command
 * installs a SolitaireController.
 */
package com.telvorix.solitairesdk;

import io.reactivex.functions.Consumer;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveQueue;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.TouchListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SolitaireGameEngine extends GameThread implements GameEngine, MoveQueue.MoveQueueListener,
        SolitaireGame.ViewUpdateListener, WinListener {

    /**
     * Wraps the game passed in; rules and state are read through getOriginalGame(), while moves
     * and the controller work on getAnimatedGame().
     */
    private final AnimatedSolitaireGame mSolitaireGame;
    /**
     * Collects the area to invalidate during one frame; doDraw() empties it after every frame.
     */
    private final Rect mDirtyRect = new Rect();
    private final TouchHandler mTouchHandler;
    private final TouchQueue mTouchQueue = new TouchQueue();
    private final Subject mTouchSubject = PublishSubject.create();

    private WinListener mWinListener;
    /**
     * Starts as a NullController and is replaced only when the command from updateSolitaireLayout
     * runs on the engine thread.
     */
    private Controller mController;
    private TouchProcessor mTouchProcessor = new BaseTouchProcessor();
    private MoveProcessor mMoveProcessor = new BaseMoveProcessor(new BaseMoveExecutor());
    private AiPlayer mAiPlayer = new AiPlayer();
    private final Rect mDataRect = new Rect();
    private long mTimeToRedraw;
    /**
     * Grows by each frame's delta; once it reaches mTimeToRedraw, doUpdate adds the whole data
     * rect to the dirty area.
     */
    private long mTimeSinceLastRedraw;
    private long mLastUpdateInMillis;
    private boolean mGameOver;
    /**
     * Locked on itself because gameControl() may be called off the engine thread.
     */
    private final Queue<SolitaireService.SolitaireControl> mControlQueue = new LinkedList<>();
    private final Queue<Runnable> mEngineCommandQueue = new LinkedList<>();
    /**
     * Milliseconds since the move processor last returned result code 3; doAction and the touch
     * processor use it to gate controls, win checks and touches.
     */
    private int mTimeSinceLastMove;
    private boolean ignoreTouches;
    private static final String TAG = SolitaireGameEngine.class.getSimpleName();
    public static final String SOLITAIRE_GAME_ENGINE = "SolitaireGameEngine";
    /**
     * Integer division, so each frame budget is 16 ms.
     */
    public static final int FRAMERATE = 1000 / 60;
    /**
     * Used when animation is off: a 16 ms delta reaches the controller as 16000 ms.
     */
    public static final int NO_ANIMATION_SPEED_UP = 1000;

    public SolitaireGameEngine(@NonNull SolitaireGame game, @NonNull TouchHandler touchHandler) {
        setName(SOLITAIRE_GAME_ENGINE + game.toString());
        mController = new NullController();
        // Decorate the game to have animations.
        mSolitaireGame = new AnimatedSolitaireGame(game, this);
        mTouchHandler = touchHandler;
        mTouchHandler.setTouchSubject(mTouchSubject);
        // Speed games redraw the data rect every 66 ms, other game types every 500 ms.
        if (mSolitaireGame.getGameType() == SolitaireGame.GameType.SPEED) {
            mTimeToRedraw = 66L;
        } else {
            mTimeToRedraw = 500L;
        }
        mTouchSubject.subscribe(new Consumer<TouchListener.TouchEvent>() {
            @Override
            public void accept(TouchListener.TouchEvent touchEvent) throws Exception {
                if (touchEvent == TouchListener.TouchEvent.NOTHING_TOUCHED) {
                    mController.highlightObjects(null, true);
                }
            }
        });
        // Undone in clearMemory(), which also removes the view listener that setup() registers.
        mSolitaireGame.registerMoveQueueListener(this);
    }

    @Override
    public void clearMemory() {
        mSolitaireGame.unregisterMoveQueueListener(this);
        mSolitaireGame.unregisterViewUpdateListener(this);
    }

    public void doAction(long deltaTime) {
        mTimeSinceLastMove += deltaTime;
        long startTime = getUptimeMillis();
        ProcessorResult result;
        do {
            // Keeps calling the processor until it reports done; each pass may notify the
            // controller and apply one move to the animated game.
            result = mMoveProcessor.udpate(
                    mSolitaireGame.isUseAnimation(),
                    mTimeSinceLastMove,
                    this::notifyController,
                    this::applyGameMove
            );
            if (result.getResult() == 3) {
                mTimeSinceLastMove = 0;
            }
            // Caps move processing at half a frame: once 8 ms have passed, the result is forced to
            // RESULT_DELAY, which ends the loop.
            if (getUptimeMillis() - startTime >= FRAMERATE * 0.5f) {
                result = ProcessorResult.RESULT_DELAY;
            }
        } while (!result.done());


        if (result.getResult() == 5) {
            synchronized (mControlQueue) {
                // A queued control is released when the game is not WAITING and the head is not
                // HINT. Otherwise it waits until 400 ms have passed with no move, so a HINT is
                // held until the board has been idle that long.
                if ((mSolitaireGame.getOriginalGame().getGameState() != SolitaireGame.GameState.WAITING
                        && !SolitaireService.SolitaireControl.HINT.equals(mControlQueue.peek()))
                        || mTimeSinceLastMove > 400) {
                    // Only one control is taken per frame; any others stay queued.
                    SolitaireService.SolitaireControl control = mControlQueue.poll();
                    if (control != null) {
                        mController.onGameControl(mSolitaireGame.getOriginalGame(), control);
                    }
                }
            }
            // A win is checked only after one second without a move. onWin sets mGameOver, which
            // stops this check from running again.
            if (!mGameOver && mTimeSinceLastMove > 1000) {
                if (mSolitaireGame.isWon()) {
                    mSolitaireGame.reportWin();
                }
            }
            if (mTimeSinceLastMove >= 0
                    && mSolitaireGame.getOriginalGame().getGameSettings().isUseAI()
                    && mSolitaireGame.getOriginalGame().isUseAutoPlay()
                    && mSolitaireGame.getOriginalGame().getMoveCount() > 0
                    && mSolitaireGame.getOriginalGame().getGameState() == SolitaireGame.GameState.RUNNING
            ) {
                // Auto-play fills the rest of the frame budget. The AI plays repeatedly until 16
                // ms have passed since doAction started.
                while (getUptimeMillis() - startTime < FRAMERATE) {
                    mAiPlayer.play(mSolitaireGame.getOriginalGame());
                }
            }
        }
    }

    @Override
    public void gameControl(SolitaireService.SolitaireControl control) {
        synchronized (mControlQueue) {
            mControlQueue.add(control);
        }
    }

    @NonNull
    @Override
    public Controller getController() {
        return mController;
    }

    public int getMoveCount() {
        return mMoveProcessor.getMoveCount();
    }

    @Override
    public SolitaireGame getSolitaireGame() {
        return mSolitaireGame.getOriginalGame();
    }

    public Subject getTouchSubject() {
        return mTouchSubject;
    }

    @Override
    public boolean makeMove(List<Move> list) {
        // Moves are only queued here and always accepted; doAction applies them on later frames.
        mMoveProcessor.queueAllMoves(list);
        return true;
    }

    @Override
    public void onDestroy() {
        endThread();
    }

    @Override
    public void onLayoutChanged() {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public boolean onTouchEvent(@NonNull AndroidTouchEvent event) {
        // After the game-over release, events are dropped. The return value still reports true
        // until mGameOver is set.
        if (ignoreTouches) {
            return !mGameOver;
        }
        // The ACTION_UP that ends a game-over touch is still queued. Only the events after it are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mSolitaireGame.getTouchStyle() == SolitaireGame.TouchStyle.GAME_OVER) {
                ignoreTouches = true;
            }
        }
        mTouchQueue.add(event);
        return true;
    }

    @Override
    public void onWin(@NonNull WinType winType, @Nullable MessageData messageData, @NonNull SolitaireGame solitaireGame) {
        mGameOver = true;
        if (mWinListener != null) {
            mWinListener.onWin(winType, messageData, solitaireGame);
        } else {
            Log.e(TAG, "Game Engine Win Listener not set");
        }
    }

    @Override
    public void redraw() {
        forceRedraw();
    }

    public void refreshWinListener() {
        mSolitaireGame.registerWinListener();
    }

    public void registerWinListener(@NonNull WinListener winListener) {
        this.mWinListener = winListener;
    }

    @Override
    public void setDataRect(@NonNull Rect rect) {
        mDataRect.set(rect);
    }

    @Override
    public void setup() {
        // Sets the time base so that the first work() call measures its delta from setup rather
        // than from zero.
        mLastUpdateInMillis = getUptimeMillis();
        mSolitaireGame.registerViewUpdateListener(this);
    }

    @Override
    public void updateSolitaireLayout(@NonNull final SolitaireLayout layout,
                                      @NonNull final GameView gameView,
                                      @Nullable final Runnable runnable) {
        // Deferred to the engine thread. It runs in doUpdateEngine at the end of a later work()
        // call, so the controller is swapped between frames.
        addCommand(new Runnable() {
            @Override
            public void run() {
                // Make sure we are in the running state
                if (mSolitaireGame.getOriginalGame().getGameState() == SolitaireGame.GameState.VIEW_EXPANDED) {
                    mSolitaireGame.getOriginalGame().setGameState(SolitaireGame.GameState.RUNNING);
                }
                // Only right and bottom are set; left and top keep whatever the dirty rect already
                // holds.
                mDirtyRect.right = gameView.getWidth();
                mDirtyRect.bottom = gameView.getHeight();
                // The background is decoded now, so the first frame drawn has it and not the black
                // stand-in that a first request gets while it loads.
                SolitaireBitmapManager.getSolitaireBitmapManager().getBackgroundBitmap(gameView.getWidth(), gameView.getHeight());
                // The layout map is built before the new controller is created from the same
                // layout.
                mSolitaireGame.getOriginalGame().createLayoutMap(layout);
                mController = new SolitaireController(mSolitaireGame.getAnimatedGame(), layout, gameView, mSolitaireGame.getGameState());
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        // When the bitmaps change, queue a redraw of the whole view
        Runnable bitmapUpdate = () -> resizeDirtyRect(gameView);
        // Each notification enqueues the same bitmapUpdate instance. The contains() check in
        // addCommand therefore keeps at most one pending full-view resize.
        SolitaireBitmapManager.getSolitaireBitmapManager()
                .registerUpdateListener(
                        () -> enqueueCommand(bitmapUpdate));
    }

    @Override
    public void work() {
        long updateTime = getUptimeMillis();
        long deltaTimeInMillis = updateTime - mLastUpdateInMillis;
        // A negative delta is logged but still used and stored.
        if (deltaTimeInMillis < 0) {
            CrashReporter.log(Log.ERROR, TAG, "No time passed since last update! " + updateTime,
                    new UnsupportedOperationException(mLastUpdateInMillis + " Negative time passed since last update! "
                            + updateTime));
        }
        mLastUpdateInMillis = updateTime;
        doTouch();
        doAction(deltaTimeInMillis);
        doUpdate(deltaTimeInMillis);
        doDraw();
        doUpdateEngine();

        // Sleeps out the remaining budget. For example, a frame that took 10 ms sleeps 6 ms, and
        // one that took 20 ms does not sleep.
        long fps_sleep = FRAMERATE - (getUptimeMillis() - updateTime);
        if (fps_sleep > 0) {
            try {
                Thread.sleep(fps_sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void addCommand(Runnable command) {
        synchronized (mEngineCommandQueue) {
            // Duplicates are detected with equals(), which for plain Runnables is identity, so
            // only the same instance is skipped.
            if (mEngineCommandQueue.contains(command)) {
                return;
            }
            mEngineCommandQueue.add(command);
        }
    }

    private void doDraw() {
        if (!mDirtyRect.isEmpty()) {
            // Dividing by -1 makes the inset negative, so the rect grows outward. For an 800x600
            // data rect, it grows by 600 on every side.
            int inset = Math.min(mDataRect.width(), mDataRect.height()) / -1;
            mDirtyRect.inset(inset, inset);
            mController.postInvalidate(mDirtyRect.left, mDirtyRect.top, mDirtyRect.right, mDirtyRect.bottom);
        }
        mDirtyRect.setEmpty();
    }

    private void doTouch() {
        // While the animated game is LOADING, touches stay queued and are handled on a later
        // frame.
        if (mSolitaireGame.getAnimatedGame().getGameState() != SolitaireGame.GameState.LOADING) {
            if (mTouchProcessor.doTouch(mTouchQueue, mTimeSinceLastMove,
                    mSolitaireGame.getOriginalGame(), mController, mTouchHandler)) {
                forceRedraw();
            }
        }
    }

    private void doUpdate(long deltaTime) {
        if (mSolitaireGame.isUseAnimation()) {
            // With animation off, the scaled delta lets controller animations jump far ahead in
            // one frame.
            mDirtyRect.union(mController.update(deltaTime));
        } else {
            mDirtyRect.union(mController.update(deltaTime * NO_ANIMATION_SPEED_UP));
        }
        mSolitaireGame.update();
        mTimeSinceLastRedraw += deltaTime;
        if (mTimeSinceLastRedraw >= mTimeToRedraw) {
            mDirtyRect.union(mDataRect);
            mTimeSinceLastRedraw = 0;
        }
    }

    private void doUpdateEngine() {
        Runnable command;
        synchronized (mEngineCommandQueue) {
            // Only one command is taken per frame, so a backlog drains one frame at a time.
            command = mEngineCommandQueue.poll();
        }
        if (command != null) {
            command.run();
        }
    }

    private void enqueueCommand(@NonNull final Runnable runnable) {
        addCommand(runnable);
    }

    private void forceRedraw() {
        // Setting the counter to Integer.MAX_VALUE makes the next doUpdate pass its threshold
        // check and redraw the data rect. The field is a long, so adding later deltas cannot
        // overflow it.
        mTimeSinceLastRedraw = Integer.MAX_VALUE;
    }

    private long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Notifies the controller about a move that was made.
     *
     * @param move The move data
     */
    private void notifyController(Move move) {
        mController.onMove(move, mSolitaireGame.getAnimatedGame());
    }

    private boolean applyGameMove(@NonNull final Move move) {
        return Utils.handleMove(mSolitaireGame.getAnimatedGame(), move, false);
    }

    private void resizeDirtyRect(@NonNull final GameView view) {
        mDirtyRect.set(0, 0, view.getWidth(), view.getHeight());
    }
}

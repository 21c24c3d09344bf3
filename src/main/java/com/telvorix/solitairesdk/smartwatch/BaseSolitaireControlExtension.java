/*
 * Runs a solitaire game on a watch screen as a host-app control extension. It binds
 * SolitaireService, waits for a loaded game, accepts only Klondike and otherwise shows a screen
 * offering play, exit or an explanation. Each frame is drawn into one off-screen RGB_565 bitmap
 * and only the changed rectangle is compressed to PNG and sent to the host app. Taps, swipes and
 * menu buttons feed game moves, either directly or through a MoveQueue drained by a Handler at a
 * set pace. A second Handler turns the screen off after inactivity, and shared preferences switch
 * swipe, vibration, animation and the screen timeout.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveQueue;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.MessageListener;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitareLoadedListener;
import com.telvorix.solitairesdk.views.BaseSolitaireView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Subclasses supply the screen size, text sizes, layout style, drawing view, card set and the key,
 * swipe and touch handling. The constructor calls several of these abstract methods before any
 * subclass field is assigned, so their overrides must not depend on subclass instance state.
 */
public abstract class BaseSolitaireControlExtension extends
        ControlExtension implements SolitareLoadedListener, SolitaireEngineLoadedListener,
        SolitaireGame.ViewUpdateListener, MessageListener,
        WinListener, WatchButtonTapListener, SharedPreferences.OnSharedPreferenceChangeListener {


    protected static final String TAG = "SolitaireControlExtension";
    /**
     * Delays in milliseconds between animated moves; setSpeed picks one for moveSpeed, and
     * MSG_MOVE is re-posted after that delay while moves remain queued.
     */
    private static final long FAST_SPEED = 25;
    private static final long HINT_SPEED = 200;
    private static final long MEDIUM_SPEED = 50;
    private static final long SLOW_SPEED = 500;
    private static final long STANDARD_SPEED = 200;
    private static final int MSG_REDRAW = 1;
    protected static final int MSG_MOVE = 2;
    private static final long NO_ANIMATION = 1;

    /**
     * Slots used both when buttons are added in createMenuBar and when taps are dispatched in
     * onWatchButtonTap, so the two must stay in step.
     */
    private static final int BTN_POS_NEW = 0;
    private static final int BTN_POS_RESTART = 1;
    private static final int BTN_POS_HELP = 2;

    /**
     * Inactivity period after which the TURN_OFF_SCREEN message fires; every touch, swipe and move
     * restarts it.
     */
    private static final int SCREEN_TIMEOUT_MILLIS = 20000;
    protected static final int TURN_OFF_SCREEN = 1;

    private long moveSpeed = STANDARD_SPEED;

    public enum TouchState {
        NONE, SWIPING, HELP, BAD_GAME, WHY
    }

    public enum ScreenState {
        ON, AUTO
    }

    private Paint winnerPaint;
    private Paint messagePaint;
    private Paint badTextPaint;
    private Paint helpPaint;
    private SolitaireGame solitaireGame;
    private Paint whyTextPaint;
    /**
     * Decides both how a release is routed in onTouch and whether draw paints the board or the
     * help text.
     */
    private TouchState touchState = TouchState.NONE;

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the extension;
     * all redraws and queued moves are serialised through it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REDRAW:
                    if (getSolitaireGame() != null) {
                        draw(getSolitaireGame());
                    }
                    break;
                case MSG_MOVE: {
                    // executeMove does nothing for a null move, so a MSG_MOVE that arrives after
                    // the queue has drained is harmless; each message plays one move and schedules
                    // the next only while the queue still has some.
                    executeMove(moveQueue.nextMove());
                    if (!moveQueue.isEmpty()) {
                        handler.sendEmptyMessageDelayed(MSG_MOVE, moveSpeed);
                    }
                }
                break;
            }
        }
    };
    private String message;
    private SolitaireService solitaireService;
    /**
     * Once bound, registers this extension for game-loaded callbacks; onStart registers directly
     * when the service reference is still held, so only one of the two paths registers at a time.
     */
    private final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SolitaireService.LocalBinder binder = (SolitaireService.LocalBinder) service;
            solitaireService = binder.getService();
            solitaireService.registerSolitaireLoadedListener(BaseSolitaireControlExtension.this);
        }
    };
    /**
     * The single full-screen frame that every screen (board, help, bad game, why) is painted into
     * before showBitmap sends its changed part.
     */
    protected final Bitmap canvasBitmap;
    protected final Canvas canvas;
    protected final BaseSolitaireView gameArtist;
    /**
     * srcRect survives between frames; when no pixel differs, showBitmap reuses the rectangle left
     * from the previous call.
     */
    private final Rect srcRect = new Rect();
    private final Rect destRect = new Rect();
    /**
     * AUTO marks that the screen was switched off by the timeout, so resetScreenTimeOut knows to
     * switch it back on.
     */
    private ScreenState screenState = ScreenState.ON;
    private final Handler screenTimeOutHandler;
    protected final WatchMenuBar menuBar;
    /**
     * The last move chosen by playBestMove, used by getCanidateMoves to penalise moving the same
     * card straight back.
     */
    private Move lastMove;
    private final MoveQueue moveQueue = new MoveQueue();
    private boolean animation = true;

    /**
     * Copy of the last frame sent, compared pixel by pixel with pixels to find the dirty region;
     * onLoad fills it with white so the first board frame differs almost everywhere.
     */
    protected final int[] pixelsOrig;
    private final int[] pixels;

    private final String strBadGame;
    private final String[] strHelp;
    private final String strWhyMsg;
    private final String strPlay;
    private final String strExit;
    private final String strWhy;
    private final String strTapBack;
    private boolean keepScreenOn;
    protected boolean allowVibrate;
    private boolean allowSwipe;

    public BaseSolitaireControlExtension(final Context context,
                                         String hostAppPackageName) {
        super(context, hostAppPackageName);
        getWinnerPaint(context);
        strBadGame = context.getResources().getString(R.string.bad_game_watch);
        strHelp = context.getResources().getStringArray(R.array.watch_help);
        strWhyMsg = context.getResources().getString(R.string.watch_ext_why);
        strPlay = context.getResources().getString(R.string.watch_btn_play);
        strExit = context.getResources().getString(R.string.watch_btn_exit);
        strWhy = context.getResources().getString(R.string.watch_btn_why);
        strTapBack = context.getResources()
                .getString(R.string.watch_tap_back);
        // getWidth and getHeight are abstract, so the bitmap and the pixel buffers are sized by
        // the subclass before its own constructor body runs.
        canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);
        canvas = new Canvas(canvasBitmap);
        gameArtist = loadWatchArtist();
        WatchBitmapManager.initWatchBitmapManager(context, loadCardSet());
        GameSettings.registerOnPreferenceChangeListener(context, WatchBitmapManager.getWatchBitmapManager());

        menuBar = createMenuBar(loadCardSet());

        allowVibrate =  WatchSettings.getVibrate(context);
        allowSwipe = WatchSettings.getSwipe(context);
        animation = WatchSettings.getAnimation(context);
        keepScreenOn = WatchSettings.getScreenTimeout(context);
        screenOn();
        // Must be created before resetScreenTimeOut is called below, since that method removes and
        // posts messages on this handler.
        screenTimeOutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TURN_OFF_SCREEN) {
                    screenOff();
                }
            }
        };
        resetScreenTimeOut();
        // Marks Klondike as the current game, the only game id onLoad attaches to the board.
        GameSettings.setCurrentGameID(context, DatabaseUtils.GameInfo.KLONDIKE.getId());

        pixels = new int[getWidth() * getHeight()];
        pixelsOrig = new int[getWidth() * getHeight()];

        int nameResource = DatabaseUtils.GameInfo.KLONDIKE.getNameResource();
        String name = context.getResources().getString(nameResource);
        // Reports that the watch extension opened, labelled with the Klondike display name.
        TrackingReporter.sendEvent("Info", "watch_extension_open", name, 0);

    }

    /**
     * Cancels any pending turn-off, wakes the screen only if the timeout had turned it off, then
     * arms a fresh 20 second countdown.
     */
    private void resetScreenTimeOut() {
        screenTimeOutHandler.removeMessages(TURN_OFF_SCREEN);
        if (screenState == ScreenState.AUTO) {
            screenOn();
        }
        screenTimeOutHandler.sendEmptyMessageDelayed(TURN_OFF_SCREEN,
                SCREEN_TIMEOUT_MILLIS);
    }

    /**
     * With keepScreenOn set, the timeout fires but leaves the screen and screenState as they are.
     */
    protected void screenOff() {
        if (!keepScreenOn) {
            screenState = ScreenState.AUTO;
            Intent intent = new Intent(
                    "com.sonyericsson.extras.aef.control.SET_SCREEN_STATE");
            intent.putExtra("screen_state", 3);
            sendToHostApp(intent);
        }
    }

    /**
     * Marks the screen ON so a later resetScreenTimeOut won't resend the wake intent.
     */
    private void screenOn() {
        screenState = ScreenState.ON;
        Intent intent = new Intent(
                "com.sonyericsson.extras.aef.control.SET_SCREEN_STATE");
        intent.putExtra("screen_state", 2);
        sendToHostApp(intent);
    }

    @Override
    public void onDestroy() {
        GameSettings.unregisterOnPreferenceChangeListener(mContext, WatchBitmapManager.getWatchBitmapManager());
        super.onDestroy();
    }

    /**
     * Builds the bottom menu bar, a strip 53 pixels high across the full width, with three buttons
     * in the slots that onWatchButtonTap expects; taps come back to this class as the listener.
     */
    protected WatchMenuBar createMenuBar(
            WatchBitmapManager.CardSet cardSet) {
        WatchMenuBar.WatchButton btnNew = new WatchMenuBar.WatchButton(
                153, "New Game");
        WatchMenuBar.WatchButton btnRestart = new WatchMenuBar.WatchButton(
                154,
                "Restart");
        WatchMenuBar.WatchButton btnHelp = new WatchMenuBar.WatchButton(
                155, "Help");
        WatchMenuBar watchMenuBar = new WatchMenuBar(0,
                getHeight() - 53, getWidth(), 53);
        watchMenuBar.setTextPaint(loadCardSet());
        watchMenuBar.addButton(btnNew, BTN_POS_NEW);
        watchMenuBar.addButton(btnRestart, BTN_POS_RESTART);
        watchMenuBar.addButton(btnHelp, BTN_POS_HELP);
        watchMenuBar.setTapListener(this);
        return watchMenuBar;
    }


    @Override
    public final void onKey(int action, int keyCode, long timeStamp) {
        Log.d(TAG, "onKey() " + keyCode);
        doKey(action, keyCode, timeStamp);
    }


    /**
     * Every touch restarts the screen timeout. Only releases are routed by touchState; other touch
     * actions, and releases that no branch consumes, go on to the subclass's doTouch.
     */
    @Override
    public final void onTouch(ControlTouchEvent event) {
        resetScreenTimeOut();
        if (event.getAction() == Control.Intents.TOUCH_ACTION_RELEASE) {
            if (getTouchState() == TouchState.HELP) {
                setTouchState(TouchState.NONE);
                // A release on the help screen closes it and redraws the board without passing the
                // touch to doTouch.
                handler.sendEmptyMessageDelayed(MSG_REDRAW, 1);
                return;
            }
            if (getTouchState() == TouchState.BAD_GAME) {
                int X = event.getX();
                int Y = event.getY();
                // Only the lower half acts as a button row, split into thirds; with a width of
                // 220, thirdWidth is 73, so x below 73 is play, 73 to 145 is exit and 146 or more
                // is why.
                if (Y > getHeight() / 2) {
                    int thirdWidth = getWidth() / 3;
                    if (X < thirdWidth) {
                        GameSettings.setCurrentGameID(mContext, DatabaseUtils.GameInfo.KLONDIKE.getId());
                        return;
                    }
                    if (X < thirdWidth * 2) {
                        setScreenState(0);
                        destroy();
                        return;
                    }
                    setTouchState(TouchState.WHY);
                    drawWhy();
                    return;
                }
            }else if(getTouchState() == TouchState.WHY){
                setTouchState(TouchState.BAD_GAME);
                drawBadGame();
            }
        }
        doTouch(event);
    }

    /**
     * Draws the explanation two text lines up and the tap-back hint on the bottom line.
     */
    private void drawWhy() {
        canvas.drawColor(Color.BLACK);
        drawMessage(canvas, strWhyMsg, 2, getWhyTextPaint());
        drawMessage(canvas, strTapBack, 0, getWhyTextPaint());
        showBitmap(canvasBitmap);
    }

    /**
     * Swipes are ignored with no game or when swiping is turned off; a raised menu bar is lowered
     * by the swipe instead of passing it to doSwipe.
     */
    @Override
    public final void onSwipe(int i) {
        resetScreenTimeOut();
        if (getSolitaireGame() != null) {
            if(allowSwipe) {
                if (menuBar.getState() == WatchMenuBar.WatchMenuState.UP) {
                    menuBar.setState(WatchMenuBar.WatchMenuState.DOWN);
                }else {
                    doSwipe(i);
                }
            }
        }
    }

    /**
     * Picks a move from a tap: gathers piles and cards within a quarter of the screen height of
     * (x, y), keeps the legal moves whose first source card was touched, ranks them and plays the
     * first. If none remain, each touched deck pile gets a deal action instead.
     */
    protected void playBestMove(SolitaireGame game,
                                SolitaireWatchView artist, int x, int y) {
        int radius = getHeight() / 4;
        ArrayList<Pile> touchedPiles = artist.getTouchedPiles(x, y, radius);
        ArrayList<Card> touchedCards = artist.getTouchedCards(touchedPiles, x,
                y, radius);
        ArrayList<Move> moveList = game.getLegalMoves();

        ArrayList<Move> finalMoveList = getPrunedMoveList(
                touchedCards, moveList);
        ArrayList<Move> aiMoveList = getCanidateMoves(finalMoveList, lastMove);
        if (aiMoveList.size() > 0) {
            Move move = aiMoveList.get(0);
            makeMove(game, move);
            lastMove = move;
        } else {
            for (Pile pile : touchedPiles) {
                if (pile.getPileClass() == Pile.PileClass.DECK) {
                    SolitaireAction deal = new SolitaireAction(SolitaireAction.GameAction.DEAL);
                    deal.setPileId(pile.getPileID());
                    getSolitaireGame().onAction(deal);
                }
            }
        }
    }

    /**
     * Scores each move and keeps only the first move with the highest score. Worked example: a
     * tableau card at position 3 whose lower card has lock 1, moved onto a non-empty tableau pile,
     * scores 4 + 5 + 1 = 10. A lone card at position 0 moved to a non-empty foundation scores 3 +
     * 1 = 4, so the first move wins.
     */
    private ArrayList<Move> getCanidateMoves(
            ArrayList<Move> moveList, Move lastMove) {
        if (moveList.size() > 1) {
            ArrayList<Move> finalList = new ArrayList<>();
            // Starting at zero means a move is only kept with a positive score; if every score is
            // zero or less, finalList stays empty and the whole input list is returned.
            int bestWeight = 0;
            for (Move move : moveList) {
                int weight = 0;
                Pile destinationPile = move.getDestinationPile(getSolitaireGame());
                Pile sourcePile = move.getSourcePile(getSolitaireGame());
                Card sourceCard = move.getSourceFirstCard(getSolitaireGame());
                // Position 0 means the moved run starts at the bottom of the source pile, so the
                // move empties that pile.
                int cardPos = sourcePile.getCardPile().indexOf(sourceCard);
                // Adds 4 when neither end of the move is a foundation.
                if (destinationPile.getPileClass() != Pile.PileClass.FOUNDATION
                        && sourcePile.getPileClass() != Pile.PileClass.FOUNDATION) {
                    weight += 4;
                }
                boolean dealPile = sourcePile instanceof DealtPile;

                // Adds 3 for emptying a pile, but only when the destination already holds cards or
                // the source is a DealtPile.
                if (cardPos == 0 && (destinationPile.size() > 0 || dealPile)) {
                    weight += 3;
                }

                // Adds 5 when the card left under the moved run has a lock value of 1.
                if (cardPos != 0) {
                    Card cardBelow = sourcePile.getCardPile().get(cardPos - 1);
                    if (cardBelow.getCardLock() == 1) {
                        weight += 5;
                    }
                }
                if (destinationPile.size() > 0) {
                    weight++;
                }
                // Subtracts 6 when this move takes the card last moved back to the pile it came
                // from, which stops taps from bouncing a card between two piles.
                if (lastMove != null
                        && lastMove.getSourceFirstCard(getSolitaireGame()) == sourceCard
                        && lastMove.getSourcePile(getSolitaireGame()) == move
                        .getDestinationPile(getSolitaireGame())) {
                    weight -= 6;
                }
                // Strict comparison keeps only the earliest move among equal top scores, so list
                // order breaks ties.
                if (weight > bestWeight) {
                    bestWeight = weight;
                    finalList.clear();
                    finalList.add(move);
                }

            }
            if (finalList.size() > 0) {
                return finalList;
            }
        }
        // With zero or one move there is nothing to rank and the list is returned unchanged.
        return moveList;
    }

    /**
     * Keeps moves whose first source card is one of the touched cards, compared by identity; a
     * move is added once for each touched entry that matches.
     */
    private ArrayList<Move> getPrunedMoveList(
            ArrayList<Card> touchedCards, ArrayList<Move> moveList) {

        ArrayList<Move> finalMoves = new ArrayList<>();
        for (Move move : moveList) {
            for (Card card : touchedCards) {
                if (move.getSourceFirstCard(getSolitaireGame()) == card) {
                    finalMoves.add(move);
                }
            }
        }

        return finalMoves;

    }

    /**
     * Plays the move for real and with lock checks, as opposed to a simulated trial move.
     */
    protected void makeMove(SolitaireGame game, Move move) {
        move.setSimulation(false);
        move.setCheckLocks(true);
        game.playMove(move);
    }

    @Override
    protected void showBitmap(Bitmap bitmap) {
        // Only the region that changed since the last frame is sent to the watch
        bitmap.getPixels(pixels, 0, getWidth(),  0, 0, getWidth(), getHeight());
        // Tracks whether srcRect has been started this frame; the first changed pixel seeds a 2 by
        // 2 box around it and later ones stretch it with union.
        boolean firstPix = false;
        for (int p = 0; p < pixels.length; p++) {
            if(pixels[p] != pixelsOrig[p]){
                // Converts the flat index back to coordinates; with a width of 220, index 450 is x
                // = 10, y = 2, seeding srcRect as (9, 1, 11, 3).
                int x = p % getWidth();
                int y= p /getWidth();
                if(!firstPix){
                    srcRect.set(Math.max(0, x - 1), Math.max(0, y - 1), Math.min(x + 1, getWidth()), Math.min(y + 1, getHeight()));
                    firstPix = true;
                }else{
                    // union(x + 1, y + 1) grows the box so its exclusive right and bottom edges
                    // include the pixel; a later change at (20, 5) makes (9, 1, 21, 6).
                    srcRect.union(x + 1, y + 1);
                }

            }
        }

        // Adds a one-pixel margin on each side only when it fits inside the screen; the example
        // becomes (8, 1, 22, 6) and then (8, 0, 22, 7).
        if(srcRect.left > 0 && srcRect.right < getWidth()){
            srcRect.inset(-1, 0);
        }
        if(srcRect.top > 0 && srcRect.bottom < getHeight()){
            srcRect.inset(0, -1);
        }
        // The current frame becomes the baseline for the next comparison before the crop is sent.
        System.arraycopy(pixels, 0, pixelsOrig, 0, pixels.length);
        // Copies just the dirty rectangle into a small bitmap, PNG-encodes it and sends it with
        // its top-left offset so the host draws it in place.
        Bitmap bMap = Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bMap);
        destRect.set(0, 0, srcRect.width(), srcRect.height());
        canvas.drawBitmap(bitmap, srcRect, destRect, null);
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
                256);

        bMap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        Intent intent = new Intent(
                "com.sonyericsson.extras.aef.control.DISPLAY_DATA");
        intent.putExtra("data", outputStream.toByteArray());
        intent.putExtra("x_offset", srcRect.left);
        intent.putExtra("y_offset", srcRect.top);
        sendToHostApp(intent);
    }

    /**
     * A game other than the default game (Klondike, the game the watch selects) is not attached.
     * The screen shows the bad-game choices instead.
     */
    @Override
    public void onLoad(SolitaireGame solitaireGame) {
        if(solitaireGame.getGameId() != DatabaseUtils.GameInfo.KLONDIKE.getId()){
            setSolitaireGame(null);
            setTouchState(TouchState.BAD_GAME);
            drawBadGame();
        } else {
            // Restart is shown again here because onWin hides it once a game is won.
            menuBar.showButton(BTN_POS_RESTART, true);
            setSolitaireGame(solitaireGame);
            solitaireGame.registerViewUpdateListener(this);
            solitaireGame.registerMessageListener(this);
            solitaireGame.registerWinListener(this);

            SolitaireLayout solitaireLayout = createSolitaireLayout();
            gameArtist.setSolitaireGame(solitaireGame);
            gameArtist.updateLayout(solitaireLayout);

            // Makes the next comparison treat the fresh board as changed, so most of the screen is
            // sent on first draw.
            Arrays.fill(pixelsOrig, Color.WHITE);
            setTouchState(TouchState.NONE);
            draw(solitaireGame);
        }

    }

    /**
     * Paints the unsupported-game screen: the message three lines up, then three icons in a row
     * along the bottom with their labels below, matching the thirds that onTouch tests.
     */
    private void drawBadGame() {
        int textHeight = Math.round(Math.abs(getBadTextPaint().ascent())
                + Math.abs(getBadTextPaint().descent()));

        Bitmap bitmapPlay = WatchBitmapManager.getWatchBitmapManager().get(158);
        Bitmap bitmapExit = WatchBitmapManager.getWatchBitmapManager().get(159);
        Bitmap bitmapWhy = WatchBitmapManager.getWatchBitmapManager().get(157);

        // Places the icons so they end one text height above the bottom, and the label baseline so
        // descenders stay on screen.
        int imageY = getHeight() - bitmapPlay.getHeight() - textHeight;
        int textY = Math.round(getHeight() - Math.abs(getBadTextPaint().descent()));

        canvas.drawColor(Color.BLACK);
        drawMessage(canvas, strBadGame, 3, getMessagePaint());
        canvas.drawBitmap(bitmapPlay, 0, imageY, null);
        canvas.drawBitmap(bitmapExit, getWidth() / 2 - bitmapExit.getWidth() / 2, imageY, null);
        canvas.drawBitmap(bitmapWhy, getWidth() - bitmapWhy.getWidth(), imageY, null);

        // The bad-text paint is centre-aligned, so each label's x is the centre of its icon.
        canvas.drawText(strPlay, bitmapPlay.getWidth() / 2, textY, getBadTextPaint());
        canvas.drawText(strExit, getWidth() / 2, textY, getBadTextPaint());
        canvas.drawText(strWhy, getWidth() - bitmapWhy.getWidth() / 2, textY, getBadTextPaint());

        showBitmap(canvasBitmap);
    }

    /**
     * Builds a layout at the subclass's screen size and style; onLoad passes it to the drawing
     * view.
     */
    protected SolitaireLayout createSolitaireLayout() {
        SolitaireLayout solitaireLayout = new SolitaireLayout(
                getWidth(), getHeight());
        solitaireLayout.setLayoutStyle(getLayoutStyle());
        return solitaireLayout;
    }

    /**
     * With no game the screen is painted grey. Otherwise the help screen or the board is drawn,
     * with the win overlay, menu bar and any pending message on top, then the changed region is
     * sent.
     */
    private void draw(SolitaireGame game) {
        if(game == null){
            canvas.drawColor(Color.GRAY);
            showBitmap(canvasBitmap);
        }else {
            game.getElapsedTime();

            if (touchState == TouchState.HELP) {
                drawHelp();
            } else {
                gameArtist.draw(canvas, game);
                if (game.getGameState() == SolitaireGame.GameState.END) {
                    drawWinningScreen();
                }
                menuBar.draw(canvas);
                // A message shows on one frame only: it is cleared at once and a redraw two
                // seconds later paints the board without it.
                if (message != null) {
                    drawMessage(canvas, message, 0, getMessagePaint());
                    message = null;
                    handler.sendEmptyMessageDelayed(MSG_REDRAW, 2000);
                }

            }
            showBitmap(canvasBitmap);
        }
    }

    private void drawWinningScreen() {
        Bitmap bitmap = WatchBitmapManager.getWatchBitmapManager().get(
                156);
        canvas.drawBitmap(bitmap, 0, 0, getWinBackPaint());
    }

    private Paint getWinBackPaint() {
        Paint paint = new Paint();
        return paint;
    }

    /**
     * Built once and cached; the constructor calls it so the paint exists before any drawing.
     */
    protected Paint getWinnerPaint(Context context) {
        if (winnerPaint == null) {
            winnerPaint = new Paint();
            winnerPaint.setColor(Color.parseColor("#36d2ff"));
            winnerPaint.setTextAlign(Paint.Align.CENTER);
            winnerPaint.setTextSize(getWinnerTextSize());
        }
        return winnerPaint;
    }

    /**
     * Draws centred text near the bottom, offset whole text heights upwards. Text that fits with a
     * 10-pixel margin goes on one baseline at height − textSize × (offset + 1); with textSize 20,
     * height 176 and offset 0 that is 156.
     */
    private void drawMessage(Canvas canvas, String message, int offset,
                             Paint paint) {
        float messageLength = paint.measureText(message);
        if (getWidth() > messageLength + 10) {
            canvas.drawText(message, getWidth() / 2, getHeight()
                    - paint.getTextSize() * (offset + 1), paint);
        } else {
            // Greedy word wrap: the running width starts at the first word plus 10 and adds each
            // word's width without the space; a word that takes it to the screen width or beyond
            // starts a new line.
            String[] words = message.split("\\s+");
            ArrayList<String> lines = new ArrayList<>();
            String line = words[0];
            float length = paint.measureText(line) + 10;
            for (int wordPos = 1; wordPos < words.length; wordPos++) {
                String word = words[wordPos];
                float wordLength = paint.measureText(word);
                length += wordLength;
                if (length < getWidth()) {
                    line += " " + word;
                } else {
                    lines.add(line);
                    line = word;
                    length = wordLength + 10;
                }
            }
            lines.add(line);

            int size = lines.size();
            for (int linePos = 0; linePos < size; linePos++) {
                canvas.drawText(lines.get(linePos), getWidth() / 2, getHeight()
                        - paint.getTextSize() * ((size + 1 - linePos) + offset), paint);
            }
        }
    }

    private Paint getBadTextPaint() {
        if (badTextPaint == null) {
            badTextPaint = new Paint();
            badTextPaint.setTextAlign(Paint.Align.CENTER);
            badTextPaint.setColor(Color.parseColor("#ff011f"));
            badTextPaint.setTextSize(getBadTextSize());
            badTextPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        }
        return badTextPaint;
    }

    private Paint getWhyTextPaint() {
        if (whyTextPaint == null) {
            whyTextPaint = createTextPaint();
            whyTextPaint.setTextSize(getBadTextSize());
        }
        return whyTextPaint;
    }

    private Paint getMessagePaint() {
        if (messagePaint == null) {
            messagePaint = createTextPaint();
        }
        return messagePaint;
    }

    /**
     * Uses the shared text style at 80 percent of its size, so multi-line help fits the screen.
     */
    private Paint getHelpPaint() {
        if (helpPaint == null) {
            helpPaint = createTextPaint();
            helpPaint.setTextSize(Math.round(helpPaint.getTextSize() * .8f));
        }
        return helpPaint;
    }

    /**
     * Shared base style for the message, why and help paints; callers may change the size
     * afterwards.
     */
    protected Paint createTextPaint() {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.rgb(254, 190, 93));
        paint.setTextSize(getTextSize());
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        return paint;
    }

    /**
     * Binding is done when no service is held. Registration then happens in onServiceConnected. If
     * a service is still held the listener is registered directly.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(solitaireService != null){
            solitaireService.registerSolitaireLoadedListener(this);
        } else {
            Intent service = new Intent(mContext, SolitaireService.class);
            mContext.bindService(service, conn, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Drops every listener registered in onStart and onLoad so the service and game stop calling
     * back into a stopped extension.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (solitaireService != null) {
            solitaireService.unRegisterSolitaireLoadedListener(this);
        }
        SolitaireGame game = getSolitaireGame();
        if (game != null) {
            game.unregisterViewUpdateListener(this);
            game.unregisterWinListener(this);
            game.unregisterMessageListener(this);
        }
        // unbindService throws when conn isn't bound, so any such failure is ignored.
        try {
            mContext.unbindService(conn);
        } catch (Exception e) {
        }
        // Clearing the reference makes the next onStart bind again instead of reusing the old
        // service.
        solitaireService = null;
    }

    /**
     * Wakes the screen, restarts the timeout and listens for settings changes only while resumed;
     * onPause removes the listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        screenOn();
        resetScreenTimeOut();
        GameSettings.registerOnPreferenceChangeListener(mContext, this);
        if (getSolitaireGame() != null) {
            draw(getSolitaireGame());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(solitaireGame != null){
            // Pausing the extension also pauses the game.
            solitaireGame.setGameState(SolitaireGame.GameState.PAUSED);
        }
        GameSettings.unregisterOnPreferenceChangeListener(mContext, this);
    }

    /**
     * Removing pending redraws first means a burst of update callbacks results in a single draw
     * one millisecond later.
     */
    @Override
    public void redraw() {
        handler.removeMessages(MSG_REDRAW);
        handler.sendEmptyMessageDelayed(MSG_REDRAW, 1);
    }

    /**
     * Maps the game's messages to strings; any message not listed leaves resId at 0 and nothing is
     * shown.
     */
    @Override
    public void displayMessage(SolitaireGame.SolitaireMessage message) {
        String strText = null;
        int resId = 0;
        switch (message) {
            case HINTS_NOT_AVAILABLE:
                resId = R.string.hints_not_available;
                break;
            case NO_MOVES_FOUND:
                resId = R.string.no_moves_found;
                break;
            case NO_MOVES_TO_UNDO:
                resId = R.string.no_moves_to_undo;
                break;
            case NO_MOVE_TO_REDO:
                resId = R.string.no_moves_to_redo;
                break;
            case REDO_NOT_AVAILABLE:
                resId = R.string.redo_not_available_in_this_game_;
                break;
            case RESTART_NOT_AVAILABLE:
                resId = R.string.redo_not_available_in_this_game_;
                break;
            case UNDO_NOT_ALLOWED_PAST_POINT:
                resId = R.string.undo_not_allowed_past_this_point;
                break;
            case UNDO_TURNED_OFF:
                resId = R.string.undo_turned_off_in_settings;
                break;

        }
        if (resId != 0) {
            strText = mContext.getResources().getString(resId);
            setMessage(strText);
            handler.sendEmptyMessageDelayed(MSG_REDRAW, 1);
        }
    }

    private void setMessage(String strText) {
        message = strText;
    }

    /**
     * With animation on, the move is queued and the MSG_MOVE chain restarted after 10 ms, and true
     * is returned at once. With it off, the move runs now and the result comes from executeMove.
     */
    public boolean makeMove(Move move) {
        boolean result = true;
        if (animation) {
            resetScreenTimeOut();
            moveQueue.addMove(Collections.singletonList(move));
            handler.removeMessages(MSG_MOVE);
            handler.sendEmptyMessageDelayed(MSG_MOVE, 10);
        } else {
            result = executeMove(move);
        }
        return result;
    }

    /**
     * Returns true only when a move was given and a game is attached; every executed move also
     * restarts the screen timeout.
     */
    private boolean executeMove(Move move) {
        boolean result = false;
        if (move != null) {
            resetScreenTimeOut();
            SolitaireGame game = getSolitaireGame();
            if (game != null) {
                game.makeMove(Collections.singletonList(move));
                result = true;
            }
        }
        return result;
    }

    /**
     * A won game can't be restarted from the menu, so Restart is hidden until onLoad shows it
     * again.
     */
    @Override
    public void onWin(WinListener.WinType winType, MessageData messageData,
                      SolitaireGame solitaireGame) {
        menuBar.showButton(BTN_POS_RESTART, false);
    }

    @Override
    public void displayHint(SolitaireGame.SolitaireMessage hintMessage, int hintScore, int hintPos) {
    }

    /**
     * Any speed not listed keeps the standard 200 ms delay.
     */
    public void setSpeed(SolitaireGame.MoveSpeed speed) {
        long newSpeed = STANDARD_SPEED;
        switch (speed) {
            case STANDARD_SPEED:
                newSpeed = STANDARD_SPEED;
                break;
            case FAST_SPEED:
                newSpeed = FAST_SPEED;
                break;
            case HINT_SPEED:
                newSpeed = HINT_SPEED;
                break;
            case MEDIUM_SPEED:
                newSpeed = MEDIUM_SPEED;
                break;
            case SLOW_SPEED:
                newSpeed = SLOW_SPEED;
                break;
            case NO_ANIMATION:
                newSpeed = NO_ANIMATION;
                break;

        }
        moveSpeed = newSpeed;
    }

    public void setUseSound(boolean useSound) {
    }

    /**
     * New Game goes through the service, which loads a game and calls back onLoad; Restart acts on
     * the attached game, and Help only changes touchState.
     */
    @Override
    public void onWatchButtonTap(int btnPos, WatchMenuBar.WatchButton watchButton) {
        switch (btnPos) {
            case BTN_POS_NEW:
                solitaireService.gameControl(SolitaireService.SolitaireControl.NEWGAME).subscribe();
                break;

            case BTN_POS_RESTART:
                getSolitaireGame().restartGame();
                break;
            case BTN_POS_HELP:
                setTouchState(TouchState.HELP);
                break;
        }
    }

    private void drawHelp() {
        canvas.drawColor(Color.BLACK);
        drawMessage(canvas, strHelp);
        showBitmap(canvasBitmap);
    }

    /**
     * Draws help lines from the top down: the first line gets the largest offset, and each later
     * line one less, ending at offset 0 on the bottom.
     */
    private void drawMessage(Canvas canvas, String[] helpLines) {
        int count = helpLines.length - 1;
        for (String helpLine : helpLines) {
            drawMessage(canvas, helpLine, count, getHelpPaint());
            count--;
        }
    }

    protected TouchState getTouchState() {
        return touchState;
    }

    protected void setTouchState(TouchState touchState) {
        this.touchState = touchState;
    }

    /**
     * The menu bar calls this when it changes between states, and the whole screen is redrawn.
     */
    @Override
    public void onStateChange(WatchMenuBar.WatchMenuState state) {
        draw(getSolitaireGame());
    }

    public SolitaireGame getSolitaireGame() {
        return solitaireGame;
    }

    public void setSolitaireGame(SolitaireGame solitaireGame) {
        this.solitaireGame = solitaireGame;
    }

    /**
     * Rereads all four watch flags on any change, with swipe, vibration and animation on by
     * default and keep-screen-on off. A change to the background or cards also triggers a redraw.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        allowSwipe = sharedPreferences.getBoolean("watch_swipe", true);
        allowVibrate = sharedPreferences.getBoolean("watch_vibrate", true);
        animation = sharedPreferences.getBoolean("watch_animation", true);
        keepScreenOn = sharedPreferences.getBoolean("watch_screen_timeout", false);
        if(!keepScreenOn){
            resetScreenTimeOut();
        }

        if(key.equals("background") || key.equals("cards")){
            redraw();
        }
    }

    /**
     * Posting onLoad to the handler runs it on the extension's thread rather than the caller's.
     */
    @Override
    public void onEngineLoaded(SolitaireGameEngine gameEngine) {
        handler.post(() -> onLoad(gameEngine.getSolitaireGame()));
    }

    @Override
    public boolean shouldLoadNewGame() {
        return true;
    }

    /**
     * Called from the final onKey, onSwipe and onTouch after this class has done its own handling.
     */
    protected abstract void doKey(int action, int keyCode, long timeStamp);

    protected abstract void doSwipe(int i);

    protected abstract void doTouch(ControlTouchEvent event);

    protected abstract BaseSolitaireView loadWatchArtist();

    protected abstract WatchBitmapManager.CardSet loadCardSet();

    /**
     * Pixel size of the watch screen; it sizes the bitmaps, the menu bar and every layout
     * calculation, and it is read during construction.
     */
    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract float getTextSize();

    protected abstract float getBadTextSize();

    protected abstract int getWinnerTextSize();

    protected abstract SolitaireGame.LayoutStyle getLayoutStyle();

}

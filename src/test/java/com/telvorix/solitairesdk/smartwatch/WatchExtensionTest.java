/*
 * Robolectric tests that drive the watch control classes the way a host app would and read back
 * what they broadcast. load() deals a seeded Klondike game with autoplay off, wraps it in an
 * engine and hands it to a control, then runs the main looper so the control can draw and send a
 * screen. sent() filters every broadcast recorded so far by action, so its counts only grow within
 * a test. topCardMove() and tapOn() together turn a legal move into a release event at the centre
 * of the card to be moved. The last test flips the vibrate and swipe preferences and counts
 * vibrate broadcasts after taps and swipes.
 */
package com.telvorix.solitairesdk.smartwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.telvorix.solitaire.GameMap;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.views.SolitaireTouchRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch extension as the host app drives it: the receiver starts the service, a dealt Klondike
 * game reaches the control through the engine and is sent as a screen image at the watch's size,
 * a tap on a card plays it and the next image shows the change, and the watch settings are followed.
 * Klondike piles: tableau 1-7, dealt 8, stock 9, foundations 10-13.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchExtensionTest {
    private static final int KLONDIKE = 54;
    private static final String HOST = "com.example.watchhost";
    /**
     * The control sends these two actions to the host; sent() matches them exactly.
     */
    private static final String DISPLAY_DATA = "com.sonyericsson.extras.aef.control.DISPLAY_DATA";
    private static final String VIBRATE = "com.sonyericsson.extras.aef.control.VIBRATE";

    /**
     * Robolectric's shadow of this application records every broadcast and started service that
     * the tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Moves the looper clock on by 50 ms and runs every task that falls due, including tasks
        // posted with short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private List<Intent> sent(String action) {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                intents.add(intent);
            }
        }
        return intents;
    }

    /** The game the service would hand over: the engine's game, reaching the control on the main thread. */
    private static SolitaireGame load(BaseSolitaireControlExtension control, long seed) {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(KLONDIKE, seed));
        // With autoplay off, the tapped move is the only move, so the move count rises by exactly
        // one.
        game.getGameSettings().setUseAutoPlay(false);
        control.onEngineLoaded(new SolitaireGameEngine(game, new SolitaireTouchRouter(8)));
        idle();
        return game;
    }

    /** A legal move of a tableau top card, or null. */
    private static Move topCardMove(SolitaireGame game) {
        for (Move move : game.getLegalMoves()) {
            Pile source = move.getSourcePile(game);
            // Pile ids up to 7 are tableau piles, and requiring the moved card to be the pile's
            // last card keeps the tap on a fully visible card.
            if (source.getPileID() <= 7 && move.getSourceFirstCard(game) == source.getLastCard()) {
                return move;
            }
        }
        return null;
    }

    private static ControlTouchEvent tapOn(SolitaireWatchView view, Pile pile, Card card) {
        Rect rect = new Rect();
        // The rect is placed the way the view places cards, using the view's own map entry and
        // card type, so its centre falls on the card.
        GameMap.setCardRect(rect, card, pile, view.getGameMap().get(pile.getPileID()), view.getCardType());
        return new ControlTouchEvent(Control.Intents.TOUCH_ACTION_RELEASE, rect.centerX(), rect.centerY());
    }

    @Test
    public void receiverHandsTheHostIntentToTheExtensionService() {
        Intent start = new Intent(ExtensionService.ACTION_CONTROL_START)
                .putExtra(ExtensionService.EXTRA_HOST_APP_PACKAGE_NAME, HOST);
        new SolitaireExtensionReceiver().onReceive(app, start);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SolitaireExtensionService.class.getName(), started.getComponent().getClassName());
        assertEquals(HOST, started.getStringExtra(ExtensionService.EXTRA_HOST_APP_PACKAGE_NAME));
    }

    @Test
    public void dealtGameIsSentAtWatchSizeAndATapOnACardPlaysIt() {
        SolitaireControlExtension control = new SolitaireControlExtension(app, HOST);
        SolitaireGame game = null;
        Move move = null;
        // Seeds are tried from 1 upward until a deal offers a top-card move; each load replaces
        // the control's game, and the last one loaded is the game the test plays.
        for (long seed = 1; move == null; seed++) {
            game = load(control, seed);
            move = topCardMove(game);
        }
        assertEquals(128, control.canvasBitmap.getWidth());
        assertEquals(128, control.canvasBitmap.getHeight());
        List<Intent> screens = sent(DISPLAY_DATA);
        // Earlier seeds also sent screens, so the last display broadcast belongs to the game being
        // played.
        Intent first = screens.get(screens.size() - 1);
        assertEquals(HOST, first.getPackage());
        // The image arrives as encoded bytes in the "data" extra; decoding them proves the control
        // sent a readable image.
        byte[] png = first.getByteArrayExtra("data");
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The image may cover only part of the screen, but the offset plus its size must stay
        // inside the 128-pixel canvas: an offset of 10 and a width of 118 passes, and a width of
        // 119 fails.
        assertTrue(image.getWidth() > 0 && first.getIntExtra("x_offset", -1) + image.getWidth() <= 128);
        assertTrue(image.getHeight() > 0 && first.getIntExtra("y_offset", -1) + image.getHeight() <= 128);

        int movesBefore = game.getMoveCount();
        control.onTouch(tapOn((SolitaireWatchView) control.gameArtist, move.getSourcePile(game),
                move.getSourceFirstCard(game)));
        idle();

        assertEquals(movesBefore + 1, game.getMoveCount());
        assertTrue("a new screen image follows the move", sent(DISPLAY_DATA).size() > screens.size());
    }

    @Test
    public void watchSettingsTurnVibrationAndSwipeOnAndOff() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so both settings are off before the control is built.
        prefs.edit().putBoolean(WatchSettings.VIBRATE, false).putBoolean(WatchSettings.SWIPE, false).commit();
        SolitaireControlExtensionSW2 control = new SolitaireControlExtensionSW2(app, HOST);
        load(control, 3);
        // A release at (5, 5) is used only to trigger the tap handling, not to hit a card.
        ControlTouchEvent tap = new ControlTouchEvent(Control.Intents.TOUCH_ACTION_RELEASE, 5, 5);

        control.onTouch(tap);
        assertTrue("no vibration while it is off", sent(VIBRATE).isEmpty());

        prefs.edit().putBoolean(WatchSettings.VIBRATE, true).commit();
        // The test calls the change listener itself after writing, so the control sees the new
        // value at once.
        control.onSharedPreferenceChanged(prefs, WatchSettings.VIBRATE);
        control.onSwipe(2);
        assertTrue("a swipe does nothing while swiping is off", sent(VIBRATE).isEmpty());
        control.onTouch(tap);
        // The vibrate count is cumulative, so this 1 comes from the tap alone.
        assertEquals("a tap vibrates once vibration is on", 1, sent(VIBRATE).size());

        prefs.edit().putBoolean(WatchSettings.SWIPE, true).commit();
        control.onSharedPreferenceChanged(prefs, WatchSettings.SWIPE);
        control.onSwipe(2);
        // The count of 2 is the earlier tap's vibration plus this swipe's.
        assertEquals("a swipe left vibrates once swiping is on", 2, sent(VIBRATE).size());
    }
}

/*
 * Robolectric tests that run real games through SolitaireGameEngine and SolitaireView at 1080 by
 * 1920. start() turns off autoplay and animation, sets up the engine, sizes the view and hands it
 * the engine, then runs frames until touches are accepted. run() is the shared clock: each frame
 * moves the main looper 16 ms and lets the engine work once. rectOf() finds where the controller
 * currently draws a card or pile. touch() sends a MotionEvent at a rect's centre, steps the event
 * time and runs three frames. The tests check pixels of a drawn bitmap, a drag, a double tap, and
 * that the win animations clear their objects.
 */
package com.telvorix.solitairesdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitaire.SoundSystemTest;
import com.telvorix.solitairesdk.AnimationFactory;
import com.telvorix.solitairesdk.AnimationGenerator;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.games.ClockGame;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * A dealt Klondike in SolitaireView: drawn into a bitmap, played by touch, and the win
 * animations run to their end. Piles: tableau 1-7, dealt 8, stock 9, foundations 10-13.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolitaireViewTest {
    private static final int KLONDIKE = 54;
    private static final int WIDTH = 1080, HEIGHT = 1920;

    private SolitaireGame game;
    private SolitaireGameEngine engine;
    private SolitaireView view;
    /**
     * This is the time stamp given to each MotionEvent, starting at 10 000 and rising 50 per touch
     * so that events arrive in order.
     */
    private long time = 10_000;

    private void start(SolitaireGame solitaireGame) {
        game = solitaireGame;
        // With autoplay and animation off, a move settles within the frames run and no other move
        // follows it.
        game.getGameSettings().setUseAutoPlay(false);
        game.getGameSettings().setUseAnimation(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new SolitaireGameEngine(game, new SolitaireTouchRouter(8));
        engine.setup();
        view = new SolitaireView(activity, null);
        // The view gets its full size before the engine is handed over.
        view.layout(0, 0, WIDTH, HEIGHT);
        view.onEngineLoaded(engine);
        // The engine takes no touch until 200 ms have passed since the last move (the deal).
        run(15);
    }

    private void run(int frames) {
        for (int i = 0; i < frames; i++) {
            // The looper's clock is the engine's clock: each frame lets 16 ms pass and runs what the
            // main thread was handed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            engine.work();
        }
    }

    private static SolitaireGame deal(long seed) {
        return SolitaireFactory.getSolitaireGame(new GameInit(KLONDIKE, seed));
    }

    private Rect rectOf(Object baseObject) {
        // getObject maps a card or pile to the object the controller draws; a null result means
        // nothing was placed for it, which fails the test here.
        GameObject object = engine.getController().getObject(baseObject);
        assertNotNull(object);
        // The rect returned is the live one that moves with the object, so callers copy it when
        // they need a position from before a move.
        return object.currentRect;
    }

    private void touch(int action, Rect at) {
        // Both the down time and the event time are the current stamp, and the event lands at the
        // rect's exact centre.
        MotionEvent event = MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0);
        view.onTouchEvent(event);
        event.recycle();
        // Each touch is 50 ms after the previous one, while run(3) advances the looper 48 ms; a
        // double tap is then down at 10 000, up at 10 050, down at 10 100 and up at 10 150.
        time += 50;
        run(3);
    }

    @Test
    public void drawsThePilesWhereTheLayoutPutsThemWithFacesAndBacks() {
        start(deal(7));
        Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap gives pixels that can be read back.
        view.draw(new Canvas(screen));

        Pile column = game.getPile(7);
        Rect faceUp = rectOf(column.getLastCard());
        // Column 7's bottom card is face down and its last card is face up.
        Rect faceDown = rectOf(column.get(0));
        assertTrue(new Rect(0, 0, WIDTH, HEIGHT).contains(faceUp));
        MapPoint point = engine.getController().getLayoutMap().get(column.getPileID());
        // The bottom card sits exactly at the pile's layout point.
        assertEquals(point.getX(), faceDown.left);
        assertEquals(point.getY(), faceDown.top);
        // The face placeholder is white beside its rank; the back is the chosen back's colour.
        int face = screen.getPixel(faceUp.left + faceUp.width() * 4 / 5, faceUp.top + faceUp.height() / 10);
        assertEquals(Color.WHITE, face);
        Bitmap back = SolitaireBitmapManager.getSolitaireBitmapManager().get(SolitaireBitmapManager.BLANK_CARD);
        int backColour = back.getPixel(back.getWidth() / 2, back.getHeight() / 10);
        // The face-down card is overlapped by the cards below it, so the sample is taken 4 pixels
        // under its top edge, in the strip that stays visible.
        int drawnBack = screen.getPixel(faceDown.centerX(), faceDown.top + 4);
        assertEquals(backColour, drawnBack);
        // The two colours must differ, or the test could not tell a face from a back.
        assertNotEquals(face, drawnBack);
    }

    /** Clock's piles have no empty image; the view draws their cards all the same. */
    @Test
    public void drawsADealtClockWithItsCards() {
        start(SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.CLOCK.getId(), 7)));
        Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));

        // The dealt pile's top card shows its face, while the top card of pile 1 shows the back.
        Rect dealt = rectOf(game.getPile(ClockGame.DEALT_PILE_ID).getLastCard());
        assertEquals(Color.WHITE, screen.getPixel(dealt.left + dealt.width() * 4 / 5, dealt.top + dealt.height() / 10));
        Rect hour = rectOf(game.getPile(1).getLastCard());
        Bitmap back = SolitaireBitmapManager.getSolitaireBitmapManager().get(SolitaireBitmapManager.BLANK_CARD);
        assertEquals(back.getPixel(back.getWidth() / 2, back.getHeight() / 10), screen.getPixel(hour.centerX(), hour.top + 4));
    }

    /** The card lands with the sound scheme's card-down sound, played by the app's sound system. */
    @Test
    public void aDraggedCardMovesThroughTheEngine() throws Exception {
        // The helper supplies a started SoundPool whose shadow records which sounds were played.
        SoundPool sounds = SoundSystemTest.startedSoundPool();
        Move legal = null;
        for (long seed = 1; legal == null; seed++) {
            SolitaireGame candidate = deal(seed);
            for (Move m : candidate.getLegalMoves()) {
                // The search keeps only moves between tableau piles, so the drag runs from one
                // column to another.
                if (m.getSourcePileId() <= 7 && m.getDestinationPileId() <= 7) {
                    legal = m;
                    game = candidate;
                    break;
                }
            }
        }
        start(game);
        Card card = game.getCard(legal.getSourceFirstCardId());
        Pile target = game.getPile(legal.getDestinationPileId());
        // Copies are taken because the live rects change as the card moves.
        Rect from = new Rect(rectOf(card));
        Rect to = new Rect(rectOf(target.getLastCard()));
        // Clearing the record leaves only the sounds caused by the drag.
        shadowOf(sounds).clearPlayed();

        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        // Sixty frames give about 960 ms of looper time for the move to settle.
        run(60);

        assertSame(card, target.getLastCard());
        assertEquals(1, game.getMoveCount());
        // The default scheme's card-down sound.
        assertTrue(SoundSystemTest.played(sounds, 2131886082));
    }

    @Test
    public void aDoubleTapSendsAnAceToItsFoundation() {
        Pile column = null;
        for (long seed = 1; column == null; seed++) {
            SolitaireGame candidate = deal(seed);
            for (int id = 1; id <= 7 && column == null; id++) {
                // The search looks for a deal in which some tableau pile ends in an ace, and stops
                // at the first one found.
                if (candidate.getPile(id).getLastCard().getCardRank() == Card.ACE) {
                    column = candidate.getPile(id);
                    game = candidate;
                }
            }
        }
        start(game);
        Card ace = column.getLastCard();
        Rect at = new Rect(rectOf(ace));

        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
        run(60);

        boolean onFoundation = false;
        // The ace may go to any foundation, so all four are checked.
        for (int id = 10; id <= 13; id++) {
            onFoundation |= game.getPile(id).getLastCard() == ace;
        }
        assertTrue(onFoundation);
    }

    /**
     * Each of the eleven win animations, and the one AnimationFactory picks, adds its objects and
     * takes them all away again once it has played, drawing each frame on the way.
     */
    @Test
    public void everyWinAnimationPlaysToItsEnd() throws Exception {
        start(deal(3));
        Controller controller = engine.getController();
        SolitaireLayout layout = view.createLayout(WIDTH, HEIGHT);
        // The rect of foundation pile 10 is the source rect handed to every animation.
        Rect rect = new Rect(rectOf(game.getPile(10)));
        // The generator is looked up by reflection and made accessible; invoke is later called
        // with a null receiver, so the method is static.
        Method generator = AnimationFactory.class.getDeclaredMethod("getAnimationGenerator",
                SolitaireLayout.class, SolitaireGameSettings.class, Rect.class, int.class);
        generator.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        // Each animation must bring the object count back to this figure, which is the dealt
        // game's objects alone.
        int before = controller.getGameObjects().size();
        // Values 0 to 10 call each generator by index, and 11 lets AnimationFactory choose one
        // itself.
        for (int which = 0; which <= 11; which++) {
            if (which < 11) {
                List<GameObject> objects = ((AnimationGenerator) generator.invoke(null, layout,
                        game.getGameSettings(), rect, which)).generateAnimation();
                for (GameObject o : objects) {
                    controller.addObject(o);
                }
            } else {
                AnimationFactory.createAnimation(controller, game.getGameSettings(), rect, layout);
            }
            assertTrue("animation " + which + " adds objects", controller.getGameObjects().size() > before);
            // Each animation gets up to 2000 frames of 16 ms, about 32 seconds, and the loop stops
            // as soon as the count drops back.
            for (int frame = 0; frame < 2000 && controller.getGameObjects().size() > before; frame++) {
                controller.update(16);
                view.draw(canvas);
            }
            // Objects left behind would fail here rather than inflating the next animation's
            // starting count.
            assertEquals("animation " + which + " ends", before, controller.getGameObjects().size());
        }
    }
}

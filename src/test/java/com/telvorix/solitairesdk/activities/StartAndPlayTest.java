package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.ControlStrip;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.KlondikeGame;
import com.telvorix.solitairesdk.views.SolitaireView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app as a new user meets it: the launcher opens on the default game, dealt, and a tap on the
 * stock goes view -> engine -> game and deals. Native graphics: the view sizes its text by measuring it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndPlayTest {
    private RunningGame running;

    @After
    public void tearDown() {
        running.close();
    }

    @Test
    public void launcherOpensOnDealtGameAndTapOnStockDeals() throws Exception {
        running = new RunningGame();
        SolitaireView view = running.view;

        SolitaireGame game = view.getEngine().getSolitaireGame();
        Pile stock = game.getPile(KlondikeGame.UNDEALT_PILE_ID);
        assertTrue(game instanceof KlondikeGame);
        assertEquals(21, stock.size());
        assertEquals(7, game.getPile(7).size());
        assertEquals(0, game.getMoveCount());

        List<Card> dealt = new ArrayList<>(stock.getCardPile().subList(18, 21));
        tap(view, stock.getLastCard());
        // The tap deals the stock's top three cards to the waste. Auto play (on by default) may then
        // send an ace in view on to a foundation as a move of its own, so the test waits for the
        // dealt cards, not for one move.
        Pile waste = game.getPile(KlondikeGame.DEALT_PILE_ID);
        RunningGame.runUntil(() -> dealt.stream().allMatch(card -> waste.getCardPile().contains(card) || onFoundation(game, card)));
        assertEquals(18, stock.size());
    }

    @Test
    public void atTheSecondStartTheDrawerOpensOverTheGameOnAPlainBackground() throws Exception {
        GameSettings.setShowDrawerHintCount(RuntimeEnvironment.getApplication(), 1); // the app has started once
        running = new RunningGame();
        DrawerLayout drawer = running.launcher.get().findViewById(R.id.drawer_layout);
        RunningGame.runUntil(() -> drawer.isDrawerOpen(GravityCompat.START) && drawer.getChildAt(1).getLeft() == 0);

        // Beside the game names the panel hides the cards under it: it is drawn opaque there.
        View panel = drawer.getChildAt(1);
        Bitmap shot = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(panel.getWidth() - 2, panel.getHeight() / 2));
    }

    /** Undo from the menu puts the dealt cards back into the stock face down, where none can be taken. */
    @Test
    public void undoOfAStockDealPutsItsCardsBackFaceDown() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(GameSettings.AUTOPLAY, false).commit();
        running = new RunningGame();
        SolitaireGame game = running.view.getEngine().getSolitaireGame();
        Pile stock = game.getPile(KlondikeGame.UNDEALT_PILE_ID);
        tap(running.view, stock.getLastCard());
        RunningGame.runUntil(() -> stock.size() == 18);
        shadowOf(running.launcher.get()).clickMenuItem(R.id.menu_undo);
        // The engine's thread makes the undo move; the stock is read once that move has ended, not while the
        // cards are still being put back (the test read them mid-move once: 21 cards, one not yet turned).
        RunningGame.runUntil(() -> stock.size() == 21 && stock.getCardPile().stream().noneMatch(Card::isUnLocked));
    }

    /** Undo on the control strip before any move says so in a toast whose words stand out over the table. */
    @Test
    public void undoBeforeAnyMoveSaysSoLegiblyOverTheTable() throws Exception {
        running = new RunningGame();
        ControlStrip.StripButton undo = running.view.getControlStrip().getButtonByFunction(ControlStrip.UNDO_BTN);
        RunningGame.frames(15);
        float x = undo.getX() + undo.getWidth() / 2f, y = undo.getY() + undo.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        running.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        running.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        RunningGame.runUntil(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext);
        assertEquals("No moves to undo", text.getText().toString());

        // The toast is drawn over the table, low on the screen.
        Bitmap shot = Bitmap.createBitmap(running.view.getWidth(), running.view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        running.view.draw(canvas);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
        int top = shot.getHeight() * 3 / 4;
        canvas.translate(0, top);
        text.draw(canvas);
        double lightest = 0, darkest = 1;
        for (int px = 0; px < text.getWidth(); px++) {
            for (int py = top; py < top + text.getHeight(); py++) {
                double luminance = Color.luminance(shot.getPixel(px, py));
                lightest = Math.max(lightest, luminance);
                darkest = Math.min(darkest, luminance);
            }
        }
        assertTrue((lightest + 0.05) / (darkest + 0.05) >= 4.5);
    }

    /** After the game screen pauses and resumes, holding a card still locks the drawer shut. */
    @Test
    public void theDrawerStaysShutUnderAHeldCardAfterAPause() throws Exception {
        running = new RunningGame();
        running.launcher.pause().resume();
        RunningGame.runUntil(() -> running.view.getEngine() != null);
        Card card = running.view.getEngine().getSolitaireGame().getPile(KlondikeGame.UNDEALT_PILE_ID).getLastCard();
        RunningGame.frames(15);
        Rect top = running.view.getController().getObject(card).currentRect;
        long now = SystemClock.uptimeMillis();
        running.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, top.centerX(), top.centerY(), 0));
        DrawerLayout drawer = running.launcher.get().findViewById(R.id.drawer_layout);
        RunningGame.runUntil(() -> drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        running.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, top.centerX(), top.centerY(), 0));
        RunningGame.runUntil(() -> drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private static void tap(SolitaireView view, Card card) throws InterruptedException {
        RunningGame.frames(15); // the engine takes touches only once 200 ms have passed since its start or last move
        Rect top = view.getController().getObject(card).currentRect;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, top.centerX(), top.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, top.centerX(), top.centerY(), 0));
    }

    private static boolean onFoundation(SolitaireGame game, Card card) {
        for (int id = KlondikeGame.UNDEALT_PILE_ID + 1; id <= KlondikeGame.UNDEALT_PILE_ID + 4; id++) {
            if (game.getPile(id).getCardPile().contains(card)) {
                return true;
            }
        }
        return false;
    }
}

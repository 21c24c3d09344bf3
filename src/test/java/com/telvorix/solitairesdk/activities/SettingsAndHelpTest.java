/*
 * Robolectric tests that open help the way a user does: they store a current game, start the game
 * screen, tap its help button and build the help screen from the intent that tap started. The
 * tests check that the shown rules belong to that game, that long rules fit and scroll, and that
 * no label reads like a resource name. assertReadsAsWords walks a view tree recursively and is
 * reused by other tests. The last test builds every configured game and maps each help text to the
 * game class that owns it.
 */
package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.GameInit;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Help shows the current game's own rules, in words a user reads rather than resource names. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    /** Help as a user opens it: the running game screen's help button, for the game it has dealt. */
    private static Activity helpFromTheGameScreen(DatabaseUtils.GameInfo game) throws InterruptedException {
        // The id is stored before RunningGame starts, so the game screen deals this game and its
        // help button passes it on.
        GameSettings.setCurrentGameID(RuntimeEnvironment.getApplication(), game.getId());
        RunningGame running = new RunningGame();
        running.launcher.get().findViewById(R.id.button_help).performClick();
        // The tap only starts an intent on the launcher, so help is built from exactly what the
        // game screen sent.
        Intent opened = shadowOf(running.launcher.get()).getNextStartedActivity();
        running.close();
        Activity help = Robolectric.buildActivity(SolitaireHelp.class, opened).setup().get();
        // Idling the main looper lets posted work finish before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Matching the title to the game's name shows that help follows the game it was given, not
        // a default.
        assertEquals(RuntimeEnvironment.getApplication().getString(game.getNameResource()),
                ((TextView) help.findViewById(R.id.overview_view)).getText().toString());
        return help;
    }

    private static String rules(Activity help) {
        // The rules are lowercased, so checks such as "free cell" match however the resource
        // capitalises them.
        return ((TextView) help.findViewById(R.id.rules_view)).getText().toString().toLowerCase();
    }

    /** Words that name a kind of resource or view, which a label made of its resource's name carries. */
    private static final List<String> NAME_WORDS = Arrays.asList("tx", "label", "section", "group", "btn", "button",
            "iv", "radio", "toggle", "url", "dialog", "msg", "gamename", "config", "confirm", "cancel", "title");

    /** No shown label (a line of plain words, no sentence) reads as a resource's name, as "Stats label" or "Type yukon". */
    static void assertReadsAsWords(View view) {
        // The method returns before the ViewGroup branch, so the children of a hidden view are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            for (String line : ((TextView) view).getText().toString().split("\n")) {
                // Dropping a trailing colon first makes "Stats label:" split into the words
                // "Stats" and "label".
                String[] words = line.replaceAll(":$", "").split(" ");
                // A line fails only if it is letters, digits and spaces with an optional final
                // colon, has two or more words, and holds a listed word or starts with a listed
                // heading followed by a lowercase word. "Type yukon" fails, and so does "Stats
                // label". "Free cell" passes, a lone "Title" passes, and "Move a card." passes
                // because of its full stop.
                boolean name = line.matches("[A-Za-z0-9 ]+:?") && words.length > 1
                        && (Arrays.stream(words).anyMatch(w -> NAME_WORDS.contains(w.toLowerCase()))
                        || line.matches("(Stats|Type|Time|Skill|Difficulty|Name|Title) [a-z].*"));
                assertFalse(line, name);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertReadsAsWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpShowsTheRulesOfTheCurrentGame() throws Exception {
        Activity freeCellHelp = helpFromTheGameScreen(DatabaseUtils.GameInfo.FREECELL);
        assertReadsAsWords(freeCellHelp.getWindow().getDecorView());
        String freeCell = rules(freeCellHelp);
        // Each call stores its own current game, so the Klondike rules come from a new game
        // screen.
        String klondike = rules(helpFromTheGameScreen(DatabaseUtils.GameInfo.KLONDIKE));
        assertTrue(freeCell, freeCell.contains("free cell"));
        assertFalse(freeCell, freeCell.contains("stock"));
        assertTrue(klondike, klondike.contains("stock"));
        assertFalse(klondike, klondike.contains("free cell"));
        assertNotEquals(freeCell, klondike);
    }

    /** Rules longer than the screen are laid out whole, and the screen scrolls down to their last lines. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpLongerThanTheScreenScrollsToItsEnd() throws Exception {
        Activity help = helpFromTheGameScreen(DatabaseUtils.GameInfo.KLONDIKE);
        TextView rules = help.findViewById(R.id.rules_view);
        // A rules view at least as tall as its text layout has no lines cut off; the scroll check
        // shows the content runs past the screen.
        assertTrue(rules.getHeight() >= rules.getLayout().getHeight());
        assertTrue(help.findViewById(R.id.helpScroll).canScrollVertically(1));
    }

    @Test
    public void noTwoGamesOfDifferentClassesShareAHelpText() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Map<String, Class<?>> classOfText = new HashMap<>();
        for (int gameId : ConfigHolder.getConfig().getGameList().keySet()) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(gameId, 1L));
            // Help is a text array, so it is joined with newlines and the whole text becomes one
            // map key.
            String text = TextUtils.join("\n", res.getTextArray(game.helpPointer()));
            // put returns the class already stored for this text. Games of one class may share a
            // text, but a second class fails the assertion.
            Class<?> other = classOfText.put(text, game.getClass());
            assertTrue(text, other == null || other == game.getClass());
        }
    }
}

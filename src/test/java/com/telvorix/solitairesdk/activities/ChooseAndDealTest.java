/*
 * Starts the game screen through RunningGame, waits until its engine has dealt Klondike, then
 * picks another game in two ways and waits until the engine's game id changes to it. The chooser
 * path clicks the menu item, builds the chooser activity from the intent Robolectric recorded,
 * selects a game in the name list, presses play in its info dialog and then resumes the game
 * screen. The drawer path picks a row in the drawer's list on the running screen.
 * RunningGame.runUntil does the waiting, and close after each test releases the running game.
 */
package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.views.SolitaireView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;


/**
 * From the running game screen a new user picks another game, in the chooser or the drawer, and finds it dealt.
 * Native graphics: the game view sizes its text by growing it until its bounds fill the space, and the
 * legacy graphics mode gives text no bounds, so the game screen's first layout would never end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseAndDealTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RunningGame running;
    /**
     * The game screen's controller, kept so the tests can drive its lifecycle by hand.
     */
    private ActivityController<SolitaireFragmentActivity> launcher;
    private SolitaireView view;

    @Before
    public void startOnDealtGame() throws Exception {
        running = new RunningGame();
        launcher = running.launcher;
        view = running.view;
        // Every test begins from Klondike, so a later change of id can only come from the pick.
        RunningGame.runUntil(() -> dealt() == GameInfo.KLONDIKE.getId());
    }

    @After
    public void tearDown() {
        running.close();
    }

    /** The id of the game the game screen's engine runs, or 0 before one is loaded. */
    private int dealt() {
        return view.getEngine() == null ? 0 : view.getEngine().getSolitaireGame().getGameId();
    }

    @Test
    public void playInTheChoosersGameInfoDealsThatGame() throws Exception {
        shadowOf(launcher.get()).clickMenuItem(R.id.menu_Games);
        // Robolectric records the started activity instead of launching it, so the test creates
        // the chooser itself from this intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GameChooserFragmentActivity.class.getName(), opened.getComponent().getClassName());
        // The game screen pauses and stops as it would on a device when the chooser covers it, so
        // the later restart goes through the same lifecycle steps.
        launcher.pause().stop();
        ActivityController<GameChooserFragmentActivity> chooser =
                Robolectric.buildActivity(GameChooserFragmentActivity.class, opened).setup();

        RecyclerView list = chooser.get().findViewById(R.id.game_chooser_drawer);
        chooser.get().findViewById(R.id.btn_by_name).performClick();
        // Waits until the name tab's rows include Golf and no longer include the All games header,
        // which the favorites view shows.
        GameChooserTest.rowsWhen(list, r -> r.contains("Golf") && !r.contains("All games"));
        list.getChildAt(GameChooserTest.rows(list).indexOf("Golf")).performClick();
        // Selecting a row puts its name in the chooser's title, and the info dialog then works on
        // that game.
        GameChooserTest.idleUntil(() -> ((TextView) chooser.get().findViewById(R.id.title)).getText().toString().equals("Golf"));
        chooser.get().findViewById(R.id.actionbar_more_info).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play_button).performClick();
        // Play finishes the chooser, and the rest of its lifecycle is run by hand below.
        assertTrue(chooser.get().isFinishing());
        chooser.pause().stop().destroy();

        // Brings the stopped game screen back to the front.
        launcher.restart().start().resume();
        RunningGame.runUntil(() -> dealt() == GameInfo.GOLF.getId());
        // Checks that the engine holds a GolfGame instance, not only the matching id.
        assertEquals(com.telvorix.solitairesdk.games.GolfGame.class, view.getEngine().getSolitaireGame().getClass());
    }

    @Test
    public void aGamePickedInTheDrawerIsDealt() throws Exception {
        launcher.get().findViewById(R.id.toggle_drawer_button).performClick();
        // The drawer holds the same chooser list view, found inside the drawer's own container.
        RecyclerView list = launcher.get().findViewById(R.id.drawer_game_list).findViewById(R.id.game_chooser_drawer);
        GameChooserTest.rowsWhen(list, r -> r.contains("Aces Up"));
        list.getChildAt(GameChooserTest.rows(list).indexOf("Aces Up")).performClick();
        RunningGame.runUntil(() -> dealt() == GameInfo.ACES_UP.getId());
    }
}

/*
 * Drives the win path of a Klondike game under Robolectric. A shared helper empties all thirteen
 * piles and rebuilds them so that one drop of the king of spades wins, and each win test then
 * makes that drop. One test follows the win into the fireworks activity the game screen starts: it
 * checks the score, time and move count carried there and the texts of the show built from them,
 * then taps the activity's buttons. Another turns animations off and checks the win dialog
 * instead. The rest check that a fireworks view has a width when its loaded listener runs, and
 * that the service hands a fresh deal of the same game to a screen registering after a win.
 */
package com.telvorix.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.telvorix.challenges.ChallengesTest;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.activities.GameChooserFragmentActivity;
import com.telvorix.solitairesdk.activities.fragments.MessageHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The win screen: a Klondike game won by its last move opens the fireworks as the game screen does
 * (MessageHandler.onWinSwitch), the show spells the score and time of that game, and over the show
 * a tap on play again closes the screen and one on main menu opens the game chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class FireworksActivityTest {

    /** Every card but the king of spades on its foundation; that king is the top of column 1. */
    private static Card setUpLastMove(SolitaireGame game) {
        // Takes each non-empty pile off from its first card, so every card of the deal ends up in
        // one list whatever pile it was dealt to.
        List<Card> all = new ArrayList<>();
        for (int id = 1; id <= 13; id++) {
            Pile pile = game.getPile(id);
            if (!pile.isEmpty()) all.addAll(pile.removePile(pile.get(0)));
        }
        Card last = null;
        // One pass per suit; pile 9 + suit is that suit's foundation, the piles 10 to 13 being the
        // foundations.
        for (int suit = Card.CLUB; suit <= Card.SPADE; suit++) {
            List<Card> run = new ArrayList<>();
            // Scans the whole list once per rank, so the run comes out ordered from ace to king:
            // 13 scans of the 52 cards for each suit.
            for (int rank = Card.ACE; rank <= Card.KING; rank++)
                for (Card c : all)
                    if (c.getCardSuit() == suit && c.getCardRank() == rank) run.add(c);
            if (suit == Card.SPADE) {
                // The run ends with the king, so removing its last element leaves ace to queen for
                // the foundation.
                last = run.remove(run.size() - 1);
                // The king alone on column 1 makes the winning move a single drop from column 1
                // onto the spade foundation.
                game.getPile(1).addPile(Collections.singletonList(last));
            }
            game.getPile(9 + suit).addPile(run);
        }
        return last;
    }

    @Test
    public void winningMoveOpensTheFireworksWithThatGamesScoreAndTime() {
        FragmentActivity gameScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SolitaireGame game = SolitaireFactory.getSolitaireGame(
                new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), 42L));
        // Routes the game's win to MessageHandler.onWinSwitch as the game screen would; this test
        // passes no new-game callback.
        game.registerWinListener((type, data, won) ->
                MessageHandler.onWinSwitch(type, data, won, gameScreen, null));
        Card king = setUpLastMove(game);
        // Drops the king onto the spade foundation, completing all four foundations, which is what
        // fires the win listener.
        game.pileDropped(Collections.singletonList(game.getPile(9 + Card.SPADE)), game.getPile(1), king);

        // The win opened the fireworks for a result from the game screen; the shadow hands back
        // that intent and its request code.
        ShadowActivity.IntentForResult started = shadowOf(gameScreen).getNextStartedActivityForResult();
        assertEquals(FireworksActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(FireworksActivity.FIREWORKS, started.requestCode);
        SolitaireWinData winData = started.intent.getParcelableExtra(FireworksActivity.WIN_DATA);
        // Each message carries one figure of the game as text ending in ": value"; index 1 holds
        // the score and index 2 the elapsed time.
        assertTrue(winData.messages[1], winData.messages[1].endsWith(": " + game.getGameScore()));
        assertTrue(winData.messages[2], winData.messages[2].endsWith(": " + game.getFormatedElapsedTime()));
        // setUpLastMove put the cards straight onto the piles, so the drop is the only move
        // counted.
        assertTrue("the one move that won", winData.messages[3].endsWith(": 1"));
        List<String> texts = new ArrayList<>();
        // Builds the show from the win data and keeps the text of every text schedule, so the
        // score and time can be looked for among them.
        for (BaseFireworkShow.FireworkSchedule schedule : FireworksShowFactory.createShow(0, 1080, 1920, winData).schedule) {
            if (schedule instanceof TextFireworkSchedule) texts.add(((TextFireworkSchedule) schedule).text);
        }
        assertTrue(texts.toString(), texts.contains(winData.messages[1]) && texts.contains(winData.messages[2]));

        // Starts the fireworks from the very intent the game screen sent, so it reads the win data
        // just checked.
        FireworksActivity fireworks = Robolectric.buildActivity(FireworksActivity.class, started.intent).setup().get();
        ChallengesTest.tap(fireworks.findViewById(com.telvorix.solitairesdk.R.id.mainmenu_btn));
        assertEquals(GameChooserFragmentActivity.class.getName(),
                shadowOf(fireworks).getNextStartedActivity().getComponent().getClassName());
        // Play again only has to close the screen, which hands control back to the game screen
        // that asked for the result.
        ChallengesTest.tap(fireworks.findViewById(com.telvorix.solitairesdk.R.id.play_again_btn));
        assertTrue(fireworks.isFinishing());
        fireworks.onPause();
    }

    /**
     * With winning animations off a won game shows the win dialog instead: each button it shows
     * acts, and New asks the game screen for a new game.
     */
    @Test
    public void withoutWinningAnimationsEachButtonOfTheWinDialogActs() {
        FragmentActivity gameScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SolitaireGame game = SolitaireFactory.getSolitaireGame(
                new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), 42L));
        // With this setting off, onWinSwitch shows the win dialog instead of starting the
        // fireworks.
        game.getGameSettings().setUseWinningAnimations(false);
        // A one-element array serves as a counter the lambda can change; it counts calls of the
        // new-game callback.
        int[] newGames = {0};
        game.registerWinListener((type, data, won) ->
                MessageHandler.onWinSwitch(type, data, won, gameScreen, () -> newGames[0]++));
        Card king = setUpLastMove(game);
        game.pileDropped(Collections.singletonList(game.getPile(9 + Card.SPADE)), game.getPile(1), king);
        // Runs the work posted to the main looper, so the dialog is up before it is looked up.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<Button> shown = new ArrayList<>();
        // Collects only the visible buttons of the dialog's view tree, so a hidden button is not
        // required to act.
        shownButtons(dialog.getWindow().getDecorView(), shown);
        for (Button button : shown) {
            assertTrue(button.getText().toString(), button.hasOnClickListeners());
        }
        // New must call the callback exactly once and close the dialog.
        ChallengesTest.tap(dialog.findViewById(com.telvorix.solitairesdk.R.id.btn_new));
        assertEquals(1, newGames[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first walk: a view that is not VISIBLE returns at once, so nothing under an invisible
     * or gone group is collected.
     */
    private static void shownButtons(View view, List<Button> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Button) into.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownButtons(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The show is made for the fireworks' size: once the view is laid out, not when it is attached. */
    @Test
    public void theShowWaitsForTheViewsSize() {
        // Created but not started, so the view is attached before any layout pass.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create();
        FireworksView view = new FireworksView(screen.get());
        // -1 marks a listener that never ran; a call made before layout would record 0. Either
        // value fails the check.
        int[] width = {-1};
        view.setViewLoadedListener(() -> width[0] = view.getWidth());
        screen.get().setContentView(view);
        // Starting, resuming and showing the activity, then running the main looper, is what lays
        // the view out.
        screen.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertTrue(width[0] > 0);
    }

    /**
     * Play again: once the won game has ended, the game screen coming back to the service (as it
     * registers on resume) is handed a new deal of the same game.
     */
    @Test
    public void afterAWinTheReturningGameScreenGetsANewDealOfThatGame() throws InterruptedException {
        SolitaireService service = Robolectric.setupService(SolitaireService.class);
        List<SolitaireGameEngine> playing = new ArrayList<>();
        // Kept in a variable so that the same listener object can be unregistered after the win.
        SolitaireEngineLoadedListener screen = playing::add;
        service.registerSolitaireLoadedListener(screen);
        ChallengesTest.waitFor(() -> !playing.isEmpty());
        SolitaireGame won = playing.get(0).getSolitaireGame();
        Card king = setUpLastMove(won);
        won.pileDropped(Collections.singletonList(won.getPile(9 + Card.SPADE)), won.getPile(1), king);
        // The game ends only after the drop returns, so the test waits for the END state before
        // the screen leaves.
        ChallengesTest.waitFor(() -> won.getGameState() == SolitaireGame.GameState.END);
        service.unRegisterSolitaireLoadedListener(screen);

        List<SolitaireGameEngine> handed = new ArrayList<>();
        // A fresh listener stands for the game screen registering again on resume.
        service.registerSolitaireLoadedListener(handed::add);
        ChallengesTest.waitFor(() -> !handed.isEmpty());
        SolitaireGame next = handed.get(0).getSolitaireGame();
        // A different object with the same game id, no score, no moves and no win: a new deal, not
        // the finished game.
        assertNotSame(won, next);
        assertEquals(won.getGameId(), next.getGameId());
        assertTrue(next.getGameScore() == 0 && next.getMoveCount() == 0 && !next.checkWinner());
    }
}

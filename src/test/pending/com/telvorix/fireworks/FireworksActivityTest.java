package com.telvorix.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The win screen: the fireworks spell out the score and time of the game handed to it, and play
 * again closes the screen so the game behind it deals a new game of the same kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FireworksActivityTest {

    private static SolitaireWinData winDataOf(SolitaireGame game) {
        return new SolitaireWinData(ApplicationProvider.getApplicationContext(), game);
    }

    @Test
    public void showSpellsTheScoreAndTimeOfTheWonGame() {
        GameInit init = new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), 42L);
        SolitaireGame game = SolitaireFactory.getSolitaireGame(init);
        SolitaireWinData winData = winDataOf(game);

        BaseFireworkShow show = FireworksShowFactory.createShow(0, 1080, 1920, winData);
        List<String> texts = new ArrayList<>();
        for (BaseFireworkShow.FireworkSchedule schedule : show.schedule) {
            if (schedule instanceof TextFireworkSchedule) {
                texts.add(((TextFireworkSchedule) schedule).text);
            }
        }
        assertTrue(texts.toString(), texts.contains(winData.messages[1]));
        assertTrue(texts.toString(), texts.contains(winData.messages[2]));
        assertTrue(winData.messages[1].endsWith(Integer.toString(game.getGameScore())));
        assertTrue(winData.messages[2].endsWith(game.getFormatedElapsedTime()));
    }

    @Test
    public void playAgainClosesTheWinScreenForTheSameGame() {
        GameInit init = new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), 42L);
        SolitaireWinData winData = winDataOf(SolitaireFactory.getSolitaireGame(init));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FireworksActivity.class)
                .putExtra(FireworksActivity.WIN_DATA, winData);
        ActivityController<FireworksActivity> controller =
                Robolectric.buildActivity(FireworksActivity.class, intent).setup();
        FireworksActivity activity = controller.get();

        activity.findViewById(com.telvorix.solitairesdk.R.id.play_again_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(DatabaseUtils.GameInfo.KLONDIKE.getId(), winData.gameInit.gameId);
    }
}

package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.SolitaireService;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stats screen counts the games the game screen records for the current game. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private static void idleUntil(BooleanSupplier ready) throws InterruptedException {
        for (int i = 0; i < 500 && !ready.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records one ended game as the game screen does: its row, then its outcome. */
    private static void endGame(Application app, int gameId, String uuid, long date, boolean won) {
        SolitaireGameFragment.createRow(app, uuid, gameId, date);
        HashMap<DatabaseUtils.StatDataType, Long> stats = new HashMap<>();
        stats.put(DatabaseUtils.StatDataType.WIN, won ? 1L : 0L);
        SolitaireGameFragment.saveStats(app, uuid, stats, false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void oneWinAndOneLossAreCountedWithTheStreak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.KLONDIKE.getId());
        // the game service the screens bind to
        SolitaireService service = Robolectric.buildService(SolitaireService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SolitaireService.class), service.onBind(null));
        int klondike = DatabaseUtils.GameInfo.KLONDIKE.getId();
        endGame(app, klondike, "game-1", 1000L, false);
        endGame(app, klondike, "game-2", 2000L, true);

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "2".equals(text(stats, R.id.stats_win_loss_win_count_text)));
        // the first count is of the games played (COUNT of the win values), the second of those won (their SUM)
        assertEquals("2", text(stats, R.id.stats_win_loss_win_count_text));
        assertEquals("1", text(stats, R.id.stats_win_loss_loss_count_text));
        assertEquals("50%", text(stats, R.id.stats_win_loss_percentage_text));
        assertEquals("1", text(stats, R.id.stats_winstreak_winstreak_text));
        assertEquals("1", text(stats, R.id.stats_winstreak_current_win_or_loss_streak_text));
    }
}

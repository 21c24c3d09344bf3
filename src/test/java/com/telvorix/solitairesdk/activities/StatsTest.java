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
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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
        SettingsAndHelpTest.assertReadsAsWords(stats.getWindow().getDecorView());
    }

    @Test
    public void backupThenResetThenRestoreBringsTheNumbersBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.KLONDIKE.getId());
        SolitaireService service = Robolectric.buildService(SolitaireService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SolitaireService.class), service.onBind(null));
        endGame(app, DatabaseUtils.GameInfo.KLONDIKE.getId(), "game-1", 1000L, true);
        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "1".equals(text(stats, R.id.stats_win_loss_win_count_text)));

        // back up into the folder chosen in the file dialog
        stats.findViewById(R.id.stats_backup).performClick();
        Intent chooseFolder = shadowOf(stats).getNextStartedActivityForResult().intent;
        java.io.File folder = new java.io.File(chooseFolder.getStringExtra("START_PATH"));
        shadowOf(stats).receiveResult(chooseFolder, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_PATH", folder.getPath()));
        java.io.File backup = new java.io.File(folder, "SolitaireDatabase.db.164");
        org.junit.Assert.assertTrue(backup.exists());

        stats.findViewById(R.id.stats_reset_btn).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "0".equals(text(stats, R.id.stats_win_loss_win_count_text)));
        assertEquals("0", text(stats, R.id.stats_win_loss_win_count_text));

        stats.findViewById(R.id.stats_restore).performClick();
        Intent chooseFile = shadowOf(stats).getNextStartedActivityForResult().intent;
        shadowOf(stats).receiveResult(chooseFile, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_PATH", backup.getPath()));
        Activity reopened = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "1".equals(text(reopened, R.id.stats_win_loss_win_count_text)));
        assertEquals("1", text(reopened, R.id.stats_win_loss_win_count_text));
    }

    @Test
    public void aStatsRowOpensTheChartOfThatStat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.KLONDIKE.getId());
        SolitaireService service = Robolectric.buildService(SolitaireService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SolitaireService.class), service.onBind(null));
        SolitaireGameFragment.createRow(app, "game-1", DatabaseUtils.GameInfo.KLONDIKE.getId(), 1000L);
        HashMap<DatabaseUtils.StatDataType, Long> score = new HashMap<>();
        score.put(DatabaseUtils.StatDataType.SCORE, 420L);
        SolitaireGameFragment.saveStats(app, "game-1", score, false);

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = stats.findViewById(R.id.stats_fragment_list);
        idleUntil(() -> list.getCount() > 0);
        android.view.View row = list.getAdapter().getView(0, null, list);
        String stat = text(row, R.id.btnStats);
        row.performClick();
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());

        Activity chartScreen = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stat, text(chartScreen, R.id.chart_stats_type));
        assertEquals("Klondike Solitaire", text(chartScreen, R.id.chart_game_name));
    }
}

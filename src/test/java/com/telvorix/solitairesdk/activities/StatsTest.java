/*
 * Robolectric tests of the stats screens that record games directly through
 * SolitaireGameFragment.createRow and saveStats, then open StatsFragmentActivity. Before each
 * test, Klondike is made the current game and a created SolitaireService is registered as the
 * binder for binds to that service. The screens fill in their figures asynchronously, so each test
 * polls with idleUntil before it asserts. Some tests follow taps onward to ChartActivity, to the
 * file choosers for backup and restore, to the reset dialog, or to the older stats screen. Charts
 * are checked through the values handed to them and through pixels drawn into bitmaps.
 */
package com.telvorix.solitairesdk.activities;

import static com.telvorix.challenges.ChallengesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.g_2;
import com.github.mikephil.charting.interfaces.datasets.b;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.LineChartModded;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.StatsData;
import com.telvorix.solitairesdk.service.SolitaireService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * The stats screen counts the games the game screen records for the current game. Native graphics:
 * text is measured as on a device, so the screens are laid out as a user sees them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsTest {

    /** Klondike is the current game, and the game service the screens bind to runs. */
    @Before
    public void bindTheGameService() {
        Application app = RuntimeEnvironment.getApplication();
        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.KLONDIKE.getId());
        // Robolectric starts no real service, so the created service's binder is what any
        // bindService call for this component receives.
        SolitaireService service = Robolectric.buildService(SolitaireService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SolitaireService.class), service.onBind(null));
    }

    private static void idleUntil(BooleanSupplier ready) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, and returns silently when time runs out. The
        // caller's next assertion then reports the failure; the sleep gives worker threads time to
        // run.
        for (int i = 0; i < 500 && !ready.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records one ended game as the game screen does: its row, then its outcome. */
    private static void endGame(Application app, int gameId, String uuid, long date, boolean won) {
        // The row must exist before saveStats writes to the same uuid.
        SolitaireGameFragment.createRow(app, uuid, gameId, date);
        HashMap<DatabaseUtils.StatDataType, Long> stats = new HashMap<>();
        // A loss is saved as WIN 0, so it is still a recorded value and counts as a game played.
        stats.put(DatabaseUtils.StatDataType.WIN, won ? 1L : 0L);
        SolitaireGameFragment.saveStats(app, uuid, stats, false);
    }

    private static String text(Activity activity, int id) {
        // Searching the decor view finds ids anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Laid out with a height, and not clipped out of the window. */
    private static void assertOnScreen(Activity activity, int... ids) {
        for (int id : ids) {
            android.view.View view = activity.findViewById(id);
            // The resource entry name is the failure message. getGlobalVisibleRect is false when
            // the view is wholly clipped.
            assertTrue(activity.getResources().getResourceEntryName(id),
                    view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect()));
        }
    }

    @Test
    public void oneWinAndOneLossAreCountedWithTheStreak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int klondike = DatabaseUtils.GameInfo.KLONDIKE.getId();
        // Dates 1000 and 2000 make the win the later game, so both the best streak and the current
        // streak are 1.
        endGame(app, klondike, "game-1", 1000L, false);
        endGame(app, klondike, "game-2", 2000L, true);

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "2".equals(text(stats, R.id.stats_win_loss_win_count_text)));
        // the first count is of the games played (COUNT of the win values), the second of those won (their SUM)
        assertEquals("2", text(stats, R.id.stats_win_loss_win_count_text));
        assertEquals("1", text(stats, R.id.stats_win_loss_loss_count_text));
        // 50% is the one game won out of two played.
        assertEquals("50%", text(stats, R.id.stats_win_loss_percentage_text));
        assertEquals("1", text(stats, R.id.stats_winstreak_winstreak_text));
        assertEquals("1", text(stats, R.id.stats_winstreak_current_win_or_loss_streak_text));
        assertOnScreen(stats, R.id.game_name_title, R.id.stats_win_loss_win_count_text, R.id.stats_win_loss_loss_count_text,
                R.id.stats_win_loss_percentage_text, R.id.stats_winstreak_winstreak_text,
                R.id.stats_winstreak_current_win_or_loss_streak_text, R.id.stats_fragment_list);
        // The stats screen is held to the same rule as help: no label reads like a resource name.
        SettingsAndHelpTest.assertReadsAsWords(stats.getWindow().getDecorView());
    }

    /** Wins only lists the figures of the won games; All, beside it, lists every game's again. */
    @Test
    public void winsOnlyThenAllSwitchTheListBetweenWonAndEveryGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // game-0 is lost with score 100, and game-1 is won with score 420.
        for (int i = 0; i < 2; i++) {
            endGame(app, DatabaseUtils.GameInfo.KLONDIKE.getId(), "game-" + i, 1000L + i, i == 1);
            HashMap<DatabaseUtils.StatDataType, Long> score = new HashMap<>();
            score.put(DatabaseUtils.StatDataType.SCORE, i == 1 ? 420L : 100L);
            SolitaireGameFragment.saveStats(app, "game-" + i, score, false);
        }
        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = stats.findViewById(R.id.stats_fragment_list);
        // The first row's minValue is the lowest score listed: 100 across all games, 420 when only
        // wins are listed.
        BooleanSupplier lowestScoreIs100 = () -> list.getChildCount() > 0 && "100".equals(text(list.getChildAt(0), R.id.minValue));
        idleUntil(lowestScoreIs100);

        tap(stats.findViewById(R.id.stats_toggle_wins_toggle));
        idleUntil(() -> list.getChildCount() > 0 && "420".equals(text(list.getChildAt(0), R.id.minValue)));
        assertEquals("420", text(list.getChildAt(0), R.id.minValue));
        // Switching back to All must bring back the lost game's 100.
        tap(stats.findViewById(R.id.stats_toggle_all_toggle));
        idleUntil(lowestScoreIs100);
        assertTrue(lowestScoreIs100.getAsBoolean());
    }

    /** A game's outcome and its score, handed over in one save, are both kept. */
    @Test
    public void theWinAndTheScoreSavedTogetherAreBothCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SolitaireGameFragment.createRow(app, "game-1", DatabaseUtils.GameInfo.KLONDIKE.getId(), 1000L);
        HashMap<DatabaseUtils.StatDataType, Long> stats = new HashMap<>();
        stats.put(DatabaseUtils.StatDataType.WIN, 1L);
        stats.put(DatabaseUtils.StatDataType.SCORE, 420L);
        // WIN and SCORE go in one map and one save; the test fails if either one overwrites the
        // other.
        SolitaireGameFragment.saveStats(app, "game-1", stats, false);

        Activity screen = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = screen.findViewById(R.id.stats_fragment_list);
        idleUntil(() -> "1".equals(text(screen, R.id.stats_win_loss_win_count_text))
                && list.getChildCount() > 0 && "420".equals(text(list.getChildAt(0), R.id.minValue)));
        assertEquals("1", text(screen, R.id.stats_win_loss_win_count_text));
        assertEquals("420", text(list.getChildAt(0), R.id.minValue));
    }

    @Test
    public void backupThenResetThenRestoreBringsTheNumbersBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        endGame(app, DatabaseUtils.GameInfo.KLONDIKE.getId(), "game-1", 1000L, true);
        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "1".equals(text(stats, R.id.stats_win_loss_win_count_text)));

        // back up into the folder chosen in the file dialog
        tap(stats.findViewById(R.id.stats_backup));
        // Backup opens a folder chooser for a result. The test answers with the chooser's own
        // START_PATH as RESULT_PATH.
        Intent chooseFolder = shadowOf(stats).getNextStartedActivityForResult().intent;
        java.io.File folder = new java.io.File(chooseFolder.getStringExtra("START_PATH"));
        shadowOf(stats).receiveResult(chooseFolder, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_PATH", folder.getPath()));
        // The test requires this exact file name in the chosen folder.
        java.io.File backup = new java.io.File(folder, "SolitaireDatabase.db.164");
        org.junit.Assert.assertTrue(backup.exists());

        // Reset asks for confirmation; the positive button is clicked to go through with it.
        tap(stats.findViewById(R.id.stats_reset_btn));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "0".equals(text(stats, R.id.stats_win_loss_win_count_text)));
        assertEquals("0", text(stats, R.id.stats_win_loss_win_count_text));

        tap(stats.findViewById(R.id.stats_restore));
        Intent chooseFile = shadowOf(stats).getNextStartedActivityForResult().intent;
        // Restore is answered with the path of the file the backup just wrote.
        shadowOf(stats).receiveResult(chooseFile, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_PATH", backup.getPath()));
        // A new screen is opened, so the count shown comes from the restored data and not from the
        // screen that showed the reset.
        Activity reopened = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        idleUntil(() -> "1".equals(text(reopened, R.id.stats_win_loss_win_count_text)));
        assertEquals("1", text(reopened, R.id.stats_win_loss_win_count_text));
    }

    @Test
    public void aStatsRowOpensTheChartOfThatStat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SolitaireGameFragment.createRow(app, "game-1", DatabaseUtils.GameInfo.KLONDIKE.getId(), 1000L);
        HashMap<DatabaseUtils.StatDataType, Long> score = new HashMap<>();
        score.put(DatabaseUtils.StatDataType.SCORE, 420L);
        SolitaireGameFragment.saveStats(app, "game-1", score, false);

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = stats.findViewById(R.id.stats_fragment_list);
        idleUntil(() -> list.getChildCount() > 0);
        android.view.View row = list.getChildAt(0);
        // The row button's label names the stat, and the chart screen must show the same words.
        String stat = text(row, R.id.btnStats);
        tap(row.findViewById(R.id.btnStats));
        // The row starts its activity through the application, so the intent is read from the
        // application's shadow.
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());

        Activity chartScreen = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        LineChartModded lineChart = chartScreen.findViewById(R.id.stats_chart);
        idleUntil(() -> lineChart.getData() != null);
        assertEquals(stat, text(chartScreen, R.id.chart_stats_type));
        assertEquals("Klondike Solitaire", text(chartScreen, R.id.chart_game_name));
        // one series, the average of the day's one score
        assertEquals(List.of(420f), values(lineChart));
        tap(chartScreen.findViewById(R.id.high_checkbox));
        // Ticking high adds a second series; the high of a day's single score is that score, so
        // 420 appears twice.
        assertEquals(List.of(420f, 420f), values(lineChart));
    }

    /** The high of a day whose only score is below zero is that score. */
    @Test
    public void theHighSeriesOfANegativeScoreIsThatScore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SolitaireGameFragment.createRow(app, "game-1", DatabaseUtils.GameInfo.KLONDIKE.getId(), 1000L);
        HashMap<DatabaseUtils.StatDataType, Long> score = new HashMap<>();
        score.put(DatabaseUtils.StatDataType.SCORE, -52L);
        SolitaireGameFragment.saveStats(app, "game-1", score, false);

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = stats.findViewById(R.id.stats_fragment_list);
        idleUntil(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.btnStats));
        Activity chartScreen = Robolectric.buildActivity(ChartActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LineChartModded lineChart = chartScreen.findViewById(R.id.stats_chart);
        idleUntil(() -> lineChart.getData() != null);
        tap(chartScreen.findViewById(R.id.high_checkbox));
        // The high equals the score even below zero: -52 in both series.
        assertEquals(List.of(-52f, -52f), values(lineChart));
    }

    @Test
    public void theChartDrawsTheScoresPointsAndTheZoomBarDrawsFewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One day is 86,400,000 ms, so the two games fall on different days and give two chart
        // points.
        long day = 24 * 60 * 60 * 1000L;
        int klondike = DatabaseUtils.GameInfo.KLONDIKE.getId();
        for (int i = 0; i < 2; i++) {
            SolitaireGameFragment.createRow(app, "game-" + i, klondike, 1000L + i * day);
            HashMap<DatabaseUtils.StatDataType, Long> score = new HashMap<>();
            // The scores are 420 and 600.
            score.put(DatabaseUtils.StatDataType.SCORE, 420L + i * 180L);
            SolitaireGameFragment.saveStats(app, "game-" + i, score, false);
        }
        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        android.widget.ListView list = stats.findViewById(R.id.stats_fragment_list);
        idleUntil(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.btnStats));
        Activity chartScreen = Robolectric.buildActivity(ChartActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LineChartModded lineChart = chartScreen.findViewById(R.id.stats_chart);
        idleUntil(() -> lineChart.getData() != null);
        // A further idle lets pending layout settle before the chart is drawn into bitmaps.
        shadowOf(Looper.getMainLooper()).idle();

        // the day of 420 at the left of the values' area, the day of 600 at its right, in the
        // series' point colour; after the zoom bar moves to half, only the later day is drawn
        int dot = ((g_2) lineChart.getData().i.get(0)).E;
        android.graphics.RectF area = lineChart.getViewPortHandler().b;
        AxisBase y = lineChart.getAxisLeft();
        Bitmap all = shot(lineChart);
        // The expected row for a score is scaled by the left axis into the area's height, measured
        // up from the area's bottom. The later day is read one column left of the rounded right
        // edge, so the pixel stays inside the area.
        assertEquals(dot, all.getPixel(Math.round(area.left), Math.round(area.bottom - (420 - y.w) / y.x * area.height())));
        assertEquals(dot, all.getPixel(Math.round(area.right) - 1, Math.round(area.bottom - (600 - y.w) / y.x * area.height())));
        tap(chartScreen.findViewById(R.id.chart_seek_bar_zoom));
        // After the zoom bar moves, fewer pixels have the point colour than in the full chart.
        assertTrue(count(shot(lineChart), dot) < count(all, dot));
    }

    private static Bitmap shot(View view) {
        // The view is drawn into a bitmap of its own size, so pixels can be read by view
        // coordinates.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private static int count(Bitmap bitmap, int colour) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact colour matches count.
                if (bitmap.getPixel(x, y) == colour) count++;
            }
        }
        return count;
    }

    /** The values the chart is given, series after series. */
    private static List<Float> values(LineChartModded chart) {
        List<Float> values = new ArrayList<>();
        for (b set : chart.getData().i) {
            // Only y values are kept, so the expected lists do not depend on how days map to x.
            for (Entry entry : ((g_2) set).getValues()) values.add(entry.getY());
        }
        return values;
    }

    @Test
    public void showAllGamesOpensTheOlderScreenOnTheStatsFileTheAppKeeps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // stats.db as the current StatsData keeps it, once a start-up thread of the app has opened it;
        // the older screen reads its default game
        idleUntil(() -> StatsData.getStatsData() != null && StatsData.getStatsData().newGame("Klondike - Solitaire", "old-1") > 0);
        StatsData current = StatsData.getStatsData();
        // The score is written and the game won before the older screen opens, so its first read
        // includes both.
        current.writeGameScore("old-1", 420);
        current.wonGame("old-1", "Klondike - Solitaire");

        Activity stats = Robolectric.buildActivity(StatsFragmentActivity.class,
                new Intent(app, StatsFragmentActivity.class)).setup().get();
        stats.findViewById(R.id.stats_show_all_games_btn).performClick();
        // The older screen is built from the intent the Show all games button started.
        Activity older = Robolectric.buildActivity(com.telvorix.solitairefreepack.StatsActivty.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Games won:  1", text(older, R.id.statsGamesWon));
        assertEquals("High score:  420", text(older, R.id.statsHighScore));
        // the last row scrolls into view
        View last = older.findViewById(R.id.statsFewestWinningMoves);
        ((ScrollView) older.findViewById(R.id.ScrollView01)).scrollTo(0, last.getBottom());
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());

        // a loss after the win ends the current streak
        current.newGame("Klondike - Solitaire", "old-2");
        // A new game recorded after the win, with no win of its own, sets the current streak to 0.
        assertEquals(0, current.getCurrentWinningStreak("Klondike - Solitaire"));

        older.findViewById(R.id.btnReset).performClick();
        // After reset, the games-won figure shows "-" instead of a count.
        assertEquals("Games won:  -", text(older, R.id.statsGamesWon));
    }
}

package com.telvorix.challenges;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.telvorix.solitairesdk.activities.ChallengeActivity;
import com.telvorix.solitairesdk.activities.RunningGame;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.service.SolitaireService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Daily challenges keep one winnable deal per day, and a friend challenge link opens that deal.
 * Native graphics: text is measured as on a device, so the calendar is laid out as a user sees it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengesTest {

    private static GameInit startDay(DailyChallengesManager manager, LocalDate date, long seed) {
        manager.startChallenge(MonthDay.from(date));
        manager.setCurrentChallengeGameData(new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), seed));
        return manager.getCurrentChallengeGameData();
    }

    private static void collectDayViews(View view, List<View> days) {
        if (view.getId() == R.id.calendarDayText) days.add((View) view.getParent());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDayViews(((ViewGroup) view).getChildAt(i), days);
        }
    }

    private static View dayView(Activity calendar, int dayOfMonth) {
        List<View> days = new ArrayList<>();
        collectDayViews(calendar.getWindow().getDecorView(), days);
        for (View day : days) {
            if (((TextView) day.findViewById(R.id.calendarDayText)).getText().toString().equals(Integer.toString(dayOfMonth))) return day;
        }
        return null;
    }

    /**
     * The calendar opened as the game menu opens it: a tap on the first of the month, then on Play,
     * hands that day back to the caller; once today's challenge is beaten (as the game screen
     * reports a win), the calendar reopened on the played day shows its trophy.
     */
    @Test
    public void calendarPlayPicksTheTappedDayAndABeatenDayShowsItsTrophy() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int today = LocalDate.now().getDayOfMonth();
        ChallengeCalendarActivity.Companion.showCalendar(host);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        ChallengeCalendarActivity calendar =
                Robolectric.buildActivity(ChallengeCalendarActivity.class, opened.intent).setup().get();
        assertEquals(View.INVISIBLE, dayView(calendar, today).findViewById(R.id.imageTrophy).getVisibility());
        tap(dayView(calendar, 1));
        tap(calendar.findViewById(R.id.button_play));

        Intent result = shadowOf(calendar).getResultIntent();
        assertTrue(ChallengeCalendarActivity.Companion.shouldStartChallenge(
                opened.requestCode, shadowOf(calendar).getResultCode(), result));
        assertEquals(1, ChallengeCalendarActivity.Companion.selectedDate(result));

        DailyChallengesManager.getInstance(host).startChallenge(MonthDay.now());
        new OnChallengeBeatenUseCase(host).invoke();
        ChallengeCalendarActivity.Companion.showCalendarAfterPlaying(host, today);
        Activity reopened = Robolectric.buildActivity(ChallengeCalendarActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, dayView(reopened, today).findViewById(R.id.imageTrophy).getVisibility());
    }

    /** A day of another month, beaten, counts in that month's progress, not in this month's. */
    @Test
    public void aBeatenDayOfAnotherMonthCountsInThatMonth() {
        DailyChallengesManager manager =
                DailyChallengesManager.getInstance(RuntimeEnvironment.getApplication());
        YearMonth now = YearMonth.now();
        YearMonth other = now.withMonth(now.getMonthValue() == 1 ? 2 : now.getMonthValue() - 1);
        int day = LocalDate.now().getDayOfMonth() == 1 ? 2 : 1;
        manager.startChallenge(MonthDay.of(other.getMonthValue(), day));
        new OnChallengeBeatenUseCase(RuntimeEnvironment.getApplication()).invoke();

        assertArrayEquals(new int[]{day}, manager.getMonthProgress(other));
        assertFalse(IntStream.of(manager.getMonthProgress(now)).anyMatch(d -> d == day));
    }

    /** Challenges restored from a saved export keep the reminder setting the calendar reads. */
    @Test
    public void restoredChallengesKeepTheReminderSetting() {
        DailyChallengesManager manager =
                DailyChallengesManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setNotify(false);
        manager.importAll(new HashMap<>(manager.exportAll()));
        assertFalse(manager.getNotify());
    }

    /**
     * A finger's tap on the middle of the view, sent to its window as Android sends it: whatever is
     * on top there takes it. A view of no size, or one hidden under another, gets nothing.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper while the service's threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A new game while a day is started (what the game screen asks the service for once a day is
     * picked) deals that day a winnable deal and keeps it; asking again replays the same deal.
     */
    @Test
    public void aStartedDayIsDealtItsDealAndReplaysIt() throws InterruptedException {
        SolitaireService service = Robolectric.setupService(SolitaireService.class);
        waitFor(() -> service.getSolitaireGame() != null);
        DailyChallengesManager manager = DailyChallengesManager.getInstance(service);
        LocalDate day = LocalDate.now().withDayOfMonth(6);
        manager.startChallenge(MonthDay.from(day));

        SolitaireGame before = service.getSolitaireGame();
        service.gameControl(SolitaireService.SolitaireControl.NEWGAME).subscribe();
        waitFor(() -> service.getSolitaireGame() != before && manager.getChallengeDataForDate(day) != null);
        long seed = manager.getChallengeDataForDate(day).deckSeed;
        assertNotEquals(0L, seed);
        assertEquals(seed, service.getSolitaireGame().getCardDeck().getSeed());

        SolitaireGame first = service.getSolitaireGame();
        service.gameControl(SolitaireService.SolitaireControl.NEWGAME).subscribe();
        waitFor(() -> service.getSolitaireGame() != first);
        assertEquals(seed, service.getSolitaireGame().getCardDeck().getSeed());
        manager.finishChallenge();
    }

    @Test
    public void eachDayKeepsItsOwnWinnableDeal() {
        DailyChallengesManager manager =
                DailyChallengesManager.getInstance(RuntimeEnvironment.getApplication());
        LocalDate first = LocalDate.now().withDayOfMonth(3);
        LocalDate second = LocalDate.now().withDayOfMonth(4);
        GameInit firstDeal = startDay(manager, first, 7411465813518465774L);
        startDay(manager, second, 8790558856311294839L);

        assertEquals(firstDeal.deckSeed, manager.getChallengeDataForDate(first).deckSeed);
        assertNotEquals(firstDeal.deckSeed, manager.getChallengeDataForDate(second).deckSeed);
    }

    @Test
    public void friendChallengeLinkOpensTheSameGameAndDeal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyChallengesManager manager = DailyChallengesManager.getInstance(activity);
        LocalDate date = LocalDate.now().withDayOfMonth(5);
        GameInit deal = startDay(manager, date, 9159765191041058013L);

        new ChallengeFriendUseCase().invoke(activity, date);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Matcher link = Pattern.compile("https://\\S+").matcher(send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(link.find() ? link.group() : null);
        GameInit parsed = GameInit.parseUri(Uri.parse(link.group()));
        assertEquals(deal.gameId, parsed.gameId);
        assertEquals(deal.deckSeed, parsed.deckSeed);
    }

    /** A friend challenge's link, opened as Android opens a tapped link, starts the launcher on its game and deal. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChallengeLinkOpensTheLauncherOnItsDeal() throws InterruptedException {
        Challenge challenge = new Challenge();
        challenge.gameId = DatabaseUtils.GameInfo.ACES_UP.getId();
        challenge.deckSeed = 6104851224315262337L;
        Intent link = new Intent(Intent.ACTION_VIEW, ChallengeActivity.createDeepLink(challenge))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SolitaireFragmentActivity.class.getName(), opens.activityInfo.name);

        RunningGame running = new RunningGame(link.setClassName(opens.activityInfo.packageName, opens.activityInfo.name));
        SolitaireService service = running.service.get();
        RunningGame.runUntil(() -> service.getSolitaireGame().getGameId() == challenge.gameId);
        assertEquals(challenge.deckSeed, service.getSolitaireGame().getCardDeck().getSeed());
        running.close();
    }
}

package com.telvorix.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Daily challenges keep one winnable deal per day, and a friend challenge link opens that deal.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    private static GameInit startDay(DailyChallengesManager manager, LocalDate date, long seed) {
        manager.startChallenge(MonthDay.from(date));
        manager.setCurrentChallengeGameData(new GameInit(DatabaseUtils.GameInfo.KLONDIKE.getId(), seed));
        return manager.getCurrentChallengeGameData();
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
}

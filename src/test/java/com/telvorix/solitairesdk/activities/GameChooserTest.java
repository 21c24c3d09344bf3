/*
 * Opens the game chooser activity directly and drives it as a user would: it clicks a sort tab,
 * waits until the list's rows settle into the expected texts, then checks order, contents,
 * favorites, the info dialog and play. The static helpers, also used by ChooseAndDealTest, do the
 * waiting and reading. idleUntil spins the main looper, rows lays the list out at a fixed size and
 * collects the first text of each row, and rowsWhen repeats rows until a predicate holds. Favorite
 * state is read from the star bitmap's colour or from its content description.
 */
package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chooser as a new user meets it: its sort tabs, favorites, game info and play. */
@RunWith(RobolectricTestRunner.class)
public class GameChooserTest {

    /**
     * Runs at most 500 rounds of idling the main looper and sleeping 10 ms, about five seconds of
     * sleep, and stops early once ready holds; it does not fail on a timeout, so the caller's
     * assertion reports it.
     */
    static void idleUntil(java.util.function.BooleanSupplier ready) throws InterruptedException {
        for (int i = 0; i < 500 && !ready.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs tasks posted after the last check, including when ready held at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the list's rows now laid out, top down. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Measuring exactly 480 by 12000 pixels and laying out at that size lets the RecyclerView
        // bind as many rows as fit in 12000 pixels, so the texts cover the whole list unless it is
        // taller than that.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 12000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = firstText(list.getChildAt(i));
            // A row with no non-empty text adds nothing, so an index in this list matches the
            // child index only while every row has text.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Searches depth-first and returns the first TextView with non-empty text in child order, or
     * null if there is none.
     */
    static TextView firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    static List<String> rowsWhen(RecyclerView list, Predicate<List<String>> ready) throws InterruptedException {
        // A one-element array serves as a mutable holder, because the lambda cannot assign to a
        // local variable.
        List<String>[] last = new List[1];
        // Each check stores the rows it tested, so the caller gets the exact list that satisfied
        // ready, or the last one tried if the wait ran out.
        idleUntil(() -> ready.test(last[0] = rows(list)));
        return last[0];
    }

    private static int starColor(RecyclerView list, int row) {
        ImageView star = list.getChildAt(row).findViewById(R.id.ivFavorite);
        // The star's drawable must be a BitmapDrawable; its centre pixel stands for the star's
        // colour, on or off.
        Bitmap image = ((BitmapDrawable) star.getDrawable()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    private Activity openChooser() {
        return Robolectric.buildActivity(GameChooserFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameChooserFragmentActivity.class)).setup().get();
    }

    @Test
    public void sortsByNameAndByDifficulty() throws Exception {
        Activity chooser = openChooser();
        RecyclerView list = chooser.findViewById(R.id.game_chooser_drawer);
        chooser.findViewById(R.id.btn_by_name).performClick();
        // Waits for more than three rows and no All games header, so the group view of another tab
        // has been replaced by the name list.
        List<String> byName = rowsWhen(list, r -> r.size() > 3 && !r.contains("All games"));
        List<String> sorted = new ArrayList<>(byName);
        // Collections.sort uses the case-sensitive natural order of String, so the shown names
        // must follow that exact order.
        java.util.Collections.sort(sorted);
        assertEquals(sorted, byName);
        chooser.findViewById(R.id.btn_by_difficulty).performClick();
        // the groups, easy first, each closed
        assertEquals(java.util.Arrays.asList("Easy", "Medium", "Hard"),
                rowsWhen(list, r -> r.size() == 3));
    }

    /** A group's title stands beside its plus or minus sign, not under it. */
    @Test
    public void aGroupsTitleStandsBesideItsSign() throws Exception {
        Activity chooser = openChooser();
        RecyclerView list = chooser.findViewById(R.id.game_chooser_drawer);
        chooser.findViewById(R.id.btn_by_difficulty).performClick();
        rowsWhen(list, r -> r.size() == 3);
        View easy = list.getChildAt(0);
        // A title whose left edge is at or past the sign's right edge does not overlap it
        // horizontally; a title placed under the sign would start left of that edge.
        assertTrue(easy.findViewById(R.id.tv_title).getLeft() >= easy.findViewById(R.id.iv_plus_minus).getRight());
    }

    @Test
    public void offersJustTheGamesTheConfigEnables() throws Exception {
        Activity chooser = openChooser();
        chooser.findViewById(R.id.btn_by_name).performClick();
        List<String> offered = rowsWhen(chooser.findViewById(R.id.game_chooser_drawer), r -> r.size() > 3 && !r.contains("All games"));
        List<String> enabled = new ArrayList<>();
        // The config maps each game id to a version; only versions of 1 or more count as enabled,
        // and their names are sorted to match the name tab's order.
        ConfigHolder.getConfig().getGameList().forEach((id, version) -> {
            if (version >= 1) enabled.add(chooser.getString(com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo.getById(id).getNameResource()));
        });
        java.util.Collections.sort(enabled);
        // List equality also rules out any extra game in the list, not only missing ones.
        assertEquals(enabled, offered);
    }

    @Test
    public void aGameMarkedFavoriteIsListedUnderFavoritesAndItsInfoPlaysIt() throws Exception {
        Activity chooser = openChooser();
        RecyclerView list = chooser.findViewById(R.id.game_chooser_drawer);
        chooser.findViewById(R.id.btn_by_name).performClick();
        rowsWhen(list, r -> r.contains("Aces Up") && !r.contains("All games"));
        View acesUp = list.getChildAt(rows(list).indexOf("Aces Up"));
        acesUp.findViewById(R.id.ivFavorite).performClick();
        chooser.findViewById(R.id.btn_by_favorite).performClick();
        // Waits until Aces Up lies above the All games header, meaning it is listed in the
        // favorites section.
        List<String> favorites = rowsWhen(list, r -> r.indexOf("Aces Up") >= 0 && r.indexOf("Aces Up") < r.indexOf("All games"));
        assertEquals("Favorites", favorites.get(0));
        assertTrue(favorites.toString(), favorites.indexOf("Aces Up") < favorites.indexOf("All games"));
        // its star, on, and the star of a game after it, off, differ in colour
        assertNotEquals(starColor(list, favorites.indexOf("Aces Up")), starColor(list, favorites.indexOf("All games") + 1));

        // choosing it, its info names it and play closes the chooser on it
        list.getChildAt(favorites.indexOf("Aces Up")).performClick();
        chooser.findViewById(R.id.actionbar_more_info).performClick();
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Aces Up", ((TextView) info.findViewById(R.id.title)).getText().toString());
        info.findViewById(R.id.dialog_play_button).performClick();
        // Runs the work the play click posted before the chooser is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
        // Play stores the chosen game as the current game.
        assertEquals(com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo.ACES_UP.getId(),
                GameSettings.getCurrentGameID(chooser));
    }

    /** The star set on a game in the name list shows on its row in Most played too. */
    @Test
    public void aStarSetInTheChooserShowsInMostPlayed() throws Exception {
        // Creates a played record for Accordion before the chooser opens, so the Most played tab
        // has that game to list.
        SolitaireGameFragment.createRow(RuntimeEnvironment.getApplication(), "played",
                com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo.ACCORDION.getId(), 1L);
        Activity chooser = openChooser();
        RecyclerView list = chooser.findViewById(R.id.game_chooser_drawer);
        // The star's content description is favorite_add while off and favorite_remove while on,
        // and the test uses it as its on-off reading.
        String starred = chooser.getString(R.string.favorite_remove);
        chooser.findViewById(R.id.btn_by_name).performClick();
        rowsWhen(list, r -> r.contains("Accordion") && !r.contains("All group"));
        assertEquals("no star yet", chooser.getString(R.string.favorite_add), star(list));
        list.getChildAt(rows(list).indexOf("Accordion")).findViewById(R.id.ivFavorite).performClick();
        // The tap's effect shows only after the looper runs, so the test waits for the description
        // to change.
        idleUntil(() -> starred.equals(star(list)));
        com.telvorix.challenges.ChallengesTest.tap(chooser.findViewById(R.id.btn_most_played));
        // the tab's list comes from a query on a thread of its own
        List<String> played = rowsWhen(list, r -> r.equals(java.util.Collections.singletonList("Accordion"))
                && starred.equals(star(list)));
        // Most played lists Accordion alone, the one game given a played record.
        assertEquals(java.util.Collections.singletonList("Accordion"), played);
        assertEquals(starred, star(list));
    }

    private static CharSequence star(RecyclerView list) {
        // Returns null while Accordion is not laid out; null never equals the expected
        // description, so a wait keeps going.
        int row = rows(list).indexOf("Accordion");
        return row < 0 ? null : list.getChildAt(row).findViewById(R.id.ivFavorite).getContentDescription();
    }
}

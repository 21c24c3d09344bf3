/*
 * Tests of the appearance image lists, read through the images view model's LiveData. Seeding and
 * syncing deliver values from other threads, so every read goes through await, which idles the
 * main looper until a predicate holds. The first test checks how the bundled backgrounds and card
 * backs are split into rows. The second writes background entries to the realtime database and
 * starts the sync. It checks that these entries appear as rows after the bundled ones, and that a
 * second sync replaces the earlier online rows.
 */
package com.telvorix.solitairesdk.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.database.FirebaseDatabase;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.data.models.Image;
import com.telvorix.solitairesdk.views.ImagesViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image lists of the appearance screens: bundled images seeded, online backgrounds synced. */
@RunWith(RobolectricTestRunner.class)
public class ImageDatabaseTest {

    /** The value of data once ready accepts it (the seed and the sync write on other threads). */
    private static <T> T await(LiveData<T> data, Predicate<T> ready) throws InterruptedException {
        // Holds the latest value the observer received.
        AtomicReference<T> last = new AtomicReference<>();
        Observer<T> observer = last::set;
        data.observeForever(observer);
        try {
            // Up to 1000 rounds of 10 ms, about ten seconds, stopping once a non-null value passes
            // the predicate. On timeout the last value is still returned, even if null or not
            // ready, so the caller's assertion fails on it rather than hanging.
            for (int i = 0; i < 1000 && (last.get() == null || !ready.test(last.get())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return last.get();
        } finally {
            // Removed in finally so that each await leaves no observer behind on the shared
            // LiveData.
            data.removeObserver(observer);
        }
    }

    @Test
    public void bundledBackgroundsFillThreeRowsAndCardBacksFour() throws Exception {
        ImagesViewModel images = new ImagesViewModel(RuntimeEnvironment.getApplication());
        // Rows are numbered from 0; three rows of backgrounds and four of card backs.
        assertEquals(Arrays.asList(0, 1, 2), await(images.getImageRows(Image.BACKGROUND, 3), rows -> rows.size() == 3));
        assertEquals(Arrays.asList(0, 1, 2, 3), await(images.getImageRows(Image.CARD), rows -> rows.size() == 4));
        // 109 backgrounds: rows of 36, 36 and 37; a background's url is its BACKGROUND_ARRAY index
        List<Image> lastRow = await(images.getImages(Image.BACKGROUND, 2), row -> row.size() == 37);
        assertEquals(37, lastRow.size());
        List<Image> firstRow = await(images.getImages(Image.BACKGROUND, 0), row -> row.size() == 36);
        assertEquals(Integer.toString(Constants.BACKGROUND_LOOKUP_TABLE[0]), firstRow.get(0).url);
        // a card back's url is its card id
        assertEquals("0", await(images.getImages(Image.CARD, 0), row -> !row.isEmpty()).get(0).url);
    }

    @Test
    public void syncAddsOnlineRowsAfterTheBundledOnesAndReplacesTheOldOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImagesViewModel images = new ImagesViewModel(app);
        // A LinkedHashMap keeps a before b. Each entry is a one-entry map holding an image url.
        Map<String, Object> online = new LinkedHashMap<>();
        online.put("a", Collections.singletonMap("x", "https://img.example/1.jpg"));
        online.put("b", Collections.singletonMap("y", "https://img.example/2.jpg"));
        // setValue replaces the whole backgrounds node with these two entries.
        FirebaseDatabase.getInstance().getReferenceFromUrl(Constants.FIREBASE_BACKGROUNDS_URL).setValue(online);
        ImageDatabase.get(app).startFirebaseSync();
        // The bundled rows 0 to 2, then one row per online key: 3 for a and 4 for b.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), await(images.getImageRows(Image.BACKGROUND), rows -> rows.size() == 5));
        assertEquals("https://img.example/2.jpg", await(images.getImages(Image.BACKGROUND, 4), row -> !row.isEmpty()).get(0).url);

        // This second write replaces the node with a single key. After the resync, only one online
        // row should remain.
        FirebaseDatabase.getInstance().getReferenceFromUrl(Constants.FIREBASE_BACKGROUNDS_URL)
                .setValue(Collections.singletonMap("c", Collections.singletonMap("z", "https://img.example/3.jpg")));
        ImageDatabase.get(app).startFirebaseSync();
        // Four rows, not six, so the old online rows are replaced rather than kept.
        assertEquals(Arrays.asList(0, 1, 2, 3), await(images.getImageRows(Image.BACKGROUND), rows -> rows.size() == 4));
        // Waits for the new url, since the earlier row 3 may still be delivered first.
        List<Image> row3 = await(images.getImages(Image.BACKGROUND, 3),
                row -> row.size() == 1 && row.get(0).url.endsWith("3.jpg"));
        assertEquals("https://img.example/3.jpg", row3.get(0).url);
        // the bundled rows stay
        assertEquals(36, await(images.getImages(Image.BACKGROUND, 0), row -> row.size() == 36).size());
    }
}

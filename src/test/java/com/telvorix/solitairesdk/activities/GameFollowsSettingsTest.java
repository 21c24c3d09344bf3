/*
 * Checks that choices made in settings and appearance reach the running game and that each
 * settings entry starts what it names. Each test starts the game screen through RunningGame, opens
 * a screen from the drawer as an activity built from the intent the drawer click recorded, acts in
 * it, and then goBack returns the game to the front. The game is then checked through its engine's
 * state, private fields read by reflection, or pixels drawn from the game view. Pixels are
 * compared within a small tolerance, and RunningGame.runUntil waits for work done on other
 * threads.
 */
package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.challenges.ChallengesTest;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.DeveloperOptionsFragment;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.KlondikeGame;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.views.SolitaireView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * From the running game, the drawer opens settings and appearance; after going back the game
 * plays and is drawn with what was chosen there. The settings entries do what they name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFollowsSettingsTest {
    /**
     * Set by startGame, which every test calls before anything else, directly or through
     * openSettings or pickInCustomTab.
     */
    private RunningGame running;
    private ActivityController<SolitaireFragmentActivity> launcher;
    private SolitaireView view;

    @After
    public void tearDown() {
        // JUnit runs this after each test, even one that failed, so the game each test started is
        // closed before the next test creates its own.
        running.close();
    }

    @Test
    public void soundOffAndAutoplayOnInSettingsAreWhatTheGamePlaysWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the game starts, so the game begins with autoplay off and the settings
        // click below turns it on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(GameSettings.AUTOPLAY, false).commit();
        startGame();
        // Confirms that the game took the stored value before settings change it.
        assertFalse(view.getEngine().getSolitaireGame().isUseAutoPlay());

        ActivityController<SettingsFragmentActivity> settings = openFromDrawer(R.id.button_settings, SettingsFragmentActivity.class);
        // The preference fragment sits in the settings_fragment container, and its entries are
        // found by their keys.
        PreferenceFragmentCompat options = (PreferenceFragmentCompat)
                settings.get().getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        SettingsAndHelpTest.assertReadsAsWords(settings.get().getWindow().getDecorView());
        // Each click toggles the stored preference as a checkbox would; the asserts below expect
        // sound off and autoplay on after one click each.
        options.findPreference(GameSettings.SOUND).performClick();
        options.findPreference(GameSettings.AUTOPLAY).performClick();
        // The back button must finish settings, which goBack asserts before it brings the game
        // forward.
        settings.get().findViewById(R.id.back_button).performClick();
        goBack(settings);

        // Read after goBack, so the engine checked is the one the game view holds after its
        // return.
        SolitaireGame game = view.getEngine().getSolitaireGame();
        assertTrue(game.isUseAutoPlay());
        assertFalse(game.getGameSettings().isUseSound());
        // The sound system mutes what the game plays.
        Object soundManager = field(SoundSystem.class, "mSoundManager").get(SoundSystem.getSoundSystemInstance());
        assertFalse((Boolean) field(soundManager.getClass(), "mEnableSound").get(soundManager));
    }

    @Test
    public void backgroundAndCardBackChosenInAppearanceAreFramedThereAndWhatTheGameDraws() throws Exception {
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        // The backgrounds tab opens first; row 0's third background and card back 2 are not locked.
        clickImage(appearance.get(), R.id.rvItems, R.id.itemImage);
        assertFramed(appearance.get(), R.id.rvItems, R.id.itemImage);
        appearance.get().findViewById(R.id.btn_cardbacks).performClick();
        clickImage(appearance.get(), R.id.rv_items, R.id.img_item);
        assertFramed(appearance.get(), R.id.rv_items, R.id.img_item);
        // onBackPressed must finish appearance, which goBack checks.
        appearance.get().onBackPressed();
        goBack(appearance);

        // Both lookups use index 2, matching the third item clicked in each tab, and take the
        // drawable's top-left pixel as its colour.
        int background = color(Constants.BACKGROUND_ARRAY[Constants.BACKGROUND_LOOKUP_TABLE[2]]);
        int cardBack = color(Constants.CARD_ARRAY[Constants.CARD_LOOKUP_TABLE[2]]);
        SolitaireGame game = view.getEngine().getSolitaireGame();
        // The undealt pile's top card is drawn at the stock, and its centre is expected to show
        // the chosen card back.
        Rect stock = view.getController().getObject(game.getPile(KlondikeGame.UNDEALT_PILE_ID).getLastCard()).currentRect;
        // Pile 1's top card; the test expects the table to show 4 pixels below its bottom edge.
        Rect firstCard = view.getController().getObject(game.getPile(1).getLastCard()).currentRect;
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The chosen background is read back from its saved file on a thread of its own.
        RunningGame.runUntil(() -> {
            view.draw(new Canvas(shot));
            // Redraws on each check, because the drawn table changes only once the saved
            // background has loaded.
            return near(shot.getPixel(firstCard.centerX(), firstCard.bottom + 4), background)
                    && near(shot.getPixel(stock.centerX(), stock.centerY()), cardBack);
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCardFaceTappedInTheCardFacesTabIsSavedAndFramed() throws Exception {
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        appearance.get().findViewById(R.id.btn_cardfaces).performClick();
        RecyclerView[] faces = new RecyclerView[1];
        // Waits until the card-face list exists and has bound its second item, since the tab is
        // created after the click.
        RunningGame.runUntil(() -> (faces[0] = appearance.get().findViewById(R.id.cardFacesList)) != null
                && faces[0].findViewHolderForAdapterPosition(1) != null);
        // The second face in the list is face 5, not locked.
        faces[0].findViewHolderForAdapterPosition(1).itemView.performClick();

        // Face 5 is stored straight after the click, with no wait.
        assertEquals(5, GameSettings.getCardFace(appearance.get()));
        // Waits until the second item's checked container has a background, which is the sign of
        // selection.
        RunningGame.runUntil(() -> faces[0].findViewHolderForAdapterPosition(1) != null && faces[0]
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checked_container).getBackground() != null);
        // The first face has no frame, so the chosen face is the only one framed.
        assertNull(faces[0].findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.checked_container).getBackground());
        // A tap on the third face's check box (face 4) chooses that face too.
        ChallengesTest.tap(faces[0].findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checked));
        // The check box inside an item also selects its face.
        assertEquals(4, GameSettings.getCardFace(appearance.get()));
    }

    /** In appearance a locked background, card back (the second of row 0) and card face show their lock, on a phone held sideways too. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void lockedBackgroundsCardBacksAndCardFacesInAppearanceShowALock() throws Exception {
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        // Position 1 in row 0 is the second background.
        RunningGame.runUntil(() -> item(appearance.get(), R.id.rvItems, 1) != null);
        View backgroundLock = item(appearance.get(), R.id.rvItems, 1).findViewById(R.id.ivLock);
        // isShown needs the lock and all its parents to be visible, and a positive height means it
        // was laid out with room in landscape.
        assertTrue(backgroundLock.isShown() && backgroundLock.getHeight() > 0);
        appearance.get().findViewById(R.id.btn_cardbacks).performClick();
        RunningGame.runUntil(() -> item(appearance.get(), R.id.rv_items, 1) != null);
        View cardBackLock = item(appearance.get(), R.id.rv_items, 1).findViewById(R.id.lock);
        assertTrue(cardBackLock.isShown() && cardBackLock.getHeight() > 0);
        // Card face 10, sixth in its list, is locked for a new install.
        appearance.get().findViewById(R.id.btn_cardfaces).performClick();
        RecyclerView[] faces = new RecyclerView[1];
        RunningGame.runUntil(() -> (faces[0] = appearance.get().findViewById(R.id.cardFacesList)) != null);
        // Scrolling first makes the list bind the sixth item; until then its holder may be null
        // because it is off screen.
        faces[0].scrollToPosition(5);
        RunningGame.runUntil(() -> faces[0].findViewHolderForAdapterPosition(5) != null);
        View faceLock = faces[0].findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.subscriber_only_icon);
        assertTrue(faceLock.isShown() && faceLock.getHeight() > 0);
    }

    /** The backgrounds tab's last row says what it does, and a tap on its button fetches more backgrounds and hides the row. */
    @Test
    public void theDownloadMoreBackgroundsRowReadsAsWordsAndATapHidesIt() throws Exception {
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        // Repeats the scroll on each check, so a row count that changes while the tab loads still
        // ends at the last row; the wait stops once the download button is bound.
        RunningGame.runUntil(() -> {
            RecyclerView rows = appearance.get().findViewById(R.id.image_grid);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return appearance.get().findViewById(R.id.btn_download) != null;
        });
        TextView words = appearance.get().findViewById(R.id.tv_download);
        assertEquals("Download more backgrounds", words.getText().toString());
        assertTrue(words.isShown() && words.getWidth() > 0);
        ChallengesTest.tap(appearance.get().findViewById(R.id.ib_download));
        // Checked straight after the tap, without waiting.
        assertEquals(View.GONE, appearance.get().findViewById(R.id.btn_download).getVisibility());
    }

    /** Appearance's Options tab shows the mirror-mode row by its title; a tap on it switches mirror mode. */
    @Test
    public void theMirrorModeRowInAppearanceOptionsShowsAndATapSwitchesMirrorMode() throws Exception {
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        appearance.get().findViewById(R.id.btn_options).performClick();
        // Idling lets the Options fragment's transaction commit, so its preference list exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((PreferenceFragmentCompat) appearance.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder)).getListView();
        // The mirror-mode row is expected to be the list's last laid-out child.
        View mirror = rows.getChildAt(rows.getChildCount() - 1);
        TextView title = mirror.findViewById(android.R.id.title);
        assertEquals(appearance.get().getString(R.string.mirror_mode_title), title.getText().toString());
        assertTrue(title.getHeight() > 0);
        // Reads the stored mode first, so the test holds whichever way the setting starts.
        boolean before = GameSettings.getMirrorMode(appearance.get());
        ChallengesTest.tap(title);
        assertEquals(!before, GameSettings.getMirrorMode(appearance.get()));
    }

    /** A photo the picker hands to the custom tab's background button is the table the game draws on its return. */
    @Test
    public void aPhotoChosenInAppearanceIsTheGamesBackground() throws Exception {
        // A red 60 by 40 picture is handed to the custom tab's card_back_btn button.
        ActivityController<AppearanceFragmentActivity> appearance = pickInCustomTab(R.id.card_back_btn, Color.RED, 60, 40);
        // Waits until the saved background reads -1, the value the test expects after a picked
        // photo.
        RunningGame.runUntil(() -> GameSettings.getBackground(appearance.get()) == -1);
        appearance.get().onBackPressed();
        goBack(appearance);

        // Waits on the bitmap manager's own table, which loads after the return, before drawing
        // the view.
        RunningGame.runUntil(() -> loaded(Color.RED));
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // A pixel near the bottom-left corner, where the table shows.
        assertTrue(near(shot.getPixel(2, view.getHeight() - 3), Color.RED));
    }

    /** A picture handed to the custom tab's card-back button and cropped is the back of the game's face-down cards. */
    @Test
    public void aPictureCroppedForTheCardBackInAppearanceIsTheGamesCardBack() throws Exception {
        // A blue 92 by 200 picture is handed to the card-back button.
        ActivityController<AppearanceFragmentActivity> appearance = pickInCustomTab(R.id.btn_select_cardback, Color.BLUE, 92, 200);
        // The picture is copied on a thread of its own, then the crop screen is started; screens
        // started before it are passed over.
        ComponentName cropImage = new ComponentName(appearance.get(), CropImage.class);
        RunningGame.runUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Drops each recorded for-result start that is not the crop screen; peek leaves the
            // crop intent in place for the read below.
            while ((next = shadowOf(appearance.get()).peekNextStartedActivityForResult()) != null
                    && !cropImage.equals(next.intent.getComponent())) {
                shadowOf(appearance.get()).getNextStartedActivityForResult();
            }
            return next != null;
        });
        Intent crop = shadowOf(appearance.get()).getNextStartedActivityForResult().intent;
        // Setting up the crop screen runs its create, start and resume, and the result it has set
        // by then is what gets handed back.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // Delivers the crop screen's result code and intent to appearance as its activity result.
        shadowOf(appearance.get()).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        appearance.get().onBackPressed();
        goBack(appearance);

        SolitaireGame game = view.getEngine().getSolitaireGame();
        Rect stock = view.getController().getObject(game.getPile(KlondikeGame.UNDEALT_PILE_ID).getLastCard()).currentRect;
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        RunningGame.runUntil(() -> {
            view.draw(new Canvas(shot));
            return near(shot.getPixel(stock.centerX(), stock.centerY()), Color.BLUE);
        });
    }

    /** Appearance over the game, its custom tab's button tapped and the picker's answer a picture of one colour. */
    private ActivityController<AppearanceFragmentActivity> pickInCustomTab(int button, int color, int width, int height) throws Exception {
        // The picture is written to the app's cache dir, and its file Uri is what the picker
        // returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap plain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        plain.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and Android ignores the quality value for it, so the file holds
            // exactly the one colour.
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        startGame();
        ActivityController<AppearanceFragmentActivity> appearance = openFromDrawer(R.id.button_appearance, AppearanceFragmentActivity.class);
        appearance.get().findViewById(R.id.btn_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        appearance.get().findViewById(button).performClick();
        // The button starts the picker for a result, and Robolectric records that start instead of
        // showing a picker.
        Intent picker = shadowOf(appearance.get()).getNextStartedActivityForResult().intent;
        shadowOf(appearance.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return appearance;
    }

    /** Whether the table the bitmap manager holds for the next frame is of that colour. */
    private static boolean loaded(int color) {
        try {
            // A private field read by reflection; it is null until a table is loaded, which counts
            // as not yet that colour.
            Bitmap table = (Bitmap) field(SolitaireBitmapManager.class, "backgroundBitmap")
                    .get(SolitaireBitmapManager.getSolitaireBitmapManager());
            return table != null && near(table.getPixel(0, 0), color);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportAnIssueInSettingsSendsAnEmailWithTheAppsDetailsAndTheGame() throws Exception {
        SettingsFragmentActivity settings = openSettings();
        Preference issue = entry(settings, GameSettings.ISSUE);
        issue.performClick();
        // The entry is disabled from the click until the report is ready, which the last line
        // waits for.
        assertFalse(issue.isEnabled());
        RunningGame.runUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);

        // The started intent wraps the email in EXTRA_INTENT, as a chooser intent does.
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("App ID: " + settings.getPackageName()));
        List<Uri> attached = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The log is attached through a Uri whose path ends with its file name; the file itself
        // lies in the app's files dir.
        assertTrue(attached.toString(), attached.stream().anyMatch(uri -> uri.getPath().endsWith("game-logs.txt")));
        String log = new String(Files.readAllBytes(new File(settings.getFilesDir(), "game-logs.txt").toPath()));
        SolitaireGame game = running.service.get().getSolitaireGame();
        // The log names the game's id and its deck's seed in one path, so the report points to the
        // exact deal.
        assertTrue(log, log.contains("/solitairefreepack/" + game.getGameId() + "/" + game.getCardDeck().getSeed() + "/"));
        RunningGame.runUntil(issue::isEnabled);
    }

    @Test
    public void removeAdsInSettingsOpensTheSubscriptionScreenAndDeveloperOptionsItsOwn() throws Exception {
        SettingsFragmentActivity settings = openSettings();
        entry(settings, GameSettings.REMOVE_ADS).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        entry(settings, "developer_options").performClick();
        // The fragment swap runs when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment) instanceof DeveloperOptionsFragment);
    }

    @Test
    public void privacyInSettingsOpensThePrivacyPage() throws Exception {
        SettingsFragmentActivity settings = openSettings();
        entry(settings, GameSettings.PRIVACY).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(settings.getString(R.string.privacy_url), page.getDataString());
    }

    /** Settings over the game, once it shows the game; the first start's subscription screen is set aside. */
    private SettingsFragmentActivity openSettings() throws InterruptedException {
        startGame();
        SettingsFragmentActivity settings = openFromDrawer(R.id.button_settings, SettingsFragmentActivity.class).get();
        TextView gameName = settings.findViewById(R.id.game_name);
        // Settings fill the game name in later, so this waits until it shows.
        RunningGame.runUntil(() -> gameName.getText().length() > 0);
        // Drops the starts recorded so far, so a test's getNextStartedActivity sees only what its
        // own click started.
        shadowOf(settings).clearNextStartedActivities();
        return settings;
    }

    private static Preference entry(SettingsFragmentActivity settings, String key) {
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_fragment)).findPreference(key);
    }

    private void startGame() throws InterruptedException {
        running = new RunningGame();
        launcher = running.launcher;
        view = running.view;
    }

    /** The drawer's button starts its screen over the game, which pauses and stops as on a device. */
    private <T extends Activity> ActivityController<T> openFromDrawer(int button, Class<T> screen) {
        // Follows the order on a device: the game pauses, the new screen runs from create to
        // resume, and then the game stops.
        launcher.get().findViewById(button).performClick();
        // The click only records the start; the screen is built below from this intent.
        Intent started = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        launcher.pause();
        ActivityController<T> opened = Robolectric.buildActivity(screen, started).setup();
        launcher.stop();
        // Runs work posted during the switch before the test touches the new screen.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The screen has finished: it pauses, the game comes back to the front, the screen ends. */
    private void goBack(ActivityController<? extends Activity> screen) throws InterruptedException {
        // The screen must already have finished, because this helper does not finish it.
        assertTrue(screen.get().isFinishing());
        screen.pause();
        // The game restarts and resumes before the finished screen stops and is destroyed, as on a
        // device.
        launcher.restart().resume();
        screen.stop().destroy();
        // Tests read view.getEngine() next, so this waits until it is set.
        RunningGame.runUntil(() -> view.getEngine() != null);
    }

    /** Clicks the third image of the first row of the tab's list, once the list is loaded. */
    private static void clickImage(FragmentActivity screen, int rowList, int image) throws InterruptedException {
        // Position 2 is the third item in row 0's list.
        RunningGame.runUntil(() -> item(screen, rowList, 2) != null);
        item(screen, rowList, 2).findViewById(image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item at that position in the first row of the tab's list, or null before the list is loaded. */
    private static View item(FragmentActivity screen, int rowList, int position) {
        RecyclerView rows = screen.findViewById(R.id.image_grid);
        // Each step yields null while its part is not yet bound, so the result stays null until
        // the whole path exists.
        RecyclerView.ViewHolder row = rows == null ? null : rows.findViewHolderForAdapterPosition(0);
        RecyclerView list = row == null ? null : row.itemView.findViewById(rowList);
        RecyclerView.ViewHolder item = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return item == null ? null : item.itemView;
    }

    /** The frame of the item clicked is set and shows round its image. */
    private static void assertFramed(FragmentActivity screen, int rowList, int image) throws InterruptedException {
        // Waits until the clicked item's container has a background, which serves as its frame.
        RunningGame.runUntil(() -> item(screen, rowList, 2) != null
                && item(screen, rowList, 2).findViewById(R.id.container).getBackground() != null);
        View frame = item(screen, rowList, 2).findViewById(R.id.container);
        View picture = item(screen, rowList, 2).findViewById(image);
        // A frame larger than its image in both directions leaves a margin of frame around it;
        // equal sizes would hide it.
        assertTrue(frame.getWidth() > picture.getWidth() && frame.getHeight() > picture.getHeight());
    }

    private static int color(int drawable) {
        // Decodes the whole drawable and takes its top-left pixel as the colour the game is
        // expected to draw.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    /** Scaling the images may move a channel by a step. */
    private static boolean near(int color, int expected) {
        // Sums the absolute differences of the three colour channels and ignores alpha; for
        // example (255,0,0) against (252,2,0) sums to 5 and passes, while any total over 6 fails.
        return Math.abs(Color.red(color) - Color.red(expected)) + Math.abs(Color.green(color) - Color.green(expected))
                + Math.abs(Color.blue(color) - Color.blue(expected)) <= 6;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that class itself, not inherited ones,
        // and setAccessible allows private ones to be read.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

/*
 * Shows win and loss totals, win streaks and a per-game stats list for the game the engine loads,
 * and lets the user reset, back up and restore that data. After onEngineLoaded runs, onGameLoaded
 * stores the game id in mGameId and starts three cursor loaders; onCreateLoader builds each query
 * from mGameId and mShowWinsOnly, and onLoadFinished sends each cursor to its views by loader id.
 * A ContentObserver, which is registered only between onResume and onPause, calls restartLoaders
 * so the views re-query; sign-in success does the same, and the wins-only toggle restarts the list
 * loader. Backup copies the database file and a serialized settings map into a chosen directory,
 * and restore copies them back. Ad slots and the Play Games sign-in row are shown or hidden in
 * onViewCreated and the static helpers.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import toast.MessageToast;

import com.lamerman.FileDialog;
import com.telvorix.ads.Ivory;
import com.telvorix.play.PlayGamesManager;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairefreepack.StatsActivty;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGame.GameState;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.data.DatabaseUtils.StatDataType;
import com.telvorix.solitairesdk.data.SolitaireContentProvider;
import com.telvorix.solitairesdk.data.StatsCursorAdapter;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.StatsListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StatsFragment extends BaseGameFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Loader ids are keys for LoaderManager and for the dispatch in onCreateLoader and
     * onLoadFinished, so the three loader ids must stay distinct from each other.
     */
    private static final int STATS_LOADER = 2;
    public static final String PREFS_FILE_NAME = "prefs.db";
    private static final int WIN_STREAK_LOADER = 3;
    /**
     * Directory under external storage root where backups are offered by default; both the save
     * and restore pickers start here.
     */
    public static final String BACKUP_PATH = "/Solitaire_Backup";
    /**
     * Request codes for the file picker, matched in onActivityResult; they share no namespace with
     * the loader ids, so REQUEST_LOAD equalling STATS_LOADER is harmless.
     */
    private static final int REQUEST_SAVE = 1;
    private static final int REQUEST_LOAD = 2;
    /**
     * Zero means no game has been loaded yet; onGameLoaded uses that to choose initLoader over
     * restartLoader.
     */
    private int mGameId;
    /**
     * Read by onCreateLoader when building the list query, so it must be set before the list
     * loader is restarted.
     */
    private boolean mShowWinsOnly;
    private static final int OVERALL_STATS_LOADER = 1;
    /**
     * The only classes openPrefsBackupStream lets a backup deserialize. Number must be listed
     * because deserializing Integer, Long or Float also resolves their serializable superclass
     * Number.
     */
    private static final List<String> PREFS_BACKUP_CLASSES = Arrays.asList(
            "java.util.HashMap",
            "java.util.HashSet",
            "java.lang.Boolean",
            "java.lang.Float",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Number",
            "java.lang.String");
    /**
     * The Handler on the main looper makes onChange run on the main thread, where loaders may be
     * restarted.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            // A change can be delivered after the fragment is detached, when getLoaderManager
            // would not be usable.
            if (isAdded()) {
                restartLoaders();
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The two-argument form is routed to the one-argument form so both notification paths
            // behave the same.
            this.onChange(selfChange);
        }
    };

    /**
     * When ads are removed, only the banner view is hidden; otherwise both Ivory hooks are called,
     * passing bannerAdView even if it is null.
     */
    public static void handleAdsChanged(View rootView, Boolean isAdsRemoved) {
            BannerAdView bannerAdView = rootView.findViewById(R.id.banner_ad);
            if (isAdsRemoved) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
            } else {
                Ivory.onStatsOpened();
                Ivory.onBannerLoaded(new MultiCallbackListener(bannerAdView, 4));
            }
    }

    /**
     * Acts as a toggle: a signed-in user is signed out at once, while a signed-out user first sees
     * a confirmation dialog whose OK button is handled by SignInClickListener.
     */
    private void checkPlayGamesServices() {
        PlayGamesManager mgr = PlayGamesManager.INSTANCE;
        if (mgr.isLoggedIn(getActivity())) {
            mgr.logout(getActivity());
            refreshLogInButton();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.sign_in_dialog_title)
                    .setMessage(R.string.sign_in_dialog_message)
                    .setPositiveButton(R.string.ok, new SignInClickListener(this, 1))
                    .show();
        }
    }

    /**
     * Static entry point that lets code outside this class reach the private setupMRec.
     */
    public static void attachMRec(StatsFragment frag, View mrec) {
        frag.setupMRec(mrec);
    }

    /**
     * The null check lets callers pass the result of a findViewById on a layout that has no
     * banner.
     */
    public static void setupBannerAd(BannerAdView bannerAdView, View root) {
        if (bannerAdView != null) {
            bannerAdView.setup(root);
        }
    }

    /**
     * Fills a string-resource format such as a label with a placeholder using replaceText, then
     * closes the Formatter because it is not reused.
     */
    private void formatText(int textViewId, int stringFormat, String replaceText) {
        TextView textView = this.getView().findViewById(textViewId);
        Formatter formatter = new Formatter();
        textView.setText(formatter.format(this.getString(stringFormat), replaceText).toString());
        formatter.close();
    }

    /**
     * The progress view is shown before sign-in starts and hidden in the callback whatever the
     * result. The isAdded check comes after hiding it so a detached fragment never touches its
     * activity or loaders.
     */
    public static void onSignInClicked(StatsFragment statsFragment, DialogInterface dialog, int which) {
        View progress = statsFragment.getView().findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        // The callback must return a value, so each path returns null.
        PlayGamesManager.INSTANCE.signIn(statsFragment.getActivity(), success -> {
            progress.setVisibility(View.GONE);
            if (!statsFragment.isAdded()) {
                return null;
            }
            if (success) {
                // A successful sign-in reloads all three queries and updates the button text to
                // the signed-in state.
                statsFragment.restartLoaders();
                statsFragment.refreshLogInButton();
                Toast.makeText(statsFragment.getActivity(), R.string.sign_in_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(statsFragment.getActivity(), R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
            }
            return null;
        });
    }

    /**
     * A fling in any direction and at any speed pops the activity's framework back stack, so this
     * view acts as a swipe-to-close surface.
     */
    private void initGestureListener(View v) {
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Activity activity = getActivity();
                if (activity != null) {
                    try {
                        // popBackStack can throw IllegalStateException after the activity's state
                        // has been saved; the fling is then ignored.
                        activity.getFragmentManager().popBackStack();
                    } catch (IllegalStateException e) {
                        /* Pass */
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector see the rest of the gesture
                // and report a fling.
                return true;
            }
        });
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Replaces every stored preference with the map read from src and returns true only when the
     * map was read and committed. Any read or deserialization failure returns false.
     */
    @SuppressLint("CommitPrefEdits")
    @SuppressWarnings("unchecked")
    private boolean loadSharedPreferencesFromFile(File src, SharedPreferences dst) {
        ObjectInputStream input = null;
        try {
            // Goes through the whitelisting stream, so a backup holding any class not listed in
            // PREFS_BACKUP_CLASSES fails here or in readObject with an InvalidClassException,
            // which is caught as an IOException.
            input = openPrefsBackupStream(new FileInputStream(src));
            SharedPreferences.Editor prefEdit = dst.edit();
            // Clearing is only staged in the editor; if readObject throws, commit is never reached
            // and the existing preferences stay untouched.
            prefEdit.clear();
            Map<String, ?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();

                // Only the five types SharedPreferences can store as single values are copied. Any
                // other value, such as a HashSet the whitelist admits, is skipped, and because the
                // editor was cleared, that key ends up absent.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }
            // commit writes synchronously and is why the CommitPrefEdits lint warning is
            // suppressed.
            prefEdit.commit();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Wraps the stream so resolveClass rejects any class name outside PREFS_BACKUP_CLASSES before
     * it is loaded. The whitelist check must run before super.resolveClass, which is what actually
     * loads the class.
     */
    private static ObjectInputStream openPrefsBackupStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!PREFS_BACKUP_CLASSES.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in preferences backup");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Setup UI once the game engine has been loaded
     *
     * @param rootView
     * @param game     the game the engine is running
     */
    private void onGameLoaded(View rootView, SolitaireGame game) {
        // Must be computed before mGameId is overwritten. For example, on the first call mGameId
        // is 0, so init is true and initLoader is used. On later calls the id may have changed,
        // and restartLoader is needed so onCreateLoader rebuilds the URIs from the new mGameId.
        boolean init = (mGameId == 0);
        mGameId = game.getGameId();
        Context context = rootView.getContext();
        Resources resources = context.getResources();
        // The game name is looked up through GameInfo by id and is reused in the title and in the
        // two formatted labels.
        String gameName = resources.getString(GameInfo.getById(game.getGameId()).getNameResource());
        ((TextView) rootView.findViewById(R.id.game_name_title)).setText(gameName);
        formatText(R.id.stats_win_loss_label, R.string.win_loss_label, gameName);
        formatText(R.id.stats_winstreak_windows_label, R.string.stats_label, gameName);

        if (init) {
            LoaderManager lm = getLoaderManager();
            lm.initLoader(OVERALL_STATS_LOADER, null, this);
            lm.initLoader(WIN_STREAK_LOADER, null, this);
            lm.initLoader(STATS_LOADER, null, this);
        } else {
            restartLoaders();
        }

        refreshLogInButton();
    }

    private void refreshLogInButton() {
        // Can run before the view exists or after it is gone, for example from onSignInClicked; it
        // does nothing then.
        if (getView() == null) return;
        TextView logInStatus = getView().findViewById(R.id.sign_in_status);
        Button logInButton = getView().findViewById(R.id.google_play_games_button);

        if (PlayGamesManager.INSTANCE.isLoggedIn(getActivity())) {
            logInStatus.setText(R.string.logged_in);
            logInButton.setText(R.string.sign_out);
        } else {
            logInStatus.setText(R.string.not_logged_in);
            logInButton.setText(R.string.ok);
        }
    }

    private void resetStats() {
        // Stays null unless Constants.LOGGING is set, and then the negative button simply
        // dismisses the dialog.
        DialogInterface.OnClickListener testListn = null;
        if (Constants.LOGGING) {
            testListn = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When logging is on, pressing cancel instead starts a background thread that
                    // inserts 50000 random game rows with stats. Running it off the main thread
                    // keeps the dialog and UI responsive.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity != null) {
                                Random r = new Random();
                                for (int i = 0; i < 50000; i++) {
                                    String id = UUID.randomUUID().toString();
                                    // The row time is now minus start, where start is one random
                                    // int plus up to 29 more. The total stays below about 30 times
                                    // Integer.MAX_VALUE, which fits in a long.
                                    long start = r.nextInt(Integer.MAX_VALUE);

                                    int length = r.nextInt(30);
                                    for (int j = 0; j < length; j++) {
                                        start += r.nextInt(Integer.MAX_VALUE);
                                    }

                                    SolitaireGameFragment.createRow(activity, id, mGameId, System.currentTimeMillis() - start);
                                    HashMap<StatDataType, Long> stats = new HashMap<StatDataType, Long>();
                                    for (StatDataType t : StatDataType.values()) {
                                        int value = 0;
                                        // The map is cleared for each type, so each saveStats call
                                        // carries exactly one entry.
                                        stats.clear();
                                        switch (t) {
                                            case WIN:
                                                // WIN gets 0 or 1, SCORE 0 to 49999, TIME_ELAPSED 0
                                                // to 3599999, and every other type 0 to 51.
                                                value = r.nextInt(2);
                                                break;
                                            case SCORE:
                                                value = r.nextInt(50000);
                                                break;
                                            case TIME_ELAPSED:
                                                value = r.nextInt(3600000);
                                                break;
                                            default:
                                                value = r.nextInt(52);
                                                break;
                                        }
                                        stats.put(t, (long) value);
                                        SolitaireGameFragment.saveStats(activity, id, stats, false);
                                    }
                                }
                            }
                        }
                    }).start();
                }
            };
        }
        new android.app.AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.stats_reset_all_games_title)
                .setMessage(R.string.stats_reset_all_games_message)
                .setPositiveButton(R.string.delete_confirm, new StatsUriHandler(this))
                .setNegativeButton(R.string.delete_cancel, testListn)
                .show();
    }

    /**
     * restartLoader discards any existing loader with that id and calls onCreateLoader again. The
     * queries therefore pick up the current mGameId and mShowWinsOnly, which initLoader would not
     * do for an existing loader.
     */
    private void restartLoaders() {
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(OVERALL_STATS_LOADER, null,
                this);
        lm.restartLoader(WIN_STREAK_LOADER, null,
                this);
        lm.restartLoader(STATS_LOADER, null,
                this);
    }

    /**
     * path is the database backup file chosen in the picker. The database is overwritten only when
     * the live database file is writable and the chosen file exists.
     */
    private void restoreDataBase(String path) {
        FileChannel src;
        FileChannel dst;
        try {
            File source = new File(path);
            File dest = getActivity().getDatabasePath("SolitaireDatabase.db");
            if (dest.canWrite()) {
                if (source.exists()) {

                    src = new FileInputStream(source).getChannel();
                    dst = new FileOutputStream(dest).getChannel();
                    // Copies the whole source size starting at position 0, replacing the live
                    // database file byte for byte.
                    dst.transferFrom(src, 0, src.size());

                    src.close();
                    dst.close();
                }
            }
            // Settings are read from the sibling file that saveDataBase writes next to the
            // database copy. This happens whether or not the database copy above ran.
            File prefsFile = new File(source.getParent() + "/" + PREFS_FILE_NAME
                    + ".164");
            if (prefsFile.exists()) {
                loadSharedPreferencesFromFile(prefsFile,
                        GameSettings.getSharedPreferences(getActivity()));
            }

        } catch (Exception e) {
            // Any failure, including the picker returning no path, is only reported and gives the
            // user no feedback.
            TrackingReporter.reportException(e);
        }
    }

    /**
     * path is the directory chosen in the picker. It receives SolitaireDatabase.db.164, a copy of
     * the live database, and prefs.db.164, the serialized settings map, which restoreDataBase
     * later reads back.
     */
    private void saveDataBase(String path) {

        FileChannel src;
        FileChannel dst;
        try {
            File dir = new File(path);
            File dest = new File(path + "/SolitaireDatabase.db.164");
            File source = getActivity().getDatabasePath("SolitaireDatabase.db");
            File prefsFile = new File(path + "/" + PREFS_FILE_NAME + ".164");
            // If the chosen directory is not writable, nothing is written and no message is shown.
            if (dir.canWrite()) {
                src = new FileInputStream(source).getChannel();
                dst = new FileOutputStream(dest).getChannel();

                dst.transferFrom(src, 0, src.size());

                src.close();
                dst.close();

                ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(prefsFile));

                // getAll returns a map of all settings; it is serialized as one object so that
                // loadSharedPreferencesFromFile can read it back with a single readObject.
                output.writeObject(GameSettings.getSharedPreferences(getActivity()).getAll());
                output.flush();
                output.close();
            }
        } catch (Exception e) {
            TrackingReporter.reportException(e);
        }
    }

    /**
     * Puts mrecView into the fragment's mrec container and shows it, or hides the container when
     * mrecView is null. It does nothing if the view or container is missing.
     */
    private void setupMRec(View mrecView) {

        FrameLayout mrec = null;

        if (getView() != null) {
            mrec = getView().findViewById(R.id.mrec);
        }

        if (mrec == null) {
            return;
        }

        // A view can have only one parent, and addView throws if the ad view is still attached
        // elsewhere, so it is detached first.
        if (mrecView != null) {
            // remove it from its parent
            if (mrecView.getParent() != null) {
                ((ViewGroup) mrecView.getParent()).removeView(mrecView);
            }
            // set the ad view and show it
            mrec.removeAllViews();
            mrec.addView(mrecView);
            mrec.setVisibility(View.VISIBLE);

            Ivory.showMrecAd();
        } else {

            mrec.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the host activity's intent; a missing activity, intent or extra all mean false.
     */
    private boolean shouldScrollToBottom() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                return intent.getBooleanExtra("scrollToBottom",
                        false);
            }
        }
        return false;
    }

    /**
     * Opens the file picker in the backup folder, limited to files ending in db.164 with directory
     * selection off. The chosen path comes back in onActivityResult under REQUEST_LOAD.
     */
    private void startRestoreDataBase() {
        Intent intent = new Intent(getActivity(),
                FileDialog.class);
        File mPath = new File(Environment.getExternalStorageDirectory()
                .getPath() + BACKUP_PATH);

        intent.putExtra("START_PATH", mPath.getPath());
        intent.putExtra("CAN_SELECT_DIR", false);
        intent.putExtra("FORMAT_FILTER", new String[]{"db.164"});
        intent.putExtra("SELECTION_MODE", 1);
        startActivityForResult(intent, REQUEST_LOAD);
    }

    /**
     * Before opening the picker with directory selection on, this checks that external storage is
     * writable and that the backup folder exists or can be created. Each failure shows a toast
     * unless the activity is gone or finishing.
     */
    private void startSaveDataBase() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir.canWrite()) {
            File mPath = new File(dir.getPath() + BACKUP_PATH);

            if (!mPath.exists()) {
                if (!mPath.mkdir()) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    MessageToast toast = MessageHandler.createToast(getActivity(), Toast.LENGTH_LONG);
                    toast.setText("Could not create directory");
                    toast.show();
                    return;
                }
            }

            Intent intent = new Intent(getActivity(),
                    FileDialog.class);
            intent.putExtra("START_PATH", mPath.getPath());
            intent.putExtra("CAN_SELECT_DIR", true);
            intent.putExtra("SELECTION_MODE", 1);
            startActivityForResult(intent, REQUEST_SAVE);
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            MessageToast toast = MessageHandler.createToast(getActivity(), Toast.LENGTH_LONG);
            toast.setText(R.string.unavailable_media);
            toast.show();
        }
    }

    /**
     * Only the list loader is restarted, because only its query reads mShowWinsOnly.
     */
    private void toggleWinsOnly(boolean isChecked) {
        mShowWinsOnly = isChecked;
        getLoaderManager().restartLoader(STATS_LOADER, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns without a result code of RESULT_OK, so nothing is saved or
        // restored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SAVE) {
                saveDataBase(data
                        .getStringExtra("RESULT_PATH"));
            } else if (requestCode == REQUEST_LOAD) {
                restoreDataBase(data.getStringExtra("RESULT_PATH"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the original layout routes the wins-only control through onClick, and it flips the
        // current flag. The other layout passes the checked state directly from onCreateView.
        if (id == R.id.stats_toggle_wins_radio_button) {
            toggleWinsOnly(!mShowWinsOnly);
        } else if (id == R.id.stats_show_all_games_btn) {
            getActivity().startActivity(new Intent(getActivity(), StatsActivty.class));
        } else if (id == R.id.stats_reset_btn) {
            resetStats();
        } else if (id == R.id.stats_backup) {
            startSaveDataBase();
        } else if (id == R.id.stats_restore) {
            startRestoreDataBase();
        } else if (id == R.id.stats_close_btn) {
            getActivity().finish();
        } else if (id == R.id.google_play_games_button) {
            checkPlayGamesServices();
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        String where;

        Uri uri;
        switch (loaderId) {
            //load overall status
            case OVERALL_STATS_LOADER:
                where = "DataTypes._id = " + StatDataType.WIN.getId();
                uri = DatabaseUtils.getStatsUri(mGameId);
                break;
            case WIN_STREAK_LOADER:
                uri = DatabaseUtils.getWinstreakUri(mGameId);
                return new CursorLoader(getActivity(), uri, null, null,
                        null, null);
            case STATS_LOADER:
            default:
                // Both list filters exclude Projection 8 and the WIN data type; wins-only also
                // requires State = 1.
                if (mShowWinsOnly) {
                    where = "Projection != 8 AND State = 1 AND DataTypes._id != "
                            + DatabaseUtils.StatDataType.WIN.getId();
                } else {
                    where = "Projection != 8 AND DataTypes._id != "
                            + DatabaseUtils.StatDataType.WIN.getId();
                }
                uri = DatabaseUtils.getStatsUri(mGameId);
                break;
        }

        return new CursorLoader(getActivity(), uri, SolitaireContentProvider.PROJECTION_STATS_LIST, where, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The setting picks between two layouts that differ in how the wins-only control is wired
        // below. Every other control is found by the same id in both layouts.
        boolean originalExperience = GameSettings.useOriginalExperience(getContext());
        final int layout = originalExperience ? R.layout.stats_original : R.layout.stats_holo;
        View rootView = inflater.inflate(layout, container, false);
        initGestureListener(rootView);
        if (originalExperience) {
            View toggleWinsOnly = rootView.findViewById(R.id.stats_toggle_wins_radio_button);
            toggleWinsOnly.setOnClickListener(this);
        } else {
            RadioButton toggleWins = rootView.findViewById(R.id.stats_toggle_wins_toggle);

            toggleWins.setOnCheckedChangeListener((buttonView, isChecked) -> {
                toggleWinsOnly(isChecked);
            });
        }
        View showAllButton = rootView.findViewById(R.id.stats_show_all_games_btn);
        showAllButton.setOnClickListener(this);

        View resetBtn = rootView.findViewById(R.id.stats_reset_btn);
        resetBtn.setOnClickListener(this);

        View backup = rootView.findViewById(R.id.stats_backup);
        backup.setOnClickListener(this);

        View restore = rootView.findViewById(R.id.stats_restore);
        restore.setOnClickListener(this);

        View closeBtn = rootView.findViewById(R.id.stats_close_btn);
        closeBtn.setOnClickListener(this);

        View logIn = rootView.findViewById(R.id.google_play_games_button);
        logIn.setOnClickListener(this);

        // The view is not yet attached here, so getView is null and this call does nothing;
        // onGameLoaded refreshes the button again later.
        refreshLogInButton();

        return rootView;
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.activities.fragments.BaseGameFragment#onEngineLoaded(com.telvorix.solitairesdk.SolitaireGameEngine)
     */
    @Override
    public void onEngineLoaded(SolitaireGameEngine engine) {
        final View view = getView();
        if (view == null) {
            return;
        }
        final SolitaireGame game = engine.getSolitaireGame();
        game.setGameState(GameState.WAITING);
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onGameLoaded(view, game);

            }
        });
    }

    @Override
    public void onPause() {
        // Unregistering here means content changes while the fragment is paused do not trigger
        // reloads; onResume registers again.
        getActivity().getContentResolver().unregisterContentObserver(observer);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with descendants included, so a change to any URI under the config's content
        // URI restarts the loaders.
        getActivity().getContentResolver().registerContentObserver(ConfigHolder.getConfig().getContentUri(), true, observer);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // MRec setup is requested only when ads may be shown; otherwise its container is hidden at
        // once.
        if (Ivory.canShowAds(getActivity())) {
            Ivory.onMRecLoaded(new MultiCallbackListener(this, 5));
        } else {
            rootView.findViewById(R.id.mrec).setVisibility(View.GONE);
        }

        // The config's isUseAmazon flag hides the whole Play Games sign-in container.
        if (ConfigHolder.getConfig().isUseAmazon()) {
            rootView.findViewById(R.id.play_games_container).setVisibility(View.GONE);
        }

        InAppBillingViewModel viewModel = InAppBillingViewModel.get(getActivity());
        // Observing with the view lifecycle owner stops updates when this view is destroyed, even
        // if the fragment itself lives on.
        viewModel.getIsAdsRemoved().observe(getViewLifecycleOwner(), new ViewStateObserver(rootView, 7));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == OVERALL_STATS_LOADER) {
            // Columns are read by position, so this depends on the column order of
            // PROJECTION_STATS_LIST. The fraction in column 3 is scaled to a percentage with at
            // most two decimals in the default locale: for example 0.4567 becomes 45.67 and shows
            // as 45.67%.
            if (data.moveToFirst()) {
                int wins = data.getInt(5);
                int losses = data.getInt(6);
                float percentWon = data.getFloat(3);
                float percentage = 100 * percentWon;
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                TextView winCountTextView = this.getView().findViewById(R.id.stats_win_loss_win_count_text);
                winCountTextView.setText(Integer.toString(wins));
                TextView loseCountTextView = this.getView().findViewById(R.id.stats_win_loss_loss_count_text);
                loseCountTextView.setText(Integer.toString(losses));
                TextView percentageTextView = this.getView().findViewById(R.id.stats_win_loss_percentage_text);
                percentageTextView.setText(nf.format(percentage) + "%");
            } else {
                // With no rows, all three fields show 0, and the percentage appears without a
                // percent sign.
                TextView winCountTextView = this.getView().findViewById(R.id.stats_win_loss_win_count_text);
                winCountTextView.setText("0");
                TextView loseCountTextView = this.getView().findViewById(R.id.stats_win_loss_loss_count_text);
                loseCountTextView.setText("0");
                TextView percentageTextView = this.getView().findViewById(R.id.stats_win_loss_percentage_text);
                percentageTextView.setText("0");
            }
        } else if (loader.getId() == WIN_STREAK_LOADER) {
            // Streak columns are read by name. With no row, the previous text is left as it is.
            if (data.moveToFirst()) {
                TextView winstreakTextView = this.getView().findViewById(R.id.stats_winstreak_winstreak_text);
                winstreakTextView.setText(Integer.toString(data.getInt(data.getColumnIndex("LongestWinStreak"))));
                TextView currentTextView = this.getView().findViewById(R.id.stats_winstreak_current_win_or_loss_streak_text);
                currentTextView.setText(Integer.toString(data.getInt(data.getColumnIndex("CurrentWinStreak"))));
            }
        } else {
            // Create and set adapter
            StatsCursorAdapter adapter = new StatsCursorAdapter(
                    getActivity(), data, 0);
            // Get and set listview adapter
            StatsListView list = getActivity().findViewById(
                    R.id.stats_fragment_list);
            if (list != null) {
                list.setAdapter(adapter);
                if (shouldScrollToBottom()) {
                    // Jumps to the last row when the host was started with the scrollToBottom
                    // extra.
                    list.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Handles the reset confirmation. It holds the fragment so it can reach the activity, the
     * service and the content resolver.
     */
    static class StatsUriHandler implements DialogInterface.OnClickListener {
        final StatsFragment this$0;

        public StatsUriHandler(StatsFragment this$0) {
            this.this$0 = this$0;
        }

        /**
         * Static entry point that runs deleteStats and rethrows any checked exception unchanged
         * through sneakyThrow, so callers need not declare or catch it.
         */
        public static void deleteStatsForUri(StatsUriHandler listener, Uri statsUri, Object sucess) {
            try {
                listener.deleteStats(statsUri, sucess);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The URI comes from the current game id stored in settings rather than from the
            // fragment's mGameId.
            Uri uri = DatabaseUtils.getStatsUri(GameSettings.getCurrentGameID(this.this$0.getActivity()));
            // The deletion URI is handed to UriBitmapCallback, which is subscribed to the
            // service's new-game request. PlayGamesManager.saveData is then called straight after
            // the subscription is made.
            this.this$0.getSolitaireService().gameControl(SolitaireService.SolitaireControl.NEWGAME)
                    .subscribe(new UriBitmapCallback(this, uri));
            PlayGamesManager.INSTANCE.saveData(this.this$0.getActivity());
        }

        private void deleteStats(Uri statsUri, Object sucess) throws Exception {
            // No selection or arguments are passed, so which rows are deleted is decided by the
            // provider for this URI alone.
            this.this$0.getActivity().getContentResolver().delete(statsUri, null, null);
        }

        // Passes the throwable on unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, and the cast is erased, so any
            // Throwable passes through without being wrapped. The RuntimeException return type
            // only lets callers write throw so the compiler sees the path end.
            throw (T) thrown;
        }
    }
}

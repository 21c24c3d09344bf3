/*
 * Backs the background picker. createRowAdapter builds a row adapter over the shared ImageState
 * LiveData and observes the internet_content setting and that shared state through ActionObserver.
 * loadImages swaps the row list between internet and local images and may start an image database
 * sync. loadBackground first shows a thumbnail as a temporary background, then passes the full
 * bitmap to a FileRunnable on its own executor and saves the chosen key. Every observer
 * registration is kept as a removal action in one of two lists, so a rebuild detaches earlier
 * observers before adding new ones.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.activities.SettingsViewModel;
import com.telvorix.solitairesdk.data.ImageDatabase;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.ImageState;
import com.telvorix.solitairesdk.views.ImagesViewModel;
import com.telvorix.solitairesdk.views.RowAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BackgroundImageSelector extends AppearanceImageSelector {

    /**
     * Selection state shared with the row adapter and also observed by this fragment.
     */
    final MutableLiveData<ImageState> mSharedState = new MutableLiveData<>();

    /**
     * Each list holds actions that remove the observers registered through observe. Row observers
     * are replaced on each image reload; adapter observers are replaced on each adapter creation.
     */
    private final List<Runnable> mRowObservers = new ArrayList<>();
    private final List<Runnable> mAdapterObservers = new ArrayList<>();

    /**
     * The owner is the activity, so these observers would outlive this fragment's views; recording
     * a removal lets later calls detach them instead of stacking duplicates.
     */
    private <T> void observe(List<Runnable> removals, LiveData<T> data, FragmentActivity owner, Observer<T> observer) {
        data.observe(owner, observer);
        removals.add(() -> data.removeObserver(observer));
    }

    /**
     * Runs each recorded removal, then empties the list so no removal runs twice.
     */
    private static void removeAll(List<Runnable> removals) {
        for (Runnable removal : removals) {
            removal.run();
        }
        removals.clear();
    }

    public BackgroundImageSelector() {
        super();
    }

    /**
     * Both handlers pass on the application context, so the work that follows holds no reference
     * to the activity.
     */
    void handleBitmap(Context context, final Bitmap bitmap) {
        onBitmapLoaded(context.getApplicationContext(), bitmap);
    }

    void handleTempBackground(Context context, Bitmap bitmap) {
        onTempBackgroundLoaded(context.getApplicationContext(), bitmap);
    }

    /**
     * Does nothing when the state has no image. The thumbnail size comes from the drawer
     * dimensions, truncated to int, with the larger as the long side; for example, 300.7 by 500
     * gives 500 then 300.
     */
    private void loadBackground(Context context, ImageState imageState) {
        if (imageState.image != null) {
            final Resources resources = context.getResources();
            final float width = resources.getDimension(R.dimen.drawer_width);
            final float height = resources.getDimension(R.dimen.drawer_height);
            final int longSide = Math.max((int) width, (int) height);
            final int shortSide = Math.min((int) width, (int) height);
            //Load thumb early
            GlideBackgroundLoader.loadThumbnail(context,
                    imageState.image.url,
                    longSide, shortSide, bitmap -> handleTempBackground(context, bitmap));
            //Load full bitmap and store it as the background
            GlideBackgroundLoader.loadImage(getActivity(),
                    imageState.image.url,
                    bitmap -> handleBitmap(context, bitmap));
            // The key is saved right after the loads are started, without waiting for their
            // callbacks.
            GameSettings.setSelectedBackgroundKey(getContext(), imageState.image.key);
        }
    }

    /**
     * Replaces the row observers: with internet content on, getImageRows(1) is observed, otherwise
     * getImageRows(1, 3).
     */
    private void loadImages(RowAdapter adapter, boolean show_internet) {
        final FragmentActivity activity = getActivity();
        final ImagesViewModel imagesViewModel = ImagesViewModel.get(activity);
        removeAll(mRowObservers);
        observe(mRowObservers, show_internet ?
                imagesViewModel.getImageRows(1) :
                imagesViewModel.getImageRows(1, 3), activity, imageRowModels -> {
            adapter.submitList(imageRowModels);
            // The type 5 footer appears only with internet content on and at most three rows; in
            // every other case the footer type is set to -1.
            if (imageRowModels.size() <= 3 && show_internet) {
                adapter.setFooterViewType(5);
            } else {
                adapter.setFooterViewType(-1);
            }
        });
        // uptimeMillis counts from boot and is read once per call; the same value is stored as the
        // last sync time below.
        final long currentTime = SystemClock.uptimeMillis();
        final LiveData<Setting<Long>> lastSync = SettingsViewModel.get(activity).observeLongSetting("last_background_sync", 0L);
        observe(mRowObservers, lastSync, activity, setting -> {
            // Wi-Fi allows a sync after one day and other connections after seven, or after 10
            // seconds when LOGGING is set; on cellular the limit is 7 × 86,400,000 = 604,800,000
            // ms.
            final int synch_scale = Utils.isConnectedWifi(activity) ? 1 : 7;
            //Only Sync once per day on Wifi vs. once per week for cellular
            final long sync_time = (Constants.LOGGING ? 10000 : synch_scale * DateUtils.DAY_IN_MILLIS);
            // The absolute difference is compared, so a stored time later than now also triggers a
            // sync once the gap passes the limit; with the default of 0, any uptime past the limit
            // starts one.
            if (Math.abs(currentTime - (Long) setting.value) > sync_time) {
                ImageDatabase.get(activity).startFirebaseSync();
                GameSettings.setBackgroundSync(activity, currentTime);
            }
        });
    }

    /**
     * Skips the save when there is no context; each call creates a new single-thread executor for
     * its FileRunnable.
     */
    private void onBitmapLoaded(Context applicationContext, final Bitmap bitmap) {
        if (applicationContext != null) {
            Executors.newSingleThreadExecutor().execute(new FileRunnable(1, applicationContext, bitmap));
        }
    }

    /**
     * Writes the bitmap to a file under the name "background", stores that path and sets the
     * background index to -1, then notifies listeners and installs the bitmap. The path is stored
     * before the notification so listeners read the new value. On IOException only a log entry is
     * written and no setting changes.
     */
    static void saveBitmapAsBackground(Context applicationContext, final Bitmap bitmap) {
                try {
                    String backgroundFilePath = Utils.writeBitmapToFile(applicationContext,
                            "background",
                            bitmap);
                    GameSettings.setBackgroundFilePath(applicationContext,
                            backgroundFilePath);
                    GameSettings.setBackground(applicationContext, -1);
                    GameSettings.notifySharedPreferenceListeners(applicationContext);
                    SolitaireBitmapManager.getSolitaireBitmapManager()
                            .setBackgroundBitmap(bitmap);
                } catch (IOException e1) {
                    Log.e("IOException", e1.getLocalizedMessage());
                }
    }

    /**
     * Shows the thumbnail as the background at once and notifies listeners so they redraw, without
     * changing any stored setting.
     */
    private void onTempBackgroundLoaded(Context applicationContext, Bitmap bitmap) {
        SolitaireBitmapManager.getSolitaireBitmapManager()
                .setBackgroundBitmap(bitmap);
        GameSettings.notifySharedPreferenceListeners(applicationContext);
    }

    /**
     * Called on every view creation; both observer lists are cleared first so earlier adapters
     * stop receiving updates before new observers are added.
     */
    @Override
    public RowAdapter createRowAdapter() {
        final RowAdapter backgroundRowAdapter = RowAdapter.create(
                mSharedState, 1);
        final FragmentActivity activity = getActivity();
        final SettingsViewModel settingsViewModel = SettingsViewModel.get(activity);
        removeAll(mAdapterObservers);
        removeAll(mRowObservers);
        observe(mAdapterObservers, settingsViewModel.observeSetting("internet_content"), activity, new ActionObserver(1, this, backgroundRowAdapter));
        observe(mAdapterObservers, mSharedState, activity, new ActionObserver(2, this, activity));
        return backgroundRowAdapter;
    }

    /**
     * Static bridges that take the selector explicitly; forwardInternetSetting expects the setting
     * value to be a Boolean.
     */
    static void forwardInternetSetting(BackgroundImageSelector selector, RowAdapter adapter, Setting setting) {
        selector.loadImages(adapter, (Boolean) setting.value);
    }

    static void loadBackgroundFromState(BackgroundImageSelector selector, FragmentActivity activity, ImageState imageState) {
        selector.loadBackground(activity, imageState);
    }

}

/*
 * Fills a list of background choices, first with built-in images from Constants and then, if
 * online backgrounds are enabled, with image URLs read from a Firebase database. Online loading
 * starts at once when auto-load is allowed; otherwise a load button is shown, which first checks
 * Google Play services. Each database row becomes one adapter row, with full-size and thumbnail
 * URLs built by buildResizedUrl from the screen size and the dimension resources. List scroll and
 * adapter state are saved in onSaveInstanceState and restored only after the online rows arrive.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.ApearanceAdapter;
import com.telvorix.solitairesdk.views.ApearanceItem;
import com.telvorix.solitairesdk.views.BackgroundApearanceAdapter;

import java.util.ArrayList;
import java.util.List;

public class BackgroundChooserFragment extends Fragment {

    private static final String TAG = BackgroundChooserFragment.class.getSimpleName();
    /**
     * Kept in fields so onSaveInstanceState and the database listener can reach the same list and
     * adapter.
     */
    private RecyclerView recyclerView;
    private BackgroundApearanceAdapter backgroundAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_appearance_item_chooser, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvAppearanceItems);
        recyclerView.setHasFixedSize(true);
        final FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        backgroundAdapter = new BackgroundApearanceAdapter(activity);
        recyclerView.setAdapter(backgroundAdapter);
        // Built-in rows go in first, so rows loaded later are appended after them.
        populateAdapter(backgroundAdapter);
        if (GameSettings.isOnlineBackgroundsEnabled(activity)) {
            // The status is read once here and captured by the load button's listener, so a later
            // tap sees the value from view creation.
            final int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            Log.e("PlayServices", GoogleApiAvailability.getInstance().c(playServicesStatus) + " " + Integer.toString(playServicesStatus));
            if (Utils.isAutoLoadAllowed(activity)) {
                backgroundAdapter.setShowLoadButton(false);
                loadBackgrounds(activity, backgroundAdapter, savedInstanceState);
            } else {
                backgroundAdapter.setShowLoadButton(true);
                backgroundAdapter.setOnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failed status shows the Play services error dialog, and nothing is
                        // loaded.
                        if (playServicesStatus != ConnectionResult.SUCCESS) {
                            GoogleApiAvailability.getInstance().getErrorDialog(activity, playServicesStatus, 0, null).show();
                        } else {
                            backgroundAdapter.setShowLoadButton(false);
                            // savedInstanceState comes from onCreateView, so state is restored
                            // even when loading starts from a later tap.
                            loadBackgrounds(activity, backgroundAdapter, savedInstanceState);
                        }
                    }
                });
            }
        } else {
            backgroundAdapter.setShowLoadButton(false);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onDataChange reads back after the rows are loaded.
        outState.putParcelable("key_recycler_state", recyclerView.getLayoutManager().onSaveInstanceState());
        backgroundAdapter.saveState(outState);
    }

    /**
     * Splits the built-in backgrounds into three rows; the last row also takes the remainder.
     */
    private void populateAdapter(ApearanceAdapter adapter) {
        // Example: 10 images give rows of 3, 3 and 4; with fewer than 3 images, the first two rows
        // are empty. BACKGROUND_ORDER needs at least BACKGROUND_IMAGES.length entries, each a
        // valid index into both image arrays.
        int itemsPerCol = Constants.BACKGROUND_IMAGES.length / 3;
        int k = Constants.BACKGROUND_IMAGES.length % 3;
        int counter = 0;
        for (int ii = 0; ii < 3; ii++) {
            ArrayList<ApearanceItem> items = new ArrayList<>();
            long qty;
            if (ii == 2)
                qty = itemsPerCol + k;
            else
                qty = itemsPerCol;
            for (int jj = 0; jj < qty; jj++) {
                ApearanceItem item = new ApearanceItem();
                // counter runs across all rows, so each position in BACKGROUND_ORDER is used once,
                // in order.
                item.imageResource = Constants.BACKGROUND_IMAGES[Constants.BACKGROUND_ORDER[counter]];
                item.thumbnailResource = Constants.BACKGROUND_THUMBNAILS[Constants.BACKGROUND_ORDER[counter]];
                items.add(item);
                counter++;
            }
            adapter.addItems(items);
        }

    }

    private void loadBackgrounds(final Context context, final ApearanceAdapter adapter, final Bundle savedState) {
        int screenWidth;
        int screenHeight;
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = w.getDefaultDisplay();
        // Display.getSize needs API 13; older devices use getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            disp.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        } else {
            screenWidth = disp.getWidth();
            screenHeight = disp.getHeight();
        }
        DatabaseReference ref;
        // If no database reference can be obtained, the error is logged and only the built-in rows
        // stay.
        try {
            ref = FirebaseDatabase.getInstance().a("https://backgrounds-db.example/V1/backgrounds");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            return;
        }

        ref.a(new ValueEventListener() {

            /**
             * Receives the data at the location (and descendants).
             *
             * @param dataSnapshot The data at the location (and descendants)
             */
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Each top-level child becomes one row, and each of its children supplies one
                // image URL.
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    ArrayList<ApearanceItem> items = new ArrayList<>();
                    for (DataSnapshot d : snap.getChildren()) {
                        ApearanceItem item = new ApearanceItem();
                        // The larger screen side is passed as width and the smaller as height, so
                        // orientation doesn't matter. A 1080x1920 portrait screen gives 1920x1080,
                        // which buildResizedUrl leaves unchanged.
                        final int maxDimen = Math.max(screenWidth, screenHeight);
                        final int minDimen = Math.min(screenWidth, screenHeight);
                        // getDimension returns pixels as a float, and the int cast truncates it.
                        final int maxItemDimen = Math.max((int) context.getResources().getDimension(R.dimen.background_width), (int) context.getResources().getDimension(R.dimen.background_height));
                        final int minItemDimen = Math.min((int) context.getResources().getDimension(R.dimen.background_width), (int) context.getResources().getDimension(R.dimen.background_height));
                        String uri = (String) d.a();
                        // Full images ask for quality 100 and thumbnails for quality 50.
                        item.imageUrl = buildResizedUrl(uri, maxDimen, minDimen, 100);
                        item.thumbnailUrl = buildResizedUrl(uri, maxItemDimen, minItemDimen, 50);
                        items.add(item);
                    }
                    adapter.addItems(items);
                }
                // Restoring happens after the rows are added, so saved positions refer to rows
                // that exist.
                if (savedState != null) {
                    Parcelable recyclerViewState = savedState.getParcelable("key_recycler_state");
                    recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                    adapter.restoreState(savedState);
                } else {
                    // Without saved state, the stored background position from GameSettings is
                    // used.
                    recyclerView.a(GameSettings.getBackgroundPosition(context));
                }
            }

            /**
             * Called if this listener failed at the server or was removed.
             *
             * @param firebaseError A description of the error that occurred
             */
            @Override
            public void onCancelled(DatabaseError firebaseError) {

            }
        });
    }

    /**
     * Inserts a resize transformation after the "upload" path segment, unless the size is 1920x1080.
     */
    private String buildResizedUrl(String path, int width, int height, int quality) {
        // Example: size 800x480 at quality 50 turns the path a/upload/img.jpg into
        // a/upload/w_800,h_480,q_50/img.jpg.
        if (width != 1920 || height != 1080) {
            Uri uri = Uri.parse(path);
            List<String> segments = uri.getPathSegments();
            // A URL with no path segments is returned as given.
            if (segments.size() != 0) {
                Uri.Builder builder = new Uri.Builder();
                // Only scheme, authority and path are copied into the rebuilt URL.
                builder.scheme(uri.getScheme()).authority(uri.getAuthority());
                for (String segment : segments) {
                    builder.appendPath(segment);
                    // Every segment named exactly "upload" gets a transformation segment inserted
                    // after it.
                    if (segment.equals("upload"))
                        builder.appendPath("w_" + width + ",h_" + height + ",q_" + quality);
                }
                path = builder.build().toString();
            }
        }
        return path;
    }
}

/*
 * Base fragment for game screens that owns a SolitaireServiceConnection and derives ad sizes from
 * screen density. The connection is built in onActivityCreated. Subclasses receive the service
 * through onServiceConnected, which is empty here. Lifecycle callbacks log through CrashReporter
 * with the fragment's toString.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;

public abstract class BaseGameFragment extends Fragment implements SolitaireEngineLoadedListener, ServiceConnectedListener {

    private static final String TAG = "BaseGameFragment";

    private SolitaireServiceConnection solitaireServiceConnection;
    /**
     * Boxed so that null can mean "not read yet"; it is filled on the first getScaleRatio call and
     * kept for the life of this instance.
     */
    private Float mScaleRatio;

    /**
     * Get the ad width cooresponding to the current screen size.
     *
     * @return the ad width.
     */
    public int getAdWidth() {
        float scaleRatio = getScaleRatio();
        int defaultAdWidth = (int) getResources().getDimension(R.dimen.ad_view_width);
        // Dividing the pixel dimension by density gives density-independent pixels; for example,
        // 1456 px at density 2.0 gives 728. Both casts truncate.
        return (int) (defaultAdWidth / scaleRatio);
    }

    /**
     * Get the ad height cooresponding to the current screen size.
     *
     * @return the ad height.
     */
    public int getAdHeight() {
        float scaleRatio = getScaleRatio();
        int defaultAdHeight = (int) getResources().getDimension(R.dimen.ad_view_height);
        return (int) (defaultAdHeight / scaleRatio);
    }

    public float getScaleRatio() {
        // The density is read only once, and every later call returns the cached value.
        if (mScaleRatio == null) {
            mScaleRatio = getResources().getDisplayMetrics().density;
        }
        return mScaleRatio;
    }

    public SolitaireService getSolitaireService() {
        // Before onActivityCreated no connection exists, so null is returned.
        if (solitaireServiceConnection == null) return null;
        return solitaireServiceConnection.getSolitaireService();
    }

    /**
     * Check if the current device is a tablet.
     *
     * @return true if it is a tablet.
     */
    public boolean isTablet() {
        int adWidth = getAdWidth();
        int adHeight = getAdHeight();
        // The device counts as a tablet only when both ad sizes are within 5 of 728 by 90 in dp;
        // for example, 730 by 92 passes, while 728 by 50 fails because the height is off by 40.
        if (Math.abs(adWidth - 728) < 5) {
            adHeight -= 90;
            return Math.abs(adHeight) < 5;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        CrashReporter.log(Log.INFO, TAG, "onActivityCreated() " + toString(), null);
        super.onActivityCreated(savedInstanceState);
        // The fragment passes itself as both the engine-loaded and the service-connected listener,
        // along with its own lifecycle.
        solitaireServiceConnection =
                new SolitaireServiceConnection(getActivity(), getLifecycle(), this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CrashReporter.log(Log.INFO, TAG, "onConfigurationChanged() " + toString(), null);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        CrashReporter.log(Log.INFO, TAG, "onDestroy() " + toString(), null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        CrashReporter.log(Log.INFO, TAG, "onPause() " + toString(), null);
        super.onPause();
    }

    @Override
    public void onResume() {
        CrashReporter.log(Log.INFO, TAG, "onResume() " + toString(), null);
        super.onResume();
    }

    @Override
    public void onServiceConnected(SolitaireService solitaireService) {
    }
}

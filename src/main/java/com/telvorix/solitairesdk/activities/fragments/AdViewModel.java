/*
 * Chooses and publishes which banner ad ID to load, picking one entry of a caller-supplied ID
 * array by Wi-Fi state and initializing the MoPub SDK on first use. The chosen ID, ad state,
 * regular-versus-house status, consent prompt and switch-to-AdMob signal are all exposed through
 * observable holders. setAdId must run before any ID is posted, since mAdIds stays null until
 * then. A receiver registered in the constructor re-runs setAdId when the Wi-Fi state changes the
 * index, and onCleared unregisters it. Both the MoPub and AdMob listeners feed the same loaded and
 * failed handlers.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a_2;
import androidx.lifecycle.k;
import androidx.lifecycle.p;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SharedPreferencesHelper;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.telvorix.ads.banners.BannerProvider;
import com.telvorix.ads.banners.SessionDurationTracker;
import com.telvorix.solitairesdk.activities.AdState;
import com.telvorix.solitairesdk.activities.ConfigHolder;

import io.reactivex.b.b;
import io.reactivex.b_2;

import java.util.concurrent.TimeUnit;

public class AdViewModel extends a_2 implements MoPubView.BannerAdListener {

    /**
     * Left at its default of 0, so index 0 is used unless Wi-Fi is enabled, which selects index 1;
     * the Wi-Fi case therefore needs an array of at least two IDs.
     */
    public static int AD_ID_BATTERY;
    public static int AD_ID_WIFI = 1;
    /**
     * 14 × 60 × 1000 = 840000 milliseconds, compared against the tracker's session duration.
     */
    private static final int MOPUB_SESSION_DURATION = 14 * 60 * 1000;
    private final ActionLiveData<String> mLoadAd = new ActionLiveData<>();
    private p<AdState> mAdState = new p<>();
    private final BroadcastReceiver mBroadcastReceiver;
    private final ActionLiveData<Boolean> mDisplayConsentPrompt = new ActionLiveData<>();
    private final p<AdRegularOrHouse> mAdRegularOrHouse = new p<>();
    private final ActionLiveData<Boolean> mSwitchToAdmob = new ActionLiveData<>();
    private BannerProvider bannerProvider;
    private b mTimerDisposable;
    private String[] mAdIds;
    private int mActiveAdId = AD_ID_BATTERY;


    public AdViewModel(Application application) {
        super(application);
        final IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // Every state other than enabled, including enabling, disabling and unknown, maps
                // to index 0.
                int adId = wifiState == WifiManager.WIFI_STATE_ENABLED ? AD_ID_WIFI : AD_ID_BATTERY;
                if (adId != mActiveAdId) {
                    mActiveAdId = adId;
                    // Before the first setAdId there are no IDs to reload, so the new index is
                    // only kept for later.
                    if (mAdIds != null) {
                        setAdId(mAdIds);
                    }
                }
            }
        };
        application.registerReceiver(mBroadcastReceiver, intentFilter);
        if (ConfigHolder.getConfig().isFreePack()) {
            setAdState(AdState.BANNER);
        } else {
            setAdState(AdState.NONE);
        }
        bannerProvider = BannerProvider.MOPUB;
        // Starts as a house ad until a banner reports a successful load.
        mAdRegularOrHouse.postValue(AdRegularOrHouse.HOUSE_AD);
    }

    public LiveData<String> setAdId(String[] adIds) {
        mAdIds = adIds;
        // The SDK is initialized with the ID at the current index; on that path the task performs
        // the load and consent check afterwards, so both branches end the same way and return the
        // same holder.
        if (!MoPub.isSdkInitialized()) {
            new MoPubInitTask(adIds[mActiveAdId]).execute(getApplication().getApplicationContext());
        } else {
            loadAdDelayed();
            checkConsentStatus();
        }
        return mLoadAd;
    }

    private void loadAdDelayed() {
        // Disposes a still-pending handle first, so repeated calls, such as quick Wi-Fi flips,
        // leave only the latest scheduled postAdId.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        mTimerDisposable = b_2.a(2L, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a()).a(this::postAdId);
    }

    private void postAdId() {
        // The index is read when this runs, not when it was scheduled, so a Wi-Fi change in
        // between posts the newer ID.
        mLoadAd.postValue(mAdIds[mActiveAdId]);
    }

    public LiveData<AdState> getAdState() {
        return mAdState;
    }

    public void setAdState(AdState adState) {
        mAdState.postValue(adState);
    }

    /**
     * Only observers of the ad ID holder are removed; the other holders keep theirs.
     */
    public void removeObservers(k lifecycleOwner) {
        mLoadAd.removeObservers(lifecycleOwner);
    }


    @Override
    protected void onCleared() {
        // Pairs with the registration in the constructor.
        getApplication().unregisterReceiver(mBroadcastReceiver);
    }

    public ActionLiveData<Boolean> getConsentPromptStatus() {
        return mDisplayConsentPrompt;
    }

    public p<AdRegularOrHouse> getAdRegularOrHouse() {
        return mAdRegularOrHouse;
    }

    public ActionLiveData<Boolean> getSwitchToAdmob() {
        return mSwitchToAdmob;
    }

    public com.google.android.gms.ads.a_2 getAdmobAdListener() {
        return admobAdListener;
    }

    private void checkConsentStatus() {

        // With the dialog disabled in config, no prompt is ever requested, whatever the consent
        // manager reports.
        if (!ConfigHolder.getConfig().enableConsentDialog()) return;

        PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
        if (personalInformationManager != null
                && personalInformationManager.shouldShowConsentDialog()) {
            displayConsentDialog();
        }
    }

    private void displayConsentDialog() {
        mDisplayConsentPrompt.setValue(true);
    }

    public class MoPubInitTask extends AsyncTask<Context, Void, Void> {
        private final String mAdId;

        public MoPubInitTask(final String adId) {
            mAdId = adId;
        }

        @Override
        protected Void doInBackground(Context... contexts) {
            // Opens the default, privacy and identifier preference files on the worker thread; the
            // results are discarded, so only the effect of opening them matters.
            SharedPreferencesHelper.getSharedPreferences(contexts[0]);
            SharedPreferencesHelper.getSharedPreferences(contexts[0], "com.mopub.privacy");
            SharedPreferencesHelper.getSharedPreferences(contexts[0], "com.mopub.settings.identifier");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Checked again because the SDK may have been initialized after this task was started.
            if (!MoPub.isSdkInitialized()) {
                final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(mAdId).build();
                // The listener argument is null, so loading is scheduled right after this call
                // rather than on an initialization callback.
                MoPub.initializeSdk(AdViewModel.this.getApplication(), sdkConfiguration, null);
            }
            loadAdDelayed();
            checkConsentStatus();
        }
    }

    //region Banner Listener
    @Override
    public void onBannerLoaded(MoPubView banner) {
        onBannerLoaded();
    }

    private void onBannerLoaded() {
        mAdRegularOrHouse.postValue(AdRegularOrHouse.REGULAR_AD);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        onBannerFailed();

    }

    private void onBannerFailed() {
        mAdRegularOrHouse.postValue(AdRegularOrHouse.HOUSE_AD);

        // The switch happens at most once: after it, bannerProvider is ADMOB and later failures
        // only post HOUSE_AD. A failure at 840000 ms of session time switches; one at 839999 ms
        // does not.
        if (bannerProvider == BannerProvider.MOPUB) {
            SessionDurationTracker tracker = SessionDurationTracker.getInstance();
            if (tracker.getSessionDuration() >= MOPUB_SESSION_DURATION) {
                bannerProvider = BannerProvider.ADMOB;
                mSwitchToAdmob.postValue(true);
            }
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

    enum AdRegularOrHouse {
        REGULAR_AD,
        HOUSE_AD,
    }



    /**
     * An AdMob failure goes through the same handler; since the provider is already ADMOB by then,
     * it posts HOUSE_AD without signalling another switch.
     */
    private com.google.android.gms.ads.a_2 admobAdListener =
            new com.google.android.gms.ads.a_2() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onBannerFailed();
                }

                @Override
                public void onAdLoaded() {
                    onBannerLoaded();
                }
            };

    //endregion
}

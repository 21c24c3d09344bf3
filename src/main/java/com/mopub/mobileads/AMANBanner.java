/*
 * Loads a banner into an AdLayout and passes the network's callbacks on to MoPub's listeners. load
 * first initializes the SDK from the ad extras. It then creates the AdLayout once, sized from the
 * requested height, the width and the device type, and builds targeting options. Finally it sets
 * the layout's pixel size and calls loadAd. The AdLayout and adSize are kept across loads until
 * onInvalidate destroys the layout, and getAdView hands that layout to MoPub. Load success or
 * failure goes to mLoadListener, and expand or collapse goes to mInteractionListener.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.amazonaman.device.ads.Ad;
import com.amazonaman.device.ads.AdError;
import com.amazonaman.device.ads.AdLayout;
import com.amazonaman.device.ads.AdListener;
import com.amazonaman.device.ads.AdProperties;
import com.amazonaman.device.ads.AdSize;
import com.amazonaman.device.ads.AdTargetingOptions;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class AMANBanner extends BaseAd implements AdListener {
    /**
     * Null before the first load and after onInvalidate; while set, later loads reuse it, so its
     * size stays fixed until it is recreated.
     */
    public AdLayout adLayout;
    /**
     * The size the layout was built with, read by load to compute the layout's pixel dimensions.
     */
    private AdSize adSize;

    public AMANBanner() {
    }

    /**
     * Always returns false; load initializes the SDK itself through InitializeAMAN.
     */
    public boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception {
        return false;
    }

    public void load(Context context, AdData adData) throws Exception {
        Map<String, String> extras = adData.getExtras();
        AMANAdapterConfiguration.InitializeAMAN(extras);
        AdSize size = AdSize.SIZE_320x50;
        // A missing width or height counts as 0, so a request with no height falls into the
        // under-250 branch.
        int width = 0;
        int height = 0;
        if (this.adLayout == null) {
            if (adData.getAdWidth() != null) {
                width = adData.getAdWidth();
            }

            if (adData.getAdHeight() != null) {
                height = adData.getAdHeight();
            }

            // Example: height 300 gives 300x250. A phone at height 50 gives 320x50. A tablet at
            // height 50 gives 1024x50. A tablet asking for 800 by 90 gets 728x90, unless the
            // manufacturer is "Amazon", which gives 600x90.
            if (height < 250) {
                if (PlatformHelper.Instance.GetDeviceType() == PlatformHelper.DeviceType.Tablet.ordinal()) {
                    if (height >= 90.0D) {
                        if (!Build.MANUFACTURER.equals("Amazon") && width >= 728.0D) {
                            size = AdSize.SIZE_728x90;
                        } else {
                            size = AdSize.SIZE_600x90;
                        }
                    } else {
                        size = AdSize.SIZE_1024x50;
                    }
                } else {
                    size = AdSize.SIZE_320x50;
                }
            } else {
                size = AdSize.SIZE_300x250;
            }

            // The size is chosen only when no layout exists yet, so sizes in later adData have no
            // effect until onInvalidate.
            this.adLayout = new AdLayout(context, size);
            this.adSize = size;
            // Registering this object is what makes the network call the AdListener methods below.
            this.adLayout.setListener(this);
        }

        AdTargetingOptions options = new AdTargetingOptions();
        // When "enableTesting" is present, neither geolocation nor a floor price is set.
        if (!extras.containsKey("enableTesting")) {
            options.enableGeoLocation(true);
            String floor = extras.get("floor");
            if (floor != null) {
                try {
                    // The floor is read as a whole number, so "150" is applied but "1.5" throws
                    // and is skipped.
                    options.setFloorPrice(Long.parseLong(floor));
                } catch (NumberFormatException ignored) {
                    // an unparsable floor leaves the price unset
                }
            }
        }

        DisplayMetrics metrics = new DisplayMetrics();
        // "window" is the WINDOW_SERVICE name; the metrics give the density used below.
        WindowManager mWinMgr = (WindowManager)context.getSystemService("window");
        mWinMgr.getDefaultDisplay().getMetrics(metrics);
        // Scales the chosen ad size by screen density, so 320 by 50 at density 2.0 becomes
        // 640 by 100 pixels.
        int displayHeight = Math.round(this.adSize.getHeight() * metrics.density);
        int displayWidth = Math.round(this.adSize.getWidth() * metrics.density);
        this.adLayout.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, displayHeight));
        // The outcome comes back through onAdLoaded or onAdFailedToLoad.
        this.adLayout.loadAd(options);
    }

    public LifecycleListener getLifecycleListener() {
        return null;
    }

    public String getAdNetworkId() {
        // Returns null, and this null id is what every MoPubLog call in this class passes.
        return null;
    }

    public void onInvalidate() {
        if (this.adLayout != null) {
            // The layout is destroyed and cleared so the next load builds a new one and chooses
            // its size again.
            this.adLayout.destroy();
            this.adLayout = null;
        }

    }

    public View getAdView() {
        return this.adLayout;
    }

    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // One successful load is logged as loaded, show attempted and shown, and is then reported
        // to the load listener if there is one.
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, new Object[]{"AMANBanner"});
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, new Object[]{"AMANBanner"});
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_SUCCESS, new Object[]{"AMANBanner"});
        if (this.mLoadListener != null) {
            this.mLoadListener.onAdLoaded();
        }

    }

    public void onAdFailedToLoad(Ad ad, AdError adError) {
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_FAILED, new Object[]{"AMANBanner", adError.getCode(), adError.getMessage()});
        if (this.mLoadListener != null) {
            MoPubErrorCode errorCode;
            // maps the network's error code, by position, to a MoPub error code
            switch(adError.getCode().ordinal()) {
                case 0:
                    errorCode = MoPubErrorCode.NO_CONNECTION;
                    break;
                case 1:
                    errorCode = MoPubErrorCode.NETWORK_TIMEOUT;
                    break;
                case 2:
                    errorCode = MoPubErrorCode.NETWORK_NO_FILL;
                    break;
                // Ordinals 3 and 4 both become a configuration error, and anything beyond gives
                // UNSPECIFIED; the mapping follows the error enum's declaration order, so
                // reordering that enum changes the results.
                case 3:
                case 4:
                    errorCode = MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
                    break;
                default:
                    errorCode = MoPubErrorCode.UNSPECIFIED;
            }

            this.mLoadListener.onAdLoadFailed(errorCode);
        }

    }

    public void onAdExpanded(Ad ad) {
        // An expansion is logged as appearing and then forwarded to the interaction listener if
        // there is one.
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.WILL_APPEAR, new Object[]{"AMANBanner"});
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.DID_APPEAR, new Object[]{"AMANBanner"});
        if (this.mInteractionListener != null) {
            this.mInteractionListener.onAdExpanded();
        }

    }

    public void onAdCollapsed(Ad ad) {
        // A collapse is logged as disappearing and then forwarded to the interaction listener if
        // there is one.
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.WILL_DISAPPEAR, new Object[]{"AMANBanner"});
        MoPubLog.log(this.getAdNetworkId(), MoPubLog.AdapterLogEvent.DID_DISAPPEAR, new Object[]{"AMANBanner"});
        if (this.mInteractionListener != null) {
            this.mInteractionListener.onAdCollapsed();
        }

    }

    /**
     * A dismissal is neither logged nor forwarded to any listener.
     */
    public void onAdDismissed(Ad ad) {
    }
}

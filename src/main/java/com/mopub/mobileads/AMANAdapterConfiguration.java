/*
 * Connects the Amazon ad network SDK to MoPub by reporting the network name and the SDK and
 * adapter versions, and by checking the configuration map for an "appKey" at initialization. The
 * result, success or configuration error, goes to the listener. The static appKeySet flag is
 * shared by initializeNetwork and InitializeAMAN, so whichever runs first with a non-empty key
 * passes it to AdRegistration, and neither passes a key again. InitializeAMAN also turns SDK
 * testing and logging on or off on every call.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.amazonaman.device.ads.AdRegistration;
import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class AMANAdapterConfiguration extends BaseAdapterConfiguration {
    /**
     * Becomes true once a non-empty key has been passed to AdRegistration and is never reset, so a
     * different key supplied later is ignored.
     */
    public static boolean appKeySet;

    public AMANAdapterConfiguration() {
    }

    public String getMoPubNetworkName() {
        return "AmazonMobileAdNetwork";
    }

    public String getNetworkSdkVersion() {
        return AdRegistration.getVersion();
    }

    public void initializeNetwork(Context context, Map<String, String> configuration, OnNetworkInitializationFinishedListener listener) {
        // A null map is reported as a configuration error without touching the SDK.
        if (configuration == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, new Object[]{"AMANAdapterConfiguration", MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR});
            listener.onNetworkInitializationFinished(AMANAdapterConfiguration.class, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        } else {
            String appKey = configuration.get("appKey");
            // An empty key is treated like a missing one, and appKeySet stays false, so a later
            // call can still set the key.
            if (appKey == null || appKey.isEmpty()) {
                MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, new Object[]{"AMANAdapterConfiguration", "Could not retrieve the Amazon Mobile Ad Network appKey from `configuration` or AndroidManifest.xml"});
                listener.onNetworkInitializationFinished(AMANAdapterConfiguration.class, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            } else {
                // Success is reported on every call with a key, even when the key was already set
                // earlier.
                if (!appKeySet) {
                    appKeySet = true;
                    AdRegistration.setAppKey(appKey);
                }

                MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, new Object[]{"AMANAdapterConfiguration", MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS});
                listener.onNetworkInitializationFinished(AMANAdapterConfiguration.class, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
            }
        }
    }

    public String getBiddingToken(Context context) {
        // No bidding token is offered, so this always returns null.
        return null;
    }

    public String getAdapterVersion() {
        return "6.0.0.0";
    }

    /**
     * The banner's load calls this with its ad extras; containsKey is called on the map
     * unconditionally, so it must not be null.
     */
    public static void InitializeAMAN(Map<String, String> configuration) {
        if (!appKeySet) {
            String appKey = configuration.get("appKey");
            if (appKey != null && !appKey.isEmpty()) {
                appKeySet = true;
                AdRegistration.setAppKey(appKey);
            }
        }

        // Only the key's presence counts, not its value, so an "enableTesting" entry of "false"
        // still enables testing.
        if (configuration.containsKey("enableTesting")) {
            AdRegistration.enableTesting(true);
        } else {
            AdRegistration.enableTesting(false);
        }

        if (configuration.containsKey("enableLogging")) {
            AdRegistration.enableLogging(true);
        } else {
            AdRegistration.enableLogging(false);
        }

    }
}

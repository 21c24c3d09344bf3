// Stand-in for Amazon Publisher Services' AdRegistration (the APS SDK is not served here).
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    public enum CMPFlavor { CMP_NOT_DEFINED, MOPUB_CMP, GOOGLE_CMP }

    public enum ConsentStatus { UNKNOWN, EXPLICIT_YES, EXPLICIT_NO }

    private static final AdRegistration instance = new AdRegistration();

    private AdRegistration() {}

    /**
     * Ignores the app key and context and returns one shared instance, unlike the APS SDK, which
     * sets itself up with them.
     */
    public static AdRegistration getInstance(String appKey, Context context) { return instance; }
    public static void setMRAIDPolicy(MRAIDPolicy policy) {}
    public static void setCMPFlavor(CMPFlavor flavor) {}
    /**
     * Keeps nothing, whereas the SDK stores the consent status for its ad requests; the other two
     * setters likewise drop their values.
     */
    public static void setConsentStatus(ConsentStatus status) {}
}

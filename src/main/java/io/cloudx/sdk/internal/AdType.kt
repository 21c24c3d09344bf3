package io.cloudx.sdk.internal

import io.cloudx.sdk.adapter.CloudXAdViewSize

/**
 * A sealed class representing the different types of ad formats supported by the SDK.
 * This ensures type safety and allows for exhaustive `when` expressions, particularly
 * helpful when dealing with different configurations or behaviors per ad type.
 *
 * @property name A string identifier for the ad format.
 */
sealed class AdType(val name: String) {

    /**
     * Represents a full-screen interstitial advertisement.
     * Interstitials are ads that cover the interface of an app until the user closes it.
     */
    data object Interstitial : AdType("interstitial")

    /**
     * Represents a banner advertisement of a given size.
     */
    sealed class Banner(val size: CloudXAdViewSize, name: String) : AdType(name) {
        /**
         * Each banner object carries a fixed CloudXAdViewSize, which AdType.size() returns without
         * arguments.
         */
        data object MREC : Banner(size = CloudXAdViewSize.MREC, name = "mrec")
        /**
         * The name is "banner", not "standard"; it differs from both the object name and the
         * size's toString.
         */
        data object Standard : Banner(size = CloudXAdViewSize.Standard, name = "banner")
    }

    /**
     * Represents a rewarded advertisement.
     * Rewarded ads offer the user a reward in exchange for watching the ad.
     */
    data object Rewarded : AdType("rewarded")
}

/*
 * Formats are plain named objects made by the private of() helper, so each preset is a distinct
 * instance compared by identity, not by name.
 */
package io.cloudx.sdk

/**
 * Defines an advertising format supported by the SDK.
 */
interface CloudXAdFormat {
    val name: String

    companion object {
        val BANNER: CloudXAdFormat = of("BANNER")
        val MREC: CloudXAdFormat = of("MREC")
        val INTERSTITIAL: CloudXAdFormat = of("INTERSTITIAL")
        val REWARDED: CloudXAdFormat = of("REWARDED")
        private fun of(name: String) = object : CloudXAdFormat {
            override val name: String = name
        }
    }

}

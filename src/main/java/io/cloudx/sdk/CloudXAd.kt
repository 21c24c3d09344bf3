package io.cloudx.sdk

interface CloudXAd {
    /**
     * Unlike placement and networkPlacement, this is never null.
     */
    val adUnitId: String

    /** The CloudX ad format */
    val adFormat: CloudXAdFormat

    /**
     * The third-party network placement ID
     */
    val networkPlacement: String?

    /**
     * The third-party ad network this ad was loaded from
     */
    val networkName: String

    /**
     * The impression-level
     * revenue paid to show this ad
     */
    val revenue: Double

    val placement: String?
}

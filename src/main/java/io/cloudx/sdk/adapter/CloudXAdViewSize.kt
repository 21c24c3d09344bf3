package io.cloudx.sdk.adapter

/**
 * Represents the dimensions of an ad view.
 */
interface CloudXAdViewSize {
    /**
     * The width of the ad view.
     */
    val w: Int

    /**
     * The height of the ad view.
     */
    val h: Int

    companion object {
        /**
         * Standard banner size: 320x50
         */
        val Standard: CloudXAdViewSize = of(
            w = 320,
            h = 50,
            name = "Standard"
        )

        /**
         * MREC (medium rectangle): 300x250
         */
        val MREC: CloudXAdViewSize = of(
            w = 300,
            h = 250,
            name = "MREC"
        )

        /**
         * Anonymous implementation. toString returns name, so logs show "MREC" instead of an
         * object hash. Equality stays by identity, since equals is not overridden.
         */
        private fun of(
            w: Int,
            h: Int,
            name: String
        ) = object : CloudXAdViewSize {
            override val w: Int = w
            override val h: Int = h
            override fun toString(): String = name
        }
    }
}

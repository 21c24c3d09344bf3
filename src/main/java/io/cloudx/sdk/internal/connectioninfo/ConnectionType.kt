package io.cloudx.sdk.internal.connectioninfo

enum class ConnectionType {
    Unknown,
    Ethernet,
    WIFI,

    MobileUnknown,
    Mobile2g,
    Mobile3g,
    Mobile4g, // LTE
    Mobile5g;

    companion object {
        /**
         * Maps Android TelephonyManager network type constants to ConnectionType values.
         *
         * @param networkType Network type constant from TelephonyManager (e.g., NETWORK_TYPE_LTE, NETWORK_TYPE_NR)
         * @return Corresponding ConnectionType for the given network type
         *
         * Magic numbers are from:
         * `/system/telephony/java/android/telephony/TelephonyManager.java`
         */
        fun fromNetworkType(networkType: Int): ConnectionType {
            // Values follow the TelephonyManager NETWORK_TYPE constants. For example, 13 (LTE)
            // gives Mobile4g and 20 (NR) gives Mobile5g. Any unlisted value, including 0, gives
            // MobileUnknown.
            return when (networkType) {
                3, // UMTS
                5, // CDMA - EvDo revision 0
                6, // CDMA - EvDo revision A
                8, // HSDPA
                9, // HSUPA
                10, // HSPA
                12, // CDMA - EvDo revision B
                14, // eHRPD
                15, // HSPA+
                17 -> ConnectionType.Mobile3g

                13 -> // LTE
                    ConnectionType.Mobile4g

                20 -> ConnectionType.Mobile5g // NR (New Radio)

                1, // GPRS
                2, // EDGE
                4, // CDMA
                7, // 1xRTT
                11, // iDen
                16 -> ConnectionType.Mobile2g // GSM

                // No radio generation can be inferred for IWLAN, so it maps the same as an
                // unlisted type.
                18 -> ConnectionType.MobileUnknown // IWLAN - could be WiFi or Cellular

                else -> ConnectionType.MobileUnknown
            }
        }
    }
}

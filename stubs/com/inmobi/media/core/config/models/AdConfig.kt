// Stand-in for an internal class of the InMobi SDK (not served here); only its nested type, a parameter type of bo.a here.
package com.inmobi.media.core.config.models

class AdConfig {
    class WebAssetCacheConfig
}

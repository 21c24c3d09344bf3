// Stand-in for the CloudX SDK's MetricsType (its core is not in this repo).
package io.cloudx.sdk.internal.tracker.metrics

sealed class MetricsType(val typeCode: String) {
    sealed class Method(typeCode: String) : MetricsType(typeCode) {
        object BannerRefresh : Method("method_banner_refresh")
    }

    sealed class Network(typeCode: String) : MetricsType(typeCode) {
        object SdkInit : Network("network_call_sdk_init_req")
        object GeoApi : Network("network_call_geo_req")
        object BidRequest : Network("network_call_bid_req")
        object AdapterInit : Network("network_call_adapter_init")
        object AdapterLoad : Network("network_call_adapter_load")
        object TimeToFirstAd : Network("network_call_time_to_first_ad")
    }
}

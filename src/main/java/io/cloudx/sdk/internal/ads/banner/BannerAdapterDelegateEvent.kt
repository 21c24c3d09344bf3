/*
 * Closed set of banner adapter events, where only Error carries data, a CloudXError, so a when
 * over these events can be exhaustive.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXError

internal sealed class BannerAdapterDelegateEvent {
    object Load : BannerAdapterDelegateEvent()
    object Show : BannerAdapterDelegateEvent()
    object Impression : BannerAdapterDelegateEvent()
    object Click : BannerAdapterDelegateEvent()
    object Hide : BannerAdapterDelegateEvent()
    data class Error(val error: CloudXError) : BannerAdapterDelegateEvent()
}

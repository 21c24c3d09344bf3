package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.internal.ads.CXAdapterDelegate
import kotlinx.coroutines.flow.SharedFlow

/**
 * Banner-specific adapter delegate; adds an event stream to CXAdapterDelegate.
 */
internal interface BannerAdapterDelegate : CXAdapterDelegate {
    // Lifecycle events emitted by the underlying banner adapter.
    val event: SharedFlow<BannerAdapterDelegateEvent>
}

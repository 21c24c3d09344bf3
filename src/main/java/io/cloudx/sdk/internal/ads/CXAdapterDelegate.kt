package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXDestroyable

/**
 * Delegate that allows proper [CXAdapter] initialization via [lastErrorEvent]
 * and/or access to its inner [CXAd] instance if needed.
 */
interface CXAdapterDelegate : LastErrorEvent, CloudXDestroyable, CloudXAd {

    /** Loads the [CXAd] instance it delegates to. */
    suspend fun load(): Boolean
}

/*
 * Binds the generic fullscreen adapter delegate to rewarded-specific events.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdAdapterDelegate

internal interface RewardedAdapterDelegate :
    FullscreenAdAdapterDelegate<RewardedAdapterDelegateEvent>

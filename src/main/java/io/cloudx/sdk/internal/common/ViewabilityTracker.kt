package io.cloudx.sdk.internal.common

import C4.I0_2
import io.cloudx.sdk.CloudXDestroyable

/**
 * Tracks "viewability" of ads.
 */
internal interface ViewabilityTracker : CloudXDestroyable {
    /**
     * Implementers must also meet the destroy contract inherited from CloudXDestroyable, not only
     * expose this state.
     */
    val isViewable: I0_2
}

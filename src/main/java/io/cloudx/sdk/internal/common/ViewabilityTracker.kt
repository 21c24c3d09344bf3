/*
 * Declares a destroyable tracker whose StateFlow always holds the latest viewable state as a
 * Boolean.
 */
package io.cloudx.sdk.internal.common

import kotlinx.coroutines.flow.StateFlow
import io.cloudx.sdk.CloudXDestroyable

/**
 * Tracks "viewability" of ads.
 */
internal interface ViewabilityTracker : CloudXDestroyable {
    val isViewable: StateFlow<Boolean>
}

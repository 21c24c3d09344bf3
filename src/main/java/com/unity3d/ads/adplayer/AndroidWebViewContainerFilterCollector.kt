/*
 * Passes only true values to downstream; false is dropped, and non-Boolean values fail the cast.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

class AndroidWebViewContainerFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}

/*
 * Yields only the true values of upstream; each collect runs upstream anew through a new filtering
 * collector.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidWebViewContainerFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(AndroidWebViewContainerFilterCollector(collector))
    }
}

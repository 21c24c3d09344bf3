/*
 * Pushes an event into the renderer's render-state flow, suspending until subscribers take it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

internal suspend fun VastRenderer.emitRenderEvent(event: LoadedStateObserver) {
    renderState.emit(event)
}

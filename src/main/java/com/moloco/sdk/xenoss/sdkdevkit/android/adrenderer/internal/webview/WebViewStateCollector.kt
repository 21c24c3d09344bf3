/*
 * Copies a Compose state into canClose, writing each changed value seen by the snapshot flow,
 * until the calling coroutine is cancelled.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import T4.n0_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun WebViewStateCollector(
    state: MutableState<Boolean>,
    canClose: n0_2<Boolean>,
) {
    snapshotFlow { state.value }.collect { canClose.value = it }
}

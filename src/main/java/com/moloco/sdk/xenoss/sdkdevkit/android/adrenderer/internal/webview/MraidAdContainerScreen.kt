/*
 * Chooses what to draw for the current ad screen state. Loading, Dismissed and a null state draw
 * nothing, and Backgrounded draws the state's own content at full size. Expanded hosts an
 * AndroidView built by ContainerViewFactory with kind 1, which makes the compose view factory
 * render the given MraidWebView in MRAID mode.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import T4.n0_2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposeDecorator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreenState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdContent

@Composable
internal fun MraidAdContainerScreen(
    screenState: AdScreenState?,
    viewFactory: ComposeViewFactory,
    mraidWebView: MraidWebView,
    id: Int,
    canClose: n0_2<Boolean>,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    tracker: ComposeDecorator?,
) {
    when (screenState) {
        is AdScreenState.Loading -> {}

        is AdScreenState.Dismissed -> {}

        is AdScreenState.Backgrounded -> AdContent(
            screenState.content,
            null,
            null,
            Modifier.fillMaxSize(),
        )

        is AdScreenState.Expanded -> AndroidView(
            factory = remember(viewFactory, mraidWebView, id, canClose, onButtonRendered, onClose, tracker) {
                ContainerViewFactory(
                    viewFactory,
                    mraidWebView,
                    id,
                    canClose,
                    onButtonRendered,
                    tracker,
                    onClose,
                    1
                )
            }
        )

        // A null state draws nothing, the same as Loading and Dismissed.
        null -> Unit
    }
}

/*
 * Adapts ComposeViewFactory to the single-argument Context-to-View form that AndroidView expects,
 * capturing every other argument at construction. Both branches pass DefaultButtonSize and differ
 * only in the isMraid flag. The flag is false for kind 0 and true for any other kind, so kind 1
 * and kind 7 give the same result.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import T4.n0_2

import android.content.Context
import android.view.View
import android.webkit.WebView

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposeDecorator

/**
 * Builds the ad container view; kind 0 renders a plain web view, any other kind an MRAID one.
 */
internal class ContainerViewFactory(
    private val factory: ComposeViewFactory,
    private val webView: WebView,
    private val id: Int,
    private val canClose: n0_2<Boolean>,
    private val onButtonRendered: (Boolean) -> Unit,
    private val tracker: ComposeDecorator?,
    private val onClose: () -> Unit,
    private val kind: Int,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        return when (kind) {
            0 -> factory(
                context,
                webView,
                id,
                canClose,
                onButtonRendered,
                { if (canClose.value) onClose() },
                tracker,
                DefaultButtonSize,
                false,
            )

            else -> factory(
                context,
                webView,
                id,
                canClose,
                onButtonRendered,
                { if (canClose.value) onClose() },
                tracker,
                DefaultButtonSize,
                true,
            )
        }
    }
}

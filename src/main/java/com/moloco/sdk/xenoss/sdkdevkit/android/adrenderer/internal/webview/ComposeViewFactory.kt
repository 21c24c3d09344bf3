/*
 * Creates a ComposeView that hosts AdWebViewContent. It passes the per-call arguments together
 * with the background color and close button fixed at construction. As a plain function type it is
 * what ContainerViewFactory calls, so one instance can produce many views. Each produced view
 * composes its content only once it is attached to a window.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import T4.n0_2

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposeDecorator

internal class ComposeViewFactory(
    private val backgroundColor: Long,
    private val closeButton: @Composable () -> Unit,
) : (Context, WebView, Int, n0_2<Boolean>, (Boolean) -> Unit, () -> Unit, ComposeDecorator?, Dp, Boolean) -> View {
    override fun invoke(
        context: Context,
        webView: WebView,
        id: Int,
        canClose: n0_2<Boolean>,
        onButtonRendered: (Boolean) -> Unit,
        onClose: () -> Unit,
        tracker: ComposeDecorator?,
        buttonSize: Dp,
        isMraid: Boolean,
    ): View {
        val view = ComposeView(context)
        // Every created view gets this same fixed id whatever the id argument holds. The id
        // argument goes to AdWebViewContent instead.
        view.id = 2131362663
        view.setContent {
            // Argument order here must match AdWebViewContent's parameters, since they are passed
            // by position.
            AdWebViewContent(
                canClose,
                webView,
                id,
                onButtonRendered,
                onClose,
                backgroundColor,
                closeButton,
                tracker,
                buttonSize,
                isMraid,
            )
        }
        return view
    }
}

/*
 * Shows an existing WebView inside Compose through WebViewFactory, lets an optional decorator draw
 * alongside it, and tears the WebView down once it leaves composition or is replaced by another.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposeDecorator

@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier,
    tracker: ComposeDecorator?,
) {
    AndroidView(
        factory = remember(webView) { WebViewFactory(webView) },
        modifier = modifier,
    )
    tracker?.Decorate {}

    // Keyed on the WebView, so disposal runs both when the composable leaves and when a new
    // WebView is passed in.
    DisposableEffect(webView) {
        onDispose {
            // Blanks the page, drops history and halts loading before destroy, after which this
            // WebView cannot be used again.
            webView.apply {
                loadUrl("about:blank")
                clearHistory()
                stopLoading()
                onPause()
                removeAllViews()
                destroy()
            }
        }
    }
}

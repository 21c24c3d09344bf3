/*
 * Supplies the view for AndroidView in AdWebView. It reuses the WebView given at construction
 * instead of making one, clearing its background and showing it before placing it in a new frame
 * layout.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Wraps the given web view in a full-size transparent frame layout.
 */
internal class WebViewFactory(
    private val webView: WebView,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val layout: ViewGroup = FrameLayout(context)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.VISIBLE
        // Both -1 values mean MATCH_PARENT. addView throws if the WebView still has a parent, so
        // it must be detached from any earlier layout first.
        layout.addView(webView, ViewGroup.LayoutParams(-1, -1))
        return layout
    }
}

package com.unity3d.ads.adplayer

/**
 * No result callback is passed, so whatever the script returns is discarded.
 */
internal fun applySafeAreaInsetsJs(
    container: AndroidWebViewContainer,
    safeAreaJs: String?
) {
    // Failures while evaluating the script are ignored
    runCatching { container.webView.evaluateJavascript(safeAreaJs!!, null) }
}

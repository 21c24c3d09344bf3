// Stand-in for the Unity ads SDK's AndroidWebViewContainer (not served here): the web view it holds.
package com.unity3d.ads.adplayer

import android.webkit.WebView

class AndroidWebViewContainer(val webView: WebView)

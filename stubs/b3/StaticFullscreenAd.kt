// Stand-in for the CloudX SDK's static full-screen renderer (its core is not in this repo; the package name is the
// one the adapter imports). Nothing is rendered: a load always reports a load error.
package b3

import android.content.Context

interface StaticFullscreenAdListener {
    fun onLoad()
    fun onLoadError()
    fun onShow()
    fun onShowError()
    fun onImpression()
    fun onClick()
    fun onComplete()
    fun onHide()
}

class StaticFullscreenAd(context: Context, adm: String, private val listener: StaticFullscreenAdListener) {
    fun load() = listener.onLoadError()
    fun show() = listener.onShowError()
    fun destroy() {}
}

// Stand-in for the rich-media ad SDK (not in the repo, not served): its ad content view with its
// presenter and view callback, the closable frame it shows in and the listener (m) holding it (b).
// This stand-in shows no ads.
package com.smaato.sdk.richmedia.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class RichMediaAdContentView(context: Context) : FrameLayout(context) {
    interface Presenter { fun onWasExpanded() }
    interface Callback { fun onAdExpanded(view: RichMediaAdContentView) }

    lateinit var mraidPresenter: Presenter
    lateinit var richMediaViewCallback: Callback
}

open class ClosableView(context: Context) : FrameLayout(context) {
    fun getCloseButton(): View? = null
}

class m(@JvmField val b: RichMediaAdContentView)

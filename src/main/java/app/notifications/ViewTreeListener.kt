/*
 * The work runs on every global layout pass. The primary constructor's untyped context and
 * container are cast according to mode, so their types must match the mode chosen.
 */
package app.notifications

import app.email.collection.CallbackLambda
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.applovin.impl.d1_2
import com.inmobi.ads.WatermarkData
import com.inmobi.media.ci
import keyboard.KeyboardHelper

/**
 * Global layout listener whose work depends on [mode]: reporting keyboard
 * visibility changes, applying an InMobi watermark, or an AppLovin layout step.
 */
class ViewTreeListener(
    val mode: Int,
    val rootView: View,
    val context: Any?,
    val container: Any?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fixes mode 2, which takes the else branch; any mode other than 0 or 1 lands there too.
     */
    constructor(context: d1_2, rootView: View, container: FrameLayout) : this(2, rootView, context, container)

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val observer = context as KeyboardHelper
                val rootWindowInsets = ViewCompat.getRootWindowInsets(rootView)
                val visible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                // Missing insets count as hidden. The callback fires only when visibility flips,
                // so repeated layout passes in the same state stay silent.
                if (observer.keyboardVisible != visible) {
                    observer.keyboardVisible = visible
                    (container as CallbackLambda).invoke(visible)
                }
            }
            1 -> {
                ci.a(rootView as ci, context as ByteArray?, container as WatermarkData?)
            }
            else -> {
                d1_2.g(context as d1_2?, rootView, container as FrameLayout?)
            }
        }
    }
}

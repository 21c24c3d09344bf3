/*
 * Passes a PixelCopy completion result, together with the captured source and target, to the
 * static qg.a.
 */
package app.dispatch4

import android.view.PixelCopy.OnPixelCopyFinishedListener
import com.inmobi.media.qg
import kotlin.jvm.internal.D_2

class PixelCopyListener(
    val source: D_2,
    val target: qg,
) : OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        val lastFrame = source
        qg.a(lastFrame, target, result)
    }
}

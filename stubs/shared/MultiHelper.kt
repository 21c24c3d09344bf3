// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Under kind 19 it tells the consent screens which UI type to show.
package shared

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class MultiHelper(val first: Any, val second: Any?, val third: Any?, val kind: Int) {
    constructor(context: Context, kind: Int) : this(context, null, null, kind)

    /** 101 on a television, 100 elsewhere. */
    fun getUiType(context: Context): Int {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        return if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) 101 else 100
    }
}

// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Under kind 8 it is the consent SDK's IAB data store.
package shared

import android.content.Context

class ContextAction(val context: Context, val kind: Int, val flag: Boolean) {
    /** Under kind 8 it keeps the consent SDK's IAB data; this stand-in drops it. */
    fun saveJson(context: Context, json: String) {}
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// readies the SDK's UI data before a screen reads it. This stand-in has nothing to ready.
package initializer

import android.content.Context

object SDKInitializerHelper {
    @JvmStatic
    fun initialize(context: Context, callback: Any?) {}
}

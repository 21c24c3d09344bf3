// Stand-in for the consent-management SDK core (not in the repo, not served):
// loads the consent screens' data before they render. This stand-in has nothing to download and
// ends the load at once.
package consent

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.cmp.api.n_2

class ConsentLoader(context: Context, val kind: Int) {
    fun load(context: Context, owner: LifecycleOwner, callback: n_2) = callback.onLoaded()
}

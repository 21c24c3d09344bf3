// Stand-in for the consent-management SDK core (not in the repo, not served): its render logging and
// "powered by" label helpers of the consent screens.
package logging

import android.util.Log
import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import org.json.JSONObject

object DebugLogger {
    /** Logs that the screen [tag] rendered, with its logging data. */
    @JvmStatic
    fun log(tag: String, view: View, loggingConfig: JSONObject?) {
        OTLogger.b(tag, Log.DEBUG, "rendered ${view.javaClass.simpleName}: $loggingConfig")
    }

    /** Shows the "powered by" label of a screen styled by the preference center's property. */
    @JvmStatic
    fun applyLogo(label: TextView, otConfiguration: OTConfiguration?, pcUIProperty: PCUIProperty?) {
        label.visibility = View.VISIBLE
    }

    /** Shows the "powered by" label with [text]; with no text it is hidden. */
    @JvmStatic
    fun applyPoweredByStyle(label: TextView, otConfiguration: OTConfiguration?, text: String?) {
        label.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        label.text = text
    }
}

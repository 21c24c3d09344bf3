// Stand-in for the consent-management SDK core (not in the repo, not served): its render logging and
// "powered by" label helpers of the consent screens (also named SdkLogger).
package logging

import android.util.Log
import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.l
import org.json.JSONObject

object DebugLogger {
    /** Logs that the screen [tag] rendered, with its logging data. */
    @JvmStatic
    fun log(tag: String, view: View, loggingConfig: JSONObject?) {
        OTLogger.b(tag, Log.DEBUG, "rendered ${view.javaClass.simpleName}: $loggingConfig")
    }

    @JvmStatic
    fun logRenderData(tag: String, view: View, data: JSONObject?) = log(tag, view, data)

    /** Logs prefix followed by the flag under tag at level. */
    @JvmStatic
    fun logFlag(prefix: String, level: Int, tag: String, flag: Boolean) {
        OTLogger.b(tag, level, prefix + flag)
    }

    /** Shows the preference center's "powered by" label. */
    @JvmStatic
    fun applyPoweredByLogo(label: TextView, otConfiguration: OTConfiguration?, pcProperty: l?) {
        label.visibility = View.VISIBLE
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

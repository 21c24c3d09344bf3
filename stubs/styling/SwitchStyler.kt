// Stand-in for the consent-management SDK core (not in the repo, not served): its UI helper that styles the
// consent switches and texts.
package styling

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import events.ConsentRequest
import androidx.appcompat.widget.SwitchCompat

object SwitchStyler {
    /** Tints the switch's track with [color] (a colour string); an empty colour leaves it as it is. */
    @JvmStatic
    fun styleSwitch(context: Context, switch: SwitchCompat, styleConfig: Any?, color: String?) {
        if (!color.isNullOrEmpty()) switch.trackTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    /** Shows the switch's new state: its track takes [color], the screen's on or off colour. */
    @JvmStatic
    fun saveConsentStatus(context: Context, switch: SwitchCompat, consentTag: String?, color: String?) =
        styleSwitch(context, switch, consentTag, color)

    /** Sets the text colour (a colour string); a null or empty colour leaves it as it is. */
    @JvmStatic
    fun applyText(view: TextView, color: String?) {
        if (!color.isNullOrEmpty()) view.setTextColor(Color.parseColor(color))
    }

    /** Shows [text] in the view. */
    @JvmStatic
    fun applyTextWithContext(context: Context, view: TextView, text: String?) {
        view.text = text
    }

    /** Hands a legitimate-interest change to the UI's event callback, if there is one. */
    @JvmStatic
    fun sendLegIntDataToUI(request: ConsentRequest, callback: EventRecorder?) {
        callback?.sendEvent(request)
    }
}

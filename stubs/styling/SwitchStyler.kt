// Stand-in for the consent-management SDK core (not in the repo, not served): styles the consent switches.
package styling

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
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
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// its fragment helper; n() shows a fragment under a tag, e() makes the vendor list sheet.
package com.lansano.otpublishers.headless.UI.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import helpers.UiHelpers
import androidx.fragment.app.FragmentActivity

object c_2 {
    /** The mobile vendor list sheet, reporting to [eventListener]. */
    @JvmStatic
    fun e(eventListener: a_2?, otConfiguration: OTConfiguration?): I_2 =
        I_2().apply {
            this.eventListener = eventListener
            this.otConfiguration = otConfiguration
        }

    /** Whether the screen [tag] runs in the CMP flow; this stand-in always does. */
    @JvmStatic
    fun t(context: Context?, tag: String): Boolean = true

    /** Dismisses [fragment] when the activity already shows another fragment under [tag]. */
    @JvmStatic
    fun p(fragment: DialogFragment, activity: FragmentActivity?, tag: String) =
        OTFragmentUtils.handleDuplicateFragment(fragment, activity, tag)

    /** Gives a section divider the colour [color]; a null or empty colour leaves it as it is. */
    @JvmStatic
    fun q(color: String?, divider: View) = UiHelpers.applyBackgroundColor(divider, color)

    @JvmStatic
    fun n(activity: FragmentActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
    }
}

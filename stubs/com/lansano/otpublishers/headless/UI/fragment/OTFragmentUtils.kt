// Stand-in for the consent-management SDK core (not in the repo, not served): its fragment helpers.
package com.lansano.otpublishers.headless.UI.fragment

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object OTFragmentUtils {
    /** Dismisses [fragment] when the activity already shows another fragment under [tag]. */
    @JvmStatic
    fun handleDuplicateFragment(fragment: DialogFragment, activity: FragmentActivity?, tag: String) {
        val shown = activity?.supportFragmentManager?.findFragmentByTag(tag) ?: return
        if (shown !== fragment) fragment.dismissAllowingStateLoss()
    }

    /** Whether the app runs on a TV (the UI mode type is television). */
    @JvmStatic
    fun isTvDevice(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    /** Whether the activity shows a fragment under [tag]. */
    @JvmStatic
    fun matchesTag(activity: FragmentActivity?, tag: String): Boolean =
        activity?.supportFragmentManager?.findFragmentByTag(tag) != null

    @JvmStatic
    fun initFragment(fragment: DialogFragment, activity: FragmentActivity?, tag: String) =
        handleDuplicateFragment(fragment, activity, tag)

    @JvmStatic
    fun setupFragment(fragment: DialogFragment, activity: FragmentActivity?, tag: String) =
        handleDuplicateFragment(fragment, activity, tag)
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// its fragment helper; n() shows a fragment under a tag.
package com.lansano.otpublishers.headless.UI.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object c_2 {
    @JvmStatic
    fun n(activity: FragmentActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
    }
}

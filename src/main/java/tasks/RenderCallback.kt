package tasks

import android.content.SharedPreferences
import android.view.View
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PreferenceCenterFragment

/**
 * Renders a consent screen once its data has loaded; kind picks the screen: 21 for
 * PreferenceCenterFragment.
 */
class RenderCallback(
    val target: Any,
    val preferences: SharedPreferences,
    val view: View,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            21 -> (target as PreferenceCenterFragment).renderPreferenceCenter(preferences, view)
        }
    }
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// its small static helpers (link opening, empty-string check, shown-fragment check, UI shown counter).
package com.lansano.otpublishers.headless.Internal

import android.content.Context
import androidx.fragment.app.FragmentActivity

object a_2 {
    /** Opens [url] in the app that handles it. */
    @JvmStatic
    fun f(context: Context, url: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    @JvmStatic
    fun p(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun i(activity: FragmentActivity, tag: String): Boolean =
        activity.supportFragmentManager.findFragmentByTag(tag) != null

    @JvmStatic
    fun a(context: Context): Int =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_UI", Context.MODE_PRIVATE)
            .getInt("OT_UI_SHOWN", 0)

    @JvmStatic
    fun e(count: Int, context: Context) {
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_UI", Context.MODE_PRIVATE)
            .edit().putInt("OT_UI_SHOWN", count).apply()
    }
}

// Stand-in for the consent-management SDK core (not in the repo, not served): its small UI checks.
package com.lansano.otpublishers.headless.Internal

import android.content.Context
import android.content.Intent
import android.net.Uri

object UIUtils {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun shouldApplyTheme(context: Context): Boolean = useSdkTheme(context)

    @JvmStatic
    fun useThemedInflater(context: Context): Boolean = useSdkTheme(context)

    /** Opens [url] in the app that handles it. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * True when the context's theme is not an AppCompat theme, so the consent screens (AppCompat
     * widgets) must be inflated in the SDK's own theme.
     */
    @JvmStatic
    fun useSdkTheme(context: Context): Boolean {
        val attrs = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme)
        try {
            return !attrs.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)
        } finally {
            attrs.recycle()
        }
    }
}

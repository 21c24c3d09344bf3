package io.cloudx.sdk.internal.screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.util.pxToDp

/**
 * Supplies information about screen metrics and maximum possible screen size.
 */
internal class ScreenInfoProvider(
    private val context: Context,
    private val buildInfo: BuildInfoProvider
) {
    /**
     * Retrieves the current screen information, the system loads the real metrics of the screen and caches this information for future use.
     */
    val screenInfo: ScreenInfo by lazy {
        // Computed once on first access, so later rotation or window resizing is not reflected.
        computeScreenInfo()
    }

    /**
     * Lint cannot see through the isAtLeastR() wrapper, so the API-level warning is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    private fun computeScreenInfo(): ScreenInfo {
        // Throws if the window service is unavailable from this context.
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)!!
        return if (buildInfo.isAtLeastR()) {
            getScreenInfoModernApi(windowManager, context)
        } else {
            getScreenInfoLegacyApi(windowManager)
        }
    }

    /**
     * Retrieves screen information using legacy methods compatible with older Android versions.
     * This method directly queries the default display for pixel dimensions.
     */
    private fun getScreenInfoLegacyApi(windowManager: WindowManager): ScreenInfo {
        val rect = DisplayMetrics()
        // getRealMetrics includes system bar areas. The resource metrics used as a fallback can be
        // smaller.
        if (windowManager.defaultDisplay != null) {
            windowManager.defaultDisplay.getRealMetrics(rect)
        } else {
            rect.setTo(context.resources.displayMetrics)
        }
        return ScreenInfo(
            widthPx = rect.widthPixels, heightPx = rect.heightPixels,
            widthDp = pxToDp(rect.widthPixels, rect.density),
            heightDp = pxToDp(rect.heightPixels, rect.density),
            densityDpi = rect.densityDpi,
            density = rect.density
        )
    }

    /**
     * Computes the maximum screen size for Android R and above.
     * This method uses `getMaximumWindowMetrics` to obtain the size of the largest possible window.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getScreenInfoModernApi(
        windowManager: WindowManager,
        context: Context
    ): ScreenInfo {
        // These bounds describe the largest possible window, not the current one. Density comes
        // from the context resources instead.
        val metrics = windowManager.maximumWindowMetrics
        val bounds: Rect = metrics.bounds
        val resources = context.resources
        val dmDensityDpi = resources.displayMetrics.densityDpi
        val density = resources.displayMetrics.density

        return ScreenInfo(
            widthPx = bounds.width(),
            heightPx = bounds.height(),
            widthDp = pxToDp(bounds.width(), density),
            heightDp = pxToDp(bounds.height(), density),
            densityDpi = dmDensityDpi,
            density = density
        )
    }

    companion object {
        /**
         * A global instance of [ScreenInfoProvider] configured to use the application's context.
         */
        val instance: ScreenInfoProvider by lazy {
            ScreenInfoProvider(
                ApplicationContext(),
                BuildInfoProvider()
            )
        }
    }
}

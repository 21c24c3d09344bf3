package com.bumptech.glide

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import io.ktor.http.charset
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.ByteReadPacket
import java.nio.charset.CharsetDecoder
import app.review.AppInfo
import app.review.FullConfig
import app.review.ReviewConfig
import loaderfactory.ImageLoader
import tracking.AnalyticsWrapper

/**
 * Merged helper. Here only its review-prompt members: the analytics wrapper (a), the app info (b_3)
 * and the review configs (c_4) that AppReviewsHelper sets, and the choice of config (W).
 */
object d {
    /** Decodes the whole packet with the decoder. */
    @JvmStatic
    fun T(decoder: CharsetDecoder, packet: ByteReadPacket): String = decoder.decode(packet)

    @JvmStatic
    lateinit var a: AnalyticsWrapper

    @JvmStatic
    lateinit var b_3: AppInfo

    @JvmStatic
    var c_4: FullConfig? = null

    /**
     * The config whose core-action threshold has been reached, the power-user one first; null when
     * neither is reached or no config is set.
     */
    @JvmStatic
    fun W(context: Context): ReviewConfig? {
        val configs = c_4 ?: return null
        val coreActionsCount = context.getSharedPreferences("data", Context.MODE_PRIVATE).getLong("coreActionsCount", 0L)
        return when {
            coreActionsCount >= configs.powerUserConfig.coreActionsCounter -> configs.powerUserConfig
            coreActionsCount >= configs.casualUserConfig.coreActionsCounter -> configs.casualUserConfig
            else -> null
        }
    }

    /** The charset a content type names, if any. */
    @JvmStatic
    fun N(contentType: io.ktor.http.ContentType): java.nio.charset.Charset? = contentType.charset()

    /** Reports an error that has nowhere else to go, to the current thread's uncaught-exception handler. */
    @JvmStatic
    fun X(error: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }

    /** Shows the model's image with the image loader, placed and scaled as asked. */
    @Composable
    @JvmStatic
    fun a(model: Any?, imageLoader: ImageLoader?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, filterQuality: FilterQuality) {
        imageLoader?.Image(model, modifier, alignment, contentScale, filterQuality)
    }

    /** Gives a list link its colour [color]. */
    @JvmStatic
    fun o(link: TextView, color: String?) {
        link.setTextColor(Color.parseColor(color))
    }

    /** Whether the consent preferences have several user profiles. */
    @JvmStatic
    fun z(preferences: SharedPreferences): Boolean =
        com.lansano.otpublishers.headless.Internal.Helper.c_2.w(false, preferences, "OT_ENABLE_MULTI_PROFILE")

    /**
     * Loads the logo at [proxyUrl] (or [url] when there is no proxy) into [imageView]; [errorDrawable]
     * shows when it fails. [screen] names the screen in the log.
     */
    @JvmStatic
    fun l(errorDrawable: Int, imageView: ImageView, proxyUrl: String?, url: String, screen: String) {
        val source = if (proxyUrl.isNullOrEmpty()) url else proxyUrl
        OTLogger.b("OTCMPPC", Log.DEBUG, "Loading logo for $screen")
        Glide.with(imageView).load(source).error(errorDrawable).into(imageView)
    }
}

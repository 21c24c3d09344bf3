/*
 * Runs one of a fixed set of routines, chosen by an integer action code, on three untyped
 * arguments. Each branch casts the arguments to the types its routine expects, so a mismatch
 * throws ClassCastException only when run() executes. Action 0 assembles a support email with a
 * device summary, a written metadata file, optional exported logs and caller-supplied media, then
 * posts the finished Intent to the main looper through DispatchRunnable. Codes 1 to 9 and 14
 * onward forward the casts to static helpers in ad and media libraries, codes 10 to 13 throw, and
 * every unmatched code falls into the last branch.
 */
package app.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_SEND_MULTIPLE
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.c2_2
import com.applovin.impl.c4_2
import com.applovin.impl.d2_2
import com.applovin.impl.e1_2
import com.applovin.impl.e2_2
import com.applovin.impl.h7
import com.applovin.impl.i
import com.applovin.impl.i8
import com.applovin.impl.l8
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q4_2
import com.applovin.impl.sdk.k
import com.applovin.impl.z2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.Dk
import com.inmobi.media.Ok
import com.inmobi.media.bo
import com.inmobi.media.ci
import com.inmobi.media.ja
import com.inmobi.media.l1_2
import com.inmobi.media.la
import com.inmobi.media.tj
import com.inmobi.media.va
import com.inmobi.media.vo
import com.inmobi.media.wj
import com.inmobi.media.y3_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.smaato.sdk.nativead.repository.NativeAdRepository
import ads.dispatch.DispatchRunnable
import logs.LogsHandler
import java.io.File
import java.io.FileWriter
import java.io.IOException
import org.json.JSONObject

/**
 * Holds its three arguments untyped until run(), so the argument order a caller uses must match
 * the branch selected by action.
 */
class ActionRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val action: Int
) : Runnable {

    // Overload taking the last two arguments in swapped order; the flag only selects this overload.
    constructor(first: Any?, third: Any?, second: Any?, swapped: Boolean, action: Int) :
            this(first, second, third, action)

    /**
     * Returns nothing and catches no cast errors, so a wrong argument type for the chosen action
     * surfaces as an exception from run().
     */
    override fun run() {

        // Each branch reads first, second and third by position, and some pass them on in a
        // different order than they were stored.
        when (action) {
            // Expects first as SupportMetadata, second as the Activity used for package, display,
            // files and preferences, and third as an optional list of extra attachment URIs.
            0 -> {
                val supportMetadata = first as SupportMetadata
                val activity = second as Activity
                @Suppress("UNCHECKED_CAST")
                val mediaUris = third as List<Uri>?

                val appName = supportMetadata.appName
                val accountId = supportMetadata.accountId
                val inAppPurchases = supportMetadata.inAppPurchases
                val activeSubscriptions = supportMetadata.activeSubscriptions

                // With appName "Notes" the subject becomes "Notes Support Android".
                val subject: String = appName + " Support Android"

                // Stays null when the package lookup fails, and the version line then prints
                // "null" because StringBuilder.append writes that text for a null String.
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = activity.packageManager.getPackageInfo(
                        activity.packageName,
                        0
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // filterNotNull drops null entries before joining, so ["a", null, "b"] gives "a,
                // b"; elements are rendered with their toString.
                val inAppPurchasesJoined = inAppPurchases?.filterNotNull()?.joinToString(", ")
                // A null list, an empty list or a list of only nulls all produce "No".
                val inAppPurchasesString: String = if (inAppPurchasesJoined.isNullOrEmpty()) {
                    "No"
                } else {
                    inAppPurchasesJoined
                }

                val activeSubscriptionsJoined = activeSubscriptions?.filterNotNull()?.joinToString(", ")
                val activeSubscriptionsString: String = if (activeSubscriptionsJoined.isNullOrEmpty()) {
                    "No"
                } else {
                    activeSubscriptionsJoined
                }

                // Each field goes on its own line after a label, and this text is reused both in
                // the email body and as the start of the metadata file.
                val message = buildString {
                    append("App ID: ")
                    append(activity.packageName)
                    append("\nPlatform: Android ")
                    append(Build.VERSION.RELEASE)
                    append(", API ")
                    append(Build.VERSION.SDK_INT)
                    append("\nDevice: ")
                    append(Build.MANUFACTURER)
                    append(" ")
                    append(Build.MODEL)
                    append("\nApp version: ")
                    append(packageInfo?.versionName)
                    append("\nIAP: ")
                    append(inAppPurchasesString)
                    append("\nSubscriptions: ")
                    append(activeSubscriptionsString)
                }.toString()

                // The prompt and its empty lines come before the device summary in the email body.
                val fullMessage = "Reason for contacting support:\n\n\n\n$message"

                val metadataFileUris = ArrayList<Uri>()

                // The file version adds the real display size and the account ID, neither of which
                // appears in the email body.
                val metadataFileContain = buildString {
                    append(message)
                    append("\n\nDisplay: ")

                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = windowManager.defaultDisplay
                    val deviceDisplaySize = Point()
                    // getRealSize reports the full display size in pixels, written as width x
                    // height, for example "1080x2400".
                    display.getRealSize(deviceDisplaySize)
                    append("${deviceDisplaySize.x}x${deviceDisplaySize.y}")

                    // The account line is left out entirely when the ID is null or empty.
                    if (!accountId.isNullOrEmpty()) {
                        append("\nAccount ID: ")
                        append(accountId)
                    }


                }.toString()

                // FileWriter without the append flag truncates Metadata.txt in the app's files
                // directory on each run; on IOException the file is simply not attached.
                val metadataFile: File? = try {
                    val metadataFile = File(activity.filesDir, "Metadata.txt")
                    val writer = FileWriter(metadataFile)
                    writer.append(metadataFileContain)
                    writer.flush()
                    writer.close()
                    metadataFile
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }

                if (metadataFile != null) {
                    // getUriForFile turns the private file into a content URI; the authority
                    // string must match a FileProvider declared by the app, or the call throws
                    // IllegalArgumentException.
                    val metadataFileUri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".io.torverel.commons.android.library.fileprovider",
                        metadataFile
                    )
                    metadataFileUris.add(metadataFileUri)
                }

                // Logs are attached only when the "enabled" flag in the "logs" preferences is
                // true; it defaults to false when missing.
                val sharedPreferences = activity.getSharedPreferences("logs", Context.MODE_PRIVATE)
                val isLogsEnabled = sharedPreferences.getBoolean("enabled", false)

                if (isLogsEnabled) {
                    com.bumptech.glide.c_2.D(activity)
                    val logsHelper = LogsHandler.getInstance(activity)
                    // The exported file is attached only if it exists afterward, so a failed or
                    // empty export adds nothing.
                    val logsFile = logsHelper.exportLogs()

                    if (logsFile.exists()) {
                        val logsFileUri =
                            FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".io.torverel.commons.android.library.fileprovider",
                                logsFile
                            )
                        metadataFileUris.add(logsFileUri)
                    }
                }

                // Attachments end up ordered as metadata file, then logs, then caller media.
                if (!mediaUris.isNullOrEmpty()) {
                    metadataFileUris.addAll(mediaUris)
                }

                // Without attachments this stays a plain mailto SENDTO intent carrying recipient,
                // subject and body text.
                val intent: Intent = Intent(ACTION_SENDTO)
                    .setData("mailto:".toUri())
                    .putExtra(EXTRA_EMAIL, arrayOf("support@company.example"))
                    .putExtra(EXTRA_SUBJECT, subject)
                    .putExtra(EXTRA_TEXT, fullMessage)

                // With attachments the intent becomes ACTION_SEND_MULTIPLE, which carries a list
                // of EXTRA_STREAM URIs and grants the receiver read access to them; its mailto
                // data is cleared.
                if (!metadataFileUris.isEmpty()) {
                    intent.putParcelableArrayListExtra(EXTRA_STREAM, metadataFileUris)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setAction(ACTION_SEND_MULTIPLE)
                    intent.setData(null)

                    // The selector limits which apps can resolve the intent to those handling
                    // mailto, while the outer intent still carries the attachments.
                    val selectorIntent = Intent(ACTION_SENDTO)
                    selectorIntent.setData("mailto:".toUri())
                    intent.setSelector(selectorIntent)
                }

                // The intent is handed to DispatchRunnable with code 2 on the main looper, so
                // everything above may run off the main thread.
                val mainThreadHandler = Handler(Looper.getMainLooper())
                mainThreadHandler.post(DispatchRunnable(
                    2,
                    activity,
                    intent
                ))
                return
            }


            1 -> {
                // A bare cast of a val narrows its type for the call below, and it throws
                // ClassCastException on mismatch.
                first as l1_2
                second as Dk
                third as InMobiAdRequestStatus
                Dk.a(first, second, third)
                return
            }

            2 -> {
                first as InMobiUnifiedIdInterface
                second as JSONObject
                third as Error
                Ok.b(first, second, third)
                return
            }

            3 -> {
                first as AdConfig.WebAssetCacheConfig
                second as bo
                third as Context
                bo.a(first, second, third)
                return
            }

            4 -> {
                // Passes third before second, so the stored la value goes in the middle position
                // and the Activity last.
                ja.a(first as ja, third as la, second as Activity)
                return
            }

            5 -> {
                first as ja
                second as ci
                third as Context
                ja.a(first, second, third)
                return
            }

            6 -> {
                // Casts to function types check only the function arity at run time; parameter and
                // return types are not verified.
                l1_2.a(first as l1_2, second as () -> Unit, third as (Throwable) -> Unit)
                return
            }

            7 -> {
                first as wj
                second as ImageView
                // The star-projected Pair accepts any component types; their checking is left to
                // the called helper.
                third as Pair<*, *>
                tj.a(first, second, third)
                return
            }

            8 -> {
                first as ci
                second as va
                third as String
                va.a(first, second, third)
                return
            }

            9 -> {
                first as y3_2
                second as ViewGroup
                third as vo
                y3_2.a(first, second, third)
                return
            }

            10 -> {
                // Actions 10 to 13 are the libraries' own lambdas, merged in here. The published
                // libraries keep those bodies to themselves and make these actions only internally.
                throw UnsupportedOperationException(AudioRendererEventListener.EventDispatcher::class.java.name)
            }

            11 -> {
                throw UnsupportedOperationException(DrmSessionEventListener.EventDispatcher::class.java.name)
            }

            12 -> {
                throw UnsupportedOperationException(MediaSourceEventListener.EventDispatcher::class.java.name)
            }

            13 -> {
                throw UnsupportedOperationException("androidx.work.impl.WorkerUpdater")
            }

            14 -> {
                NativeAdRepository.s(first as NativeAdRepository, second as Uri, third as ImageView)
                return
            }

            15 -> {
                ApsAdViewImpl.e(first as ApsAdViewImpl, second as String,  third as ValueCallback<Boolean>)
                return
            }

            16 -> {
                // third is passed through uncast as Any?, so any value, including null, is
                // accepted here.
                ApsAsyncUtil.a(first as ApsAsyncUtil.ApsExecutionListener, second as ApsResult, third)
                return; }

            // This branch and branches 18 and 27 lack a return, but the when is the last statement
            // of run(), so control leaves the same way.
            17 -> {
                DtbOmSdkSessionManager.c(
                    first as DtbOmSdkSessionManager,
                    second as View,
                    third as FriendlyObstructionPurpose
                )
            }

            18 -> {
                com.applovin.impl.adview.a_2.o(
                    first as com.applovin.impl.adview.a_2,
                    second as String,
                    third as String
                )
            }

            19 -> {
                // The List element type is unchecked at run time; only the List itself is
                // verified.
                c4_2.g(first as c4_2, second as View, third as List<z2_2>)
                return
            }

            20 -> {
                first as c4_2
                second as String
                third as Runnable
                c4_2.a(first, second, third)
                return
            }

            21 -> {
                d2_2.b(first as d2_2, second as c2_2, third as List<e2_2>)
                return
            }

            22 -> {
                first as e1_2
                second as com.applovin.impl.sdk.ad.b
                third as CustomTabsSession
                e1_2.b(first, second, third)
                return
            }

            23 -> {
                first as e1_2
                second as CustomTabsSession
                third as List<com.applovin.impl.sdk.ad.b>
                // The session stored in second is passed last and the list stored in third in the
                // middle.
                e1_2.a(first, third, second)
                return
            }

            24 -> {
                first as k
                second as String
                third as com.applovin.impl.sdk.ad.b
                // Forwards the cast arguments to h7 rather than to a method on first.
                h7.b(first, second, third)
                return
            }

            25 -> {
                i8.d(first as i8, second as com.applovin.impl.sdk.network.e, third as AppLovinPostbackListener)
                return
            }

            26 -> {
                first as WebView
                second as String
                third as q4_2
                l8.d(first, second, third)
                return
            }

            27 -> {
                MaxAdViewImpl.l(
                    first as MaxAdViewImpl,
                    second as com.applovin.impl.mediation.ads.a_2.a_3,
                    third as i
                )
            }

            28 -> {
                first as MaxFullscreenAdImpl.b
                second as z2_2
                third as MaxAd
                MaxFullscreenAdImpl.b.a(first, second, third)
                return
            }

            else -> {
                // Catches any code above 28 or below 0, so an out-of-range action is treated as
                // this call and fails with ClassCastException if the arguments do not fit.
                MaxFullscreenAdImpl.b.b(
                    first as MaxFullscreenAdImpl.b,
                    second as String,
                    third as MaxError
                )
                return
            }
        }
    }
}

/*
 * Runs one deferred call chosen by an integer kind, passing it up to two untyped arguments. The
 * primary constructor takes the kind first. One secondary constructor fixes kind 3 for a listener
 * fan-out, and the other takes a target and a String and stores them swapped. run() casts both
 * arguments to the types its branch expects and makes one call, so a mismatched pairing fails only
 * when the task runs.
 */
package ads.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.WindowInsets
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import app.coroutines.AdapterListObserver
import app.dispatchers.Event
import analytics.events.ListenerDispatcher
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Cj
import com.inmobi.media.D1_2
import com.inmobi.media.Dk
import com.inmobi.media.I2
import com.inmobi.media.J5
import com.inmobi.media.S2_2
import com.inmobi.media.V1
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.eh
import com.inmobi.media.fh
import com.inmobi.media.gk
import com.inmobi.media.i3_2
import com.inmobi.media.l1_2
import com.inmobi.media.lj
import com.inmobi.media.xc
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.telvorix.ads.Ivory
import com.telvorix.promo.MarketingPromoHelper
import com.unity3d.services.store.core.api.Store
import network.NetworkCall
import posting.PostedTask
import tasks.DelayedActivityTask
import tasks.TaskDispatcher
import java.io.IOException
import java.util.LinkedHashMap

internal class DispatchRunnable(
    private val id: Int,
    private val p1: Any?,
    private val p2: Any?,
) : Runnable {

    constructor(dispatcher: ListenerDispatcher, event: (Any?) -> Unit) : this(3, dispatcher, event)

    /**
     * The String goes into p1 and the target into p2, which fits branches such as 7, 13, 21 and 27
     * that read the object from p2 and the String from p1; for example, (reporter, "x", 7) runs
     * AdQualityViolationReporter.a(reporter, "x").
     */
    constructor(target: Any?, value: String, id: Int) : this(id, value, target)

    override fun run() {
        when (id) {
            0 -> {
                Ivory.emitWithDismissListener(
                    p1 as String,
                    p2 as Ivory.InterstitialDismissedListener
                )
            }
            1 -> {
                MarketingPromoHelper.handlePromoOrEmit(p1 as String, p2 as String)
            }
            2 -> {
                val context: Context = p1 as Activity
                val intent = p2 as Intent
                // The chooser that wraps the share intent is created with a null title.
                val shareIntent = Intent.createChooser(intent, null)

                // NEW_TASK is added only when the context is not an Activity.
                if (context !is Activity) {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context.startActivity(shareIntent)
            }
            3 -> {
                val dispatcher = p1 as ListenerDispatcher
                val event = p2 as (Any?) -> Unit
                (dispatcher.listeners as List<*>).forEach {
                    event(it)
                }
            }
            4 -> {
                val callback = p2 as Callback
                val call = p1 as NetworkCall
                // Only Exception is caught, so an Error from the call or the callback propagates.
                // For example, a RuntimeException wrapping an IOException reports that
                // IOException, and a chain with no IOException reports a new IOException wrapping
                // "Unknown Error".
                try {
                    // use closes the response after onResponse returns or throws. Because
                    // onResponse runs inside the try, an exception it throws is also reported
                    // through onFailure.
                    call.call().use { response ->
                        callback.onResponse(call, response)
                    }
                } catch (rx: Exception) {
                    // Report the first IOException found in the cause chain.
                    callback.onFailure(call, generateSequence<Throwable>(rx) { it.cause }
                        .filterIsInstance<IOException>()
                        .firstOrNull() ?: IOException(Throwable("Unknown Error")))
                }
            }
            // Kinds 5 and 10 both call resumeUndispatched with Unit as the value, and only the
            // receiver and first argument types differ.
            5 -> {
                (p1 as AdapterListObserver)
                    .resumeUndispatched(p2 as Event, Unit)
            }
            6 -> {
                // p2 is passed on without a cast, so any value, including null, reaches
                // PostedTask.execute.
                PostedTask.execute(p1 as PostedTask, p2)
            }
            7 -> {
                AdQualityViolationReporter.a(p2 as AdQualityViolationReporter, p1 as String)
            }
            8 -> {
                InMobiBanner.a(p1 as InMobiBanner, p2 as Function0<*>)
            }
            9 -> {
                // The Int is nullable, so a null p2 passes the cast here, and kind 18 likewise
                // accepts a null Int in p1.
                Store.a(p2 as Int?, p1 as String)
            }
            10 -> {
                (p1 as DelayedActivityTask)
                    .resumeUndispatched(p2 as TaskDispatcher, Unit)
            }
            11 -> {
                D1_2.a(p1 as Context, p2 as D1_2)
            }
            12 -> {
                // Kinds 12 to 16 call overloads of the same name. The cast on the second argument
                // picks which overload runs, and kind 13 reads its arguments in reverse order.
                Dk.a(p1 as Dk, p2 as gk)
            }
            13 -> {
                Dk.a(p2 as Dk, p1 as String)
            }
            14 -> {
                Dk.a(p1 as Dk, p2 as InMobiAdRequestStatus)
            }
            15 -> {
                Dk.a(p1 as Dk, p2 as V1)
            }
            16 -> {
                Dk.a(p1 as Dk, p2 as AdMetaInfo)
            }
            17 -> {
                J5.a(p1 as LinkedHashMap<*, *>, p2 as Context)
            }
            18 -> {
                J5.a(p1 as Int?, p2 as Context)
            }
            19 -> {
                J5.b(p1 as WindowInsets, p2 as Context)
            }
            20 -> {
                W1_2.a(p1 as W1_2, p2 as InMobiAudio)
            }
            21 -> {
                ci.d(p2 as ci, p1 as String)
            }
            22 -> {
                fh.a(p1 as Function1<eh, Unit>, p2 as eh)
            }
            23 -> {
                i3_2.a(p1 as S2_2, p2 as i3_2)
            }
            24 -> {
                l1_2.a(p1 as l1_2, p2 as gk)
            }
            25 -> {
                lj.a(p1 as Cj, p2 as Bitmap)
            }
            26 -> {
                xc.a(p1 as I2, p2 as xc)
            }
            27 -> {
                InMobiSdk.b(p2 as SdkInitializationListener, p1 as String)
            }
            else -> {
                // Every id not matched above, including negative ones, lands here.
                // The browser library's own lambda, merged in here; the published library keeps it to
                // itself and makes this kind only internally.
                throw UnsupportedOperationException(TrustedWebActivityServiceConnectionPool::class.java.name)
            }
        }
    }
}

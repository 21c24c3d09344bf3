/*
 * Packs many unrelated callback interfaces into one object that holds two captured values and
 * hands them, along with any callback arguments, to a static helper or to inline logic chosen by
 * type. Callbacks with a single target, such as invalidCTAUrl, onAdClosed, onAtomValueFetched,
 * onComplete, onProfileResult, onProductDetailsResponse and the two-string invoke, ignore type.
 * The caller must therefore pair each type with a matching first and second, or a cast fails at
 * call time. The Task continuation holds the most logic: types 4 and 5 act on a config fetch
 * handler, and any other type runs one realtime config connection through to cleanup.
 */
package com.google.android.exoplayer2.analytics

import android.app.Application
import android.content.Context
import app.billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.chartboost.sdk.events.ShowEvent
import com.chartboost.sdk.impl.g2_2
import com.chartboost.sdk.impl.q0
import com.chartboost.sdk.impl.sk
import com.chartboost.sdk.impl.x2_2
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import com.torverel.ivorysdk.core.GooglePlayStoreModuleBridgeHelper
import com.torverel.ivorysdk.core.Ivory_Java
import com.renlarix.sdk.AdController
import com.renlarix.sdk.fullscreen.BaseContentController
import com.pubmatic.sdk.common.cache.POBCacheManager
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.utility.POBImageDownloadManager
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.fi.NonNullConsumerUtils
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.Icon
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.model.VideoClicks
import com.smaato.sdk.video.vast.parser.ExtensionParser
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VerificationParser
import com.smaato.sdk.video.vast.parser.VideoClicksParser
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.InterstitialActionBehaviour
import net.pubnative.lite.sdk.api.SDKConfigAPiClient
import net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

/**
 * Forwards each callback to the target held in [first], with [second] as its captured argument.
 * [type] selects the target where one interface serves several of them:
 * 0-3 analytics events, 4/5 config fetch continuations, 7 store helper purchase query,
 * 12 show event, 14 consumer chaining, 18 billing purchase query, 19-23 VAST parsing.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SignInClickListener(private val type: Int, private val first: Any?, private val second: Any?) :
    ListenerSet.Event<AnalyticsListener>,
    Continuation<Any?, Any?>,
    PurchasesResponseListener,
    Ivory_Java.RemovableListener,
    AdController.FullscreenAdBridge,
    POBCacheManager.ProfileResultListener,
    POBImageDownloadManager.POBImageDownloadListener,
    sk.b,
    NonNullConsumer<Any>,
    SDKConfigAPiClient.AtomConfigListener,
    InvalidCTAUrlListener,
    ProductDetailsResponseListener {

    /**
     * Builds a type 18 instance whose second is the earlier purchase list;
     * onQueryPurchasesResponse puts that list ahead of the newly queried purchases.
     */
    constructor(billingManager: BillingManager, time: Long, purchases: List<Purchase>?) :
        this(18, billingManager, purchases)

    /**
     * Records a fetch outcome in the handler's prefs client. Success writes status -1 and the
     * captured fetch time under the prefs lock, a throttled failure calls f(), any other failure
     * calls e(), and a failed task with no exception changes nothing. Every path returns the task
     * unchanged.
     */
    private fun updateLastFetchStatus(task: Task<*>): Any {
        val handler = first as ConfigFetchHandler
        val fetchTime = second as Date
        if (task.isSuccessful) {
            val prefsClient: ConfigSharedPrefsClient = handler.h
            synchronized(prefsClient.b) {
                prefsClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                return task
            }
        }
        val exception = task.exception ?: return task
        if (exception is FirebaseRemoteConfigFetchThrottledException) {
            handler.h.f()
            return task
        }
        handler.h.e()
        return task
    }

    /**
     * Type 12 forwards the show event to g2_2; every other type is treated as the q0 case, so a
     * mismatched pairing fails its cast here.
     */
    override fun a() {
        when (type) {
            12 -> g2_2.a(first as g2_2, second as ShowEvent)
            else -> q0.a(first as q0, second as x2_2)
        }
    }

    /**
     * Types 14 and 19 to 22 select their helper, and any other type, 23 included, goes to
     * VideoClicksParser. value must be the VastResult or ParseResult that the chosen branch casts
     * it to.
     */
    override fun accept(value: Any) {
        when (type) {
            14 -> NonNullConsumerUtils.a(first as NonNullConsumer<Any?>, second as NonNullConsumer<Any?>, value)
            19 -> VastTreeBuilder.a(first as HashSet<Any?>, second as NonNullConsumer<Any?>, value as VastResult)
            20 -> ExtensionParser.c(first as Extension.Builder, second as List<Any?>, value as ParseResult<Extension?>)
            21 -> IconParser.f(first as Icon.Builder, second as List<Any?>, value as ParseResult<Icon?>)
            22 -> VerificationParser.f(
                first as Verification.Builder,
                second as List<Any?>,
                value as ParseResult<Verification?>
            )
            else -> VideoClicksParser.b(
                first as VideoClicks.Builder,
                second as List<Any?>,
                value as ParseResult<VideoClicks?>
            )
        }
    }

    override fun invalidCTAUrl() {
        ViewControllerVast.f(first as ViewControllerVast, second as InterstitialActionBehaviour)
    }

    override fun invoke(p0: String, p1: String): Boolean {
        return Ivory_Java.EventsBinding.a(first as Ivory_Java.EventsBinding, second as String, p0, p1)
    }

    override fun onAdClosed() {
        BaseContentController.a(first as BaseContentController, second as BaseContentController.ContentListener)
    }

    override fun onAtomValueFetched(value: Boolean?) {
        HyBid.a(first as Application, second as HyBid.InitialisationListener, value)
    }

    override fun onComplete(p0: MutableMap<String, String>?) {
        POBCTAOverlayHandler.d(first as String, second as POBCTAOverlayHandler, p0)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult
    ) {
        val billingManager = first as BillingManager
        val listener = second as ProductDetailsResponseListener
        // Each response appends to the manager's product details before the wrapped listener sees
        // it, and nothing here clears entries left from earlier queries.
        billingManager.productDetails.addAll(queryProductDetailsResult.productDetailsList)
        listener.onProductDetailsResponse(billingResult, queryProductDetailsResult)
    }

    override fun onProfileResult(success: Boolean) {
        POBCacheManager.b(first as POBCacheManager, second as Context, success)
    }

    override fun onQueryPurchasesResponse(p0: BillingResult, p1: MutableList<Purchase>) {
        // Type 7 passes the captured and the new billing results, plus the purchases, to the store
        // helper; every other type merges purchases into the billing manager.
        if (type == 7) {
            GooglePlayStoreModuleBridgeHelper.h(first as GooglePlayStoreModuleBridgeHelper,
                second as BillingResult, p0, p1)
        } else {
            val billingManager = first as BillingManager
            val finalList = ArrayList<Purchase>()
            (second as List<Purchase>?)?.let { finalList.addAll(it) }
            finalList.addAll(p1)
            // Acknowledged entries left from earlier calls are cleared before the merged list is
            // processed.
            billingManager.acknowledgedPurchases.clear()
            billingManager.processPurchases(finalList, false)
        }
    }

    /**
     * Type 4 calls the handler's b with 0 and the captured map, and type 5 records the fetch
     * status and returns the task as given. Any other type treats first as the realtime client and
     * second as the task that opened its connection.
     */
    override fun then(p0: Task<Any?>): Any? {
        when (type) {
            4 -> return (first as ConfigFetchHandler).b(p0, 0L, second as HashMap<String, String>)
            5 -> {
                updateLastFetchStatus(p0)
                return p0
            }
        }
        val connectionTask = second as Task<*>
        val client: ConfigRealtimeHttpClient = (first as ConfigRealtimeHttpClient)
        val clock: Clock = client.p
        var connStream: InputStream? = null
        var errStream: InputStream? = null
        var status: Int? = null // Stays null when no response code was read.
        // Only IOException is caught, including the one built from a failed connection task, and
        // in that case status stays null; the finally block runs after both outcomes.
        try {
            try {
                if (!connectionTask.isSuccessful) {
                    throw IOException(connectionTask.exception)
                }
                // The connection is kept on the client so that cleanup and the 403 branch can read
                // its streams.
                client.f = connectionTask.result as HttpURLConnection?
                connStream = client.f.inputStream
                errStream = client.f.errorStream
                status = client.f.responseCode
                // Only a 200 response starts listening: the connection goes to startAutoFetch, and
                // the result, kept in client.g, listens for notifications. Any other status falls
                // through to the finally block with status set.
                if (status == 200) {
                    synchronized(client) { client.c = 8 }

                    client.q.d(0, ConfigSharedPrefsClient.g)

                    // Keep track of the connection stream and start listening for notifications.
                    client.g = client.startAutoFetch(client.f)
                    client.g.listenForNotifications()
                }
            } catch (e: IOException) {
                // client.g() runs only when client.e is true; the same flag also blocks the retry
                // chosen below.
                if (client.e) {
                    client.g()
                }
            }
        } finally {
            // Clean up before trying to make any retry attempts.
            client.closeRealtimeHttpConnection(connStream, errStream)

            client.h(false)

            // A retry is chosen only when client.e is false and either no status was read or
            // ConfigRealtimeHttpClient.c returns true for it.
            val shouldRetryStream: Boolean =
                !client.e && (status == null || ConfigRealtimeHttpClient.c(status))

            if (shouldRetryStream) {
                client.i(Date(clock.currentTimeMillis()))
            }

            // An error is raised only for a status that was read, is not 200 and was not chosen
            // for retry; a status that c rejects becomes a FirebaseRemoteConfigServerException.
            // Every other case, including 200 and a null status while client.e is true, ends in
            // retryHttpConnectionWhenBackoffEnds.
            if (!shouldRetryStream && status != null && status != 200) {
                val errorMessage: String = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    status
                )

                // For 403 the message is read from the connection's error stream instead.
                val message: String =
                    if (status == 403) ConfigRealtimeHttpClient.e(client.f.errorStream) else errorMessage
                val exception = FirebaseRemoteConfigServerException(
                    status,
                    message,
                    FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR
                )
                client.f(exception)
            } else {
                client.retryHttpConnectionWhenBackoffEnds()
            }
        }

        // Clear the connection and its listener.
        client.f = null
        client.g = null

        // Once the attempt has been handled, the continuation returns a completed task whose
        // result is null.
        return Tasks.forResult(null)
    }

    /**
     * Types 0 to 2 forward a single callback. Any other type is treated as a video size change and
     * calls both onVideoSizeChanged overloads, the second with width, height, rotation and pixel
     * ratio taken from the VideoSize.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (type) {
            0 -> listener.onTracksChanged(first as AnalyticsListener.EventTime, second as Tracks)
            1 -> listener.onDeviceInfoChanged(first as AnalyticsListener.EventTime, second as DeviceInfo)
            2 -> listener.onMetadata(first as AnalyticsListener.EventTime, second as Metadata)
            else -> {
                val eventTime = first as AnalyticsListener.EventTime
                val videoSize = second as VideoSize
                listener.onVideoSizeChanged(eventTime, videoSize)
                listener.onVideoSizeChanged(
                    eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees,
                    videoSize.pixelWidthHeightRatio
                )
            }
        }
    }
}

/*
 * Adapts one delegate object to many single-method callback interfaces at once: each override
 * casts the delegate to the type that callback needs and forwards the arguments to it or to a
 * static helper. The kind value matters only in the overrides that branch on it (call, handle,
 * onApplyWindowInsets, test and both then methods); the others ignore it. The creator must pair
 * kind and delegate type with the interface under which the instance is registered, because any
 * mismatch surfaces as a ClassCastException when the callback fires.
 */
package com.google.firebase.appcheck.internal

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.bumptech.glide.f
import com.chartboost.sdk.impl.l
import com.chartboost.sdk.impl.sk
import com.chartboost.sdk.view.FullscreenAdActivity
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.interop.AppCheckTokenListener
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.renlarix.sdk.AdController
import com.renlarix.sdk.AdLifecycleEvent
import com.renlarix.sdk.AdLifecycleEventListener
import com.renlarix.sdk.ExtendedAdType
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.internal.Callback
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.viewmodel.e
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.network.POBNetworkHandler
import com.pubmatic.sdk.common.network.POBNetworkResult
import com.pubmatic.sdk.common.service.POBDeviceIpUpdaterService
import com.pubmatic.sdk.common.utility.POBTimeoutHandler
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbId
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.telvorix.ads.Ivory
import com.telvorix.fireworks.FireworksActivity
import com.telvorix.solitaire.SettingsToPreferenceConverter
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import java.util.ArrayList
import java.util.concurrent.BlockingQueue
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import com.google.android.exoplayer2.video.DispatchRunnable

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    val delegate: Any?,
    val kind: Int
) : SuccessContinuation<Any?, Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Transformer<Any?, Any?>,
    AdLifecycleEventListener, Callback<Any?>, OTVendorUtils.ItemListener, POBTimeoutHandler.POBTimeoutHandlerListener,
    POBNetworkHandler.POBNetworkResultListener, Predicate<Any?>, NonNullConsumer<Any?>, Ivory.BannerLoadedListener,
    Preference.OnPreferenceChangeListener, OnApplyWindowInsetsListener, OnDatabaseResetListener,
    EventListener.Factory, ProductDetailsResponseListener, sk.b {

    override fun a() {
        FullscreenAdActivity.a(delegate as l?)
    }

    /**
     * BlockingQueue.add does not wait: it throws NullPointerException for a null result and
     * IllegalStateException if a bounded queue is already full.
     */
    override fun accept(vastResult: Any?) {
        (delegate as BlockingQueue<VastResult?>).add(vastResult as VastResult?)
    }

    /**
     * Encodes the session event to a string with the sessions encoder and returns its UTF-8 bytes
     * as the transformed value.
     */
    override fun apply(sessionEvent: Any?): Any? {
        val event = sessionEvent as SessionEvent
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val sessionEventString = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        event.eventType.name
        return sessionEventString.toByteArray(Charsets.UTF_8)
    }

    /**
     * Kind 11 forwards the result to an interstitial ad and 12 to an omni ad; every other kind
     * goes to the rewarded ad.
     */
    override fun call(result: Any?) {
        when (kind) {
            11 -> RenlaRixInterstitialAd.e(delegate as RenlaRixInterstitialAd?, result as String?)
            12 -> RenlaRixOmniAd.i(delegate as RenlaRixOmniAd?, result as String?)
            else -> RenlaRixRewardedAd.d(delegate as RenlaRixRewardedAd?, result as String?)
        }
    }

    override fun create(call: Call): EventListener {
        return Util.a(delegate as EventListener?, call)
    }

    /**
     * Runs once the deferred provider becomes available; each branch reads provider.get() and
     * hands the instance to the delegate.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            1 -> {
                val proxy = delegate as CrashlyticsNativeComponentDeferredProxy
                Logger.getLogger().d("Crashlytics native component now available.")
                proxy.b.set(provider.get() as CrashlyticsNativeComponent?)
            }
            2 -> {
                (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", delegate as CrashlyticsRemoteConfigListener?)
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
            }
            // Kind 5 sets the App Check provider; any kind other than 1, 2 and 5 falls to the auth
            // provider branch.
            5 -> {
                (delegate as AndroidAppCheckTokenProvider).b.set(provider.get() as InteropAppCheckTokenProvider?)
            }
            else -> {
                (delegate as AndroidAuthTokenProvider).b.set(provider.get() as InternalAuthProvider?)
            }
        }
    }

    @Throws(Throwable::class)
    override fun onAdLifecycleEvent(type: AdLifecycleEvent, adType: ExtendedAdType, params: Map<Any?, Any?>) {
        (delegate as AdController).onAdLifecycleEvent(type, adType, params)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds 23 and 24 route to the two web view containers; any other kind treats the delegate
        // as a FullscreenAdActivity, and the insets returned are whatever the chosen helper
        // returns.
        return when (kind) {
            23 -> {
                AndroidWebViewContainer.b(delegate as AndroidWebViewContainer?, v, insets)
            }
            24 -> {
                WebView.a(delegate as WebView?, v, insets)
            }
            else -> {
                FullscreenAdActivity.a(delegate as FullscreenAdActivity?, v, insets)
            }
        }
    }

    override fun onBannerLoaded(bannerView: View) {
        FireworksActivity.attachMRec(delegate as FireworksActivity?, bannerView)
    }

    override fun onDatabaseReset() {
        (delegate as SessionImpressionPrefs).nukePrefs()
    }

    override fun onItemClick(vendorMode: String, z: Boolean) {
        val viewModel = delegate as e
        // The flag is applied only when vendorMode equals the value f.d gives for the view model's
        // i field; clicks for other modes are ignored.
        if (f.d(viewModel.i).equals(vendorMode)) {
            viewModel.j_2.setValue(z)
        }
    }

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // Under the Preference API the returned boolean decides whether the new value is stored,
        // so the converter's result accepts or rejects the change.
        return SettingsToPreferenceConverter.onAdLocationChanged(delegate as SolitaireGameSettings?, preference, value)
    }

    override fun onProductDetailsResponse(p0: BillingResult, p1: QueryProductDetailsResult) {
        MarketingPromoDialogFragment.forwardQueryResponse(delegate as MarketingPromoDialogFragment?, p0, p1)
    }

    override fun onResult(result: POBNetworkResult) {
        POBDeviceIpUpdaterService.b(delegate as POBDeviceIpUpdaterService?, result)
    }

    override fun onTimeout() {
        POBCTAOverlayHandler.c(delegate as POBCTAOverlayHandler?)
    }

    override fun test(item: Any?): Boolean {
        // Kind 17 and the default defer to static helpers; kind 19 keeps only trackings not
        // already in the delegate's b collection, since the predicate is true when contains is
        // false.
        return when (kind) {
            17 -> {
                UbCache.b(delegate as UbId?, item as AdMarkup?)
            }
            19 -> {
                val tracking = item as Tracking?
                !(delegate as com.smaato.sdk.video.vast.tracking.b).b.contains(tracking)
            }
            else -> {
                VastEventTracker.b(delegate as VastEventTracker?, item as Tracking?)
            }
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // Kind 3 runs the delegate and returns a completed null task whatever the incoming task's
        // outcome; kind 4 chains a success continuation; the default ignores the incoming task and
        // reads the delegate task, whose result throws unless it is already complete and
        // successful.
        return when (kind) {
            3 -> {
                (delegate as Runnable).run()
                Tasks.forResult<Any?>(null)
            }
            // The success check comes first because task.result throws on a failed task; a failure
            // with no exception is reported as cancellation.
            4 -> if (task.isSuccessful) {
                (delegate as SuccessContinuation<Any?, Any?>).then(task.result)
            } else if (task.exception != null) {
                Tasks.forException<Any?>(task.exception!!)
            } else {
                Tasks.forCanceled<Any?>()
            }
            else -> (delegate as Task<*>).result as FirebaseRemoteConfigInfo?
        }
    }

    @Throws(Exception::class)
    override fun then(result: Any?): Task<Any?> {
        // Kind 0 handles a freshly obtained App Check token, while any other kind wraps the
        // delegate fetch response without using result.
        when (kind) {
            0 -> {
                val token = result as AppCheckToken?
                val appCheck = delegate as DefaultFirebaseAppCheck
                // Persisting is queued on the executor in i as DispatchRunnable kind 4, so it may
                // finish after this method returns.
                appCheck.i.execute(DispatchRunnable(4, appCheck, token))
                // n is assigned before any listener runs, so a listener that reads it gets the new
                // token, and the refresh is scheduled from the same token.
                appCheck.n = token
                appCheck.f.maybeScheduleTokenRefresh(token)
                // Both loops iterate plain ArrayLists, so a listener that adds or removes
                // listeners during its callback causes a ConcurrentModificationException.
                for (listener in appCheck.d as ArrayList<FirebaseAppCheck.AppCheckListener>) {
                    listener.onAppCheckTokenChanged(token)
                }
                // The second listener list receives the token wrapped as a result object rather
                // than the raw token.
                val tokenResult = DefaultAppCheckTokenResult.constructFromAppCheckToken(token)
                for (listener in appCheck.c as ArrayList<AppCheckTokenListener>) {
                    listener.onAppCheckTokenChanged(tokenResult)
                }
                return Tasks.forResult<Any?>(token)
            }
            else -> {
                // Reading the field makes sure ConfigFetchHandler is initialized.
                ConfigFetchHandler.j
                // The result argument is unused here; the returned task is already complete with
                // the delegate response.
                return Tasks.forResult<Any?>(delegate as ConfigFetchHandler.FetchResponse?)
            }
        }
    }
}

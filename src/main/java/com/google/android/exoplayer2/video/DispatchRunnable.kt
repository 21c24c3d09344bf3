/*
 * Packs one deferred callback into a Runnable: the constructor stores an integer kind with a
 * target and a payload, and run() picks a branch by kind, casts both objects to the types that
 * branch expects and calls a listener or static helper with them. No state is kept beyond those
 * three values, and nothing here chooses a thread; whoever posts the runnable decides where run()
 * executes. The kind must match what target and payload really are, because a wrong pairing ends
 * in a ClassCastException inside run().
 */
package com.google.android.exoplayer2.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import consent.AdTrackingStateHelper
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.google.firebase.remoteconfig.ConfigUpdate
import com.ironsource.environment.thread.IronSourceThreadManager
import com.torverel.ivorysdk.core.NativeHTTPTaskInstance
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.fragments.L_2
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.N_2
import com.pubmatic.sdk.common.view.cta.POBCTAOverlayDragAnimator
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.interstitial.viewmodel.f
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import org.json.JSONObject
import retrofit2.Response
import config.ConfigUpdateListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Kinds 0 through 28 each select one branch; any other value, negative ones included, falls
 * through to the last branch, so a misnumbered kind is not rejected but read with the wrong types.
 */
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // The exception payload may be null and is passed on as is to the listener taken from
            // the dispatcher's b field.
            0 -> Util.castNonNull((target as VideoRendererEventListener.EventDispatcher).b).onVideoCodecError(payload as Exception?)
            1 -> {
                // Swap in a surface for the new texture, notify listeners, then free the previous ones.
                val view = target as SphericalGLSurfaceView
                // The previous texture and surface are kept so they can be released only after
                // listeners have moved to the new surface; either may be null, in which case
                // nothing is released for it.
                val oldTexture = view.h
                val oldSurface = view.i
                val texture = payload as SurfaceTexture?
                val surface = Surface(texture)
                // The view's fields are updated before any listener runs, so a listener that reads
                // them back sees the new pair.
                view.h = texture
                view.i = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that adds or
                // removes listeners during this loop does not disturb it.
                for (listener in view.b as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) {
                    listener.onVideoSurfaceCreated(surface)
                }
                // Releasing comes last; freeing the old texture or surface first would leave
                // listeners briefly holding a released surface.
                oldTexture?.release()
                oldSurface?.release()
            }
            2 -> {
                (target as RemovalListener<Any?, Any?>).onRemoval(payload as RemovalNotification<Any?, Any?>?)
            }
            3 -> {
                val appCheck = target as DefaultFirebaseAppCheck
                // A null token from storage leaves n untouched, and the task below completes with
                // null either way, so anything waiting on it proceeds even when nothing was
                // stored.
                val token = appCheck.e.retrieveAppCheckToken()
                if (token != null) {
                    appCheck.n = token
                }
                (payload as TaskCompletionSource<Void?>).setResult(null)
            }
            // Kind 4 is queued on the executor in the App Check instance's i field by
            // CallbackAdapter.then with kind 0, so saving the token runs there rather than inside
            // the token callback.
            4 -> {
                (target as DefaultFirebaseAppCheck).e.saveAppCheckToken(payload as AppCheckToken?)
            }
            5 -> {
                // Kinds 5 and 6 both reduce a token result to its token string for the same
                // listener type; 5 takes an App Check result and 6 an internal auth result.
                val token = (payload as AppCheckTokenResult).token
                (target as TokenProvider.TokenChangeListener).onTokenChange(token)
            }
            6 -> {
                val token = (payload as InternalTokenResult).token
                (target as TokenProvider.TokenChangeListener).onTokenChange(token)
            }
            7 -> {
                com.bumptech.glide.e.F(target as ConfigUpdateListener?, payload as ConfigUpdate?)
            }
            8 -> {
                val latch = payload as CountDownLatch?
                IronSourceThreadManager.b(target as Runnable?, latch)
            }
            9 -> {
                com.ironsource.sdk.controller.v_2.b(target as com.ironsource.sdk.controller.v_2?, payload as String?)
            }
            10 -> {
                com.ironsource.sdk.controller.v_2.r_2.a(target as com.ironsource.sdk.controller.v_2.r_2?, payload as String?)
            }
            11 -> {
                NativeHTTPTaskInstance.a(target as NativeHTTPTaskInstance?, payload as ByteArray?)
            }
            // Kind 12 treats the payload as the ad unit id and reports a fixed not-loaded message,
            // while kind 13 takes both the id and the message from a MolocoAdError.
            12 -> {
                (target as MolocoUnityShowCallback).onAdShowFailed(payload as String, "Ad cannot be shown as it was not loaded")
            }
            13 -> {
                val molocoAdError = payload as MolocoAdError
                val adUnitId = molocoAdError.adUnitId
                val message = molocoAdError.toString()
                (target as MolocoUnityShowCallback).onAdShowFailed(adUnitId, message)
            }
            14 -> {
                // getAdvertisingIdInfo blocks on Google Play services and refuses to run on the
                // main thread, so this kind only succeeds when run() executes on a background
                // thread.
                val context = target as Context?
                val consentJson = payload as JSONObject?
                OTLogger.b("GoogleAdInfo", 4, "Getting AdvertisingIdClient info in BG thread")
                try {
                    val limitAdTrackingEnabled = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
                    // The ad tracking state is saved together with the consent JSON only when the
                    // helper reports that it should be; otherwise the lookup has no effect.
                    if (AdTrackingStateHelper(context, 19).shouldSave(limitAdTrackingEnabled)) {
                        com.lansano.otpublishers.headless.Internal.Helper.d.b(context, consentJson, limitAdTrackingEnabled)
                    }
                } catch (exception: Exception) {
                    // Any failure, such as Play services being unavailable, is logged and
                    // swallowed, so nothing is saved and run() returns normally.
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.q(6,
                        "Error on saveAndConsentLogGooglePermissionState. Error = ", "GoogleAdInfo", exception)
                }
            }
            15 -> {
                // The body is read as a JSON string; a null body leaves the fragment's A.j and H
                // untouched, and a malformed body is caught below and only logged.
                val response = payload as Response<*>
                val fragment = (target as q_2).c_4 as L_2
                try {
                    if (response.body() != null) {
                        val body = JSONObject(response.body() as String?)
                        val vendorDetails = fragment.c(com.lansano.otpublishers.headless.UI.TVUI.datautils.e.a(), body)
                        fragment.A.j = vendorDetails
                        fragment.H = 1
                    }
                } catch (exception: Exception) {
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.q(6,
                        "Error while fetching IAB Vendor Disclosure details:  ", "TV Vendor", exception)
                }
            }
            16 -> {
                // Unlike kind 15, the response arrives as the target and the fragment as the
                // payload.
                val response = target as Response<*>
                val fragment = payload as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v_2
                try {
                    if (response.body() != null) {
                        val body = response.body() as String?
                        var vendorDetails: JSONObject? = null
                        val json: JSONObject? = if (body != null) JSONObject(body) else null
                        if (json != null) {
                            // With no body string there is no JSON, vendorDetails stays null, and
                            // the adapter keeps its previous data.
                            vendorDetails = fragment.c(fragment.J, json)
                        }
                        if (vendorDetails != null) {
                            val adapter = fragment.B
                            // B may be null, in which case the computed details are dropped.
                            if (adapter != null) {
                                adapter.j = vendorDetails
                            }
                        }
                        // G is set to 1 whenever the body is non-null, even if no details reached
                        // the adapter.
                        fragment.G = 1
                    }
                } catch (exception: Exception) {
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.q(6,
                        "Error while fetching IAB Vendor Disclosure details:  ", "TV Vendor", exception)
                }
            }
            17 -> {
                val list = target as RecyclerView
                val fragment = payload as N_2
                val layoutManager = list.layoutManager
                if (layoutManager != null) {
                    // findViewByPosition returns null when row L is not currently laid out, and
                    // then focus is not moved.
                    val view = layoutManager.findViewByPosition(fragment.L)
                    if (view != null) {
                        view.requestFocus()
                        // Event type 8 is the view-focused accessibility event, sent after focus
                        // is requested.
                        view.sendAccessibilityEvent(8)
                    }
                }
            }
            18 -> {
                // Kinds 18 through 28 only cast target and payload and pass them, target first, to
                // a static helper of the named class.
                POBCTAOverlayDragAnimator.b(target as POBCTAOverlayDragAnimator?, payload as View?)
            }
            19 -> {
                val crashAnalytics = payload as POBCrashAnalytics?
                POBCrashAnalytics.a(target as Context?, crashAnalytics)
            }
            20 -> {
                val bannerView = payload as BannerView?
                BannerViewModel.n(target as Consumer<Any?>?, bannerView)
            }
            21 -> {
                IntentLauncher.a(target as IntentLauncher?, payload as Intent?)
            }
            22 -> {
                LinkHandler.a(target as LinkHandler?, payload as List<Any?>?)
            }
            23 -> {
                SmaatoSdkRepository.l(target as SmaatoSdkRepository?, payload as List<Any?>?)
            }
            24 -> {
                SmaatoSdkRepository.p(target as Consumer<Throwable>?, payload as Throwable?)
            }
            25 -> {
                SmaatoSdkRepository.q(target as SmaatoSdkRepository?, payload as Consumer<Throwable>?)
            }
            26 -> {
                EventListenerNotifications.f(target as EventListenerNotifications?, payload as InterstitialRequestError?)
            }
            27 -> {
                EventListenerNotifications.n(target as EventListenerNotifications?, payload as Consumer<Any?>?)
            }
            28 -> {
                f.a(target as f?, payload as Activity?)
            }
            else -> {
                // Every kind not matched above ends here, expecting a FrameLayout target and a
                // RichMediaAdContentView payload.
                RendererHelper.a(target as FrameLayout?, payload as RichMediaAdContentView?)
            }
        }
    }

    /**
     * The helper argument is not stored; the runnable is always built as kind 14 with the context
     * as target and the consent JSON as payload.
     */
    constructor(helper: com.lansano.otpublishers.headless.Internal.Helper.d?, context: Context?, consentJson: JSONObject?) : this(14, context, consentJson)
}

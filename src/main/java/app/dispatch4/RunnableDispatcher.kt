/*
 * Defers one of thirteen calls (codes 0 to 11 plus a default) until some thread runs it. The call
 * is chosen by type, using two object arguments and an int captured at construction. Most branches
 * cast the arguments and pass them to a static helper. The two consent branches save consent and
 * then send two ConsentRequest events, the second with code 17 and the interaction type. The three
 * constructors differ only in parameter order, and the one taking ci and ja fixes type to 1.
 */
package app.dispatch4

import android.app.Activity
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.a2_2
import com.inmobi.media.ci
import com.inmobi.media.ja
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate
import com.telvorix.solitaire.BitmapCache
import com.telvorix.solitaire.SolitaireBitmapManager
import consent.ConsentRequest
import events.EventSender
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/** Runnable whose behaviour is picked by [type]; [arg0], [arg1] and [extra] are the captured values. */
class RunnableDispatcher : Runnable {
    /**
     * Each field is set once by a constructor and only read by run, so running an instance again
     * repeats the same call.
     */
    @JvmField val type: Int
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val extra: Int

    /**
     * Pins type to 1, so run will call ja.a(info, handler, extra).
     */
    constructor(info: ci, handler: ja, extra: Int) {
        type = 1
        arg0 = info
        arg1 = handler
        this.extra = extra
    }

    /**
     * The suppression covers the generic casts in code 2, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> { a2_2.a(arg1 as a2_2, arg0 as ci, extra) }
            1 -> { ja.a(arg0 as ci, arg1 as ja, extra) }
            2 -> { ListenerSet.a(arg1 as CopyOnWriteArraySet<ListenerSet.ListenerHolder<androidx.media3.common.Player.Listener>>, extra, arg0 as ListenerSet.Event<androidx.media3.common.Player.Listener>) }
            3 -> { DrmSessionEventListener.EventDispatcher.c(arg1 as DrmSessionEventListener.EventDispatcher, arg0 as DrmSessionEventListener, extra) }
            4 -> { DeviceProfileWriter.a(arg1 as DeviceProfileWriter, extra, arg0) }
            5 -> { MaxAdPlacer.b(arg1 as MaxAdPlacer, extra, arg0 as Collection<*>) }
            // Notifies the listener twice: first with the two-argument form, then with extra as an
            // added third argument.
            6 -> { val e = arg1 as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher; val listener = arg0 as com.google.android.exoplayer2.drm.DrmSessionEventListener; listener.onDrmSessionAcquired(e.windowIndex, e.mediaPeriodId); listener.onDrmSessionAcquired(e.windowIndex, e.mediaPeriodId, extra) }
            // After e runs, an extra of -1 means no selection change. Otherwise the index is
            // written to t.m and x only when it differs from t.m. For example, t.m of 3 and extra
            // 5 set both to 5, while extra 3 changes nothing.
            7 -> { val fragment = (arg1 as com.lansano.otpublishers.headless.UI.TVUI.adapter.i).j; fragment.e(arg0 as JSONObject); val idx = extra; if (idx != -1) fragment.t.let { if (idx != it.m) { it.m = idx; fragment.x = idx } } }
            // Consent is saved before any event is sent. The first event uses extra as its code;
            // the second uses code 17 and carries the interaction type. Both go to h_2.
            8 -> { val fragment = arg1 as com.lansano.otpublishers.headless.UI.TVUI.fragments.i; OTLogger.b("OneTrust", 4, "Saving Consent on BG thread"); val interactionType = arg0 as String; fragment.g.saveConsent(interactionType); EventSender.send(ConsentRequest(extra, 1), fragment.h_2); val req = ConsentRequest(17, 1); req.interactionType = interactionType; EventSender.send(req, fragment.h_2) }
            9 -> { val adapter = arg1 as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d; adapter.k_2.h(arg0 as JSONObject, extra) }
            // Same sequence as code 8 for another fragment type. g is read with !!, so a null g
            // throws NullPointerException before anything is saved.
            10 -> { val fragment = arg1 as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.f; val interactionType = arg0 as String; OTLogger.b("OneTrust", 4, "Saving Consent on BG thread"); fragment.g!!.saveConsent(interactionType); fragment.j!!; EventSender.send(ConsentRequest(extra, 1), fragment.h); val req2 = ConsentRequest(17, 1); req2.interactionType = interactionType; if (fragment.j != null) EventSender.send(req2, fragment.h) }
            11 -> { InterstitialAdDelegate.n(arg1 as InterstitialAdDelegate, arg0 as Activity, extra) }
            else -> { SolitaireBitmapManager.loadBitmapInto(arg1 as SolitaireBitmapManager, extra, arg0 as BitmapCache) }
        }
    }

    /**
     * Parameters arrive as arg1, extra, arg0, type. Both object parameters are Any?, so callers
     * must keep this order themselves.
     */
    constructor(arg1: Any?, extra: Int, arg0: Any?, type: Int) {
        this.type = type
        this.arg1 = arg1
        this.extra = extra
        this.arg0 = arg0
    }

    /**
     * Differs from the previous constructor only in placing arg0 before extra. The position of the
     * Int argument decides which overload is used.
     */
    constructor(arg1: Any?, arg0: Any?, extra: Int, type: Int) {
        this.type = type
        this.arg1 = arg1
        this.arg0 = arg0
        this.extra = extra
    }
}

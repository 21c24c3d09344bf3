/*
 * Runs one deferred call chosen by an integer kind, handing it the single untyped argument given
 * at construction. The constructor stores the argument and the kind unchanged. run() switches on
 * the kind, casts the argument to the type that branch expects, and passes it to one call. Kinds
 * 17 to 24 only throw, and any kind not listed goes to the last branch, so whoever creates the
 * task must pair each kind with an argument of the matching type.
 */
package ads.dispatch

import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.work.CoroutineWorker
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0
import com.inmobi.media.D4_2
import com.inmobi.media.M8
import com.inmobi.media.Q5
import com.inmobi.media.Sn
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.hi
import com.inmobi.media.mo
import com.inmobi.media.z2_2
import com.torverel.ivorysdk.core.Ivory_Java
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler
import com.telvorix.ads.Ivory
import com.telvorix.promo.MarketingPromoHelper
import io.torverel.email.collection.ui.MM_EmailCollectionView
import logs.CrashHandler
import logs.LogsHandler

/**
 * The argument is held as Any? and checked only by the cast in run(), so a wrong or null argument
 * fails when the task runs, not when it is built.
 */
internal class CleanupRunnable(
    private val p1: Any?,
    private val id: Int,
) : Runnable {

    override fun run() {

        // Each branch makes one call and returns nothing, and a cast that does not match the
        // argument throws before that call starts.
        when (id) {
            0 -> {
                (p1 as Ivory.InitializationListener).onInitialized()
            }
            1 -> {
                (p1 as Ivory_Java.AdsBinding).Disable()
            }
            2 -> {
                // The argument must be a String here, and a null fails the cast.
                MarketingPromoHelper.handleMarketingPromo(p1 as String)
            }
            3 -> {
                com.amazon.aps.ads.activity.ApsInterstitialActivity.b(p1 as ApsInterstitialActivity)
            }
            4 -> {
                // Gets the log handler for the crash handler's context, then exports its crash log.
                LogsHandler.getInstance((p1 as CrashHandler).context)
                    .exportLogs()
            }
            5 -> {
                AppBackgroundAwareScheduler.a(p1 as AppBackgroundAwareScheduler)
            }
            6 -> {
                (p1 as MM_EmailCollectionView).showKeyboard()
            }
            7 -> {
                InMobiAudio.a(p1 as InMobiAudio)
            }
            8 -> {
                A0.a(p1 as A0)
            }
            9 -> {
                D4_2.a(p1 as D4_2)
            }
            // Unlike its neighbours, this branch casts to Q5 rather than to the class whose static
            // method it calls, so the argument must be a Q5.
            10 -> {
                M8.a(p1 as Q5)
            }
            11 -> {
                Sn.c(p1 as Sn)
            }
            12 -> {
                W1_2.a(p1 as W1_2)
            }
            13 -> {
                ci.a(p1 as ci)
            }
            14 -> {
                hi.a(p1 as hi)
            }
            15 -> {
                mo.a(p1 as mo)
            }
            16 -> {
                z2_2.a(p1 as z2_2)
            }
            17 -> {
                // Kinds 17 to 24 are the libraries' own lambdas, merged in here. The published
                // libraries keep those bodies to themselves and make these kinds only internally.
                throw UnsupportedOperationException("compose RippleHostView")
            }
            // Calling run() with any kind from 17 to 24 always ends in an exception whose message
            // is only a class name or a label.
            18 -> {
                throw UnsupportedOperationException(Carousel::class.java.name)
            }
            19 -> {
                throw UnsupportedOperationException("DefaultSpecialEffectsController")
            }
            20 -> {
                throw UnsupportedOperationException(Fragment::class.java.name)
            }
            21 -> {
                throw UnsupportedOperationException(DefaultAnalyticsCollector::class.java.name)
            }
            22 -> {
                throw UnsupportedOperationException("CompositingVideoSinkProvider")
            }
            23 -> {
                throw UnsupportedOperationException("RoomTrackingLiveData")
            }
            24 -> {
                throw UnsupportedOperationException(CoroutineWorker::class.java.name)
            }
            25 -> {
                AppLovinFullscreenActivity.b(p1 as AppLovinFullscreenActivity)
            }
            26 -> {
                MessagingServiceImpl.d(p1 as CommunicatorMessageImpl)
            }
            27 -> {
                MaxFullscreenAdImpl.m(p1 as MaxFullscreenAdImpl)
            }
            28 -> {
                MaxFullscreenAdImpl.b.c(p1 as MaxFullscreenAdImpl.b)
            }
            else -> {
                // Every kind not matched above, including negative ones and those past 28, lands
                // here, so a mistyped kind shows up as a failed cast rather than as an
                // UnsupportedOperationException.
                com.applovin.impl.sdk.b.a(p1 as com.applovin.impl.sdk.b)
            }
        }
    }

}

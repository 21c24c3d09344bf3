package ads.dispatch

import androidx.compose.material.ripple.RippleHostView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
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
import java.util.ArrayList

/**
 * Runs one action on a single argument. The id picks the action, and p1 must match that branch's
 * cast. The parameter order is the reverse of DispatchRunnable.
 */
internal class CleanupRunnable(
    private val p1: Any?,
    private val id: Int,
) : Runnable {

    override fun run() {

        when (id) {
            0 -> {
                (p1 as Ivory.InitializationListener).onInitialized()
            }
            1 -> {
                (p1 as Ivory_Java.AdsBinding).Disable()
            }
            2 -> {
                MarketingPromoHelper.showPromoOnMainThread(p1 as String)
            }
            3 -> {
                com.amazon.aps.ads.activity.ApsInterstitialActivity.b(p1 as ApsInterstitialActivity)
            }
            4 -> {
                // Gets the helper for the crash handler's context, then processes it.
                LogsHandler.sharedHelper
                    .forContext((p1 as CrashHandler).context).process()
            }
            5 -> {
                AppBackgroundAwareScheduler.a(p1 as AppBackgroundAwareScheduler)
            }
            6 -> {
                MM_EmailCollectionView.showKeyboard(p1 as MM_EmailCollectionView)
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
            10 -> {
                // p1 must be a Q5, even though the call is made through M8.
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
                RippleHostView.a(p1 as RippleHostView)
            }
            18 -> {
                Carousel.a(p1 as Carousel)
            }
            19 -> {
                // p1 must be an ArrayList. The element type is not checked here.
                DefaultSpecialEffectsController.g(p1 as ArrayList<*>)
            }
            20 -> {
                Fragment.b(p1 as Fragment)
            }
            21 -> {
                DefaultAnalyticsCollector.Q(p1 as DefaultAnalyticsCollector)
            }
            22 -> {
                CompositingVideoSinkProvider.a(p1 as CompositingVideoSinkProvider)
            }
            23 -> {
                // The argument is the live data itself, not its observer.
                `RoomTrackingLiveData$observer$1`.a(p1 as RoomTrackingLiveData)
            }
            24 -> {
                CoroutineWorker.a(p1 as CoroutineWorker)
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
                // p1 must be the nested b type of MaxFullscreenAdImpl.
                MaxFullscreenAdImpl.b.c(p1 as MaxFullscreenAdImpl.b)
            }
            else -> {
                // Any id not matched above, including negatives and values from 29 up, lands here.
                com.applovin.impl.sdk.b.a(p1 as com.applovin.impl.sdk.b)
            }
        }
    }

}

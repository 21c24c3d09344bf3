/*
 * Wraps one fixed, argument-free static call in a `Runnable` chosen by an action code, so a single
 * class can post any of these calls. Codes 0 to 7 emit Ivory game UI events, 8 notifies the promo
 * helper, and most codes from 9 upward call into classes of other ad and attribution SDKs. Codes
 * outside 0 to 28 run `BaseBitmapCache.noOp`. An instance keeps no state besides its code, so it
 * makes the same call each time it runs.
 */
package ads.dispatch;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.applovin.impl.k7;
import com.appsflyer.internal.AFj1sSDK;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Jh;
import com.inmobi.media.tk;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5;
import com.inmobi.media.zk;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.ze;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;
import com.telvorix.ads.Ivory;
import com.telvorix.promo.MarketingPromoHelper;
import com.telvorix.solitaire.BaseBitmapCache;

public final class SdkInitRunnable implements Runnable {
    /**
     * Fixed at construction and read on each `run`, so one instance always takes the same branch.
     */
    public final int action;

    public SdkInitRunnable(
            final int action
    ) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Every case ends in break, so one run performs exactly one branch, with no fall-through.
        switch (action) {
            //Ivory
            case 0:
                // Codes 0 to 7 each emit one Ivory UI or engine event with no arguments.
                Ivory.emitHelpOpened();
                break;
            case 1:
                Ivory.emitGameEngineLoaded();
                break;
            case 2:
                Ivory.emitStatsOpened();
                break;
            case 3:
                Ivory.emitDrawerClosed();
                break;
            case 4:
                Ivory.emitGameOverOpened();
                break;
            case 5:
                Ivory.emitDrawerOpened();
                break;
            case 6:
                Ivory.emitRestartGameEvent();
                break;
            case 7:
                Ivory.emitPause();
                break;


            //Promo
            case 8:
                // Code 8 tells the promo helper its queue has completed.
                MarketingPromoHelper.notifyQueueCompleted();
                break;


            //Third-party SDKs
            case 9:
                FunctionUtils.a();
                break;
            case 10:
                Jh.c();
                break;
            case 11:
                tk.b();
                break;
            case 12:
                w3_2.a();
                break;
            case 13:
                // Codes 13 to 18 call six different static methods of `x5`, one per code.
                x5.F();
                break;
            case 14:
                x5.J();
                break;
            case 15:
                x5.L();
                break;
            case 16:
                x5.N();
                break;
            case 17:
                x5.H();
                break;
            case 18:
                x5.D();
                break;
            case 19:
                zk.d();
                break;
            case 20:
                InMobiSdk.b();
                break;
            case 21:
                // Codes 21 and 22 call two different static methods of `NativeSomaAdRequest`.
                NativeSomaAdRequest.b();
                break;
            case 22:
                NativeSomaAdRequest.a();
                break;
            case 23:
                DtbDeviceRegistration.a();
                break;
            case 24:
                k7.c();
                break;
            case 25:
                AFj1sSDK.a();
                break;
            case 26:
                final int receiverId                        =
                        AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 27:
                break;
            case 28:
                ze.g();
                break;
            default:
                // Any code not listed, including negative values, runs this method.
                BaseBitmapCache.noOp();
        }
    }
}

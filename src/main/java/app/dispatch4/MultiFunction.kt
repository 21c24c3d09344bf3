/*
 * Implements a one-argument function whose behaviour is chosen by kind. It combines up to three
 * captured values (first, second, third) with the call argument p1. Kinds 0 to 6 cast all four to
 * the types the matching static helper expects and return that helper's result. A wrong kind or
 * type fails with ClassCastException only when invoke runs. Kind 7, which the secondary
 * constructor sets, treats p1 as RequestHeaders, adds header data from second and third, and
 * returns Unit.
 */
package app.dispatch4

import android.os.Build
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.c
import androidx.lifecycle.compose.e
import androidx.lifecycle.compose.s
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import coroutines.JobHandle
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.be
import com.inmobi.media.ya
import com.moloco.sdk.internal.services.F_2
import com.moloco.sdk.internal.services.w_2
import com.moloco.sdk.internal.services.init.f
import com.moloco.sdk.publisher.MediationInfo
import http.RequestHeaders
import kotlin.jvm.internal.Ref

class MultiFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Maps services, mediationInfo and appInfo onto first, second and third with kind 7. Any kind
     * not matched in invoke goes to the header branch.
     */
    constructor(
        initializer: f,
        services: F_2,
        mediationInfo: MediationInfo,
        appInfo: w_2,
    ) : this(services, mediationInfo, appInfo, 7)

    /**
     * p1 is the only per-call input. The captured fields are read again on every call.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return Hc.a(
                    first as Hc,
                    second as be,
                    third as AdMetaInfo,
                    p1 as InMobiNative,
                )
            }
            1 -> {
                return ya.a(
                    first as ya,
                    second as String,
                    third as JobHandle,
                    p1 as Throwable,
                )
            }
            // Passes the captured function, the object reference and the MediatorLiveData along
            // with p1, which is uncast and may be any value.
            2 -> {
                return Transformations.e(
                    first as Function1<Any, Any>,
                    second as Ref.ObjectRef<Any>,
                    third as MediatorLiveData<Any>,
                    p1,
                )
            }
            3 -> {
                // Kinds 3 to 5 each pass a LifecycleOwner, two captured values and p1 as the
                // DisposableEffectScope, and return what c, e or s returns.
                return c(
                    first as LifecycleOwner,
                    second as Lifecycle.Event,
                    third as State<Any>,
                    p1 as DisposableEffectScope,
                )
            }
            4 -> {
                return e(
                    first as LifecycleOwner,
                    second as LifecycleStartStopEffectScope,
                    third as Function1<Any, Any>,
                    p1 as DisposableEffectScope,
                )
            }
            5 -> {
                return s(
                    first as LifecycleOwner,
                    second as LifecycleResumePauseEffectScope,
                    third as Function1<Any, Any>,
                    p1 as DisposableEffectScope,
                )
            }
            6 -> {
                // p1 must be a SupportSQLiteDatabase. first and second are passed as strings and
                // third as an array of nullable values.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(
                    first as String,
                    second as String,
                    third as Array<Any?>,
                    p1 as SupportSQLiteDatabase,
                )
            }
            else -> {
                // Fills the request headers for the Moloco services
                val headers = p1 as RequestHeaders
                run {
                    val appServices = first as F_2
                    val osVersion = Build.VERSION.RELEASE
                }
                run {
                    val mediationInfo = second as MediationInfo
                    // Mediation data is added through d.t, the same headers instance that later
                    // receives the bundle header.
                    com.bumptech.glide.d.t(headers, mediationInfo)
                }
                run {
                    val appInfo = third as w_2
                    // The bundle header value is read from appInfo.a on each call.
                    headers.add("X-Moloco-App-Bundle", appInfo.a)
                }
                // Returns Unit because the headers are changed in place.
                return kotlin.Unit
            }
        }
    }
}

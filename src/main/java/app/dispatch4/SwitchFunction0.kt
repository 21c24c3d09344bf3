/*
 * Stores three untyped values and a caseId as a no-argument function; invoke casts them to the
 * types the case expects and forwards them, so each caseId must be built with matching objects or
 * the call throws ClassCastException. Any caseId above 4 builds a provider list from the adapters
 * in first.
 */
package app.dispatch4

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.room.BaseRoomConnectionManager
import com.google.protobuf.Internal
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0_2
import com.moloco.sdk.P0_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.v_2
import org.xmlpull.v1.XmlPullParser
import java.util.ArrayList

class SwitchFunction0(
    val first: Any,
    val second: Any,
    val third: Any,
    val caseId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        0 -> Fl.a(first as XmlPullParser, second as Fl, third as ArrayList<*>)
        1 -> Fl.a(first as XmlPullParser, second as Fl, third as kotlin.jvm.internal.G)
        2 -> com.inmobi.media.e.a(first as Function0<Any?>, second as M0_2, third as Eg)
        3 -> DropUnlessLifecycleKt.a(first as LifecycleOwner, second as Lifecycle.State, third as Function0<Unit>)
        4 -> BaseRoomConnectionManager.DriverWrapper.a(
            first as BaseRoomConnectionManager,
            second as BaseRoomConnectionManager.DriverWrapper,
            third as String,
        )
        else -> {
            val providers = ArrayList<Any?>()
            val adapters = first as Internal.ListAdapter<*, *>
            val context = second as Context
            val holder = third as v_2
            // The two checks are independent, so the list has zero, one or two providers, MAX
            // first; both providers receive the same context and holder.a.
            if (adapters.contains(P0_2.MAX)) {
                MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                providers.add(com.moloco.sdk.internal.ilrd.provider.d(context, holder.a))
            }
            if (adapters.contains(P0_2.LEVEL_PLAY)) {
                MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                providers.add(com.moloco.sdk.internal.ilrd.provider.g_2(context, holder.a))
            }
            // toList copies, so the returned list is detached from providers.
            providers.toList()
        }
    }
}

/*
 * Wraps a target object and an integer kind into a zero-argument function that, on each invoke,
 * performs one fixed call chosen by kind, casting target to the type that branch expects and the
 * result to R. Nothing is cached, so every invoke repeats the call. Each kind must be paired with
 * a target of the matching type: a mismatch throws ClassCastException only when invoke runs, and
 * any kind outside 0–28 falls to the c_2 branch.
 */
package app.dispatch2

import android.text.TextUtils

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.UuidGenerator
import com.inmobi.media.A0
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0_2
import com.inmobi.media.S2_2
import com.inmobi.media.V5
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb
import com.inmobi.media.fd
import com.inmobi.media.i3_2
import com.inmobi.media.ja
import com.inmobi.media.y2_2
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.vast.VastAdRenderer
import com.moloco.sdk.internal.d
import com.moloco.sdk.internal.g_2
import com.moloco.sdk.internal.ortb.model.c_2

import java.util.concurrent.Callable

class DeferredAction<R : Any>(
    val target: Any,
    val kind: Int,
) : () -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        0 -> ApsInterstitialActivity.a(target as ApsInterstitialActivity) as R
        // Kind 1 returns the target itself unchanged.
        1 -> target as R
        2 -> A0.b(target as A0) as R
        3 -> Ed.a(target as Ed) as R
        4 -> Ic.a(target as Ic) as R
        5 -> L0_2.a(target as L0_2) as R
        6 -> V5.a(target as V5) as R
        7 -> Wm.a(target as Wm) as R
        8 -> a2_2.e(target as a2_2) as R
        9 -> bb.a(target as bb) as R
        10 -> fd.a(target as fd) as R
        // Here the target must be an S2_2 even though the called function belongs to i3_2.
        11 -> i3_2.b(target as S2_2) as R
        12 -> ja.d(target as ja) as R
        13 -> y2_2.a(target as y2_2) as R
        // Kinds 14 and 15 take a plain Runnable or Callable as target rather than a database.
        14 -> RoomDatabase.d(target as Runnable) as R
        15 -> RoomDatabase.b(target as Callable<*>) as R
        16 -> SharedSQLiteStatement.a(target as SharedSQLiteStatement) as R
        17 -> AndroidSQLiteDriverConnectionPool.b(target as AndroidSQLiteDriverConnectionPool) as R
        18 -> SavedStateRegistryController.Companion.a(target as SavedStateRegistryOwner) as R
        19 -> FrameworkSQLiteOpenHelper.b(target as FrameworkSQLiteOpenHelper) as R
        // Kind 20 removes the listener registration and yields Unit, so R should be Unit here.
        20 -> {
            (target as ConfigUpdateListenerRegistration).remove()
            Unit as R
        }
        21 -> (target as UuidGenerator).next().toString() as R
        22 -> RenlaRixBannerAd.c(target as RenlaRixBannerAd) as R
        23 -> RenlaRixInterstitialAd.d(target as RenlaRixInterstitialAd) as R
        24 -> RenlaRixOmniAd.f(target as RenlaRixOmniAd) as R
        25 -> RenlaRixRewardedAd.c(target as RenlaRixRewardedAd) as R
        26 -> VastAdRenderer.a(target as VastAdRenderer) as R
        27 -> {
            val thisRef = target as d
            // The flag becomes true only if the property text equals "true" ignoring case; "1", an
            // empty value or null all give false.
            thisRef.a = try {
                // SystemProperties is reached by reflection, and any failure on the way, such as a
                // missing class or method, is caught below and gives null.
                val systemProperties = Class.forName("android.os.SystemProperties")
                val name = systemProperties.getMethod("get", String::class.java)
                    .invoke(null, "debug.moloco.internal_logging") as String
                // An empty property counts as unset; if TextUtils is unavailable the raw value is used
                try {
                    if (TextUtils.isEmpty(name)) null else name
                } catch (e: Exception) {
                    name
                }
            } catch (e: Exception) {
                null
            }.toBoolean()
            Unit as R
        }
        28 -> (target as g_2).a.k() as R
        else -> (target as c_2).e().i() as R
    }
}

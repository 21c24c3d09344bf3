/*
 * Pairs one captured target with a dispatchCase to act as a one-argument function. invoke casts
 * target and the argument to the types the chosen case expects and mostly forwards both to a
 * static or member call, so a target or argument of the wrong type throws ClassCastException at
 * call time. A few cases carry their own logic: recovering from data corruption, tiling a bitmap
 * across a draw area and, for any case above 28, configuring retries.
 */
package app.dispatch4

import actions.BlockAction
import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.datastore.core.CorruptionException
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.coroutines.RetryPolicy
import com.google.firebase.sessions.SessionDataSerializer
import com.inmobi.media.Bh
import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.La
import com.inmobi.media.Ne
import com.inmobi.media.Q5
import com.inmobi.media.V5
import com.inmobi.media.W_2
import com.inmobi.media.Z_2
import com.inmobi.media.a2_2
import com.inmobi.media.a6
import com.inmobi.media.ce
import com.inmobi.media.ci
import com.inmobi.media.ff
import com.inmobi.media.fk
import com.inmobi.media.hb
import com.inmobi.media.ib
import com.inmobi.media.ja
import com.inmobi.media.m4_2
import com.inmobi.media.r5_2
import com.inmobi.media.r7
import com.inmobi.media.te
import com.inmobi.media.va
import com.inmobi.media.xc
import com.ironsource.C8
import com.renlarix.sdk.RenlaRixImpl
import com.renlarix.sdk.exception.Either
import http.RetryScope
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SwitchFunction1(val target: Any, val dispatchCase: Int) : Function1<Any?, Any?> {
    /**
     * Most cases return whatever the forwarded call returns; cases 26, 27 and 28 and the fallback
     * return Unit.
     */
    override fun invoke(arg: Any?): Any? = when (dispatchCase) {
        0 -> Bh.a(target as Set<Int>, arg as m4_2)
        1 -> La.a(target as La, arg as I2)
        2 -> Q5.a(target as Q5, arg as JSONObject)
        3 -> V5.a(target as V5, arg as JSONObject)
        4 -> Z_2.a(target as Z_2, arg as W_2)
        5 -> a2_2.a(target as a2_2, arg as a6)
        6 -> ce.a(target as te, arg as Short)
        7 -> ci.a(target as ci, arg as Boolean)
        8 -> ff.a(target as ff, arg as Throwable)
        9 -> fk.a(target as fk, arg as I2)
        10 -> hb.a(target as ib, arg as W_2)
        11 -> ja.a(target as ja, arg as a6)
        12 -> r5_2.a(target as r5_2, arg as Throwable)
        13 -> r7.a(target as Df, arg as ci)
        14 -> va.a(target as va, arg as Ne)
        15 -> xc.a(target as IntArray, arg as I2)
        16 -> AmbiguousColumnResolver.c(target as Ref.ObjectRef<Any?>, arg as List<Any?>)
        17 -> CoroutinesRoom.Companion.a(target as Callable<Any?>, arg as SQLiteConnection)
        18 -> RoomConnectionManager.a(target as RoomConnectionManager, arg as SupportSQLiteDatabase)
        19 -> RoomRawQuery.b(target as (SQLiteStatement) -> Unit, arg as SQLiteStatement)
        20 -> RoomSQLiteQuery.b(target as RoomSQLiteQuery, arg as SQLiteStatement)
        21 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(target as Locale, arg as SupportSQLiteDatabase)
        // Logs the CorruptionException as a warning and answers with the serializer's
        // defaultValue, so the caller receives default data in place of the unreadable contents.
        22 -> run {
            val exception = arg as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
            (target as SessionDataSerializer).defaultValue
        }
        23 -> com.ironsource.sdk.controller.v_2.d(target as com.ironsource.sdk.controller.v_2, arg as C8)
        24 -> RenlaRixImpl.a(target as RenlaRixImpl, arg as Either<*, *>)
        25 -> com.bumptech.glide.e.e(target as com.moloco.sdk.acm.db.i, arg as Continuation<Any?>)
        // The call's result is discarded, so this case returns Unit.
        26 -> { (target as com.moloco.sdk.internal.publisher.P_2).s.a(arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d); Unit }
        27 -> { (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2).a(arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d); Unit }
        // Draws target as tiles from the top-left corner, stepping by the bitmap's width and
        // height until the draw size is covered; a 100 by 50 bitmap on a 250 by 120 area draws at
        // x 0, 100, 200 and y 0, 50, 100, nine copies, with the last row and column reaching past
        // the edge.
        28 -> run {
            val drawScope = arg as DrawScope
            val tileW = (target as ImageBitmap).width.toFloat()
            val tileH = (target as ImageBitmap).height.toFloat()
            val w = drawScope.size.width
            val h = drawScope.size.height
            var x = 0f
            while (x < w) {
                var y = 0f
                while (y < h) {
                    drawScope.drawImage(target as ImageBitmap, Offset(x, y))
                    y += tileH
                }
                x += tileW
            }
            Unit
        }
        else -> {
            // Every dispatchCase without its own branch lands here and configures the passed
            // RetryScope in place, then stores a BlockAction built from target as the request
            // block.
            val scope = arg as RetryScope
            scope.maxRetries = 10
            scope.retryIf(RetryPolicy(13))
            scope.retryOnException(10, true)
            scope.retryOnServerErrors(10)
            scope.requestBlock = BlockAction(target as com.moloco.sdk.acm.eventprocessing.g_2, 3)
            Unit
        }
    }
}

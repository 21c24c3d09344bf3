/*
 * Binds a Long to a caseId as a one-argument function; invoke casts the argument to the type its
 * case needs, so a mismatched argument throws ClassCastException.
 */
package app.dispatch4

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.inmobi.media.I2
import com.inmobi.media.q_2
import http.TimeoutScope

class LongArgFunction(val value: Long, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> q_2.a(value, arg as I2)
        1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(value, arg as SupportSQLiteDatabase)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(value, arg as SupportSQLiteDatabase)
        else -> {
            val scope = arg as TimeoutScope
            // Runs before the assignment, so if the check throws, requestTimeout stays unchanged.
            TimeoutScope.checkTimeoutValue(value)
            scope.requestTimeout = value
            Unit
        }
    }
}

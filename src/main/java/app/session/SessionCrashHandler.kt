/*
 * Runs on an uncaught exception. It stores the current session id, or 0 if none is saved, as the
 * last session with a crash in the "data" preferences, then passes the crash to the earlier
 * handler, if there is one.
 */
package app.session

import android.content.Context
import com.telvorix.solitairesdk.activities.SolitaireApp

class SessionCrashHandler(
    val context: SolitaireApp,
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val sessionData = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val currentSession = sessionData.getLong(
            "currentSession", 0L)
        val editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        editor.putLong("lastSessionWithCrash", currentSession)
        // commit writes synchronously, so the value is saved before the process ends.
        editor.commit()
        defaultHandler?.uncaughtException(t, e)
    }
}

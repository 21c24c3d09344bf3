/*
 * Acts as a callback in three roles, chosen by which constructor filled target: an adb of type d,
 * a Handler on the main looper used by dispatch, or an f used by the OTCallback methods. Each
 * method casts target without checking, so dispatch works only after the no-arg constructor and
 * onSuccess and onFailure only after the f constructor. On success it clears
 * OT_CMP_PC_DATA_FETCH_REQUIRED in either a profile-specific or the default-user SharedPreferences
 * file. It then takes one of two follow-up paths, picked by the busy value given at construction;
 * on failure it logs the response.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.moloco.sdk.internal.publisher.F_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.f
import consent.ConsentRequest
import events.EventBroadcaster

class PcDataCallback : com.moloco.sdk.internal.e, OTCallback {
    /**
     * Set once by whichever constructor ran; its runtime type decides which methods can run, and a
     * wrong pairing fails with ClassCastException.
     */
    @JvmField
    val target: Any

    /**
     * Used two ways: as a re-entrancy guard inside dispatch, and, when passed to the f
     * constructor, as the switch between the two follow-up paths in onSuccess.
     */
    @JvmField
    var busy: Boolean = false

    constructor(adb: com.moloco.sdk.internal.d) {
        target = adb
    }

    constructor(target: f, busy: Boolean) {
        this.target = target
        this.busy = busy
    }

    constructor() {
        // The Handler is bound to the main looper, so messages deferred by dispatch are handled on
        // the main thread by MessageCallback(0).
        target = Handler(Looper.getMainLooper(), MessageCallback(0))
    }

    // Recycles right away unless a recycle is already running or deferral is requested;
    // otherwise hands the message to the main-thread handler.
    @Synchronized
    fun dispatch(message: PooledMessage, deferred: Boolean) {
        if (!busy && !deferred) {
            // @Synchronized is re-entrant, so a dispatch call made from inside recycle on the same
            // thread sees busy as true and is posted instead of recycling recursively.
            busy = true
            message.recycle()
            busy = false
        } else {
            (target as Handler).obtainMessage(1, message).sendToTarget()
        }
    }

    override fun onFailure(response: OTResponse) {

        (target as f).l?.a()

        OTLogger.b(
            "OTCMP", 6,
            "Failed to fetch PC Data : $response"
        )

    }

    override fun onSuccess(otSuccessResponse: OTResponse) {
        val fragment = target as f
        // Without a context the preference write is skipped, but the follow-up steps after it
        // still run.
        val nonNullContext = fragment.f
        if(nonNullContext != null){

            val OT_CMP_DEFAULT_USER = nonNullContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            val cmpEnabled = F_2.a
            var profileSelected = false
            var cmpProfilePreferences: SharedPreferences? = null
            var ottProfilePreferences: SharedPreferences? = null
            // With multi-profile enabled the flag goes to the active profile's preferences
            if (cmpEnabled && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                    false,
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                        nonNullContext,
                        ".OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    ).b(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                // A missing active profile id falls back to an empty string and is passed on
                // unchanged.
                val activeProfileId = OT_CMP_DEFAULT_USER.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.b(
                    "OTCMP",
                    3,
                    "activeprofileId = $activeProfileId"
                )
                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                    nonNullContext,
                    OT_CMP_DEFAULT_USER,
                    activeProfileId,
                    0
                )
                profileSelected = true
            } else {
                // Reached when F_2.a is false or the first check fails; besides the prefs name,
                // the only difference from the branch above is the trailing 1 instead of 0 passed
                // to a_2.
                val prefsName = if (F_2.a) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER"
                if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                            nonNullContext,
                            prefsName,
                            Context.MODE_PRIVATE
                        ).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = OT_CMP_DEFAULT_USER.getString("OT_ACTIVE_PROFILE_ID", "")
                    ottProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        nonNullContext,
                        OT_CMP_DEFAULT_USER,
                        activeProfileId,
                        1
                    )
                    profileSelected = true
                }
            }
            // F_2.a picks which of the two profile results is used; when no profile was selected,
            // the default-user file opened above receives the write.
            val preferences: SharedPreferences = if (F_2.a && profileSelected) {
                cmpProfilePreferences!!
            } else if (profileSelected) {
                ottProfilePreferences!!
            } else {
                OT_CMP_DEFAULT_USER
            }
            val editor = preferences.edit()
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so nothing here waits for the write.
            editor.putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            editor.apply()
        }

        fragment.l?.a()

        // busy was fixed at construction: true leads to the broadcast path and an early return,
        // false leads to the single g call at the end.
        if(busy){
            val displayReason = OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210))
            val request = ConsentRequest(5, 1)
            request.displayReason = displayReason
            // Only the broadcast depends on j; a() and i(1) run either way.
            if (fragment.j != null) {
                EventBroadcaster.broadcast(request, fragment.h)
            }
            fragment.a()
            fragment.i(1)
            return
        }


        fragment.g(null, false, false)
    }

}

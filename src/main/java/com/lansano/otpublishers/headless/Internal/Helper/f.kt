package com.lansano.otpublishers.headless.Internal.Helper

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import org.json.JSONArray

/**
 * A merged class: the int kind picks the caller it serves. Kind 19 is the connection listener of
 * app.billing.BillingManager: once billing is set up the manager is marked connected and the given
 * Runnable runs; a lost connection marks it not connected. c() gives the ids ("CustomGroupId") of
 * the consent purpose groups.
 */
class f(val kind: Int, val target: Any?, val flag: Boolean, val action: Any?) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            (target as BillingManager).connected = true
            (action as Runnable).run()
        }
    }

    override fun onBillingServiceDisconnected() {
        (target as BillingManager).connected = false
    }

    companion object {
        @JvmStatic
        fun c(groups: JSONArray): List<String> =
            (0 until groups.length()).mapNotNull { groups.optJSONObject(it)?.optString("CustomGroupId") }
                .filter { it.isNotEmpty() }
    }
}

/*
 * Handles a click on a child row by asking the host to update the parent group from the state of
 * one of the holder's switches. mode 0 reads legIntSwitch and passes true as the last argument.
 * mode 1 reads consentSwitch, and any other mode reads subConsentSwitch; both of these pass false.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import com.google.android.exoplayer2.LogHelper
import org.json.JSONException
import org.json.JSONObject

class ParentToggleClickListener(
    @JvmField val mode: Int,
    @JvmField val holder: ConsentViewHolder,
    @JvmField val host: PurposeDetailsHost,
    @JvmField val subGroupObject: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> try {
                // A missing parent key throws and is only logged, so no update happens. A missing
                // groupId falls back to an empty string instead.
                val parentId = subGroupObject.getString("parent")
                val groupId = subGroupObject.optString("groupId", "")
                host.updateParentStatus(parentId, groupId, holder.legIntSwitch.isChecked, true)
            } catch (e: JSONException) {
                LogHelper.logException("Error while updating parent status ", e, 6, "OTPCDetailsAdapter")
            }
            1 -> try {
                val parentId = subGroupObject.getString("parent")
                val groupId = subGroupObject.optString("groupId", "")
                host.updateParentStatus(parentId, groupId, holder.consentSwitch.isChecked, false)
            } catch (e: JSONException) {
                LogHelper.logException("Error while setting parent status ", e, 6, "OTPCDetailsAdapter")
            }
            else -> try {
                val parentId = subGroupObject.getString("parent")
                val groupId = subGroupObject.optString("groupId", "")
                host.updateParentStatus(parentId, groupId, holder.subConsentSwitch.isChecked, false)
            } catch (e: JSONException) {
                LogHelper.logException("Error while setting parent status ", e, 6, "OTPCDetailsAdapter")
            }
        }
    }
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's purpose list (i its context, n its groups, u the preference-center data).
// This stand-in shows each group as a plain switch row (its name; on unless withdrawn) that hands
// the choice to the SDK object.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.adapter.t_2
import org.json.JSONArray
import org.json.JSONObject

class j(
    @JvmField val i: Context,
    val sdk: OTPublishersHeadlessSDK,
    val eventListener: a_2?,
    val listener: t_2,
    val otConfiguration: OTConfiguration?,
    @JvmField var n: JSONArray,
    val pcData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = n.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(SwitchCompat(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = n.getJSONObject(position)
        val groupId = group.optString("groupId")
        (holder.itemView as SwitchCompat).apply {
            setOnCheckedChangeListener(null)
            text = group.optString("groupName")
            isChecked = sdk.getConsentStatusForGroupId(groupId) != 0
            setOnCheckedChangeListener { _, checked -> sdk.updatePurposeConsent(groupId, checked) }
        }
    }

    companion object {
        @JvmField var u: JSONObject? = null
    }
}

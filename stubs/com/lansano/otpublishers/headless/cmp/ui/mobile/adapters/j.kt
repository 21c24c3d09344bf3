// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's purpose list (i its context, n its groups, u the preference-center data).
// This stand-in lists no rows: the SDK's purpose rows are not in the repo.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.view.View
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
    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    companion object {
        @JvmField var u: JSONObject? = null
    }
}

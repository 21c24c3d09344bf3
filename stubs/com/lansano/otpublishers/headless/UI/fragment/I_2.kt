// Stand-in for the consent-management SDK core (not in the repo, not served):
// the mobile vendor list sheet the preference center opens. This stand-in lists the vendors' names
// that the data load stored (OT_CMP_VENDOR_DATA).
package com.lansano.otpublishers.headless.UI.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class I_2 : BottomSheetDialogFragment() {
    @JvmField var i: OTPublishersHeadlessSDK? = null
    @JvmField var h: com.lansano.otpublishers.headless.UI.a_2? = null
    @JvmField var eventListener: a_2? = null
    @JvmField var otConfiguration: OTConfiguration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = requireContext().getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_VENDOR_DATA", null)
        val vendors = org.json.JSONObject(data ?: "{}").optJSONArray("vendors") ?: org.json.JSONArray()
        val names = List(vendors.length()) { vendors.getJSONObject(it).optString("name") }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        }
    }
}

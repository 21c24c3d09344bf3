// Stand-in for the consent-management SDK core (not in the repo, not served):
// the universal-consent purposes list. This stand-in lists no rows: the SDK's purpose data is not
// in the repo.
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import com.lansano.otpublishers.headless.UI.ConsentActionListener
import com.lansano.otpublishers.headless.UI.UIProperty.UcUiProperty

class PurposesAdapter(
    val context: Context,
    val uiProperty: UcUiProperty?,
    val listener: ConsentActionListener,
    val dataHandler: OtucPurposesDataUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

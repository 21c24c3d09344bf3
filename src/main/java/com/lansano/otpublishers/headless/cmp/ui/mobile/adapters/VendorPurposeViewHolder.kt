/*
 * Caches the four views of a vendor detail row by resource id. VendorDetailAdapter casts every
 * holder to this type and uses all four fields.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class VendorPurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val purposeItemText: TextView = itemView.findViewById(2131363434)
    val vendorDescription: TextView = itemView.findViewById(2131362422)
    val vendorSdkListTitle: TextView = itemView.findViewById(2131362429)
    val poweredByLogo: TextView = itemView.findViewById(2131363474)
}

/*
 * Caches six child views of a list row, looked up by resource id once when the holder is built.
 * Three of the ids match those VendorPurposeViewHolder uses.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class IllustrationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val purposeItemText: TextView = itemView.findViewById(2131362522)
    val itemHeader: RelativeLayout = itemView.findViewById(2131362520)
    val divider: View = itemView.findViewById(2131362523)
    val description: TextView = itemView.findViewById(2131362422)
    val sdkListTitle: TextView = itemView.findViewById(2131362429)
    val poweredByLogo: TextView = itemView.findViewById(2131363474)
}

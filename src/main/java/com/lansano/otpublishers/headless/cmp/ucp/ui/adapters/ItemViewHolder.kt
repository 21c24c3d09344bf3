package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.R

/** ViewHolder for a custom preference item with a title, a status and a clickable row. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Each id must exist in the row layout; a missing view fails at construction because these
   * properties are non-null.
   */
  val statusText: TextView = itemView.findViewById(R.id.item_status)
  val titleText: TextView = itemView.findViewById(R.id.item_title)
  val mainLayout: LinearLayout = itemView.findViewById(R.id.main_layout)
}

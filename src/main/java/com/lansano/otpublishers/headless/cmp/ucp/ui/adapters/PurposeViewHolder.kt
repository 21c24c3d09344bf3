package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.R

/** ViewHolder for a purpose row with a toggle and nested topic and child lists. */
class PurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val nameText: TextView = itemView.findViewById(R.id.purpose_name)
  val toggle: SwitchCompat = itemView.findViewById(R.id.purpose_toggle)
  val descriptionText: TextView = itemView.findViewById(R.id.purpose_description)
  /**
   * Both nested lists are found by numeric id rather than R constants; the row layout must contain
   * them.
   */
  val topicList: RecyclerView = itemView.findViewById(2131362186)
  val childList: RecyclerView = itemView.findViewById(2131362185)

  init {
    // The divider must exist in the layout; no reference to it is kept.
    val divider: View = itemView.findViewById(R.id.purpose_divider)
  }
}

package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.R

/** ViewHolder for option selection items with both radio and checkbox inputs. */
class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Both inputs are looked up for every row; the click mode decides which one is read.
   */
  val singleSelectionButton: RadioButton = itemView.findViewById(R.id.single_selection)
  val multiSelectionBox: CheckBox = itemView.findViewById(R.id.multi_selection)
}

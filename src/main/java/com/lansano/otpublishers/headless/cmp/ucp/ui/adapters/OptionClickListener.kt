/*
 * Handles a click on one option row of a PurposesOptionAdapter, writing the choice to the
 * adapter's dataHandler and to that option's consentStatus. The mode fixed at construction picks
 * the path: mode 0 makes the clicked option the only selected one, and any other mode stores the
 * option's current checkbox state.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View

/** Click listener for option selection that routes between single-select and multi-select modes. */
internal class OptionClickListener(
    private val holder: SelectionViewHolder,
    private val adapter: PurposesOptionAdapter,
    private val position: Int,
    private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      // Mode 0 is single selection; any other mode is multi selection.
      0 -> {
        holder.singleSelectionButton.isChecked = true
        adapter.selectedPosition = position
        val pos = position
        val purposeId = adapter.options[pos].purposeId
        val purposeName = adapter.options[pos].purposeName
        val startStatus = adapter.options[pos].optionId
        adapter.dataHandler.updateOptionSelection(purposeId, startStatus, true)
        // With three options and position 1, index 1 is stored true above and indices 0 and 2 are
        // stored false here.
        for (index in adapter.options.indices) {
          if (index != pos) {
            adapter.dataHandler.updateOptionSelection(
                adapter.options[index].purposeId,
                adapter.options[index].optionId,
                false
            )
          }
        }
        adapter.options[pos].consentStatus = "OPT_IN"
        adapter.notifyDataSetChanged()
      }
      else -> {
        // No refresh follows in this branch.
        val isChecked = holder.multiSelectionBox.isChecked
        val pos = position
        if (isChecked) {
          adapter.dataHandler.updateOptionSelection(
              adapter.options[pos].purposeId,
              adapter.options[pos].optionId,
              true
          )
          adapter.options[pos].consentStatus = "OPT_IN"
        } else {
          adapter.dataHandler.updateOptionSelection(
              adapter.options[pos].purposeId,
              adapter.options[pos].optionId,
              false
          )
          adapter.options[pos].consentStatus = "OPT_OUT"
        }
      }
    }
  }
}

/*
 * Binds one row per purpose option in a RecyclerView, drawing each row as a checkbox or as a
 * single-choice button depending on selectionType. The checked state comes from
 * dataHandler.getConsentStatus for the option's purpose, group and subgroup ids. In button mode,
 * once selectedPosition is set, only the row at that index is checked instead. Each control gets
 * an OptionClickListener carrying this adapter, the row index and a 1 or 0 flag, and every control
 * follows the enabled flag.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ConsentActionListener
import com.lansano.otpublishers.headless.UI.DataModels.PurposeDataModel
import java.util.ArrayList

/**
 * options is indexed by row, so its size is the row count; selectionType is compared exactly
 * against "CHECKBOXES" and "BUTTONS", and any other value changes no label, check or visibility.
 */
internal class PurposesOptionAdapter(
    val options: ArrayList<PurposeDataModel>,
    private val selectionType: String,
    val dataHandler: OtucPurposesDataUtils,
    val enabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ConsentActionListener {
    companion object {
        private const val type = "customPrefOptionType"
    }

    /**
     * -1 means no button has been picked yet; any other value is the row index whose button shows
     * as checked, overriding stored consent.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionViewHolder = holder as SelectionViewHolder
        // The holder's adapter position, not the position argument, indexes options and is the
        // index handed to the click listeners.
        val adapterPos = optionViewHolder.adapterPosition
        optionViewHolder.multiSelectionBox.isEnabled = enabled
        optionViewHolder.singleSelectionButton.isEnabled = enabled

        if (type == Companion.type) {
            if ("CHECKBOXES" == selectionType) {
                optionViewHolder.singleSelectionButton.visibility = View.GONE
                optionViewHolder.multiSelectionBox.visibility = View.VISIBLE
                optionViewHolder.multiSelectionBox.text = options[adapterPos].label

                with(options[adapterPos]) {
                    // Checked only when all ids are present and the stored consent status is 1
                    optionViewHolder.multiSelectionBox.isChecked =
                        purposeId?.let { pid ->
                            val gid = groupId
                            val sgid = subGroupId
                            if (gid != null && sgid != null) dataHandler.getConsentStatus(pid, gid, sgid) else null
                        } == 1
                }

                optionViewHolder.multiSelectionBox.setOnClickListener(
                    OptionClickListener(optionViewHolder, this, adapterPos, 1)
                )
            } else if ("BUTTONS" == selectionType) {
                optionViewHolder.singleSelectionButton.text = options[adapterPos].label
                optionViewHolder.singleSelectionButton.tag = adapterPos
                optionViewHolder.multiSelectionBox.visibility = View.GONE
                optionViewHolder.singleSelectionButton.visibility = View.VISIBLE

                // Until a pick is recorded the button mirrors stored consent: a missing id gives
                // null, which compares unequal to 1 and leaves it unchecked.
                if (selectedPosition == -1) {
                    optionViewHolder.singleSelectionButton.isChecked =
                        options[adapterPos].purposeId?.let { pid ->
                            val gid = options[adapterPos].groupId
                            val sgid = options[adapterPos].subGroupId
                            if (gid != null && sgid != null) dataHandler.getConsentStatus(pid, gid, sgid) else null
                        } == 1
                } else {
                    // With selectedPosition at 2, for example, row 2 is checked and every other
                    // row unchecked, whatever consent is stored.
                    optionViewHolder.singleSelectionButton.isChecked = (adapterPos == selectedPosition)
                }
            }
            // Set whenever the type check passes, so the button gets a listener even in checkbox
            // mode, where it is hidden.
            optionViewHolder.singleSelectionButton.setOnClickListener(
                OptionClickListener(optionViewHolder, this, adapterPos, 0)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ot_purpose_selection_option_uc, parent, false)
        )
    }

    override fun onAction(position: Int) {
        throw NullPointerException()
    }
}

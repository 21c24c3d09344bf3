/*
 * Shows a list of purpose entries as rows, each with the entry's title and a status label taken
 * from a UI property built when the adapter is created. The init block initializes the SDK and
 * then builds that property; if either step throws, the error is logged and the property stays
 * null, so rows get no status text. onCreateViewHolder inflates each row into an ItemViewHolder,
 * and onBindViewHolder fills it and gives its layout a click handler that carries a newly made
 * PreferenceOptionFragment.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import initializer.SDKInitializerHelper

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.V0_2
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import com.lansano.otpublishers.headless.UI.ConsentActionListener
import com.lansano.otpublishers.headless.UI.DataModels.PurposeModel
import com.lansano.otpublishers.headless.UI.UIProperty.UcUiProperty
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PreferenceOptionFragment
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UcPurposesFragment

/** Adapter that renders the UCP custom preferences list. */
internal class CustomPreferencesAdapter(
    ctx: Context,
    otUCPurposesCustomPreferencesModelArrayList: ArrayList<Any>,
    itemLabel: String,
    itemDescription: String,
    descTextColor: String,
    ucPurposesFragment: UcPurposesFragment?,
    otucPurposesDataUtils: OtucPurposesDataUtils,
    expanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ConsentActionListener {
  private val items: ArrayList<Any> = otUCPurposesCustomPreferencesModelArrayList
  private val itemLabel: String = itemLabel
  private val itemDescription: String = itemDescription
  private val descTextColor: String = descTextColor
  private val context: Context = ctx
  private val dataUtils: OtucPurposesDataUtils = otucPurposesDataUtils
  private val expanded: Boolean = expanded
  private var uiProperty: UcUiProperty? = null

  init {
    try {
      SDKInitializerHelper.initialize(ctx, null)
      // Runs only if initialization above returned without throwing.
      uiProperty = CmpPropertyBuilder.buildUcUiProperty(ctx)
    } catch (e: Exception) {
      OTHelper.log(6, "error in parsing ucp data ", "OneTrust", e)
    }
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val itemViewHolder = holder as ItemViewHolder
    // Uses the holder's adapterPosition rather than the position argument, then casts the item at
    // that index to PurposeModel, so any list element of another type throws a ClassCastException
    // here.
    val pos: Int = itemViewHolder.adapterPosition
    val purposeModel: PurposeModel = items[pos] as PurposeModel

    val name: String? = purposeModel.title
    itemViewHolder.titleText.text = name
    val description: String? = uiProperty?.statusLabel
    itemViewHolder.statusText.text = description
    itemViewHolder.titleText.setTextColor(Color.DKGRAY)
    itemViewHolder.statusText.setTextColor(Color.DKGRAY)
    // A new fragment and argument bundle are made on every bind, so each rebind replaces the row's
    // click handler with one holding a fresh fragment.
    val prefFragment = PreferenceOptionFragment()
    val frameargs = Bundle()
    frameargs.putString("FRAGMENT_TAG", "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG")
    prefFragment.arguments = frameargs

    // The handler is a V0_2 built from the fragment, this adapter, the holder and the value 3.
    itemViewHolder.mainLayout.setOnClickListener(
        V0_2(prefFragment, this, itemViewHolder, 3))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(2131558708, parent, false)
    return ItemViewHolder(v)
  }

  override fun setSelectedIndex(index: Int) {
    throw NullPointerException()
  }
}

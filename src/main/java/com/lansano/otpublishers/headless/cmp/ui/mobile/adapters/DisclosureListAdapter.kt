/*
 * Feeds a RecyclerView in one of four modes, fixed by whichever constructor builds it. Mode 0
 * shows the entries of a disclosures array, modes 1 and 2 show checkable filter groups from a
 * JSONArray, and mode 3 shows rows keyed by the names of a JSONObject whose integer values pick
 * each row's layout. The five untyped fields hold different types in each mode. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder each cast them back after the same
 * switch on itemType, so a mode added in one of them must be added in all four. Mode 0 binding
 * runs applyStyles, then populatePurposes, which nests a second adapter per disclosure; mode 3 may
 * load purpose data through getSharedPreferences, which picks the active profile's store.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import colors.ColorUtils
import listeners.FilterItemKeyListener
import app.dispatch4.FocusKeyListener
import styling.SwitchStyler
import com.moloco.sdk.internal.publisher.F_2
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Internal.syncnotif.SyncNotificationFocusListener
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.TVUI.adapter.FilterAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.TVUI.adapter.FilterCheckListener
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ItemAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.TVUI.adapter.PurposeCheckListener
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.adapter.DisclosureDetailsAdapter
import com.lansano.otpublishers.headless.UI.fragment.FragmentUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvConsentViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvPurposeAdapter
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkHolderO
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkHolderP
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkHolderQ
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkHolderR
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkListViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.IabVendorDetailTvFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvFilterListFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorListFilterFragment

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap

/**
 * Every constructor sets itemType, which is a val and so never changes for the adapter's lifetime.
 * Every later method depends on the casts matching the types that constructor stored, and a wrong
 * cast throws at bind time rather than at construction.
 */
class DisclosureListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The untyped fields by mode. items is the disclosure JSONObject (0), a JSONArray of groups
     * (1, 2) or a keyed JSONObject (3). uiProperty is a DetailsUIProperty (0), a PCUIProperty (1,
     * 2) or the text colour string (3). contextOrColor is the translated purpose JSONObject (0),
     * the text colour string (1, 2) or a Context (3). listener is the OTConfiguration in mode 0
     * and the owning fragment otherwise. selectedState is VendorDetailData (0, 3), the selected id
     * list (1) or the selected id map (2).
     */
    var items: Any?
    val uiProperty: Any?
    val contextOrColor: Any?
    val listener: Any?
    var selectedState: Any?
    val itemType: Int

    /**
     * Counts rows from the same structure that onBindViewHolder indexes, so both must agree on
     * where the data lives in each mode.
     */
    override fun getItemCount(): Int {
        when (itemType) {
            0 -> {
                // For items {"disclosures":[{…},{…}]} this returns 2. A missing key or a non-array
                // value is logged and gives 0, so the list is simply empty instead of failing.
                return try {
                    (items as JSONObject).getJSONArray(DISCLOSURES).length()
                } catch (e: JSONException) {
                    OTLogger.b(OT_TAG, Log.ERROR, "Error on populating disclosures")
                    0
                }
            }
            // Modes 1 and 2 have no catch here, so a null or non-array items throws on the cast.
            1 -> {
                return (items as JSONArray).length()
            }
            2 ->{
                return (items as JSONArray).length()
            }
            else -> {
                // Any itemType other than 0 to 2 lands here, which in practice is mode 3. The
                // count is the number of keys, and a null items gives 0, so later binds never see
                // a null items.
                return (items as JSONObject?)?.length() ?: 0
            }
        }
    }

    /**
     * Only mode 3 has more than one row layout. The key at this position in names() is looked up,
     * and its int value becomes the view type. For example, with items {"Header":5} position 0
     * gives BIG_TEXT_HEADER. Modes 0 to 2 use the default type because their onCreateViewHolder
     * branches ignore viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemType) {
            3 -> {
                try {
                    val keys = (items as JSONObject?)?.names()
                    // names() is null only for an object with no keys, but getItemCount then
                    // returns 0, so that branch is not reached during normal binding.
                    if (keys != null) {
                        (items as JSONObject?)?.getInt(
                            keys[position].toString()
                        ) ?: -1
                    } else {
                        0
                    }
                } catch (ex: Exception) {
                    // A missing key, a non-integer value or an index out of range is logged and
                    // mapped to 0. That value matches none of the five row constants, so
                    // onCreateViewHolder in mode 3 throws RuntimeException for such a row.
                    OTHelper.logException(
                        Log.ERROR,
                        "error while getting view type ",
                        OT_TAG,
                        ex
                    )
                    0
                }
            }

            else -> {
                super.getItemViewType(position)
            }
        }

    }

    /**
     * Chooses the holder class that onBindViewHolder later casts to, so the mode-to-holder pairing
     * here must match the casts there. Views are inflated with attachToRoot false because
     * RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (itemType) {
            0 -> {
                // Mode 0 has a single layout wrapped in DisclosureViewHolder, whatever viewType
                // is.
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131558713, parent, false)
                return DisclosureViewHolder(view)
            }
            // Modes 1 and 2 inflate the same layout but wrap it in different holder classes. The
            // holder class, not the layout, decides which bind branch's cast succeeds.
            1-> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131558700, parent, false)
                return TvConsentViewHolder(view)
            }
            2->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131558700, parent, false)
                return TvSdkListViewHolder(view)
            }
            else -> {
                // Each known view type gets its own layout. An unknown value, including the 0
                // returned by getItemViewType on a lookup error, ends in the RuntimeException
                // below.
                return when (viewType) {
                    FILTER_ITEM -> TvSdkHolderR(
                        OTHelper.inflate(
                            parent,
                            2131558703,
                            parent,
                            false
                        )
                    )

                    FILTER_TYPE -> TvSdkHolderQ(
                        OTHelper.inflate(
                            parent,
                            2131558702,
                            parent,
                            false
                        )
                    )

                    PURPOSE_ITEM -> TvSdkHolderO(
                        OTHelper.inflate(
                            parent,
                            2131558705,
                            parent,
                            false
                        )
                    )

                    DISCLOSURE_ITEM -> TvSdkHolderP(
                        OTHelper.inflate(
                            parent,
                            2131558706,
                            parent,
                            false
                        )
                    )

                    // BIG_TEXT_HEADER reuses TvSdkHolderQ over a different layout, so one bind
                    // branch (FILTER_TYPE, BIG_TEXT_HEADER) serves both. That layout must
                    // therefore provide the same title view.
                    BIG_TEXT_HEADER -> TvSdkHolderQ(
                        OTHelper.inflate(
                            parent,
                            2131558704,
                            parent,
                            false
                        )
                    )
                    else -> throw RuntimeException(INVALID_VIEW_TYPE)
                }
            }
        }
    }

    /**
     * Fills a holder according to the mode. Mode 0 shows one disclosure's fields and its purposes,
     * modes 1 and 2 show a filter group with a checkbox, and mode 3 dispatches on the row's view
     * type. Most failures are logged and leave the row partly bound instead of crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {
            0 -> {
                val disclosures: JSONArray
                val dataHolder = holder as DisclosureViewHolder
                try {
                    // The disclosures array is read again from items on every bind, so replacing
                    // items changes what later binds show even without a notify call.
                    disclosures = (items as JSONObject)
                        .getJSONArray(DISCLOSURES)
                } catch (ex: Exception) {
                    OTHelper.logException(
                        Log.ERROR,
                        "Error on populating disclosures, err : ",
                        OT_TAG,
                        ex
                    )
                    return
                }
                // Without VendorDetailData there are no label texts, so binding stops before any
                // view is touched.
                val data2 = selectedState as VendorDetailData? ?: return

                try {
                    // Styles are applied before the texts and visibilities are set, and they cover
                    // all nine text views. A styling failure is logged inside applyStyles and does
                    // not stop this bind.
                    applyStyles(dataHolder)
                    dataHolder.titleView.text = data2.identifierLabel
                    // optJSONObject gives null when the position holds no JSON object.
                    // SwitchStyler.isEmptyObject then decides whether the entry counts as empty.
                    val disclosure = disclosures.optJSONObject(position)
                    val isEmptyDisclosure = SwitchStyler.isEmptyObject(disclosure)

                    val maxAgeLabel = dataHolder.maxAgeLabel
                    val maxAgeView = dataHolder.maxAgeView
                    val titleView = dataHolder.titleView
                    val domainView = dataHolder.domainView
                    val domainLabel = dataHolder.domainLabel
                    val typeLabel = dataHolder.typeLabel
                    val typeView = dataHolder.typeView
                    val identifierView = dataHolder.identifierView

                    // Every field is reset to VISIBLE and the nested adapter is cleared, because
                    // holders are recycled. Without this, a row that hid a field for one
                    // disclosure would keep it hidden for the next, and it could show the previous
                    // disclosure's purposes.
                    identifierView.visibility = View.VISIBLE
                    titleView.visibility = View.VISIBLE
                    typeView.visibility = View.VISIBLE
                    typeLabel.visibility = View.VISIBLE
                    domainLabel.visibility = View.VISIBLE
                    domainView.visibility = View.VISIBLE
                    maxAgeView.visibility = View.VISIBLE
                    maxAgeLabel.visibility = View.VISIBLE
                    dataHolder.purposesLabel.visibility = View.VISIBLE
                    dataHolder.purposesList.adapter = null

                    // An empty entry hides all the field views and returns early, but
                    // purposesLabel stays visible with no list under it.
                    if (isEmptyDisclosure) {
                        identifierView.visibility = View.GONE
                        titleView.visibility = View.GONE
                        typeView.visibility = View.GONE
                        typeLabel.visibility = View.GONE
                        domainLabel.visibility = View.GONE
                        domainView.visibility = View.GONE
                        maxAgeView.visibility = View.GONE
                        maxAgeLabel.visibility = View.GONE
                        return
                    }

                    // The identifier wins over the name. For example,
                    // {"identifier":"","name":"sid"} shows sid, because optString returns "" for a
                    // missing or empty key. With neither value present, the value and its title
                    // are both hidden.
                    if (!UIUtils.isEmpty(disclosure.optString(OT_IDENTIFIER))) {
                        identifierView.text = disclosure.optString(OT_IDENTIFIER)
                    } else if (!UIUtils.isEmpty(disclosure.optString(OT_NAME))) {
                        identifierView.text = disclosure.optString(OT_NAME)
                    } else {
                        identifierView.visibility = View.GONE
                        titleView.visibility = View.GONE
                    }

                    typeLabel.text = data2.typeLabel
                    // The type value and its label are shown only when the type string is
                    // non-empty.
                    if (!UIUtils.isEmpty(disclosure.optString(TYPE))) {
                        typeView.text = disclosure.optString(TYPE)
                    } else {
                        typeView.visibility = View.GONE
                        typeLabel.visibility = View.GONE
                    }

                    domainLabel.text = data2.domainLabel
                    // Unlike type, domain only needs the key to be present. An empty domain string
                    // therefore still shows the label with a blank value.
                    if (disclosure.has(DOMAIN)) {
                        domainView.text = disclosure.optString(DOMAIN)
                    } else {
                        domainLabel.visibility = View.GONE
                        domainView.visibility = View.GONE
                    }

                    // The max-age row is never hidden here. optLong gives 0 when maxAgeSeconds is
                    // missing, and that value is passed with the labels to F_2.k to produce the
                    // text.
                    maxAgeLabel.text = data2.maxAgeLabel
                    maxAgeView.text = F_2.k(
                        disclosure.optLong(OT_MAX_AGE),
                        data2
                    )

                    dataHolder.purposesLabel.text = data2.purposesLabel
                    // When the disclosure has no purposes array, populatePurposes is skipped and
                    // the label stays visible over an empty nested list.
                    val purposesJS = disclosure.optJSONArray(OT_PURPOSES)
                    if (purposesJS != null)
                        populatePurposes(dataHolder, purposesJS)
                } catch (ex: Exception) {
                    // Any failure after styling, including a missing translation key thrown from
                    // populatePurposes, is logged. The row keeps whatever was set before the
                    // failure.
                    OTHelper.logException(
                        Log.ERROR,
                        "Error on populating disclosures, err : ",
                        OT_TAG,
                        ex
                    )
                    return
                }
            }
            // Mode 1 marks a group as checked when its CustomGroupId appears in the selected id
            // list.
            1-> {
                val tvDataHolder = holder as TvConsentViewHolder
                val filterColor = contextOrColor as String
                // A non-recyclable holder stays tied to the position it was first bound to. The
                // listeners installed below therefore always refer to this row's group.
                tvDataHolder.setIsRecyclable(false)
                val filterTypeName = tvDataHolder.filterName
                val filterTypeBox = tvDataHolder.filterCheckBox
                val filterContainer = tvDataHolder.filterContainer
                try {
                    // adapterPosition is read instead of the position argument. If it is
                    // NO_POSITION (-1), getJSONObject throws JSONException, which the catch below
                    // handles.
                    val item = (items as JSONArray).getJSONObject(tvDataHolder.adapterPosition)
                    filterTypeName.text = item.optString(OT_SDK_ITEM_NAME)
                    // A missing CustomGroupId gives "". The selected entries are trimmed before
                    // comparing, but the id is not: " C0002 " in the list matches the id C0002.
                    val id: String = item.optString(CUSTOM_GROUP_ID, "")
                    val selectedPurposes = selectedState as ArrayList<*>
                    val size = selectedPurposes.size
                    var isChecked = false
                    for (i in 0 until size) {
                        val selectedPurpose = selectedPurposes[i] as String
                        // The loop stops at the first match. A null entry in the list makes the
                        // String cast throw an exception that is not a JSONException, so the catch
                        // below does not handle it.
                        if (selectedPurpose.trim { it <= ' ' } == id) {
                            isChecked = true
                            break
                        }
                    }
                    // setChecked runs before the change listener is attached, so on a holder's
                    // first bind the initial state does not trigger FilterCheckListener.
                    filterTypeBox.setChecked(isChecked)

                    val sdkUiProperty = uiProperty as PCUIProperty?
                    val filterBgColor = sdkUiProperty?.backgroundColor
                    // Mode 1 gives ColorUtils.parseColorOr fallbacks of black and gray. Mode 2
                    // below calls Color.parseColor directly, so its text colour and any non-empty
                    // background colour must be valid colour strings; only JSONException is caught there.
                    filterContainer.setBackgroundColor(ColorUtils.parseColorOr(Color.BLACK, filterBgColor))
                    filterTypeName.setTextColor(ColorUtils.parseColorOr(Color.GRAY, filterColor))
                    tintCheckBox(filterTypeBox, ColorUtils.parseColorOr(Color.GRAY, filterColor))
                    // The focus, key, accessibility and check listeners all receive this holder.
                    // The focus listener and FilterCheckListener also receive this adapter. The
                    // numeric arguments are passed through unchanged to those shared classes.
                    filterContainer.onFocusChangeListener = SyncNotificationFocusListener(tvDataHolder, this, filterBgColor, 3)
                    filterContainer.setOnKeyListener(FilterItemKeyListener(tvDataHolder, 3))
                    filterContainer.accessibilityDelegate = FilterAccessibilityDelegate(tvDataHolder, 2)
                    filterTypeBox.setOnCheckedChangeListener(FilterCheckListener(tvDataHolder, this, id, 3))
                } catch (ex: JSONException) {
                    com.google.android.exoplayer2.b.t("error while parsing ", ex, Log.ERROR, OT_TAG)
                }
            }
            // Mode 2 works like mode 1, but a group is checked when its id is a key of the copied
            // selection map.
            2->{
                val tvDataHolder = holder as TvSdkListViewHolder
                val filterColor = contextOrColor as String
                tvDataHolder.setIsRecyclable(false)
                val filterTypeName = tvDataHolder.filterName
                val filterTypeBox = tvDataHolder.filterCheckBox
                val filterContainer = tvDataHolder.filterContainer
                try {
                    val item =
                        (items as JSONArray).getJSONObject(tvDataHolder.adapterPosition)
                    // getString, unlike optString in mode 1, throws for a missing GroupName. The
                    // catch below then leaves the row with no text, checkbox state or listeners.
                    filterTypeName.text = item.getString(OT_SDK_ITEM_NAME)
                    val purposeId = item.optString(CUSTOM_GROUP_ID, "")
                    OTLogger.b(
                        OT_TAG,
                        Log.INFO,
                        "Purposes to pass on apply filters : $selectedState"
                    )
                    // Only key presence counts, not the mapped value. For example, {"C0002": null}
                    // still checks the row whose CustomGroupId is C0002.
                    filterTypeBox.setChecked((selectedState as HashMap<String, Int?>).containsKey(purposeId))

                    val sdkUiProperty = uiProperty as PCUIProperty?
                    val filterBgColor = sdkUiProperty?.backgroundColor

                    // A null or empty background colour leaves the layout's own background. The
                    // text colour, by contrast, is always parsed.
                    if (!filterBgColor.isNullOrEmpty()) {
                        filterContainer.setBackgroundColor(Color.parseColor(filterBgColor))
                    }
                    filterTypeName.setTextColor(Color.parseColor(filterColor))

                    tintCheckBoxDefault(filterTypeBox, Color.parseColor(filterColor))
                    filterContainer.onFocusChangeListener =
                        SyncNotificationFocusListener(
                            tvDataHolder, this,
                            filterBgColor,
                            4
                        )
                    filterContainer.setOnKeyListener(FilterItemKeyListener(tvDataHolder, 4))
                    filterContainer.accessibilityDelegate = FilterAccessibilityDelegate(tvDataHolder, 3)
                    // Type is read last. A missing Type throws after the colours and the focus,
                    // key and accessibility listeners are set, so the checkbox is left without a
                    // change listener.
                    val purposeType = item.getString(OT_TYPE)
                    filterTypeBox.setOnCheckedChangeListener(PurposeCheckListener(tvDataHolder, purposeId, purposeType, 1, this))
                } catch (ex: JSONException) {
                    com.google.android.exoplayer2.b.t("error while parsing ", ex, Log.ERROR, OT_TAG)
                }
            }
            else -> {
                // In mode 3, contextOrColor must be a Context. It is used for the TV check and, in
                // purpose rows, to open preferences.
                val context = contextOrColor as Context
                // Keeps focus navigation on TV inside the list and its neighbours
                if (FragmentUtils.isTvDevice(context)) {
                    holder.itemView.nextFocusRightId = 2131363341
                    holder.itemView.nextFocusLeftId = 2131363487
                    // On the last row, down and forward focus point at the row itself, so D-pad
                    // navigation cannot move past the end of the list.
                    if (holder.adapterPosition == itemCount - 1) {
                        holder.itemView.nextFocusDownId = holder.itemView.id
                        holder.itemView.nextFocusForwardId = holder.itemView.id
                    }
                }
                // itemViewType is the value that getItemViewType produced for this holder, so the
                // cast in each branch below matches the holder created for it.
                val viewType = holder.itemViewType
                // In mode 3 uiProperty is the text colour string. FILTER_ITEM and DISCLOSURE_ITEM
                // rows, and PURPOSE_ITEM rows when it is non-empty, pass it to Color.parseColor, which throws
                // IllegalArgumentException unless it is a valid colour. Only DISCLOSURE_ITEM
                // catches that exception.
                val data2 = uiProperty as String?
                when (viewType) {
                    // A filter item row only shows its key name as the title.
                    FILTER_ITEM -> {
                        val itemFilterHolder = holder as TvSdkHolderR
                        // items cannot be null here, because a null items gives a count of 0 and
                        // no row is ever bound.
                        val keys = (items as JSONObject?)!!.names()
                        if (keys != null) {
                            val keyValue = keys.optString(position)
                            itemFilterHolder.title.text = keyValue
                            ViewCompat.setAccessibilityDelegate(
                                itemFilterHolder.itemView,
                                ItemAccessibilityDelegate(5)
                            )
                            itemFilterHolder.title.setTextColor(Color.parseColor(data2))
                            itemFilterHolder.itemView.isFocusable = true
                            // The key listener receives this adapter and the holder. The numeric
                            // argument is passed through unchanged to FocusKeyListener.
                            itemFilterHolder.itemView.setOnKeyListener(FocusKeyListener(
                                13, this, itemFilterHolder))
                        }
                    }

                    // In purpose rows the key itself is a JSON document for one disclosure.
                    // Something like
                    // {"identifier":"x","type":"cookie","maxAgeSeconds":3600,"purposes":[1,3]} is
                    // parsed, and its fields fill the row.
                    PURPOSE_ITEM -> {
                        val dataHolder = holder as TvSdkHolderO
                        val vendorData = selectedState as VendorDetailData?
                        val purposeTypeKeys = (items as JSONObject?)?.names()
                        if (purposeTypeKeys != null) {
                            val keyValue = purposeTypeKeys.optString(position)
                            val itemView = dataHolder.itemView
                            val purposeListRv = dataHolder.purposesList
                            val purposesTitle = dataHolder.purposesTitle
                            itemView.isFocusable = true
                            ViewCompat.setAccessibilityDelegate(
                                dataHolder.itemView,
                                ItemAccessibilityDelegate(6)
                            )
                            try {
                                val item = JSONObject(keyValue)

                                val maxAge = item.optLong(OT_MAX_AGE)
                                // The preferences file is opened on every bind of a purpose row.
                                val sharedPreferences =
                                    context.getSharedPreferences(
                                        OT_PREF_NAME,
                                        Context.MODE_PRIVATE
                                    )

                                // getSharedPreferences returns either the given store or an
                                // active-profile store. Which one depends on the multi-profile
                                // flags it reads.
                                val multiProfilePreferences = getSharedPreferences(
                                    context,
                                    sharedPreferences
                                )

                                val raw =
                                    multiProfilePreferences!!.getString(PURPOSES_LIST_OBJECT, "")

                                // When no stored purpose list exists, the whole purposes container
                                // is hidden.
                                if (!UIUtils.isEmpty(raw)) {
                                    val purposesLIstObject = if (raw != null) {
                                        JSONObject(raw)
                                    } else {
                                        null
                                    }

                                    // Stored purposes are kept in an inner "purposes" object keyed
                                    // by id. A stored document without that key leaves
                                    // purposesListData null, and the nested list is then skipped.
                                    val purposesListData =
                                        if (purposesLIstObject != null && purposesLIstObject.has(
                                                OT_PURPOSES
                                            )
                                        ) {
                                            purposesLIstObject.getJSONObject(OT_PURPOSES)
                                        } else {
                                            null
                                        }

                                    val purposeIDs: JSONArray? = item.optJSONArray(OT_PURPOSES)

                                    if (!SwitchStyler.isEmptyArray(purposeIDs) && !SwitchStyler.isEmptyObject(purposesListData)) {
                                        val selectedPurposes = JSONArray()
                                        // Each id is looked up as a string key. For example,
                                        // purposes [1,3] fetches the keys "1" and "3". A missing
                                        // key throws JSONException, and the catch at the end logs
                                        // it and returns, leaving the identifier, type, domain and
                                        // max-age fields of this row unbound.
                                        for (i in 0 until purposeIDs!!.length()) {
                                            selectedPurposes.put(
                                                purposesListData!!.getJSONObject(purposeIDs[i].toString())
                                            )
                                        }

                                        // The nested list and its title are set up only when a
                                        // text colour exists. Without one, the nested RecyclerView
                                        // gets neither a layout manager nor an adapter.
                                        if (!data2.isNullOrEmpty()) {
                                            val adapter = TvPurposeAdapter(
                                                context,
                                                data2,
                                                selectedPurposes
                                            )
                                            purposesTitle.text = vendorData?.purposesLabel
                                            purposesTitle.setTextColor(Color.parseColor(data2))
                                            purposeListRv.layoutManager =
                                                LinearLayoutManager(purposeListRv.context)
                                            purposeListRv.adapter = adapter
                                        }
                                    }
                                } else {
                                    dataHolder.purposesContainer.visibility = View.GONE
                                }

                                // Each field pair below is shown only when its value is non-empty,
                                // otherwise its container is hidden. A missing VendorDetailData
                                // leaves the labels blank but still shows the values.
                                val identifierValue = vendorData?.identifierLabel ?: ""
                                val disclosureValue = TvDataUtils.getDisclosureIdValue(item)
                                if (!UIUtils.isEmpty(disclosureValue)) {
                                    dataHolder.identifierLabel.text = identifierValue
                                    dataHolder.identifierValue.text = disclosureValue
                                } else {
                                    dataHolder.identifierContainer.visibility = View.GONE
                                }

                                val typeLabelText = vendorData?.typeLabel ?: ""
                                val typeValueData = item.optString(TYPE)
                                if (!UIUtils.isEmpty(typeValueData)) {
                                    dataHolder.typeLabel.text = typeLabelText
                                    dataHolder.typeValue.text = typeValueData
                                } else {
                                    dataHolder.typeContainer.visibility = View.GONE
                                }

                                val domainLabelText = vendorData?.domainLabel ?: ""
                                val domainValueData = item.optString(DOMAIN)
                                if (!UIUtils.isEmpty(domainValueData)) {
                                    dataHolder.domainLabel.text = domainLabelText
                                    dataHolder.domainValue.text = domainValueData
                                } else {
                                    dataHolder.domainContainer.visibility = View.GONE
                                }

                                // With null vendorData the title reads "null :". That text never
                                // appears, because maxAgeText then stays empty and the container
                                // is hidden.
                                val maxAgeTitle = "${vendorData?.maxAgeLabel} :"
                                var maxAgeText = ""
                                if (vendorData != null) {
                                    // F_2.k may return null, which keeps maxAgeText empty and
                                    // hides the max-age container.
                                    val maxAgeValue = F_2.k(maxAge, vendorData)
                                    if (maxAgeValue != null) {
                                        maxAgeText = maxAgeValue
                                    }
                                }
                                if (!UIUtils.isEmpty(maxAgeText)) {
                                    dataHolder.maxAgeLabel.text = maxAgeTitle
                                    dataHolder.maxAgeValue.text = maxAgeText
                                } else {
                                    dataHolder.maxAgeContainer.visibility = View.GONE
                                }

                                // Colours are applied to all eight label and value views plus the
                                // title, only for a non-empty colour string.
                                if (!data2.isNullOrEmpty()) {
                                    purposesTitle.setTextColor(Color.parseColor(data2))
                                    dataHolder.identifierLabel.setTextColor(Color.parseColor(data2))
                                    dataHolder.domainLabel.setTextColor(Color.parseColor(data2))
                                    dataHolder.maxAgeLabel.setTextColor(Color.parseColor(data2))
                                    dataHolder.typeLabel.setTextColor(Color.parseColor(data2))
                                    dataHolder.identifierValue.setTextColor(Color.parseColor(data2))
                                    dataHolder.domainValue.setTextColor(Color.parseColor(data2))
                                    dataHolder.maxAgeValue.setTextColor(Color.parseColor(data2))
                                    dataHolder.typeValue.setTextColor(Color.parseColor(data2))
                                }
                                dataHolder.itemView.setOnKeyListener(FocusKeyListener(
                                    14, this, dataHolder))
                            } catch (ex: JSONException) {
                                // Only JSONException is handled. After logging, the row keeps the
                                // fields bound before the failure and gets no key listener.
                                com.bumptech.glide.f.k(
                                    "exception thrown while populating disclosure items, err : ",
                                    ex,
                                    Log.ERROR,
                                    OT_TAG
                                )
                                return
                            }
                        }
                    }

                    // A disclosure row parses its key as JSON and shows only the domain and use
                    // fields.
                    DISCLOSURE_ITEM -> {
                        val dataHolder = holder as TvSdkHolderP
                        val vendorData = selectedState as VendorDetailData?
                        val keys = (items as JSONObject?)!!.names()
                        if (keys != null) {
                            val keyName = keys.optString(position)
                            try {
                                val disclosureObj = JSONObject(keyName)
                                ItemAccessibilityDelegate(
                                    4
                                ).also {
                                    ViewCompat.setAccessibilityDelegate(
                                        dataHolder.itemView,
                                        it
                                    )
                                }

                                // For an empty object, neither field is filled nor hidden, so both
                                // keep what the layout or an earlier bind left in them.
                                if (!SwitchStyler.isEmptyObject(disclosureObj)) {
                                    val domainView =
                                        dataHolder.domainView
                                    val domainViewTitle = dataHolder.domainTitle

                                    // The domain pair is shown only when the key exists with a
                                    // non-empty value. For example, {"domain":""} hides both
                                    // views.
                                    if (disclosureObj.has(DOMAIN) && !UIUtils.isEmpty(
                                            disclosureObj.optString(DOMAIN)
                                        )
                                    ) {
                                        // The title always ends in " :", so the emptiness check
                                        // beneath it always passes. With null vendorData the title
                                        // reads "null :".
                                        val title =
                                            "${vendorData?.domainLabel} :"
                                        if (!UIUtils.isEmpty(title)) {
                                            domainViewTitle.text = title
                                        }
                                        domainViewTitle.setTextColor(Color.parseColor(data2))

                                        val domain =
                                            disclosureObj.optString(DOMAIN)
                                        if (!UIUtils.isEmpty(domain)) {
                                            domainView.text = domain
                                        }
                                        domainView.setTextColor(Color.parseColor(data2))
                                    } else {
                                        domainViewTitle.visibility = View.GONE
                                        domainView.visibility = View.GONE
                                    }

                                    // The use field follows the same rule as domain: a present,
                                    // non-empty "use" value shows the pair, and anything else
                                    // hides both views.
                                    if (disclosureObj.has(OT_USE) && !UIUtils.isEmpty(
                                            disclosureObj.optString(OT_USE)
                                        )
                                    ) {
                                        val title =
                                            "${vendorData?.usedLabel} :"
                                        val usedView = dataHolder.usedTitle
                                        val usedValue = dataHolder.usedValue
                                        if (!UIUtils.isEmpty(title)) {
                                            usedView.text = title
                                        }
                                        usedView.setTextColor(Color.parseColor(data2))
                                        val use =
                                            disclosureObj.optString(OT_USE)
                                        if (!UIUtils.isEmpty(use)) {
                                            usedValue.text = use
                                        }
                                        usedValue.setTextColor(Color.parseColor(data2))
                                    } else {
                                        dataHolder.usedTitle.visibility = View.GONE
                                        dataHolder.usedValue.visibility = View.GONE
                                    }
                                }
                                // Focus and the key listener are set only after parsing and
                                // colouring succeed. A row whose key is not valid JSON, or whose
                                // colour fails to parse, is left without them.
                                dataHolder.itemView.isFocusable = true
                                dataHolder.itemView.setOnKeyListener(FocusKeyListener(
                                    12, this,
                                    dataHolder)
                                )
                            } catch (pe: Exception) {
                                // This catch takes any Exception, including the
                                // IllegalArgumentException from a bad colour string. The row is
                                // logged and left partly bound.
                                OTHelper.logException(
                                    Log.ERROR,
                                    "Error on populating disclosures, err : ",
                                    OT_TAG,
                                    pe
                                )
                            }
                        }
                    }

                    // Filter type and big text header rows show the key name as their title.
                    FILTER_TYPE, BIG_TEXT_HEADER -> {
                        val dataHolder = holder as TvSdkHolderQ
                        val keyNames =
                            (items as JSONObject?)!!.names()
                        if (keyNames != null) {
                            val keyName = keyNames.optString(position)
                            dataHolder.title.text = keyName
                            ViewCompat.setAccessibilityDelegate(
                                dataHolder.itemView,
                                ItemAccessibilityDelegate(7)
                            )
                            // Both colour steps need a non-empty colour string. The second hands
                            // the same string and the title view to d.o.
                            if (!data2.isNullOrEmpty()) {
                                dataHolder.title.setTextColor(Color.parseColor(data2))
                            }

                            if (data2 != null) {
                                val filterItemTitleTextColor = data2.takeIf { it.isNotEmpty() }
                                val labelTextProperty = filterItemTitleTextColor
                                if (labelTextProperty != null) {
                                    com.bumptech.glide.d.o(dataHolder.title, labelTextProperty)
                                }
                            }
                            // These rows become focusable, and the key listener receives this
                            // adapter and the holder.
                            dataHolder.itemView.isFocusable = true
                            dataHolder.itemView.setOnKeyListener(FocusKeyListener(
                                15, this,
                                dataHolder)
                            )
                        }
                    }

                    else -> return
                }
            }
        }


    }



    /**
     * Mode 1 constructor. selectedState first gets an empty list but is then replaced by the
     * caller's list itself. Later changes the caller makes to selectedMap therefore show up on the
     * next bind.
     */
    constructor(
        filterItems: JSONArray,
        pcTextColor: String,
        selectedMap: ArrayList<String?>,
        itemListener: TvFilterListFragment,
        pcProperty: PCUIProperty
    ) : super() {
        itemType = 1
        this.items = filterItems
        contextOrColor = pcTextColor
        listener = itemListener
        this.selectedState = arrayListOf<String>()
        this.selectedState = selectedMap
        this.uiProperty = pcProperty
    }

    /**
     * Mode 2 constructor. The selection map is copied, so later changes to the caller's map are
     * not seen. pcProperty may be null, which keeps the layout background.
     */
    constructor(
        filterItems: JSONArray,
        pcTextColor: String,
        selectedMap: HashMap<String, Int?>,
        itemListener: TvVendorListFilterFragment,
        pcProperty: PCUIProperty?,
    ) : super() {
        itemType = 2
        this.items = filterItems
        contextOrColor = pcTextColor
        listener = itemListener
        this.selectedState =  hashMapOf<String, Int>()
        this.selectedState = HashMap(selectedMap)
        this.uiProperty = pcProperty
    }

    /**
     * Mode 0 constructor. The translated purpose object is stored in contextOrColor for
     * populatePurposes. The OTConfiguration is stored in listener for applyStyles and the nested
     * adapter.
     */
    constructor(
        disclosureObj: JSONObject,
        detailsUIProperty: DetailsUIProperty,
        finalTranslatedPurposeArray: JSONObject,
        otConfiguration: OTConfiguration?,
        purposesTranslations: VendorDetailData?
    ) : super() {
        itemType = 0
        this.items = disclosureObj
        listener = otConfiguration
        selectedState = purposesTranslations
        this.uiProperty = detailsUIProperty
        contextOrColor = finalTranslatedPurposeArray
    }

    /**
     * Mode 3 constructor. The context is needed for the TV check and the preferences lookup.
     * filterColor becomes uiProperty and may be null or empty, which skips the colour steps that
     * check for that.
     */
    constructor(
        itemList: JSONObject,
        itemListener: IabVendorDetailTvFragment,
        context: Context,
        purposesTranslations: VendorDetailData?,
        filterColor: String?
    ) : super() {
        itemType = 3
        this.items = itemList
        listener = itemListener
        contextOrColor = context
        selectedState = purposesTranslations
        uiProperty = filterColor
    }

    // Resolves the preferences of the active profile when multi-profile mode is enabled
    private fun getSharedPreferences(
        context: Context,
        sharedPreferences: SharedPreferences
    ): SharedPreferences? {
        // At most one of the two profile stores is built. The flags decide which one is returned.
        var preferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        // Multi-profile mode is read from a separate default-user preferences file. The stored
        // string, defaulting to "false", is passed to e.k, and its result decides the branch.
        if (F_2.a && com.bumptech.glide.e.k(
                OTPreferencesFactory(context, ".OT_CMP_DEFAULT_USER", 0).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
            )
        ) {
            // The active profile id comes from the given preferences. It is "" when absent and is
            // passed on to ProfilePreferences unchanged.
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.b("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
            preferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 0)
            isMultiProfile = true
        } else if (com.bumptech.glide.e.k(
                (if (F_2.a) {
                    OTPreferencesFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                } else {
                    OTPreferencesFactory(context, "OTT_DEFAULT_USER", 0)
                }).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
            )
        ) {
            // This branch reads the other default-user file name only when F_2.a is clear. When
            // F_2.a is set, it reads the same file as the first branch.
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 1)
            isMultiProfile = true
        }

        // Traced: F_2.a set and multi-profile on returns preferences; F_2.a clear and
        // multi-profile on returns profilePreferences; multi-profile off returns the store that
        // was passed in.
        return if (F_2.a && isMultiProfile) {
            preferences
        } else if (isMultiProfile) {
            profilePreferences
        } else {
            sharedPreferences
        }
    }

    /**
     * Styles the nine text views of a mode 0 row from the DetailsUIProperty's description text
     * property and the OTConfiguration. Any failure is logged and stops styling where it happened,
     * leaving the remaining steps undone.
     */
    fun applyStyles(dataHolder: DisclosureViewHolder) {
        val otConfiguration = listener as OTConfiguration?
        var textColor = ""
        val sdkDetailsUIProperty = uiProperty as DetailsUIProperty?

        try {
            sdkDetailsUIProperty?.let {
                val textProperty = it.descriptionTextProperty
                // textColor stays "" unless the string in textProperty.f is non-empty. The colour
                // loop at the end is then skipped.
                if (!UIUtils.isEmpty(textProperty.f as String?)) {
                    textColor = textProperty.f as String? ?: ""
                }

                // d_3 must be a FilterUIProperty2, otherwise the cast throws and the catch below
                // ends all styling, including colours.
                if (!UIUtils.isEmpty((it.descriptionTextProperty.d_3 as FilterUIProperty2).fontSize as String?)) {
                    val fontProperty = (it.descriptionTextProperty.d_3 as FilterUIProperty2).fontSize as String?
                    if (fontProperty != null) {
                        // toFloat accepts "14" as 14f, which TextView treats as sp. A value such
                        // as "14sp" throws NumberFormatException, which is caught below, and no
                        // fonts or colours are applied.
                        val fontSize = fontProperty.toFloat()

                        dataHolder.titleView.textSize = fontSize
                        dataHolder.identifierView.textSize = fontSize
                        dataHolder.typeLabel.textSize = fontSize
                        dataHolder.typeView.textSize = fontSize
                        dataHolder.domainLabel.textSize = fontSize
                        dataHolder.domainView.textSize = fontSize
                        dataHolder.maxAgeLabel.textSize = fontSize
                        dataHolder.maxAgeView.textSize = fontSize
                        dataHolder.purposesLabel.textSize = fontSize
                    }
                }

                // The holder and the details property go to c_2.h before the fonts are applied.
                com.bumptech.glide.c_2.h(dataHolder, it)

                val detailsFont = it.descriptionTextProperty.d_3 as FilterUIProperty2

                SwitchStyler.applyFont(
                    dataHolder.titleView,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.identifierView,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.typeLabel,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.typeView,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.domainLabel,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.domainView,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.maxAgeLabel,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.maxAgeView,
                    detailsFont,
                    otConfiguration
                )
                SwitchStyler.applyFont(
                    dataHolder.purposesLabel,
                    detailsFont,
                    otConfiguration
                )
            }

            // Colours run last. An invalid colour string fails on the first view, so every text
            // view keeps its previous colour.
            if (!UIUtils.isEmpty(textColor)) {
                dataHolder.titleView.setTextColor(Color.parseColor(textColor))
                dataHolder.identifierView.setTextColor(Color.parseColor(textColor))
                dataHolder.typeLabel.setTextColor(Color.parseColor(textColor))
                dataHolder.typeView.setTextColor(Color.parseColor(textColor))
                dataHolder.domainLabel.setTextColor(Color.parseColor(textColor))
                dataHolder.domainView.setTextColor(Color.parseColor(textColor))
                dataHolder.maxAgeLabel.setTextColor(Color.parseColor(textColor))
                dataHolder.maxAgeView.setTextColor(Color.parseColor(textColor))
                dataHolder.purposesLabel.setTextColor(Color.parseColor(textColor))
            }
        } catch (ex: Exception) {
            // Exceptions are logged rather than rethrown, so onBindViewHolder carries on filling
            // the texts after a styling failure.
            OTHelper.logException(
                Log.ERROR,
                "Error while applying styles to Vendor disclosures, err : ",
                OT_TAG,
                ex
            )
        }
    }

    /**
     * Fills the nested purposes list of a mode 0 row from purpose ids and the translated purpose
     * object. Only ids up to 10 are kept: for [2, 11, 7], keys "2" and "7" are looked up and 11 is
     * dropped. A missing key, or a non-integer id, throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun populatePurposes(dataHolder: DisclosureViewHolder, purposes: JSONArray) {
        // An empty id array or translation object falls through and hides purposesLabel. Bind set
        // it visible first, so hiding it affects only this row.
        if (!SwitchStyler.isEmptyArray(purposes)) {
            val purposeArray = contextOrColor as JSONObject?
            if (!SwitchStyler.isEmptyObject(purposeArray)) {
                val filteredPurposes = JSONArray()
                val length = purposes.length()
                for (j in 0 until length) {
                    if (purposes.getInt(j) <= 10) {
                        filteredPurposes.put(
                            purposeArray!!.getJSONObject(
                                purposes[j].toString()
                            )
                        )
                    }
                }
                // Without a description text property, the layout manager is still set but no
                // adapter is attached, so the list stays empty.
                val detailsProperty = uiProperty as DetailsUIProperty?
                val textProperty = detailsProperty?.descriptionTextProperty
                if (textProperty != null) {
                    val textColor = if (UIUtils.isEmpty(textProperty.f as String?)) {
                        ""
                    } else {
                        textProperty.f as String? ?: ""
                    }
                    val purposeListAdapter = DisclosureDetailsAdapter(
                        filteredPurposes,
                        textColor,
                        uiProperty as DetailsUIProperty?,
                        listener as OTConfiguration?,
                        null,
                        null
                    )
                    dataHolder.purposesList.adapter = purposeListAdapter
                }
                // The layout manager is attached after the adapter is assigned. The early return
                // keeps purposesLabel visible.
                val manager = LinearLayoutManager(dataHolder.purposesList.context)
                dataHolder.purposesList.layoutManager = manager
                return
            }
        }
        // Reached only when there is nothing to list.
        dataHolder.purposesLabel.visibility = View.GONE
    }

    /**
     * JSON keys, preference names and the mode 3 view types shared by the bind branches.
     */
    companion object {
        private const val INVALID_VIEW_TYPE = "Invalid view type found"
        private const val OT_TAG = "OneTrust"
        private const val DISCLOSURES = "disclosures"
        private const val OT_IDENTIFIER = "identifier"
        private const val OT_NAME = "name"
        private const val TYPE = "type"
        private const val DOMAIN = "domain"
        private const val OT_USE = "use"
        private const val OT_MAX_AGE = "maxAgeSeconds"
        private const val OT_PURPOSES = "purposes"
        private const val OT_SDK_ITEM_NAME = "GroupName"
        private const val CUSTOM_GROUP_ID = "CustomGroupId"
        private const val OT_TYPE = "Type"
        private const val OT_PREF_NAME = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
        private const val PURPOSES_LIST_OBJECT = "OT_CMP_PURPOSE_LIST_FOR_VENDOR_DETAILS"

        /**
         * These values must match the integers stored as values in the mode 3 items object. Any
         * other value ends in RuntimeException in onCreateViewHolder.
         */
        private const val FILTER_ITEM = 1
        private const val FILTER_TYPE = 2
        private const val PURPOSE_ITEM = 3
        private const val DISCLOSURE_ITEM = 4
        private const val BIG_TEXT_HEADER = 5

        /**
         * Gives the checkbox one colour in every state. The empty state array matches any state
         * not already matched by the checked entry before it.
         */
        @JvmStatic
        fun tintCheckBox(filterBox: CheckBox, tintColor: Int) {
            val states =
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val colors = intArrayOf(tintColor, tintColor)
            filterBox.buttonTintList = ColorStateList(states, colors)
        }

        /**
         * Behaves the same as tintCheckBox: the checked state and every other state get the same
         * colour.
         */
        @JvmStatic
        fun tintCheckBoxDefault(filterBox: CheckBox, color: Int) {
            val states =
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf() // Default state
                )
            val colors =
                intArrayOf(
                    color,
                    color
                )
            filterBox.buttonTintList = ColorStateList(states, colors)
        }
    }
}

/*
 * Bundles many unrelated jobs in one class: four untyped fields (value, cache, config and
 * callback) are filled differently by each constructor and cast back by the methods that need
 * them, and mode picks the branch in onSuccess, onFailure and initialize. The consent side copies
 * a synced profile's decoded TC data into TCF or GPP preference keys and refreshes the stored
 * vendor and purpose JSON. It also keeps per-SDK status maps with an in-memory override layer that
 * saveSdkStatus merges and broadcasts, and it handles network and profile-switch callbacks.
 * Companion helpers support chunked media downloads, which mark files with .range and .etag
 * siblings, while instance methods flush stored metrics events, encrypt with a keystore AES-GCM
 * key and release renderer resources. A method works only on an instance whose constructor stored
 * the types it casts to; otherwise the cast throws.
 */
package com.moloco.sdk.acm.eventprocessing

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import android.util.Pair
import androidx.room.withTransaction
import com.applovin.impl.mediation.j
import com.ironsource.adqualitysdk.sdk.i.A_2
import com.moloco.sdk.U0
import com.moloco.sdk.W0_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.internal.services.E_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.K0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.f
import com.lansano.otpublishers.headless.Internal.Preferences.c_2
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import h3.S_2
import io.ktor.utils.io.m
import n3.t_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.jvm.internal.Ref

/**
 * Implements three callback contracts at once: s_2 supplies destroy, OTCallback supplies onSuccess
 * and onFailure for OTResponse, and the retrofit Callback<String> supplies onResponse and
 * onFailure for the network call. Which fields those callbacks read depends on the constructor
 * that built the instance, so an instance is usable only for the paths whose casts match what it
 * was given.
 */
class ConsentSyncHandler : s_2, OTCallback, Callback<String> {

    /**
     * Its role depends on the constructor. It holds the default or active-profile
     * SharedPreferences in the Context constructor, the metrics DAO in modes 0 and 1, the media
     * config in mode 3, the first list in mode 2 and the tracking URLs in mode 4. initialize
     * replaces it with label text in mode 6 and with the keystore SecretKey in its default branch.
     * The callbacks read it as an OTCallback or as a version String, and destroy reads it as a
     * registration Int.
     */
    @JvmField
    var value: Any? = null
    /**
     * Holds O.h in mode 7 and an in-memory JSONObject of SDK status overrides in mode 8;
     * getCachedSdkStatus, updateSdkStatus and saveSdkStatus read that map. It holds the SDK
     * instance in the five-argument constructor and a Ref holder on the destroy path. In the
     * keystore branch of initialize it becomes the marker object that decryptValue checks for
     * null.
     */
    @JvmField
    var cache: Any? = null
    /**
     * Usually the Context or a settings store. It is the c_2 store that updateVendorConsents and
     * updatePurposeConsents write to in mode 7, and the Context in mode 8 and the other Context
     * modes. It is the KeyGenParameterSpec in mode 13, the HTTP client in mode 3, a fresh
     * LinkedHashSet in mode 2 and the tracker in mode 4.
     */
    @JvmField
    var config: Any? = null
    /**
     * Holds the Context in mode 7 and O.h in mode 8, which getSdkStatus reads. It holds the
     * request sender in mode 1 and the app OTCallback on the network-response path. After the
     * keystore branch of initialize it holds the marker object that encryptValue checks for null.
     */
    @JvmField
    var callback: Any? = null
    /**
     * Chooses the branch in onSuccess, onFailure and initialize. The non-Context constructors fix
     * it at 0 through 4, the others take it from the caller, and as a val it never changes after
     * construction.
     */
    @JvmField
    val mode: Int

    /**
     * Stores each argument as given. The cache parameter is typed Serializable, so a String fits
     * here, such as the one the mode 9 onFailure branch reads from cache.
     */
    constructor(value: Any?, callback: Any?, cache: Serializable?, config: Any?, mode: Int) {
        this.mode = mode
        this.value = value
        this.callback = callback
        this.cache = cache
        this.config = config
    }

    /**
     * Fills the same fields as the constructor above in a different parameter order, with the SDK
     * instance going into cache. The profile-switch failure path of onFailure and the onResponse
     * path both read cache as an OTPublishersHeadlessSDK.
     */
    constructor(config: Any?, value: Any?, callback: Any?, sdk: OTPublishersHeadlessSDK?, mode: Int) {
        this.mode = mode
        this.config = config
        this.value = value
        this.callback = callback
        this.cache = sdk
    }

    /**
     * Only mode 13 does any work here: it prepares the key spec that initialize's default branch
     * uses when the keystore lacks the key. Any other mode leaves all four fields null.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            13 -> {
                value = null
                u0.a_2.a("%s : create specs", "KeyGeneratorSpecCreator")
                // Purposes 3 combines the platform's encrypt and decrypt purposes. Randomized
                // encryption is turned off because encryptValue supplies its own 12-byte GCM IV,
                // and with the default setting Android Keystore rejects caller-provided IVs for
                // encryption. The alias must match the one initialize looks up.
                config = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build()
            }
            else -> {
            }
        }
    }

    /**
     * Mode 7 prepares the consent-profile sync done by initialize, and mode 8 prepares the SDK
     * status helpers. Any other mode only keeps the Context in config, which is what mode 6 of
     * initialize and getSdksByGroup need.
     */
    constructor(context: Context, mode: Int) {
        this.mode = mode
        when (mode) {
            7 -> {
                // Mode 7 layout: callback is the Context, and cache is O.h, whose c_4 store
                // updateVendorConsents and updatePurposeConsents read. config is the c_2 store
                // those methods write to, and value is the default SharedPreferences that receives
                // the TC keys.
                callback = context
                cache = O.h(context, 19)
                config = c_2(context, "OTT_DEFAULT_USER")
                value = PreferenceManager.getDefaultSharedPreferences(context)
            }
            8 -> {
                // Mode 8 starts with an empty in-memory status map. updateSdkStatus fills it, and
                // saveSdkStatus merges it into incoming maps before persisting them.
                cache = JSONObject()
                config = context
                val userPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    0
                )
                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                val cmpFlow = F_2.a
                var cmpProfilePreferences: SharedPreferences? = null
                var profilePreferences: SharedPreferences? = null
                var isMultiProfile = false
                // Picks the preferences for the active profile. When F_2.a is true and c_2.w
                // passes for OT_ENABLE_MULTI_PROFILE against the CMP default-user store,
                // Preferences.a_2 is called with flag 0. Otherwise, when the check passes against
                // the store chosen by F_2.a, flag 1 is used. When neither check passes, the plain
                // OTT_DEFAULT_USER preferences stay in use. initialize and broadcastConsentChanges
                // repeat the same selection.
                if (cmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (cmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                    cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context, userPreferences, activeProfileId, 0
                    )
                    isMultiProfile = true
                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context, userPreferences, activeProfileId, 1
                    )
                    isMultiProfile = true
                }
                // Takes the store from the branch that ran: the flag-0 profile store under F_2.a,
                // the flag-1 store otherwise, or userPreferences when multi-profile is off.
                // saveSdkGroups, updateSdkStatus, getCachedSdkStatus and saveSdkStatus all read
                // the result from value.
                value = if (F_2.a && isMultiProfile) cmpProfilePreferences
                else if (isMultiProfile) profilePreferences
                else userPreferences
                // callback gets its own O.h instance, which getSdkStatus asks for a group's status
                // through f.
                callback = O.h(context, 19)
            }
            else -> config = context
        }
    }

    constructor(
        metricsDAO: com.moloco.sdk.acm.db.i,
        timeProviderService: a4.k,
        requestScheduler: l,
        applicationLifecycle: com.moloco.sdk.acm.services.c_2
    ) {
        // requestAndPurgeEvents reads value as the DAO but casts callback to the request sender,
        // which this layout does not store there. The mode 1 constructor is the one whose layout
        // matches that method.
        mode = 0
        value = metricsDAO
        callback = timeProviderService
        cache = requestScheduler
        config = applicationLifecycle
    }

    constructor(
        metricsRequest: com.moloco.sdk.acm.http.f,
        metricsDAO: com.moloco.sdk.acm.db.i,
        dataAgeChecker: a4.k,
        headers: com.moloco.sdk.acm.http.a_2
    ) {
        // This is the layout requestAndPurgeEvents uses: value is the DAO that events are read
        // from, callback is the sender that posts the request body, and config holds the headers
        // sent with it. That method does not read cache.
        mode = 1
        callback = metricsRequest
        value = metricsDAO
        cache = dataAgeChecker
        config = headers
    }

    constructor(
        mediaConfig: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.r_2,
        connectivityService: E_2,
        errorReportingService: com.moloco.sdk.internal.error.b,
        httpClient: b3.e
    ) {
        // This is the layout the media download helpers use: requestMediaRange sends through
        // config as the HTTP client, and appendResponseToFile sizes its reads from value's a
        // field.
        mode = 3
        value = mediaConfig
        callback = connectivityService
        cache = errorReportingService
        config = httpClient
    }

    constructor(
        primaryList: List<*>?,
        secondaryList: List<*>?,
        persistentHttpRequest: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.n_2
    ) {
        // Mode 2 starts config as an empty insertion-ordered set; the two lists and the persistent
        // request are only stored.
        mode = 2
        value = primaryList
        callback = secondaryList
        cache = persistentHttpRequest
        config = LinkedHashSet<Any?>()
    }

    constructor(trackingUrls: ArrayList<*>?, secondaryList: List<*>?, tertiaryList: List<*>?) {
        mode = 4
        // Mode 4 obtains its tracker from L0_2.a at construction. clearCallbacks later hands that
        // tracker the tracking URLs kept in value.
        val vastTracker: K0_2 = L0_2.a()
        value = trackingUrls
        callback = secondaryList
        cache = tertiaryList
        config = vastTracker
    }

    //region instance invoke

    @Throws(JSONException::class)
    fun updateVendorConsents(vendorConsent: String?, vendorLI: String?) {

        // Copies per-vendor bits from TC-style digit strings into the stored vendor list; the
        // character at position id minus 1 holds a vendor's bit. The list is read from cache's c_4
        // store under OT_IAB_ACTIVE_VENDORLIST and written to config's store, so the mode 7 layout
        // is required. A length of -1 makes every position check below fail and sets each tracked
        // field to 0. Example: with vendorConsent "1011", vendor id 3 gets consent 1 from index 2,
        // while vendor id 7 is past length 4 and gets 0.
        val vendorConsentLength = if (!a_2.p(vendorConsent)) vendorConsent!!.length else -1
        val vendorLILength = if (!a_2.p(vendorLI)) vendorLI!!.length else -1

        val preferences = ((cache as O.h).c_4 as c_2).b()
        val vendorConsentString = preferences.getString("OT_IAB_ACTIVE_VENDORLIST", null)

        val vendors =
            if (!a_2.p(vendorConsentString)) JSONObject(vendorConsentString as String) else null

        // With no stored list there is nothing to update, and returning leaves the store untouched
        // until vendor details exist.
        if (vendors == null) {
            OTLogger.b(
                "IABTCStringParser",
                4,
                "Empty vendor array, not updating the vendor status. Vendor status will be updated once vendor details fetched."
            )
            return
        }

        val vendorKeys = vendors.keys()
        var isModified = false

        while (vendorKeys.hasNext()) {
            val vendorId = vendorKeys.next()
            val vendor = vendors.getJSONObject(vendorId)
            // The numeric id inside the entry selects the character, not the JSON key. Ids of 0 or
            // less always give 0.
            val vendorId1 = vendor.getInt("id")

            //Consent check
            val consentValue = vendor.optInt("consent", -1)
            // Only vendors whose entry already has a consent field are tracked. A missing field
            // reads as -1 and is skipped, so this method never adds the field.
            if (consentValue >= 0) {
                val newConsentValue =
                    if (vendorConsent != null && !a_2.p(vendorConsent) && vendorId1 > 0 && vendorId1 <= vendorConsentLength) {
                        // Each selected character must be a digit; any other character makes
                        // parseInt throw NumberFormatException, which is not caught here.
                        Integer.parseInt(vendorConsent[vendorId1 - 1].toString())
                    } else {
                        0
                    }
                if (newConsentValue != consentValue) {
                    vendor.put("consent", newConsentValue)
                    isModified = true
                }
            }

            //LI status check
            val legIntValue = vendor.optInt("legIntStatus", -1)
            // Legitimate-interest status follows the same rule against vendorLI, again only for
            // entries that already carry legIntStatus.
            if (legIntValue >= 0) {
                val newLegIntValue =
                    if (vendorLI != null && !a_2.p(vendorLI) && vendorId1 > 0 && vendorId1 <= vendorLILength) {
                        Integer.parseInt(vendorLI[vendorId1 - 1].toString())
                    } else 0
                if (newLegIntValue != legIntValue) {
                    vendor.put("legIntStatus", newLegIntValue)
                    isModified = true
                }
            }

            // isModified is not reset per vendor, so once any vendor has changed, each later
            // vendor is also put back under its key. Putting the same mutated object back leaves
            // the JSON content unchanged.
            if (isModified) vendors.put(vendorId, vendor)
        }

        // Writing only when something changed avoids rewriting config's store for an unchanged
        // list.
        if (isModified) {
            com.bumptech.glide.c_2.k(vendors, (config as c_2).b().edit(), "OT_IAB_ACTIVE_VENDORLIST")
        }
    }

    /**
     * A file counts as complete only when it exists and has no .range marker beside it.
     * finishDownload deletes that marker, so a partly downloaded file whose marker is still
     * present reports false.
     */
    fun isCompleteFile(file: File): Boolean {
        return file.exists() && !rangeFile(file).exists()
    }

    @Throws(JSONException::class)
    fun saveSdkGroups(dataProperty: JSONObject) {
        // Navigates culture, then DomainData, then Groups. getJSONObject throws JSONException when
        // culture or DomainData is absent, while a missing Groups array yields null and the method
        // stores nothing.
        val allSdkGroups =
            dataProperty.getJSONObject("culture")
                .getJSONObject(
                    "DomainData"
                ).takeIf {
                it.has("Groups")
            }
                ?.getJSONArray("Groups")

        var statusJsonObject = JSONObject()
        // An empty groups array also skips all writes, leaving both stored maps unchanged.
        if (allSdkGroups != null && allSdkGroups.length() > 0) {
            val key: SharedPreferences = value as SharedPreferences
            // Starts from the stored group-to-SDK map, so groups absent from this payload keep
            // their entries and new entries replace those with the same key.
            val groupsJsonObject =
                key.getString("OTT_INTERNAL_SDK_GROUP_MAP", null).run {
                    if (!a_2.p(this)) JSONObject(this as String)
                    else JSONObject()
                }
            val statusString = key.getString("OT_INTERNAL_SDK_STATUS_MAP", "")
            statusJsonObject = if (!a_2.p(statusString)) JSONObject(statusString) else JSONObject()

            // A headless SDK instance is built from config, so the Context layout of mode 8 is
            // needed. Its banner flag decides below whether previously saved statuses are honored.
            val oneTrustSdk = OTPublishersHeadlessSDK(config as Context)
            val shouldShowBanner = oneTrustSdk.shouldShowBanner()
            val sdkGroupListPerGroup = JSONArray()
            for (i in 0 until allSdkGroups.length()) {

                val sdkList = ArrayList<String>()
                // A group is processed when ShowSDKListLink is absent or true. Such a group must
                // carry a FirstPartyCookies array, because getJSONArray throws when it is missing.
                if (!allSdkGroups.getJSONObject(i)
                        .has("ShowSDKListLink") ||
                    allSdkGroups.getJSONObject(i)
                        .getBoolean("ShowSDKListLink")
                ) {
                    if (allSdkGroups.getJSONObject(i)
                            .getJSONArray("FirstPartyCookies").length() > 0
                    ) {
                        for (j in 0 until allSdkGroups.getJSONObject(i)
                            .getJSONArray("FirstPartyCookies")
                            .length()) {

                            val sdkId = allSdkGroups.getJSONObject(i)
                                .getJSONArray("FirstPartyCookies")
                                .getJSONObject(j).optString("SdkId")
                            sdkList.add(sdkId)

                            // Each SDK's status is 2 when the group's Status text contains
                            // "always". Otherwise a saved status is reused only when the banner is
                            // not due and the saved value is neither -1 nor 2. Failing that, the
                            // status is 1 unless the group is marked exactly "inactive", which
                            // gives 0. Example: an inactive group with the banner not due and a
                            // saved 1 keeps 1; the same group with nothing saved gets 0; when the
                            // banner is due, the status is always recomputed.
                            val currentStatus =
                                if (allSdkGroups.getJSONObject(i)
                                        .optString("Status")
                                        .contains("always")
                                ) {
                                    2
                                } else {
                                    val savedStatus =
                                        if (!shouldShowBanner) {
                                            // Passing true makes getSdkStatus return a stored 2 as
                                            // 2, which the check below treats the same as having
                                            // no saved value.
                                            getCachedSdkStatus(sdkId, true)
                                        } else
                                            -1

                                    if (shouldShowBanner || (-1 == savedStatus) || (2 == savedStatus)) {
                                        if (!allSdkGroups.getJSONObject(i).optString("Status")
                                                .equals("inactive")
                                        ) 1 else 0
                                    } else savedStatus
                                }

                            statusJsonObject.put(sdkId, currentStatus)
                            // The same sdkList object is put on every pass, so the group's entry
                            // ends up listing every SdkId of that group.
                            groupsJsonObject.put(
                                allSdkGroups.getJSONObject(i).optString("CustomGroupId"),
                                sdkList
                            )
                        }
                        j5.b.p("Saving SDK Status map = ", 4, "SdkListHelper", statusJsonObject)
                        // The status map is persisted after each group that has cookies, so
                        // statuses for earlier groups are already saved if a later group throws.
                        key.edit()
                            .putString(
                                "OT_INTERNAL_SDK_STATUS_MAP",
                                statusJsonObject.toString()
                            )
                            .apply()
                        sdkGroupListPerGroup.put(groupsJsonObject)
                    }
                }
            }
            // The group map is persisted only once, after the loop. A JSONException thrown midway
            // therefore leaves it unsaved, while the statuses written for earlier groups remain.
            com.bumptech.glide.c_2.k(groupsJsonObject, key.edit(), "OTT_INTERNAL_SDK_GROUP_MAP")
        }
    }

    @Throws(JSONException::class)
    fun updatePurposeConsents(purposeConsent: String?, purposeLI: String?, specialFeatures: String?) {

        // Applies the same digit-string rule as updateVendorConsents to purposes: position i minus
        // 1 holds id i, a -1 length turns every position into 0, and only ids already present as
        // keys are rewritten. Reads come from cache's c_4 store and the result goes to config's
        // store, so the mode 7 layout is required.
        val purposeConsentLength =
            if (purposeConsent != null && !a_2.p(purposeConsent)) purposeConsent.length else -1
        val purposeLILength = if (purposeLI != null && !a_2.p(purposeLI)) purposeLI.length else -1
        val specialFeaturesLength =
            if (specialFeatures != null && !a_2.p(specialFeatures)) specialFeatures.length else -1

        val key: SharedPreferences = ((cache as O.h).c_4 as c_2).b()
        val purposesString = key.getString("OTT_IAB_CONSENTABLE_PURPOSES", "")
        var purposesJsonObject =
            if (!a_2.p(purposesString)) JSONObject(purposesString as String) else null

        // When no purposes are stored, an empty object is used instead. Its three sections come
        // out empty, and they are still written back below.
        if (purposesJsonObject == null) {
            purposesJsonObject = JSONObject()
        }

        val purposesConsentObject =
            purposesJsonObject.optJSONObject("purposes") ?: JSONObject()
        val purposesLIObject =
            purposesJsonObject.optJSONObject("purposeLegitimateInterests") ?: JSONObject()
        val specialFeatureObject =
            purposesJsonObject.optJSONObject("special_feature_opt_ins") ?: JSONObject()


        // Purpose consents cover ids 1 to 11. Example: purposeConsent "110" sets purposes 1 and 2
        // to 1 and purpose 3 to 0, and any present id from 4 upward gets 0 because it lies past
        // the string's length.
        for (i in 1..11) {
            if (purposesConsentObject.has(i.toString())) {
                val status =
                    if (purposeConsent != null && !a_2.p(purposeConsent) && i > 0 && i <= purposeConsentLength) {
                        Integer.parseInt(purposeConsent[i - 1].toString())
                    } else {
                        0
                    }
                purposesConsentObject.put(i.toString(), status)
            }
        }
        // Legitimate-interest ids start at 2, so a stored key 1 in this section is left as it is.
        for (i in 2..11) {
            if (purposesLIObject.has(i.toString())) {
                val status =
                    if (purposeLI != null && !a_2.p(purposeLI) && i > 0 && i <= purposeLILength) {
                        Integer.parseInt(purposeLI[i - 1].toString())
                    } else {
                        0
                    }
                purposesLIObject.put(i.toString(), status)
            }
        }
        // Special feature opt-ins cover ids 1 and 2 only.
        for (i in 1..2) {
            if (specialFeatureObject.has(i.toString())) {
                val status =
                    if (specialFeatures != null && !a_2.p(specialFeatures) && i > 0 && i <= specialFeaturesLength) {
                        Integer.parseInt(specialFeatures[i - 1].toString())
                    } else {
                        0
                    }
                specialFeatureObject.put(i.toString(), status)
            }
        }

        // The sections are put back even when they were created fresh, so afterwards the stored
        // object always has all three keys.
        purposesJsonObject.put("purposes", purposesConsentObject)
        purposesJsonObject.put("purposeLegitimateInterests", purposesLIObject)
        purposesJsonObject.put("special_feature_opt_ins", specialFeatureObject)

        com.bumptech.glide.c_2.k(purposesJsonObject, (config as c_2).b().edit(), "OTT_IAB_CONSENTABLE_PURPOSES")
    }

    fun updatePurposeConsentsFromSdks(
        dataElementInfoList: ArrayList<String>?,
        consentManager: OTPublishersHeadlessSDK
    ) {

        // Null or empty input leaves every group unchanged.
        if (dataElementInfoList.isNullOrEmpty()) {
            return
        }

        for (key in dataElementInfoList) {
            val sdksUnderGroup: JSONArray = getSdksByGroup(key)
            // The group's current purpose consent is compared only in the single-SDK case below.
            val currentStatus: Int = consentManager.getPurposeConsentLocal(key)

            // Compare the status across all sdks under the same group
            when {
                // With one SDK, the group takes that SDK's status whenever the two differ. Any
                // status other than 1, such as -1, is passed as false.
                sdksUnderGroup.length() == 1 -> {
                    val sdkStatus: Int = consentManager.getConsentStatusForSDKId(
                        sdksUnderGroup.optString(0)
                    )
                    if(currentStatus != sdkStatus){
                        consentManager.updatePurposeConsent(key, sdkStatus == 1, true)
                    }
                }
                else -> {
                    // With two or more SDKs, adjacent pairs are compared, and the group is updated
                    // only after the last pair matches, without comparing against the current
                    // group status. Example: statuses 1,1,1 update the group to true at i = 2,
                    // while 1,0,1 stops at i = 1. An empty array makes this range empty, so a
                    // group with no SDKs is skipped.
                    for (i in 1 until sdksUnderGroup.length()) {
                        val sdkStatus1: Int = consentManager.getConsentStatusForSDKId(
                            sdksUnderGroup.optString(i - 1)
                        )
                        val sdkStatus2: Int = consentManager.getConsentStatusForSDKId(
                            sdksUnderGroup.optString(i)
                        )
                        if (sdkStatus1 == sdkStatus2) {
                            if (i == sdksUnderGroup.length() - 1) { //This means all the sdks under the group is having the same status
                                consentManager.updatePurposeConsent(key, sdkStatus2 == 1, true)
                            }
                        } else {
                            break
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region static invoke(equals to companion)

    companion object {

        @JvmStatic
        fun etagFile(file: File): File {
            // The .etag sibling sits in the file's own directory; saveEtag writes it and
            // finishDownload deletes it.
            return File(file.parent, file.name + ".etag")
        }

        @JvmStatic
        fun rangeFile(file: File): File {
            // The .range sibling marks an unfinished download: isCompleteFile treats its presence
            // as incomplete, and finishDownload deletes it.
            return File(file.parent, file.name + ".range")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun resolveConsentStatus(
            item: JSONObject,
            checkCategories: Boolean,
            defaultStatus: Int,
            consentHelper: O.h,
            sdk: OTPublishersHeadlessSDK
        ): Int {
            // Without checkCategories, the caller's default wins. Otherwise, any trimmed category
            // id for which consentHelper.J holds returns 2 at once; failing that, the SDK's group
            // status for the last listed category decides.
            if (checkCategories) {
                if (!a4.k.Z(item) && item.has("CookiesCategoryIds")) {
                    val categoryIds = item.getJSONArray("CookiesCategoryIds")
                    for (i in 0 until categoryIds.length()) {
                        if (consentHelper.J(categoryIds.getString(i).trim())) {
                            return 2
                        }
                    }
                }
                // A missing or empty list leaves lastCategoryId empty, and it then goes through
                // the same a_2.p check as any other id, returning 1 when that check holds.
                val categoryIds =
                    if (!a4.k.Z(item) && item.has("CookiesCategoryIds")) item.getJSONArray("CookiesCategoryIds") else null
                val lastCategoryId = if (categoryIds != null && categoryIds.length() > 0) {
                    categoryIds.getString(categoryIds.length() - 1)
                } else {
                    ""
                }
                if (a_2.p(lastCategoryId)) {
                    return 1
                }
                // Only the last id is queried here; earlier ids matter only through the J check
                // above.
                return sdk.getConsentStatusForGroupId(lastCategoryId)
            }
            return defaultStatus
        }

        @JvmStatic
        fun finishDownload(
            downloader: ConsentSyncHandler,
            file: File,
            streamStatus: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i {
            // Both markers are removed before the state is published, so by the time the listener
            // runs, isCompleteFile reports true for a file that exists.
            etagFile(file).delete()
            rangeFile(file).delete()
            val completed = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d(file)
            // The completed state is stored on streamStatus before its listener, when one is set,
            // is invoked with the same object.
            streamStatus.a = completed
            val listener = streamStatus.d
            if (listener != null) {
                listener.invoke(completed)
            }
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i(file)
        }

        @JvmStatic
        fun checkResponseStatus(
            downloader: ConsentSyncHandler,
            file: File,
            response: k3.b,
            streamStatus: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j {
            // Only 4xx and 5xx codes count as failures; every other code, redirects included,
            // returns the file result. Example: 404 yields the g_2.e result, 503 yields g_2.h, and
            // 206 yields i(file).
            val status = response.e().b
            if (status in 400..499) {
                MolocoLogger.error(
                    "ChunkedMediaDownloader",
                    "Failed to fetch media from url: " + com.bumptech.glide.c_2.w(response).url + ", status: " + response.e()
                )
                val clientError = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.e
                // The failure is pushed into streamStatus as well as returned, so observers of the
                // stream learn of it without the caller passing it on.
                streamStatus.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e(clientError))
                return clientError
            }
            if (status in 500..599) {
                MolocoLogger.error(
                    "ChunkedMediaDownloader",
                    "Failed to fetch media from url: " + com.bumptech.glide.c_2.w(response).url + ", status: " + response.e()
                )
                val serverError = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.h
                streamStatus.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e(serverError))
                return serverError
            }
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i(file)
        }

        @JvmStatic
        suspend fun downloadFullFile(downloader: ConsentSyncHandler, file: File, response: k3.b) {
            // This path is taken when ranged requests are not honored. An existing partial file is
            // deleted first, so leftover bytes from an earlier attempt do not stay in front of the
            // full body.
            MolocoLogger.info("ChunkedMediaDownloader", "Range header not supported, downloading full file")
            if (file.exists()) {
                MolocoLogger.info("ChunkedMediaDownloader", "Deleting existing file and fully re-downloading it")
                file.delete()
            }
            val channel = com.bumptech.glide.c_2.p(response)
            val bytesWritten = com.bumptech.glide.e.r(channel, com.bumptech.glide.c_2.I(file), Long.MAX_VALUE)
            MolocoLogger.info(
                "ChunkedMediaDownloader",
                "Downloaded full response: " + com.bumptech.glide.f.v(response) + " and saved to disk: " + bytesWritten +
                    " bytes, file size: " + file.length()
            )
        }

        @JvmStatic
        suspend fun requestMediaRange(
            downloader: ConsentSyncHandler,
            url: String,
            rangeStart: Long,
            chunkSize: Int,
            etag: String?
        ): Any? {
            // Builds the request on a j3.d builder with the URL, a Z0.b(downloader, 29) block and
            // a media a_2 block carrying rangeStart, chunkSize and the etag. It is executed with
            // the client in downloader.config, so the downloader must have the mode 3 layout.
            val requestBuilder = j3.d()
            a.a_2.B(requestBuilder, url)
            S_2.a(requestBuilder, Z0.b(downloader, 29))
            a.a_2.t(
                requestBuilder,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.a_2(rangeStart, downloader, chunkSize, etag)
            )
            requestBuilder.b(t_2.b)
            return k3.k(requestBuilder, downloader.config as b3.e).c()
        }

        @JvmStatic
        suspend fun saveEvent(
            processor: ConsentSyncHandler,
            eventName: String,
            eventType: com.moloco.sdk.acm.db.d,
            eventValue: Long,
            tags: ArrayList<*>?
        ) {
            Q4.K_2.M(e(eventName, processor, eventType, eventValue, tags, null), X4.e.c)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveEtag(downloader: ConsentSyncHandler, file: File, response: k3.b) {
            // A present ETag header is written to the .etag sibling. When the header is absent,
            // any .etag left from an earlier response is deleted, so the file is not paired with
            // an old tag.
            val headers = response.headers
            val etag = headers.get("ETag")
            if (etag != null) {
                MolocoLogger.info("ChunkedMediaDownloader", "ETag: " + etag)
                D4.l.g(etagFile(file), etag)
                return
            }
            MolocoLogger.warn("ChunkedMediaDownloader", "No ETag in header")
            etagFile(file).delete()
        }

        @JvmStatic
        fun filterGeneralVendorGroups(filteredGroups: JSONArray, groups: JSONArray) {
            // Flattens one level: a top-level group and each of its children are appended
            // separately when their vendor id array passes the a4.k.Y check, and F_2.a chooses the
            // key name. A JSONException stops the scan and is logged, leaving filteredGroups with
            // the groups appended so far.
            try {
                for (i in 0 until groups.length()) {
                    val group = groups.getJSONObject(i)
                    if (!a4.k.Y(group.optJSONArray(if (F_2.a) "generalVendorsIds" else "GeneralVendorsIds"))) {
                        filteredGroups.put(group)
                    }
                    val children = group.optJSONArray("children")
                    if (!a4.k.Y(children)) {
                        for (j in 0 until children.length()) {
                            val child = children.getJSONObject(j)
                            if (!a4.k.Y(child.optJSONArray(if (F_2.a) "generalVendorsIds" else "GeneralVendorsIds"))) {
                                filteredGroups.put(child)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                com.bumptech.glide.f.k("error while filtering groups: ", e, 6, "GeneralVendors")
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun saveGeneralVendors(
            isStorageType: Boolean,
            enableFragment: Boolean,
            dataStorageHelper: O.h
        ) {
            // Both preconditions come from dataStorageHelper.e_2: the result of j() and the
            // OT_GENERAL_VENDORS_TOGGLE_CONFIGURED flag. When the toggle is off, that reason is
            // the one logged, even if j() is also false.
            val isGoogleVendorListExist =
                (dataStorageHelper.e_2 as com.lansano.otpublishers.headless.Internal.Helper.b).j()
            val isVendorOptOutEnabled = dataStorageHelper.e_2 as com.lansano.otpublishers.headless.Internal.Helper.b
            val showGeneralVendorToggle =
                isVendorOptOutEnabled.b_3.b().getBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", false)

            if (!isGoogleVendorListExist || !showGeneralVendorToggle) { // Do nothing if there is no google vendor list and vendor opt-out option configured
                if (!showGeneralVendorToggle) {
                    OTLogger.b(
                        "GeneralVendors",
                        4,
                        "General Vendors consent not saved : Vendor Opt-out disabled from admin settings"
                    )
                } else {
                    OTLogger.b(
                        "GeneralVendors", 3,
                        "General Vendors consent not saved : No Vendors configured"
                    )
                }
                return
            }

            // Each vendor name is passed to vendorHelper.a together with isStorageType. After the
            // loop, the helper's own a object is taken as the consent result; with no names, the
            // result stays null.
            val vendorHelper =
                com.lansano.otpublishers.headless.Internal.Helper.a_2(isVendorOptOutEnabled.e())
            val vendorNames = vendorHelper.a.names()

            val generalVendorsConsent: JSONObject?
            if (a4.k.Y(vendorNames)) {
                generalVendorsConsent = null
            } else {
                for (i in 0 until vendorNames.length()) {
                    vendorHelper.a(vendorNames.getString(i), isStorageType)
                }
                generalVendorsConsent = vendorHelper.a
            }

            // When enableFragment is set, the result is only logged and nothing is stored.
            // Otherwise a non-null result is written as a JSON string under OT_GENERAL_VENDORS
            // into the b_3 store.
            if (enableFragment) {
                j5.b.p("General Vendors saved as :", 4, "GeneralVendors", generalVendorsConsent)
            } else { // Store preferences as a JSON string
                if (generalVendorsConsent != null) {
                    com.bumptech.glide.f.j(
                        isVendorOptOutEnabled.b_3,
                        "OT_GENERAL_VENDORS",
                        generalVendorsConsent.toString()
                    )
                    OTLogger.b(
                        "GeneralVendors",
                        4,
                        "General Vendors saved as :$generalVendorsConsent"
                    )
                }
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        suspend fun appendResponseToFile(downloader: ConsentSyncHandler, file: File, response: k3.b) {
            // Reads until the channel reports m(), and drains each packet into the file with
            // D4.l.a before reading the next. downloader.value must be the mode 3 media config.
            // The log line after each append shows the growing file length.
            val channel = com.bumptech.glide.c_2.p(response) as m
            while (!channel.m()) {
                // Read up to twice the configured chunk size per pass
                val packet = channel.w(
                    (downloader.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.r_2).a * 2L
                )
                while (!packet.f()) {
                    D4.l.a(file, com.bumptech.glide.c_2.A(packet))
                    MolocoLogger.info("ChunkedMediaDownloader", "dst file length: " + file.length() + " bytes")
                }
            }
        }
    }
    //endregion

    //region Instance method body

    override fun onSuccess(response: OTResponse) {

        // Both branches forward the response unchanged to the app callback held in value, and do
        // nothing when it is null. Outside mode 9, a profile-switch log line comes first.
        when (mode) {
            9 -> {
                val oTCallback = value as OTCallback?
                oTCallback?.onSuccess(response)
            }
            else -> {
                OTLogger.b(
                    "MultiprofileConsent",
                    3,
                    "Switch profile with data download successful, returning app callback."
                )
                val appCallback = value as OTCallback?
                appCallback?.onSuccess(response)
            }
        }
    }

    override fun onFailure(response: OTResponse) {
        when (mode) {
            // Mode 9 ignores the incoming response. It reports the OTResponse stored in config
            // instead, passing the String in cache and the app callback to f.d.
            9 -> {
                val appCallback = value as OTCallback?
                val failureResponse = config as OTResponse?
                (callback as f).d(cache as String?, appCallback, failureResponse)
            }
            else -> {
                // Outside mode 9, a failed data download still leads to profileHelper.c being
                // called with the String in callback and the SDK in cache. The app is then told
                // success, with code 9 and a message taken from profileHelper's resources.
                val profileHelper = config as com.lansano.otpublishers.headless.Internal.profile.b
                OTLogger.b(
                    "MultiprofileConsent",
                    3,
                    "Switch profile with data download failed, so switching profile without data download now."
                )
                val sdk = cache as OTPublishersHeadlessSDK?
                profileHelper.c(callback as String?, sdk)
                val appCallback = value as OTCallback?
                appCallback?.onSuccess(
                    OTResponse("OTSuccess", 9, profileHelper.c.resources.getString(2131952786), "")
                )
            }
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        // A network failure becomes an OTError with code 3, whose message comes from the resources
        // of the Context in config's a_5. This requires config to be an f.
        OTLogger.b("NetworkRequestHandler", 6,
            " network call response error out = " + t.message
        )
        val context = (config as f).a_5
        val errorDetail = context.resources.getString(2131951958)
        val error = OTResponse(
            "OTError",
            3,
            errorDetail,
            ""
        )
        (callback as OTCallback).onFailure(error)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {

        // This path uses the layout where config is an f, value is the version String, callback is
        // the app OTCallback and cache is the SDK. An empty body, a body that is not a JSON
        // object, or one lacking culture, domain or profile is reported through callback.onFailure
        // on the calling thread; only a valid body reaches the worker thread.
        val responseString: String? = response.body()
        OTLogger.b("NetworkRequestHandler", 3,
            " OTT response? = $responseString"
        )
        if (response.raw() != null) {
            // The duration comes from the timestamps on the raw OkHttp response. Example: 2345 ms
            // gives seconds 2 and millis 345, logged as 2.345 s.
            val timeTaken =
                response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis()
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeTaken)
            val millis = (timeTaken % 1000)
            OTLogger.b(
                "OneTrust", 3, String.format(
                    "%s %d.%d s",
                    "Time taken for OT SDK setup data fetch: ", seconds, millis
                )
            )
        }
        val networkHandlerOperations = config as f
        val errorDetailsFromAttributes =
            networkHandlerOperations.a_5.resources.getString(2131953084)
        var error: OTResponse? = null
        if (a_2.p(responseString)) {
            // The resource text carries an SDK_VERSION placeholder, which is replaced with the
            // version String in value; the error code is 2.
            val errorDetail: String = errorDetailsFromAttributes.replace(
                "SDK_VERSION",
                value as String
            )
            error = OTResponse(
                "OTError",
                2,
                errorDetail,
                ""
            )
        } else {
            try {
                val jsonObj = JSONObject(responseString)
                // Only the presence of the three top-level keys is checked here; a parse failure
                // and a missing key produce the same code 7 error.
                if (!jsonObj.has("culture") || !jsonObj.has("domain")
                    || !jsonObj.has("profile")
                ) {
                    OTLogger.b(
                        "OneTrust", 6,
                        "SDK Initialization failed, Cannot parse the data received from Server because it is corrupted"
                    )
                    error = OTResponse(
                        "OTError",
                        7,
                        "SDK Initialization failed, Cannot parse the data received from Server because it is corrupted",
                        ""
                    )
                }
            } catch (e: JSONException) {
                OTLogger.b(
                    "OneTrust", 6,
                    "SDK Initialization failed, Cannot parse the data received from Server because it is corrupted" + e.toString()
                )
                error = OTResponse(
                    "OTError",
                    7,
                    "SDK Initialization failed, Cannot parse the data received from Server because it is corrupted",
                    ""
                )
            }
        }
        val appCallback = callback as OTCallback
        if (error != null) {
            appCallback.onFailure(error)
        } else {
            // A valid body is processed on a new thread, which receives a Handler bound to the
            // main looper along with the app callback and the SDK from cache.
            val handler = Handler(Looper.getMainLooper())
            Thread(j(networkHandlerOperations, response, responseString, appCallback, handler, cache as OTPublishersHeadlessSDK, 5))
                .start()
        }
    }

    override fun destroy() {
        // Removes the registration id in value from G.a when present. It then destroys the objects
        // in the three Ref holders and clears each holder, so a repeated call finds null elements
        // and skips them. The scope in config is passed to Q4.K_2.k with null.
        val registeredId = value as Int?
        if (registeredId != null) {
            G.a.remove(registeredId)
        }
        @Suppress("UNCHECKED_CAST")
        val mraidRef = callback as Ref.ObjectRef<Any?>
        (mraidRef.element as x_2?)?.destroy()
        mraidRef.element = null
        @Suppress("UNCHECKED_CAST")
        val rendererRef = cache as Ref.ObjectRef<Any?>
        (rendererRef.element as c0_2?)?.destroy()
        rendererRef.element = null
        @Suppress("UNCHECKED_CAST")
        val scopeRef = config as Ref.ObjectRef<Any?>
        val scope = scopeRef.element as Q4.G?
        if (scope != null) {
            Q4.K_2.k(scope, null)
        }
        scopeRef.element = null
    }

    suspend fun requestAndPurgeEvents(): Result<String> {
        // Requires the mode 1 layout. The Z0.b(metricsDAO, 25) block runs inside a Room
        // transaction on the DAO's database, and its result is the list of events.
        val metricsDAO = value as com.moloco.sdk.acm.db.i
        @Suppress("UNCHECKED_CAST")
        val events = metricsDAO.a.withTransaction(
            Z0.b(metricsDAO, 25) as suspend () -> List<com.moloco.sdk.acm.db.c_2>
        )
        com.moloco.sdk.acm.services.e.g("RequestAndPurgeDB", events.size.toString() + " events processed.")
        val countEvents = ArrayList<W0_2>()
        val timerEvents = ArrayList<U0>()
        // Example of the age cutoff, given timestamps in milliseconds: an event 719 s old is sent,
        // while one exactly 720 s old is skipped.
        for (event in events) {
            // Events older than 720 seconds are not sent
            if (System.currentTimeMillis() - event.c >= 720L * 1000) {
                continue
            }
            val eventValue = event.e
            val tags = event.f
            val name = event.b
            // Ordinal 1 builds a timer event, with the value converted through Long to Int, and
            // ordinal 0 builds a count event that keeps the Long value. A null value leaves the
            // builder's value unset. Any other ordinal throws NoWhenBranchMatchedException, which
            // ends the whole flush.
            when (event.d.ordinal) {
                1 -> {
                    val builder = U0.e()
                    builder.c(name)
                    builder.a(tags)
                    if (eventValue != null) {
                        builder.b(eventValue.toLong().toInt())
                    }
                    timerEvents.add(builder.build())
                }
                0 -> {
                    val builder = W0_2.e()
                    builder.c(name)
                    builder.a(tags)
                    if (eventValue != null) {
                        builder.b(eventValue.toLong())
                    }
                    countEvents.add(builder.build())
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The body is built before the emptiness check. When both lists are empty, the method
        // returns success without contacting the server.
        val requestBody = A.n_2(timerEvents, countEvents)
        if (timerEvents.isEmpty() && countEvents.isEmpty()) {
            return Result.success("No metrics to process")
        }
        // The sender's Result is returned unchanged after logging. A failure is reported through
        // services.e.b with code 12 and is not retried in this method.
        val result = (callback as com.moloco.sdk.acm.http.f).b(requestBody, config as com.moloco.sdk.acm.http.a_2)
        if (result.isSuccess) {
            com.moloco.sdk.acm.services.e.g("RequestAndPurgeDB", "Request Success")
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            com.moloco.sdk.acm.services.e.b(12, "RequestAndPurgeDB", "Request failure: " + failure.message, null)
        }
        return result
    }

    fun initialize() {
        when (mode) {
            // Mode 6 loads label texts: value gets the general text, cache the privacy-policy text
            // and callback the list label text. optString yields an empty string for a missing
            // entry, and a parse error leaves the fields as they were.
            6 -> {
                try {
                    val labelsData =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(config as Context).i()
                    if (labelsData.has("generalVendors")) {
                        val generalVendors = labelsData.getJSONObject("generalVendors")
                        if (generalVendors.has("general")) {
                            val general = generalVendors.getJSONObject("general")
                            value = general.optString("text")
                            cache = general.optString("vendorListPrivacyPolicyText")
                            callback = general.optString("vendorListLabelText")
                        }
                    }
                } catch (e: JSONException) {
                    com.bumptech.glide.f.k("Error while parsing General Vendor labels:", e, 6, "GeneralVendors")
                }
            }
            // Mode 7 syncs the stored consent profile for the active sync group into local
            // settings. It needs an OT_SYNC_GROUP_ID that a_2.p does not reject and a matching
            // entry under fetch.syncGroups of parser.Y(). When those exist, the decoded TC data is
            // copied key by key into value's default preferences, the vendor and purpose JSON is
            // refreshed, and an additional-consent string is stored when enabled.
            7 -> {
                val parser = cache as O.h
                var syncGroupId = (parser.c_4 as c_2).b().getString("OT_SYNC_GROUP_ID", "")
                if (a_2.p(syncGroupId)) {
                    syncGroupId = ""
                }
                OTLogger.b("IABTCStringParser", 3, "gac value: " + syncGroupId)
                if (!a_2.p(syncGroupId)) {
                    var syncGroups = JSONObject()
                    val profileData = parser.Y()
                    if (profileData.has("fetch")) {
                        val fetch = profileData.getJSONObject("fetch")
                        if (fetch.has("syncGroups")) {
                            syncGroups = fetch.getJSONObject("syncGroups")
                        }
                    }
                    OTLogger.b("IABTCStringParser", 3, "gac value:1 " + syncGroups)
                    if (syncGroups.has(syncGroupId)) {
                        val syncGroup = syncGroups.getJSONObject(syncGroupId)
                        // Everything up to the culture reload depends on tcStringV2Decoded; the
                        // additional-consent step after it runs for any matching sync group.
                        val hasDecodedTcString = syncGroup.has("tcStringV2Decoded")
                        val context = callback as Context
                        if (hasDecodedTcString) {
                            val decoded = syncGroup.getJSONObject("tcStringV2Decoded")
                            val defaultPreferences = value as SharedPreferences
                            // All TC keys go through this one editor and are applied together
                            // further down; only a few writes to other stores are applied
                            // immediately in between.
                            val editor = defaultPreferences.edit()

                            val userPreferences = context.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                0
                            )
                            OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                            val cmpFlow = F_2.a
                            var cmpProfilePreferences: SharedPreferences? = null
                            var profilePreferences: SharedPreferences? = null
                            var isMultiProfile = false
                            // Uses the same active-profile selection as the Context constructor;
                            // the chosen store supplies OT_MOBILE_DATA below.
                            if (cmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                    false,
                                    (if (cmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                    context, userPreferences, activeProfileId, 0
                                )
                                isMultiProfile = true
                            } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                    false,
                                    (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                    context, userPreferences, activeProfileId, 1
                                )
                                isMultiProfile = true
                            }

                            val cmpUserPreferences = context.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                                0
                            )
                            val cmpFlowForProfile = F_2.a
                            // In multi-profile mode, c_2.v receives three things: a file name
                            // built from the CMP or OTT user prefix, the profile name for the
                            // active id (or profileHelper.o() when n returns null), and the CMP
                            // default-user preferences. Nothing here uses its result.
                            if (cmpFlowForProfile && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                    false,
                                    (if (cmpFlowForProfile) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId = cmpUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                val profileFileName = com.bumptech.glide.e.g(
                                    3, "activeprofileId = ", activeProfileId, "OTCMP",
                                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                )
                                val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                val profileName = profileHelper.n(activeProfileId)
                                com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                    profileFileName, profileName ?: profileHelper.o(), context, 0, cmpUserPreferences
                                )
                            } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                    false,
                                    (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId = cmpUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                val profileFileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                                val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                val profileName = profileHelper.n(activeProfileId)
                                com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                    profileFileName, profileName ?: profileHelper.o(), context, 0, cmpUserPreferences
                                )
                            }

                            var mobileData: JSONObject? = null
                            try {
                                // Reads OT_MOBILE_DATA from the store chosen above. A parse
                                // failure is logged and treated like having no data, which leaves
                                // isGppEnabled false.
                                val mobileDataString = (if (F_2.a && isMultiProfile) cmpProfilePreferences
                                else if (isMultiProfile) profilePreferences
                                else userPreferences)!!.getString("OT_MOBILE_DATA", "")
                                if (!a_2.p(mobileDataString)) {
                                    mobileData = JSONObject(mobileDataString)
                                }
                            } catch (e: JSONException) {
                                com.google.android.exoplayer2.b.t("error while getting mobile data json, err: ", e, 6, "OneTrust")
                            }
                            val mobileDataJson = mobileData ?: JSONObject()
                            val gppData = mobileDataJson.optJSONObject("gppData")
                            val gppGeneral = if (!a4.k.Z(gppData)) gppData.optJSONObject("general") else null
                            // isGppEnabled is true only when the mobile data has
                            // gppData.general.isEnabled set. It switches every key below between
                            // the IABGPP_TCFEU2_ family and the IABTCF_ family. Example: with GPP
                            // enabled, cmpId is stored under IABGPP_TCFEU2_CmpSdkID, and otherwise
                            // under IABTCF_CmpSdkID.
                            val isGppEnabled = if (!a4.k.Z(gppData) && !a4.k.Z(gppGeneral)) {
                                gppGeneral!!.optBoolean("isEnabled")
                            } else {
                                false
                            }

                            val cmpSdkIdKey: String
                            val cmpSdkVersionKey: String
                            val policyVersionKey: String
                            val nonStandardStacksKey: String
                            val nonStandardTextsKey: String
                            val gdprAppliesKey: String
                            val purposeOneTreatmentKey: String
                            val purposeConsentsKey: String
                            val purposeLegitimateInterestsKey: String
                            val publisherCCKey: String
                            val specialFeaturesOptInsKey: String
                            val vendorConsentsKey: String
                            val vendorLegitimateInterestsKey: String
                            val tcStringKey: String
                            if (isGppEnabled) {
                                cmpSdkIdKey = "IABGPP_TCFEU2_CmpSdkID"
                                cmpSdkVersionKey = "IABGPP_TCFEU2_CmpSdkVersion"
                                policyVersionKey = "IABGPP_TCFEU2_PolicyVersion"
                                nonStandardStacksKey = "IABGPP_TCFEU2_UseNonStandardStacks"
                                nonStandardTextsKey = "IABGPP_TCFEU2_UseNonStandardTexts"
                                gdprAppliesKey = "IABGPP_TCFEU2_gdprApplies"
                                purposeOneTreatmentKey = "IABGPP_TCFEU2_PurposeOneTreatment"
                                purposeConsentsKey = "IABGPP_TCFEU2_PurposeConsents"
                                purposeLegitimateInterestsKey = "IABGPP_TCFEU2_PurposeLegitimateInterests"
                                publisherCCKey = "IABGPP_TCFEU2_PublisherCC"
                                specialFeaturesOptInsKey = "IABGPP_TCFEU2_SpecialFeaturesOptIns"
                                vendorConsentsKey = "IABGPP_TCFEU2_VendorConsents"
                                vendorLegitimateInterestsKey = "IABGPP_TCFEU2_VendorLegitimateInterests"
                                tcStringKey = "IABGPP_2_String"
                            } else {
                                cmpSdkIdKey = "IABTCF_CmpSdkID"
                                cmpSdkVersionKey = "IABTCF_CmpSdkVersion"
                                policyVersionKey = "IABTCF_PolicyVersion"
                                nonStandardStacksKey = "IABTCF_UseNonStandardStacks"
                                nonStandardTextsKey = "IABTCF_UseNonStandardTexts"
                                gdprAppliesKey = "IABTCF_gdprApplies"
                                purposeOneTreatmentKey = "IABTCF_PurposeOneTreatment"
                                purposeConsentsKey = "IABTCF_PurposeConsents"
                                purposeLegitimateInterestsKey = "IABTCF_PurposeLegitimateInterests"
                                publisherCCKey = "IABTCF_PublisherCC"
                                specialFeaturesOptInsKey = "IABTCF_SpecialFeaturesOptIns"
                                vendorConsentsKey = "IABTCF_VendorConsents"
                                vendorLegitimateInterestsKey = "IABTCF_VendorLegitimateInterests"
                                tcStringKey = "IABTCF_TCString"
                            }
                            // Each field is copied only when present, so fields missing from the
                            // decoded data keep whatever the preferences held before.
                            if (decoded.has("cmpId")) {
                                editor.putInt(cmpSdkIdKey, decoded.getInt("cmpId"))
                            }
                            if (decoded.has("cmpVersion")) {
                                editor.putInt(cmpSdkVersionKey, decoded.getInt("cmpVersion"))
                            }
                            if (decoded.has("tcfPolicyVersion")) {
                                editor.putInt(policyVersionKey, decoded.getInt("tcfPolicyVersion"))
                            }
                            // The IS_IAB2_V2_TEMPLATE_FLAG from cache's c_4 store chooses the
                            // target key. When the flag is set, useNonStandardStacks is stored
                            // under the UseNonStandardTexts key, and otherwise under
                            // UseNonStandardStacks. Booleans are stored as 1 or 0.
                            val isIab2V2Template =
                                (parser.c_4 as c_2).b().getBoolean("IS_IAB2_V2_TEMPLATE_FLAG", false)
                            n5.d.v("Is iab2V2TypeFlag = ", 3, "IAB2V2Flow", isIab2V2Template)
                            if (isIab2V2Template) {
                                if (decoded.has("useNonStandardStacks")) {
                                    editor.putInt(nonStandardTextsKey, if (decoded.getBoolean("useNonStandardStacks")) 1 else 0)
                                }
                            } else if (decoded.has("useNonStandardStacks")) {
                                editor.putInt(nonStandardStacksKey, if (decoded.getBoolean("useNonStandardStacks")) 1 else 0)
                            }
                            if (decoded.has("gdprApplies")) {
                                editor.putInt(gdprAppliesKey, if (decoded.getBoolean("gdprApplies")) 1 else 0)
                            }
                            if (decoded.has("purposeOneTreatment")) {
                                editor.putInt(purposeOneTreatmentKey, if (decoded.getBoolean("purposeOneTreatment")) 1 else 0)
                            }
                            if (decoded.has("publisherCC")) {
                                editor.putString(publisherCCKey, decoded.getString("publisherCC"))
                            }
                            // The comparison always uses the IABTCF_TCString key, even when the
                            // new string goes to the GPP key below. When the decoded string
                            // differs, OT_SHOW_SYNC_NOTIFICATION is set to 12 in the active
                            // profile's store and applied at once, separately from the TC editor.
                            val savedTcString = defaultPreferences.getString("IABTCF_TCString", "")
                            if (decoded.has("tcString") && decoded.optString("tcString", "") != savedTcString) {
                                OTLogger.b(
                                    "IABTCStringParser", 3,
                                    "TC string in device and consent profile do not match, updated value"
                                )
                                val syncUserPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                    0
                                )
                                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                                val syncCmpFlow = F_2.a
                                var syncCmpProfilePreferences: SharedPreferences? = null
                                var syncProfilePreferences: SharedPreferences? = null
                                var isSyncMultiProfile = false
                                if (syncCmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (syncCmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = syncUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                                    syncCmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                        context, syncUserPreferences, activeProfileId, 0
                                    )
                                    isSyncMultiProfile = true
                                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = syncUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    syncProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                        context, syncUserPreferences, activeProfileId, 1
                                    )
                                    isSyncMultiProfile = true
                                }

                                // Three more multi-profile passes follow, each handing c_2.v a
                                // profile file name and a preferences store: first the
                                // default-user store, then the CMP default-user store, then the
                                // default-user store again. None of their results is used here.
                                val defaultUserPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0
                                )
                                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                                val defaultUserCmpFlow = F_2.a
                                if (defaultUserCmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (defaultUserCmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = com.lansano.otpublishers.headless.Internal.Helper.c_2.p(
                                        3, "activeprofileId = ", activeProfileId, "OTCMP",
                                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                    )
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, defaultUserPreferences
                                    )
                                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, defaultUserPreferences
                                    )
                                }

                                val cmpDefaultUserPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0
                                )
                                val cmpDefaultUserFlow = F_2.a
                                if (cmpDefaultUserFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (cmpDefaultUserFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = cmpDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = com.lansano.otpublishers.headless.Internal.Helper.c_2.p(
                                        3, "activeprofileId = ", activeProfileId, "OTCMP",
                                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                    )
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, cmpDefaultUserPreferences
                                    )
                                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = cmpDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, cmpDefaultUserPreferences
                                    )
                                }

                                val otDefaultUserPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                    0
                                )
                                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                                val otDefaultUserCmpFlow = F_2.a
                                if (otDefaultUserCmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (otDefaultUserCmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = otDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = com.bumptech.glide.e.g(
                                        3, "activeprofileId = ", activeProfileId, "OTCMP",
                                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                    )
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, otDefaultUserPreferences
                                    )
                                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = otDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profileFileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                                    val profileName = profileHelper.n(activeProfileId)
                                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                                        profileFileName, profileName ?: profileHelper.o(), context, 0, otDefaultUserPreferences
                                    )
                                }
                                // The flag is written to the store chosen at the start of this
                                // block, falling back to the default-user store when multi-profile
                                // is off.
                                OTLogger.b("ContentValues", 3, "saveSyncNotificationShowFlag: true")
                                (if (F_2.a && isSyncMultiProfile) syncCmpProfilePreferences
                                else if (isSyncMultiProfile) syncProfilePreferences
                                else syncUserPreferences)!!
                                    .edit().putInt("OT_SHOW_SYNC_NOTIFICATION", 12).apply()
                            }
                            // The new TC string goes to tcStringKey, so in the GPP case this write
                            // does not update the IABTCF_TCString compared above. Right after it,
                            // OT_SAVED_TC_STRING_TYPE_DEFAULT is cleared in config's store and
                            // applied at once.
                            if (decoded.has("tcString")) {
                                editor.putString(tcStringKey, decoded.getString("tcString"))
                            }
                            (config as c_2).b().edit()
                                .putBoolean("OT_SAVED_TC_STRING_TYPE_DEFAULT", false).apply()
                            // The raw strings kept here feed updateVendorConsents and
                            // updatePurposeConsents. A missing section stays null, and those
                            // methods turn null into 0 for every id they track.
                            val specialFeatureOptIns: String?
                            if (decoded.has("specialFeatureOptins")) {
                                specialFeatureOptIns = decoded.getString("specialFeatureOptins")
                                editor.putString(specialFeaturesOptInsKey, specialFeatureOptIns)
                            } else {
                                specialFeatureOptIns = null
                            }
                            var purposeLegitimateInterests: String? = null
                            var purposeConsents: String? = null
                            if (decoded.has("purpose")) {
                                val purpose = decoded.getJSONObject("purpose")
                                if (purpose.has("consents")) {
                                    purposeConsents = purpose.getString("consents")
                                    editor.putString(purposeConsentsKey, purposeConsents)
                                }
                                if (purpose.has("legitimateInterests")) {
                                    purposeLegitimateInterests = purpose.getString("legitimateInterests")
                                    editor.putString(purposeLegitimateInterestsKey, purposeLegitimateInterests)
                                }
                            }
                            var vendorConsents: String? = null
                            var vendorLegitimateInterests: String? = null
                            if (decoded.has("vendor")) {
                                val vendor = decoded.getJSONObject("vendor")
                                if (vendor.has("consents")) {
                                    vendorConsents = vendor.getString("consents")
                                    editor.putString(vendorConsentsKey, vendorConsents)
                                }
                                if (vendor.has("legitimateInterests")) {
                                    vendorLegitimateInterests = vendor.getString("legitimateInterests")
                                    editor.putString(vendorLegitimateInterestsKey, vendor.getString("legitimateInterests"))
                                }
                            }
                            val publisherConsentKey: String
                            val publisherLegitimateInterestsKey: String
                            val publisherCustomConsentsKey: String
                            val publisherRestrictionsKey: String
                            val publisherCustomLegitimateInterestsKey: String
                            if (isGppEnabled) {
                                publisherConsentKey = "IABGPP_TCFEU2_PublisherConsent"
                                publisherLegitimateInterestsKey = "IABGPP_TCFEU2_PublisherLegitimateInterests"
                                publisherCustomConsentsKey = "IABGPP_TCFEU2_PublisherCustomPurposesConsents"
                                publisherCustomLegitimateInterestsKey = "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests"
                                publisherRestrictionsKey = "IABGPP_TCFEU2_PublisherRestrictions"
                            } else {
                                publisherConsentKey = "IABTCF_PublisherConsent"
                                publisherLegitimateInterestsKey = "IABTCF_PublisherLegitimateInterests"
                                publisherCustomConsentsKey = "IABTCF_PublisherCustomPurposesConsents"
                                publisherCustomLegitimateInterestsKey = "IABTCF_PublisherCustomPurposesLegitimateInterests"
                                publisherRestrictionsKey = "IABTCF_PublisherRestrictions"
                            }
                            if (decoded.has("publisher")) {
                                val publisher = decoded.getJSONObject("publisher")
                                if (publisher.has("restrictions")) {
                                    val restrictions = publisher.getJSONObject("restrictions")
                                    // Restrictions are looked up for purpose ids 1 to 11 only.
                                    // Each one present is stored under a key that a_2.l builds
                                    // from the restrictions key and the id; ids outside that range
                                    // are ignored.
                                    for (restrictionIndex in 1..11) {
                                        val purposeId = restrictionIndex.toString()
                                        val restrictionKey =
                                            androidx.compose.runtime.changelist.a_2.l(publisherRestrictionsKey, purposeId)
                                        if (restrictions.has(purposeId)) {
                                            editor.putString(restrictionKey, restrictions.getString(purposeId))
                                        }
                                    }
                                }
                                if (publisher.has("consents")) {
                                    editor.putString(publisherConsentKey, publisher.getString("consents"))
                                }
                                if (publisher.has("legitimateInterests")) {
                                    editor.putString(publisherLegitimateInterestsKey, publisher.getString("legitimateInterests"))
                                }
                                if (publisher.has("customPurpose")) {
                                    val customPurpose = publisher.getJSONObject("customPurpose")
                                    if (customPurpose.has("consents")) {
                                        editor.putString(publisherCustomConsentsKey, customPurpose.getString("consents"))
                                    }
                                    if (customPurpose.has("legitimateInterests")) {
                                        editor.putString(
                                            publisherCustomLegitimateInterestsKey,
                                            customPurpose.getString("legitimateInterests")
                                        )
                                    }
                                }
                            }
                            // The TC editor is applied before the vendor and purpose JSON is
                            // refreshed; those later updates go to the c_2 stores, not to this
                            // editor.
                            editor.apply()
                            // A JSONException from the date steps is logged and does not stop the
                            // remaining steps.
                            try {
                                if (decoded.has("created")) {
                                    parser.P(decoded.getString("created"))
                                }
                                if (decoded.has("lastUpdated")) {
                                    parser.T(decoded.getString("lastUpdated"))
                                }
                            } catch (e: JSONException) {
                                com.google.android.exoplayer2.b.t(
                                    "Error on saving tcstring created and updated date. Error msg = ",
                                    e, 6, "IABTCStringParser"
                                )
                            }
                            // Vendor and purpose JSON is rebuilt from the strings captured above.
                            // Any JSONException thrown by these calls leaves initialize.
                            updateVendorConsents(vendorConsents, vendorLegitimateInterests)
                            updatePurposeConsents(purposeConsents, purposeLegitimateInterests, specialFeatureOptIns)
                            // isServiceSpecific goes to the active profile's store through a_2.x,
                            // after the same profile selection is made once more.
                            if (decoded.has("isServiceSpecific")) {
                                val isServiceSpecific = decoded.getBoolean("isServiceSpecific")
                                n5.d.v("saving IsServiceSpecific value: ", 3, "IABTCStringParser", isServiceSpecific)
                                val serviceUserPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                    0
                                )
                                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                                val serviceCmpFlow = F_2.a
                                var serviceCmpProfilePreferences: SharedPreferences? = null
                                var serviceProfilePreferences: SharedPreferences? = null
                                var isServiceMultiProfile = false
                                if (serviceCmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (serviceCmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = serviceUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                                    serviceCmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                        context, serviceUserPreferences, activeProfileId, 0
                                    )
                                    isServiceMultiProfile = true
                                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                                        false,
                                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                                        "OT_ENABLE_MULTI_PROFILE"
                                    )
                                ) {
                                    val activeProfileId = serviceUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    serviceProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                        context, serviceUserPreferences, activeProfileId, 1
                                    )
                                    isServiceMultiProfile = true
                                }
                                val servicePreferences = if (F_2.a && isServiceMultiProfile) serviceCmpProfilePreferences
                                else if (isServiceMultiProfile) serviceProfilePreferences
                                else serviceUserPreferences
                                androidx.compose.runtime.changelist.a_2.x(
                                    servicePreferences,
                                    "isServiceSpecific", isServiceSpecific
                                )
                            }
                            // A fresh O.h reads the culture data. When Models.a_2 accepts it,
                            // Helper.i is called with its Groups array, false and an empty object;
                            // an accepted object without Groups makes getJSONArray throw.
                            val cultureData = O.h(context, 19).U()
                            if (!a_2.p(cultureData)) {
                                val cultureJson = JSONObject(cultureData)
                                if (com.lansano.otpublishers.headless.Internal.Models.a_2(context).a(cultureJson)) {
                                    com.lansano.otpublishers.headless.Internal.Helper.i(context)
                                        .l(cultureJson.getJSONArray("Groups"), false, JSONObject())
                                }
                            }
                        }
                        // Runs for every matching sync group, with or without decoded data. When
                        // parser.K() sets UseGoogleVendors and the group has a gacString that
                        // a_2.p does not reject, the string is stored as IABTCF_AddtlConsent in
                        // the default preferences and Q.e(context, 8, false).W() runs.
                        val useGoogleVendors = parser.K().optBoolean("UseGoogleVendors", false)
                        OTLogger.b("IABTCStringParser", 3, "gac value: " + useGoogleVendors + syncGroup)
                        if (useGoogleVendors && syncGroup.has("gacString")) {
                            val gacString = syncGroup.getString("gacString")
                            if (gacString != null && !a_2.p(gacString)) {
                                PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString("IABTCF_AddtlConsent", gacString).apply()
                                Q.e(context, 8, false).W()
                            }
                        }
                    }
                }
            }
            12 -> {
                // Mode 12 registers the receiver held in value for the property-changed action
                // only once; its b flag marks the registration, so repeated calls do nothing. API
                // 33 and above go through A_2.i, while older versions call registerReceiver
                // directly. A null Context or receiver skips registration.
                u0.a_2.a("%s : start", "OneDTPropertyWatchdog")
                val context = callback as Context?
                if (context != null) {
                    val receiver = value as w0.a_2?
                    if (receiver != null && !receiver.b) {
                        val filter = IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
                        if (Build.VERSION.SDK_INT >= 33) {
                            A_2.i(context, receiver, filter)
                        } else {
                            context.registerReceiver(receiver, filter)
                        }
                        (value as w0.a_2).b = true
                    }
                }
            }
            else -> {
                // Default branch: loads the Android keystore and, when the alias is absent,
                // creates the AES key from the spec in config, as the mode 13 constructor sets it;
                // later calls reuse the stored key. value and the two marker objects are set only
                // when the key is a SecretKey, and until then encryptValue and decryptValue return
                // null on such an instance.
                u0.a_2.a("%s : init", "EncryptionManager")
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    // config must hold the KeyGenParameterSpec; otherwise the cast throws before
                    // any key exists.
                    keyGenerator.init(config as KeyGenParameterSpec)
                    keyGenerator.generateKey()
                }
                val key = keyStore.getKey("dtx_ignite_service_storage", null)
                if (key is SecretKey) {
                    value = key
                    callback = com.lansano.otpublishers.headless.UI.fragment.c_2(19)
                    cache = com.lansano.otpublishers.headless.UI.fragment.c_2(18)
                }
            }
        }
    }

    fun updateSdkConsentsForGroup(groupId: String, sdk: OTPublishersHeadlessSDK, consent: Boolean) {
        // Every SDK id listed for the group gets the same consent. A JSONException for one SDK is
        // logged and the rest still run, and a group missing from the mapping gives an empty array
        // and no updates.
        val sdks = getSdksByGroup(groupId)
        for (i in 0 until sdks.length()) {
            try {
                sdk.updateSDKConsentStatus(sdks.get(i).toString(), consent)
            } catch (e: JSONException) {
                com.google.android.exoplayer2.b.t("Error while Updating consent of SDK ", e, 6, "SdkListHelper")
            }
        }
    }

    @Throws(JSONException::class)
    fun broadcastConsentChanges(previousStatus: JSONObject, currentStatus: JSONObject) {
        // saveSdkStatus calls this with the in-memory overrides as previousStatus and the incoming
        // map as currentStatus. For each SDK present in both, the previous value is written into
        // currentStatus and broadcast with the SDK id as the action and the value in extra
        // OTT_EVENT_STATUS, limited to this app's package. When OTT_LAST_GIVEN_CONSENT is 0, every
        // such SDK is handled; otherwise only those whose values differ. SDKs present only in
        // previousStatus are ignored.
        val iterator = previousStatus.keys()
        while (iterator.hasNext()) {
            val sdkId = iterator.next()
            val previousValue = previousStatus.getInt(sdkId)
            if (currentStatus.has(sdkId)) {
                val currentValue = currentStatus.getInt(sdkId)
                // The profile store is resolved again for every SDK present in both maps, using
                // the same selection as the Context constructor.
                val context = config as Context
                val userPreferences =
                    context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                val cmpFlow = F_2.a
                var cmpProfilePreferences: SharedPreferences? = null
                var profilePreferences: SharedPreferences? = null
                var isMultiProfile = false
                if (cmpFlow && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (cmpFlow) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                    cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context, userPreferences, activeProfileId, 0
                    )
                    isMultiProfile = true
                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context, userPreferences, activeProfileId, 1
                    )
                    isMultiProfile = true
                }
                val cmpUserPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0
                )
                val cmpFlowForProfile = F_2.a
                // As in initialize, in multi-profile mode c_2.v gets a profile file name and the
                // CMP default-user preferences; its result is not used.
                if (cmpFlowForProfile && com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (cmpFlowForProfile) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = cmpUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    val profileFileName = com.bumptech.glide.e.g(
                        3, "activeprofileId = ", activeProfileId, "OTCMP",
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                    )
                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                    val profileName = profileHelper.n(activeProfileId)
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                        profileFileName, profileName ?: profileHelper.o(), context, 0, cmpUserPreferences
                    )
                } else if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        (if (F_2.a) c_2(context, ".OT_CMP_DEFAULT_USER", 0) else c_2(context, "OTT_DEFAULT_USER", 0)).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = cmpUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    val profileFileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                    val profileName = profileHelper.n(activeProfileId)
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                        profileFileName, profileName ?: profileHelper.o(), context, 0, cmpUserPreferences
                    )
                }
                val consentPref = if (F_2.a && isMultiProfile) cmpProfilePreferences
                else if (isMultiProfile) profilePreferences
                else userPreferences
                // The stored value must be numeric text, because toLong throws
                // NumberFormatException otherwise; a value rejected by a_2.p falls back to "0".
                // Example: a stored "5" with previous 0 and current 1 sends a broadcast of 0 and
                // sets current to 0, while a stored "0" sends the broadcast even when both values
                // are 1.
                val lastGivenConsentString =
                    consentPref!!.getString("OTT_LAST_GIVEN_CONSENT", "0")
                val lastGivenConsent =
                    if (!a_2.p(lastGivenConsentString)) lastGivenConsentString as String else "0"
                val duration = lastGivenConsent.toLong()
                if (0L != duration) {
                    if (currentValue != previousValue) {
                        currentStatus.put(sdkId, previousValue)
                        OTLogger.b("OTConsentChanges", 4,
                            "Sending $sdkId broadcast, value = $previousValue"
                        )
                        val broadcastIntent = Intent(sdkId)
                        broadcastIntent.putExtra("OTT_EVENT_STATUS", previousValue)
                        broadcastIntent.setPackage(context.applicationContext.packageName)
                        context.sendBroadcast(broadcastIntent)
                    }
                } else {
                    currentStatus.put(sdkId, previousValue)
                    OTLogger.b("OTConsentChanges", 4,
                        "Sending $sdkId broadcast, value = $previousValue"
                    )
                    val broadcastIntent = Intent(sdkId)
                    broadcastIntent.putExtra("OTT_EVENT_STATUS", previousValue)
                    broadcastIntent.setPackage(context.applicationContext.packageName)
                    context.sendBroadcast(broadcastIntent)
                }
            }
        }
    }

    fun updateSdkStatus(sdkId: String, enabled: Boolean) {
        // Changes only the in-memory map in cache; the change reaches the stored map when
        // saveSdkStatus merges it. SDK ids absent from the stored map, and ids stored with 2, are
        // left alone. A stored map that does not parse, the default value included, is logged and
        // the call returns.
        val key: SharedPreferences = value as SharedPreferences
        val sdkStatusString = key.getString("OT_INTERNAL_SDK_STATUS_MAP", "")
        try {
            val sdkStatusMap = JSONObject(sdkStatusString)
            if (!sdkStatusMap.has(sdkId)) {
                return
            }
            if (2 == sdkStatusMap.getInt(sdkId)) {
                // If consent for any SDK was not set due to always active state, it should not be toggle.
                return
            }
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t("Error while updating sdk status ", e, 6, "SdkListHelper")
            return
        }
        val statusCache = cache as JSONObject
        try {
            statusCache.put(sdkId, if (enabled) 1 else 0)
            OTLogger.b(
                "SdkListHelper", 4,
                "Updated SDK status for  - " + sdkId + " To " + statusCache[sdkId]
            )
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t("Error while updating sdk status ", e, 6, "SdkListHelper")
        }
    }

    @Throws(JSONException::class)
    fun getSdkStatus(sdKid: String, sdkList: String?, shouldShowBanner: Boolean): Int {
        // Decides the status in this order. When a_2.p holds for sdkList, the result is the
        // group's status from callback's O.h.f, or -1 when there is no group. When the id's text
        // does not occur in sdkList, the same group fallback applies with a log. A stored 2
        // becomes 2 if the banner is due and 1 otherwise, and any other stored value is returned
        // as it is. Example: with sdkList {"x":2}, id x and banner false, the result is 1.
        var toReturn = -1
        if (a_2.p(sdkList)) {
            val groupId = getGroupIdBySdkId(sdKid)
            var status: Int? = null
            if (groupId != null) {
                status = (callback as O.h).f(groupId)
            }
            if (status != null) {
                toReturn = status
            }
            return toReturn
        } else {
            val json = JSONObject(sdkList)
            // The presence test is a text search in the raw JSON, so an id that only appears
            // inside another key or value reaches getInt, which throws JSONException;
            // getCachedSdkStatus turns that exception into -1.
            return if (!sdkList!!.contains(sdKid)) {
                val groupId = getGroupIdBySdkId(sdKid)
                var status: Int? = null
                if (groupId != null) {
                    status = (callback as O.h).f(groupId)
                }
                if (status != null) {
                    status
                } else {
                    F_2.y(
                        "Invalid SDK_ID passed - ",
                        4,
                        sdKid,
                        "SdkListHelper"
                    )
                    toReturn
                }
            } else if (json.getInt(sdKid) == 2) {
                if (shouldShowBanner) 2 else 1
            } else {
                OTLogger.b(
                    "SdkListHelper",
                    4,
                    Z0.d.z("SDK_ID ", sdKid, "  Status ").append(json[sdKid]).toString()
                )
                json.getInt(sdKid)
            }
        }
    }

    fun getCachedSdkStatus(sdKid: String, shouldShowBanner: Boolean): Int {
        // Looks in the in-memory override map first and then in the stored map through
        // getSdkStatus; any JSONException gives -1. value must be the mode 8 store and cache the
        // override map.
        val key: SharedPreferences = value as SharedPreferences
        val sdkList = key.getString("OT_INTERNAL_SDK_STATUS_MAP", "")
        F_2.y(
            "SDK Status Object - ",
            4,
            sdkList,
            "SdkListHelper"
        )
        val sdkStatusMap: JSONObject? = cache as JSONObject?
        try {
            if (sdkStatusMap != null) {
                if (sdkStatusMap.has(sdKid)) {
                    return sdkStatusMap.getInt(sdKid)
                }
            }
            return getSdkStatus(sdKid, sdkList, shouldShowBanner)
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t("Error while getting sdk status ", e, 6, "SdkListHelper")
        }
        return -1
    }

    fun getSdksByGroup(groupId: String): JSONArray {
        // F_2.M provides the group-to-SDK mapping text from the Context in config. A group's entry
        // is re-parsed from its text form, and a missing group or a parse error gives an empty
        // array.
        val jsonSdkMapping = F_2.M(config as Context)
        val retValue = JSONArray()
        if (!a_2.p(jsonSdkMapping)) {
            try {
                val json = JSONObject(jsonSdkMapping)
                if (json.has(groupId)) {
                    val sdks = json[groupId].toString()
                    return JSONArray(sdks)
                }
            } catch (e: JSONException) {
                com.google.android.exoplayer2.b.t("Error while fetching Sdks by group : ", e, 6, "SdkListHelper")
            }
        }
        return retValue
    }

    fun getGroupIdBySdkId(sdkId: String): String? {
        val jsonSdkMapping = F_2.M(config as Context)
        // Returns null only for an empty mapping. Otherwise every group is scanned, and the last
        // group whose array text contains sdkId wins, the match being a substring test. With no
        // match the initial empty string is returned, and callers treat it as a group id because
        // they only check for null.
        var groupIdMatching: String? = ""
        if (jsonSdkMapping.isEmpty()) {
            OTLogger.b("SdkListHelper", 3, "Empty sdkMap found")
            return null
        }
        try {
            val json = JSONObject(jsonSdkMapping)
            val keys = json.keys()
            while (keys.hasNext()) {
                val groupId = keys.next()
                val sdks = json[groupId].toString()
                if (sdks.contains(sdkId)) {
                    groupIdMatching = groupId
                }
            }
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t("Error while fetching groupId by sdkId : ", e, 6, "SdkListHelper")
        }
        return groupIdMatching
    }

    fun saveSdkStatus(sdkStatusJson: String) {
        // Parses the incoming map, lets broadcastConsentChanges overwrite shared SDKs with the
        // in-memory overrides in cache, and then persists the result under
        // OT_INTERNAL_SDK_STATUS_MAP. A parsing failure stores nothing. A failure inside the
        // broadcast step is logged, and the partly merged map is still stored, because
        // sdkStatusObject is set before that call.
        var sdkStatusObject: JSONObject? = null
        try {
            sdkStatusObject = JSONObject(sdkStatusJson)
            broadcastConsentChanges(cache as JSONObject, sdkStatusObject)
        } catch (je: JSONException) {
            com.google.android.exoplayer2.b.t(
                "Error while Saving sdk status ",
                je,
                6,
                "SdkListHelper"
            )
        }
        if (sdkStatusObject != null) {
            val key: SharedPreferences = value as SharedPreferences
            val editor = key.edit()
            com.bumptech.glide.c_2.k(sdkStatusObject, editor, "OT_INTERNAL_SDK_STATUS_MAP")
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun encryptValue(plainText: String): Pair<String?, String?>? {

        // Returns null until initialize's keystore branch sets the marker in callback. Encrypts
        // with AES/GCM using a fresh 12-byte IV and a 128-bit tag. The first Pair element is the
        // Base64 IV and the second is the Base64 ciphertext with the tag appended; Base64.DEFAULT
        // inserts line breaks, which decryptValue's decode accepts.
        if (callback as com.lansano.otpublishers.headless.UI.fragment.c_2? != null) {

            val secretKey: SecretKey = value as SecretKey

            val secureRandom = SecureRandom()
            // The IV is returned with the ciphertext because decryption needs the same 12 bytes.
            val seed = secureRandom.generateSeed(12)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, seed))
            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(plainText.toByteArray(charset("UTF-8")))
            // Closing the cipher stream runs the final cipher step, which adds the GCM tag;
            // reading outputStream before this would miss it.
            cipherOutputStream.close()
            val cipherText: ByteArray = outputStream.toByteArray()
            outputStream.close()

            val cipherTextEncoded: String = Base64.encodeToString(cipherText, Base64.DEFAULT)
            val seedEncoded: String = Base64.encodeToString(seed, Base64.DEFAULT)

            return Pair(seedEncoded, cipherTextEncoded)
        }
        return null
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptValue(cipherText: String, seed: ByteArray): String? {

        // Returns null until initialize sets the marker in cache. seed takes the raw IV bytes, so
        // callers must Base64-decode the first element returned by encryptValue, while the
        // ciphertext is passed still encoded. Bytes are read one at a time through a
        // CipherInputStream and decoded as UTF-8.
        if (cache as com.lansano.otpublishers.headless.UI.fragment.c_2? != null) {

            val secretKey: SecretKey = value as SecretKey

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, seed))

            val cipherTextDecoded: ByteArray = Base64.decode(cipherText, Base64.DEFAULT)

            val inputStream = ByteArrayInputStream(cipherTextDecoded)
            val cipherInputStream = CipherInputStream(inputStream, cipher)
            val values: ArrayList<Byte> = arrayListOf()
            var nextByte: Int
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }
            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }

            return String(bytes, charset("UTF-8"))
        }
        return null
    }

    fun clearCallbacks() {
        // Hands the tracking URLs to F_2.g along with the tracker from config, null and 14, then
        // drops them, so a second call does nothing. This requires the mode 4 layout.
        val trackingUrls = value as ArrayList<*>?
        if (trackingUrls != null) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2.g(config as K0_2, trackingUrls, null, 14)
            value = null
        }
    }
    //endregion
}

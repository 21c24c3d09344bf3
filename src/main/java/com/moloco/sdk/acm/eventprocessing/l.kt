/*
 * Gathers several unrelated jobs in one class whose six untyped fields change meaning with the
 * constructor used. The companion f takes an instance filled as a builder and turns it into a
 * Configuration, replacing null or out-of-range values with defaults. The context constructors
 * store a theme source, a q_2 defaults source and context holders. a(), b(), c(), g() and i() read
 * these to build screen properties from JSON held in SharedPreferences and the theme, and c(), g()
 * and i() end by merging through PropertyMerger. The three-argument constructor supplies an
 * executor, an interval source and a suspend lock, so h() and d() can start or restart one
 * fixed-delay task through e(). As an OTCallback, onSuccess forwards to b_3 and onFailure starts a
 * network request built from g and c.
 */
package com.moloco.sdk.acm.eventprocessing

import android.content.Context
import android.content.SharedPreferences
import colors.ThemeColors
import com.applovin.impl.sdk.x_2
import com.moloco.sdk.acm.n_2
import com.moloco.sdk.internal.ilrd.s_2
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.UIProperty.k
import com.lansano.otpublishers.headless.UI.UIProperty.m
import com.smaato.sdk.core.remoteconfig.publisher.ButtonDelays
import com.smaato.sdk.core.remoteconfig.publisher.ButtonSizes
import com.smaato.sdk.core.remoteconfig.publisher.Configuration
import com.smaato.sdk.core.remoteconfig.publisher.ErrorLoggingRate
import com.smaato.sdk.core.remoteconfig.publisher.SoundSettings
import com.smaato.sdk.core.remoteconfig.publisher.UnifiedBidding
import com.smaato.sdk.core.util.TextUtils
import delays.DelaysBuilder
import holder.ContextHolder
import merge.PropertyMerger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import settings.SizesBuilder
import sync.SuspendLock
import sync.SuspendLocks
import tasks.TaskScope
import themes.ThemeParser
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Each method casts fields to the types it expects. A method therefore works only on an instance
 * made by the constructor, or filled by the caller, that stores those types. A null or differently
 * typed field makes the cast throw.
 */
class l : OTCallback {

    /**
     * b_3 holds different things by role: the q_2 defaults source for the screen builders, the
     * dbWorkRequest in the scheduler constructor, the ttl Long when the instance is a
     * Configuration builder, and the OTCallback that onSuccess forwards to.
     */
    @JvmField
    var b_3: Any? = null

    /**
     * c holds the vast.render.companion.l theme source for the screen builders. It is also the n_2
     * whose c gives the task interval, the q_2 sound builder for f, and the network object whose
     * b(url) gives the call in onFailure.
     */
    @JvmField
    var c: Any? = null

    /**
     * e_2 is a PropertyMerger in the context constructors, the TaskScope in the scheduler
     * constructor, the SizesBuilder for f, and the optional Helper.f handed on by onFailure.
     */
    @JvmField
    var e_2: Any? = null

    /**
     * d_3 is the single-thread ScheduledExecutorService that e() schedules on. In the context
     * constructors it is a PropertyMerger, for f it is the DelaysBuilder, and in onFailure it is
     * the app id string.
     */
    @JvmField
    var d_3: Any? = null

    /**
     * f_2 keeps the ScheduledFuture of the periodic task and stays null until e() first schedules.
     * It is the holder whose context a() reads CMP preferences from, the bidding builder for f,
     * and the headless SDK in onFailure.
     */
    @JvmField
    var f_2: Any? = null

    /**
     * g is the suspend lock that serializes d() and h(). It is also the holder whose context a()
     * reads UX params from, the logging rate builder for f, and the request handler whose URL
     * onFailure downloads from.
     */
    @JvmField
    var g: Any? = null

    /**
     * Only this constructor sets both f_2 and g to a ContextHolder. a() casts both, so a() needs
     * an instance made here.
     */
    constructor(context: Context) {
        b_3 = q_2(context, 5)
        c = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(context)
        e_2 = PropertyMerger(29)
        d_3 = PropertyMerger(28)
        f_2 = ContextHolder(context, 14, false)
        g = ContextHolder(context, 15, false)
    }

    /**
     * Leaves f_2 and g null, so a() fails on its casts with such an instance. uiMode is passed to
     * the theme source rather than kept in this class.
     */
    constructor(uiMode: Int, context: Context) {
        b_3 = q_2(context, 5)
        c = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(uiMode, context)
        e_2 = PropertyMerger(29)
        d_3 = PropertyMerger(28)
    }

    /**
     * The executor has a single thread, so scheduled runs never overlap. g gets a fresh lock
     * shared by d() and h(), and f_2 stays null until e() schedules.
     */
    constructor(dbWorkRequest: c_2, opsConfig: n_2, coroutineScope: TaskScope) {
        val service = Executors.newSingleThreadScheduledExecutor()
        this.b_3 = dbWorkRequest
        c = opsConfig
        d_3 = service
        this.e_2 = coroutineScope
        g = SuspendLocks.create()
    }

    /**
     * Leaves every field null. f and the OTCallback methods rely on the caller to fill the fields
     * they cast.
     */
    constructor()

    companion object {
        // Replaces missing or out-of-range builder values with defaults and builds the configuration.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun f(builder: l): Configuration {
            // The builder is changed in place, so after the call its fields hold the values that
            // went into the Configuration. The ttl is kept only within 0..86400000 inclusive: for
            // example -5 or 90000000 becomes 86400000, while 0 stays 0.
            val ttl = builder.b_3 as Long?
            if (ttl == null || ttl < 0L || ttl > 86400000L) {
                builder.b_3 = 86400000L
            }
            // Each missing sub-builder is replaced by a fresh default one before any of them is
            // read, so the non-null casts further down do not meet null.
            val soundBuilder = builder.c as q_2?
            builder.c = soundBuilder ?: q_2(10, false)
            val delayBuilder = builder.d_3 as DelaysBuilder?
            builder.d_3 = delayBuilder ?: DelaysBuilder(24)
            val sizesBuilder = builder.e_2 as SizesBuilder?
            builder.e_2 = sizesBuilder ?: SizesBuilder()
            val biddingBuilder = builder.f_2 as com.smaato.sdk.core.remoteconfig.publisher.h?
            builder.f_2 = biddingBuilder ?: com.smaato.sdk.core.remoteconfig.publisher.h()
            val rateBuilder = builder.g as s_2?
            builder.g = rateBuilder ?: s_2()

            // A sound flag left null becomes true, while an explicit false is kept.
            val soundConfig = builder.c as q_2
            if ((soundConfig.c_4 as Boolean?) == null) {
                soundConfig.c_4 = true
            }
            val soundSettings = SoundSettings(soundConfig.c_4 as Boolean)

            val delayConfig = builder.d_3 as DelaysBuilder
            // Delays must only be non-negative, with no upper bound. Null or -1 becomes 5 for the
            // first delay and 3 for the second, while 0 or 120 pass through.
            val firstDelay = delayConfig.firstDelay as Int?
            if (firstDelay == null || firstDelay < 0) {
                delayConfig.firstDelay = 5
            }
            val secondDelay = delayConfig.secondDelay as Int?
            if (secondDelay == null || secondDelay < 0) {
                delayConfig.secondDelay = 3
            }
            // A missing delay map becomes an empty HashMap. An existing map is passed on as is
            // through an unchecked cast to Map<String, Int>, so its entries are not checked here.
            val delayMap = delayConfig.delayMap as Map<*, *>?
            delayConfig.delayMap = delayMap ?: HashMap<Any, Any>()
            val buttonDelays = ButtonDelays(
                delayConfig.firstDelay as Int?,
                delayConfig.secondDelay as Int?,
                delayConfig.delayMap as Map<String, Int>
            )

            val sizesConfig = builder.e_2 as SizesBuilder
            // Sizes get no range check. A null map becomes an empty one for ButtonSizes, and the
            // SizesBuilder itself is not updated.
            val buttonSizes = ButtonSizes(sizesConfig.sizes ?: HashMap())

            val biddingConfig = builder.f_2 as com.smaato.sdk.core.remoteconfig.publisher.h
            val priceGranularity = biddingConfig.a
            // Both bounds are inclusive: 0.01 and 10.0 are kept, while 0.005 or 12.5 become 0.1.
            if (priceGranularity == null || priceGranularity < 0.01 || priceGranularity > 10.0) {
                biddingConfig.a = 0.1
            }
            val timeout = biddingConfig.b
            // The timeout is kept within 500..5000 inclusive: 499 or 6000 becomes 1000, and 500
            // stays.
            if (timeout == null || timeout < 500L || timeout > 5000L) {
                biddingConfig.b = 1000L
            }
            // Any value for which TextUtils.isEmpty returns true is replaced by "WINNER".
            if (TextUtils.isEmpty(biddingConfig.c)) {
                biddingConfig.c = "WINNER"
            }
            if (biddingConfig.d == null) {
                // A null d takes the static h.e as its default.
                biddingConfig.d = com.smaato.sdk.core.remoteconfig.publisher.h.e
            }
            // UnifiedBidding takes a, c, b, d in that order, which differs from the order in which
            // the fields are checked above.
            val bidding = UnifiedBidding(biddingConfig.a, biddingConfig.c, biddingConfig.b, biddingConfig.d)

            // Every logging rate is a percentage; anything outside 0..100 falls back to 100.
            val rateConfig = builder.g as s_2
            // Example: b = 150 becomes 100, c = -1 becomes 100, and d_3 = 0 stays 0.
            val rateB = rateConfig.b as Int?
            if (rateB == null || rateB < 0 || rateB > 100) {
                rateConfig.b = 100
            }
            val rateC = rateConfig.c as Int?
            if (rateC == null || rateC < 0 || rateC > 100) {
                rateConfig.c = 100
            }
            val rateD = rateConfig.d_3 as Int?
            if (rateD == null || rateD < 0 || rateD > 100) {
                rateConfig.d_3 = 100
            }
            val rateA = rateConfig.a as Int?
            if (rateA == null || rateA < 0 || rateA > 100) {
                rateConfig.a = 100
            }
            val rateE = rateConfig.e_2 as Int?
            if (rateE == null || rateE < 0 || rateE > 100) {
                rateConfig.e_2 = 100
            }
            // ErrorLoggingRate receives the rates in the order b, c, d_3, a, e_2. Keep that order
            // when adding or moving a rate.
            val rate = ErrorLoggingRate(
                rateConfig.b as Int,
                rateConfig.c as Int,
                rateConfig.d_3 as Int,
                rateConfig.a as Int,
                rateConfig.e_2 as Int
            )
            // ttl is the last Configuration argument and is non-null here because of the check at
            // the top.
            return Configuration(soundSettings, buttonDelays, buttonSizes, bidding, rate, builder.b_3 as Long)
        }
    }

    // Builds the consent prompt UI from the UX theme, completed by the age gate prompt data.
    @Throws(JSONException::class)
    fun a(): com.lansano.otpublishers.headless.UI.UIProperty.h {
        // g must be the UX ContextHolder, and the stored UX params default to "". They are parsed
        // only when a_2.p returns false for them, otherwise an empty object is used. A malformed
        // string makes JSONObject throw, and a() passes that JSONException to its caller.
        val uxHolder = g as ContextHolder
        val appContext = uxHolder.context
        var themeJsonStore = JSONObject()
        var multiProfile = false
        val uxParams = appContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0
        ).getString("OTT_UX_PARAMS_JSON", "")
        if (!a_2.p(uxParams)) {
            themeJsonStore = JSONObject(uxParams!!)
        }

        // from theme
        val uiConfig = if (themeJsonStore.has("UIConfig")) themeJsonStore.getJSONObject("UIConfig") else null
        // Without UIConfig.permissionConsentTheme no themed property is built, and the result
        // comes only from the age gate prompt.
        val permissionTheme = if (uiConfig != null && uiConfig.has("permissionConsentTheme")) {
            uiConfig.getJSONObject("permissionConsentTheme")
        } else {
            null
        }

        var customStyleUIProperty: com.lansano.otpublishers.headless.UI.UIProperty.h?
        if (permissionTheme != null) {
            // Only keys present in the theme are written, so absent ones keep whatever h(0) starts
            // with.
            customStyleUIProperty = com.lansano.otpublishers.headless.UI.UIProperty.h(0)
            if (permissionTheme.has("backgroundColor")) {
                customStyleUIProperty.d = permissionTheme.getString("backgroundColor")
            }
            val themeContext = uxHolder.context
            // set consentSummaryTheme
            if (permissionTheme.has("consentSummaryTheme")) {
                val consentSummaryTheme = permissionTheme.getJSONObject("consentSummaryTheme")
                // set title
                if (consentSummaryTheme.has("title")) {
                    val titleObject = consentSummaryTheme.getJSONObject("title")
                    JSONObject()
                    val storedUx = themeContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0
                    ).getString("OTT_UX_PARAMS_JSON", "")
                    if (!a_2.p(storedUx)) {
                        JSONObject(storedUx!!)
                    }
                    // For the title, d_3 comes from q_2.m on the title object. Alignment (e_2) and
                    // color (f) are set only when their keys exist.
                    val entityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l()
                    entityUIProperty.d_3 = q_2.m(titleObject)
                    if (titleObject.has("textAlignment")) {
                        entityUIProperty.e_2 = titleObject.getString("textAlignment")
                    }
                    if (titleObject.has("textColor")) {
                        entityUIProperty.f = titleObject.getString("textColor")
                    }
                    customStyleUIProperty.f = entityUIProperty
                }
                if (consentSummaryTheme.has("description")) {
                    val descriptionObject = consentSummaryTheme.getJSONObject("description")
                    JSONObject()
                    val storedUx = themeContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0
                    ).getString("OTT_UX_PARAMS_JSON", "")
                    if (!a_2.p(storedUx)) {
                        JSONObject(storedUx!!)
                    }
                    // The description takes the same steps as the title and is stored in g instead
                    // of f.
                    val entityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l()
                    entityUIProperty.d_3 = q_2.m(descriptionObject)
                    if (descriptionObject.has("textAlignment")) {
                        entityUIProperty.e_2 = descriptionObject.getString("textAlignment")
                    }
                    if (descriptionObject.has("textColor")) {
                        entityUIProperty.f = descriptionObject.getString("textColor")
                    }
                    customStyleUIProperty.g = entityUIProperty
                }
            }

            // giveConsent goes to h and cancelConsent to i. These are the slots that the merge at
            // the end pairs with the prompt's primary and secondary buttons.
            if (permissionTheme.has("buttons")) {
                val buttonsTheme = permissionTheme.getJSONObject("buttons")
                // set give consent button
                if (buttonsTheme.has("giveConsent")) {
                    val giveConsentObject = buttonsTheme.getJSONObject("giveConsent")
                    JSONObject()
                    val storedUx = themeContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0
                    ).getString("OTT_UX_PARAMS_JSON", "")
                    if (!a_2.p(storedUx)) {
                        JSONObject(storedUx!!)
                    }
                    customStyleUIProperty.h = q_2.g(giveConsentObject)
                }
                // set cancel consent button
                if (buttonsTheme.has("cancelConsent")) {
                    val cancelObject = buttonsTheme.getJSONObject("cancelConsent")
                    JSONObject()
                    val storedUx = themeContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0
                    ).getString("OTT_UX_PARAMS_JSON", "")
                    if (!a_2.p(storedUx)) {
                        JSONObject(storedUx!!)
                    }
                    customStyleUIProperty.i = q_2.g(cancelObject)
                }
            }
        } else {
            customStyleUIProperty = null
        }

        // f_2 supplies the context for the CMP preferences. cmpConfig provides the fallback age
        // gate, in its d_3, when no prompts are stored.
        val cmpContext = (f_2 as ContextHolder).context
        val cmpConfig = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(cmpContext)
        JSONObject()
        JSONObject()
        var cmpPrefs: SharedPreferences = cmpContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
        )
        // F_2.a picks both the preference namespace and which profile slot gets filled. With F_2.a
        // set, a multi-profile hit fills cmpProfile (last argument 0); otherwise it fills
        // defaultProfile (last argument 1).
        val useCmpNamespace = F_2.a
        var cmpProfile: SharedPreferences? = null
        var defaultProfile: SharedPreferences? = null
        // Resolve the active profile's preferences when multi-profile is enabled.
        run {
            // The first check runs only with F_2.a set. It leaves run as soon as multi-profile is
            // enabled, which skips the second check.
            if (useCmpNamespace) {
                val userPrefs = (if (useCmpNamespace) {
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(cmpContext, ".OT_CMP_DEFAULT_USER", 0)
                } else {
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(cmpContext, "OTT_DEFAULT_USER", 0)
                }).b()
                if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(false, userPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    // An absent active profile id is passed on as "".
                    val profileId = cmpPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.b("OTCMP", 3, "activeprofileId = $profileId")
                    cmpProfile = com.lansano.otpublishers.headless.Internal.Preferences.a_2(cmpContext, cmpPrefs, profileId, 0)
                    multiProfile = true
                    return@run
                }
            }
            // Reached when F_2.a is unset, or when the first check found multi-profile disabled. A
            // hit here stores the profile in defaultProfile.
            val userPrefs = (if (F_2.a) {
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(cmpContext, ".OT_CMP_DEFAULT_USER", 0)
            } else {
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(cmpContext, "OTT_DEFAULT_USER", 0)
            }).b()
            if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(false, userPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = cmpPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                defaultProfile = com.lansano.otpublishers.headless.Internal.Preferences.a_2(cmpContext, cmpPrefs, profileId, 1)
                multiProfile = true
            }
        }
        // Without multi-profile, cmpPrefs stays the default-user preferences opened above.
        if (F_2.a && multiProfile) {
            cmpPrefs = cmpProfile!!
        } else if (multiProfile) {
            cmpPrefs = defaultProfile!!
        }

        val consentStatus = com.bumptech.glide.f.g(cmpPrefs, cmpPrefs)
        val liStatus = cmpPrefs.getString("OT_CMP_LI_STATUS_MAP", null)
        if (consentStatus != null && consentStatus.length != 0) {
            JSONObject(consentStatus)
        }
        if (liStatus != null && liStatus.length != 0) {
            JSONObject(liStatus)
        }
        // Prompts that fail to parse are logged and treated as absent. The age gate then falls
        // back to cmpConfig instead of failing a().
        val promptsData = cmpPrefs.getString("OT_CMP_PROMPTS_DATA", null)
        val prompts: JSONObject? = if (promptsData != null && promptsData.length != 0) {
            try {
                JSONObject(promptsData)
            } catch (e: JSONException) {
                com.google.android.exoplayer2.b.t("Error parsing prompts data: ", e, 6, "OTCMP")
                null
            }
        } else {
            null
        }

        var ageGate: JSONObject? = null
        // Stored prompts are reshaped into the cmpConfig form. The parsed ageGate object gets
        // show=true, and showLogo=true when a_2.p returns false for its logoUrl, and is then
        // wrapped under prePrompt. Only the parsed object changes, not the preference string.
        if (prompts != null && prompts.has("ageGate")) {
            val ageGatePrompt = prompts.getJSONObject("ageGate")
            ageGatePrompt.put("show", true)
            ageGate = JSONObject()
            if (!a_2.p(ageGatePrompt.optString("logoUrl"))) {
                ageGatePrompt.put("showLogo", true)
            }
            ageGate.put("prePrompt", ageGatePrompt)
        } else {
            // The fallback ageGate is used as found. It yields a prompt only if it already holds a
            // prePrompt object.
            val cmpData = cmpConfig.d_3 as JSONObject
            if (cmpData.has("prompts")) {
                val promptsConfig = cmpData.getJSONObject("prompts")
                if (promptsConfig.has("ageGate")) {
                    ageGate = promptsConfig.optJSONObject("ageGate")
                }
            }
        }

        // Example: stored prompts {"ageGate":{"logoUrl":"x","titleText":"T"}} give b = "true",
        // because show was put as a boolean but is read with optString. They also give e = true, c
        // = "x", and a title property whose h is "T". Missing keys leave their slots untouched.
        val sdkUIProperty = com.lansano.otpublishers.headless.UI.UIProperty.h(0)
        if (ageGate != null && ageGate.has("prePrompt")) {
            val prePrompt = ageGate.optJSONObject("prePrompt")
            if (prePrompt != null) {
                if (prePrompt.has("show")) {
                    sdkUIProperty.b = prePrompt.optString("show")
                }
                if (prePrompt.has("showLogo")) {
                    sdkUIProperty.e = prePrompt.optBoolean("showLogo")
                }
                if (prePrompt.has("logoUrl")) {
                    sdkUIProperty.c = prePrompt.optString("logoUrl")
                }
                if (prePrompt.has("titleText")) {
                    // Only h is set on these text properties, so title and description styling can
                    // come only from the theme side during the merge.
                    val titleProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l()
                    if (prePrompt.has("titleText")) {
                        titleProperty.h = prePrompt.getString("titleText")
                    }
                    sdkUIProperty.f = titleProperty
                }
                if (prePrompt.has("descriptionText")) {
                    val descriptionProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l()
                    if (prePrompt.has("descriptionText")) {
                        descriptionProperty.h = prePrompt.getString("descriptionText")
                    }
                    sdkUIProperty.g = descriptionProperty
                }
                if (prePrompt.has("primaryButtonText")) {
                    // ContextHolder.buttonFrom builds each button from the named text key: primary
                    // goes to h and secondary to i.
                    sdkUIProperty.h = ContextHolder.buttonFrom("primaryButtonText", prePrompt)
                }
                if (prePrompt.has("secondaryButtonText")) {
                    sdkUIProperty.i = ContextHolder.buttonFrom("secondaryButtonText", prePrompt)
                }
            }
        }

        // With no theme, the prompt property is returned directly. Otherwise the theme object is
        // the result: logo fields c and e are copied from the prompt, while b is not copied.
        if (customStyleUIProperty == null) {
            customStyleUIProperty = sdkUIProperty
        } else {
            customStyleUIProperty.c = sdkUIProperty.c
            customStyleUIProperty.e = sdkUIProperty.e

            // Background color
            val backgroundColor = customStyleUIProperty.d
            if (backgroundColor != null && !a_2.p(backgroundColor)) {
                customStyleUIProperty.d = backgroundColor
            }

            // title
            val titleProperty = customStyleUIProperty.f
            // mergeText gets the theme property first and the prompt property second. The theme
            // reference is stored back, so only changes that mergeText makes to that object reach
            // the result.
            PropertyMerger.mergeText(titleProperty, sdkUIProperty.f)
            customStyleUIProperty.f = titleProperty

            // description
            val descriptionProperty = customStyleUIProperty.g
            PropertyMerger.mergeText(descriptionProperty, sdkUIProperty.g)
            customStyleUIProperty.g = descriptionProperty

            // button 1
            val primaryButton = customStyleUIProperty.h
            // Buttons follow the same pattern: giveConsent pairs with the primary button and
            // cancelConsent with the secondary.
            PropertyMerger.mergeButton(primaryButton, sdkUIProperty.h)
            customStyleUIProperty.h = primaryButton

            // button 2
            val secondaryButton = customStyleUIProperty.i as com.lansano.otpublishers.headless.UI.UIProperty.c_2?
            PropertyMerger.mergeButton(secondaryButton, sdkUIProperty.i as com.lansano.otpublishers.headless.UI.UIProperty.c_2?)
            customStyleUIProperty.i = secondaryButton
        }
        // When neither a theme nor age gate data exist, every slot of the returned property keeps
        // its initial state.
        return customStyleUIProperty
    }

    // Builds the universal consent purposes screen from the stored server data and the SDK theme.
    @Throws(JSONException::class)
    fun b(
        purposesData: com.lansano.otpublishers.headless.Internal.Helper.h,
        uiMode: Int
    ): com.lansano.otpublishers.headless.UI.UIProperty.h {
        // c must be the theme source. Its i() gives the theme JSON read below for general, summary
        // and buttons.
        val sdkUPProperty = (c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l).i()

        // Both server strings default to "". An empty or malformed UI string makes JSONObject
        // throw, and the catch below leaves dataJsonObject empty, so the screen is built from
        // the theme alone.
        val uiData = purposesData.a.b().getString("OT_UC_PURPOSES_UI_SERVER_DATA", "")
        val purposeSharedData = purposesData.a.b().getString("OT_UC_PURPOSES_PURPOSE_SERVER_DATA", "")
        // format for UCP Screen
        val mergeData = JSONArray()
        var savePreferenceButton: JSONObject? = null
        var dataJsonObject: JSONObject? = null
        try {
            dataJsonObject = JSONObject(uiData!!)
            // topicsLabel falls back to "topics" when general has no such key.
            val topicLabel = dataJsonObject.optJSONObject("general").optString("topicsLabel", "topics")
            val purposesDataArray = JSONObject(purposeSharedData!!)

            var purpose: JSONArray? = null
            // length() counts the keys of the purpose object; for a length of 3, d runs for
            // indexes 0, 1 and 2. Each call gets the array returned by the previous one as its
            // fourth argument (null at index 0), and mergeData is handed to every call.
            for (index in 0 until purposesDataArray.length()) {
                purpose = purposesData.d(mergeData, topicLabel, purposesDataArray, purpose, index)
                OTLogger.b("UCPurposesDataHandler", 3, "UCP purpose array :$mergeData")
            }
            // purposes is added only after every index succeeded. A JSONException partway keeps
            // the parsed UI object without purposes, so general, title, description and buttons
            // still build.
            dataJsonObject.put("purposes", mergeData)
            OTLogger.b("UCPurposesDataHandler", 3, "UCP Object :$dataJsonObject")
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t("Error in constructing Purposes data :", e, 6, "UCPurposesDataHandler")
            // If the UI string itself failed, dataJsonObject is still null here and becomes empty,
            // so every has() check below is false.
            if (dataJsonObject == null) {
                dataJsonObject = JSONObject()
            }
        }

        val purposesScreenUIProperty = com.lansano.otpublishers.headless.UI.UIProperty.h(1)

        // Server general supplies b (show, read as a string), the options label c and the header
        // d.
        if (dataJsonObject!!.has("general")) {
            val generalUI = dataJsonObject.getJSONObject("general")
            // visibility
            if (generalUI.has("show")) {
                purposesScreenUIProperty.b = generalUI.getString("show")
            }
            // Options label
            val optionsLabelTextValue = generalUI.optString("options", "")
            // optString returns "" when options is absent, so a missing label also goes through
            // the a_2.p check and can become "Options".
            if (a_2.p(optionsLabelTextValue)) {
                purposesScreenUIProperty.c = "Options"
            } else {
                purposesScreenUIProperty.c = optionsLabelTextValue
            }
            // Heading
            if (generalUI.has("pageHeader")) {
                // The header is set only when pageHeader exists, and becomes "Consent Purposes"
                // when a_2.p returns true for it. Without the key, d is left unset.
                if (a_2.p(generalUI.getString("pageHeader"))) {
                    purposesScreenUIProperty.d = "Consent Purposes"
                } else {
                    purposesScreenUIProperty.d = generalUI.getString("pageHeader")
                }
            }
        }
        // The logo flag comes from the theme, not from the server data.
        if (sdkUPProperty.has("general")) {
            val generalDataServerJSONObject = sdkUPProperty.getJSONObject("general")
            // logo show
            if (generalDataServerJSONObject.has("showOTLogo")) {
                purposesScreenUIProperty.e = generalDataServerJSONObject.getBoolean("showOTLogo")
            }
        }
        // getJSONObject throws when the theme has no summary, and nothing here catches that
        // JSONException, so summary is required.
        val summaryData = sdkUPProperty.getJSONObject("summary")
        // The theme gives the base title, and server data overrides only text (h) and show (g).
        // For example, server title {"text":"Hi"} keeps the theme styling with the text Hi.
        val titleEntityUiProperty = ThemeParser.parseText("title", summaryData, uiMode)
        if (dataJsonObject.has("title")) {
            val titleServerJSONObject = dataJsonObject.getJSONObject("title")
            if (titleServerJSONObject.has("text")) {
                titleEntityUiProperty.h = titleServerJSONObject.getString("text")
            }

            // Show
            if (titleServerJSONObject.has("show")) {
                titleEntityUiProperty.g = titleServerJSONObject.getString("show")
            }
        }
        purposesScreenUIProperty.f = titleEntityUiProperty

        // The description follows the same override rule as the title.
        val descriptionEntityUiProperty = ThemeParser.parseText("description", summaryData, uiMode)
        // description
        if (dataJsonObject.has("description")) {
            val descriptionServerJSONObject = dataJsonObject.getJSONObject("description")
            if (descriptionServerJSONObject.has("text")) {
                descriptionEntityUiProperty.h = descriptionServerJSONObject.getString("text")
            }
            if (descriptionServerJSONObject.has("show")) {
                descriptionEntityUiProperty.g = descriptionServerJSONObject.getString("show")
            }
        }
        purposesScreenUIProperty.g = descriptionEntityUiProperty

        // button
        if (dataJsonObject.has("buttons")) {
            val buttonServerJSONObject = dataJsonObject.getJSONObject("buttons")
            if (sdkUPProperty.has("buttons")) {
                val buttons = sdkUPProperty.getJSONObject("buttons")
                if (buttons.has("savePreferencesButton")) {
                    savePreferenceButton = buttons.getJSONObject("savePreferencesButton")
                }
            }

            if (buttonServerJSONObject.has("saveChoiceButton")) {
                val saveChoiceButton = buttonServerJSONObject.getJSONObject("saveChoiceButton")
                // basic button ui property
                val buttonUiProperty: com.lansano.otpublishers.headless.UI.UIProperty.c_2
                // Styling comes from the theme savePreferencesButton when it exists. Otherwise it
                // comes from the server object's borderRadius, text and font, and a parse error
                // there is logged and leaves a partly filled button.
                if (savePreferenceButton != null) {
                    buttonUiProperty = ThemeParser.parseButton(savePreferenceButton, uiMode)
                } else {
                    buttonUiProperty = com.lansano.otpublishers.headless.UI.UIProperty.c_2()
                    try {
                        if (saveChoiceButton.has("borderRadius")) {
                            buttonUiProperty.f = saveChoiceButton.getString("borderRadius")
                        }

                        if (saveChoiceButton.has("text")) {
                            buttonUiProperty.g = saveChoiceButton.getString("text")
                        }

                        // Parse attributes
                        buttonUiProperty.a = ThemeParser.parseFont(saveChoiceButton)
                    } catch (e: JSONException) {
                        com.google.android.exoplayer2.b.t("Error in parsing button property :", e, 6, "OneTrust")
                    }
                }
                // set text property
                if (saveChoiceButton.has("text")) {
                    buttonUiProperty.g = saveChoiceButton.getString("text")
                }
                purposesScreenUIProperty.h = buttonUiProperty
            }
        }

        // purposes exists only when the purpose loop above completed without an exception.
        if (dataJsonObject.has("purposes")) {
            val purposeArray = dataJsonObject.getJSONArray("purposes")
            val purposeDataList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.c_2>()
            for (index in 0 until purposeArray.length()) {
                // Prepare purpose object
                val purposeDataModel = com.lansano.otpublishers.headless.UI.DataModels.c_2()
                // A purpose is added only after all three parsers succeed. One that throws is
                // logged and skipped, so a 5-item array with one bad entry yields 4 models.
                try {
                    val purposeJsonObj = purposeArray.getJSONObject(index)
                    PropertyMerger.parsePurposeDetails(purposeDataModel, purposeJsonObj)
                    PropertyMerger.parsePurposeTopics(purposeDataModel, purposeJsonObj)
                    PropertyMerger.parsePurposeConsent(purposeDataModel, purposeJsonObj)

                    purposeDataList.add(purposeDataModel)
                } catch (e: JSONException) {
                    com.google.android.exoplayer2.b.t("parsePurposeData error :", e, 6, "OneTrust")
                }
            }

            // i is set only when purposes exists and otherwise keeps its initial value.
            purposesScreenUIProperty.i = purposeDataList
            OTLogger.b("OneTrust", 3, "MOBILE_DATA_TITLE" + purposesScreenUIProperty.i)
        }

        return purposesScreenUIProperty
    }

    // Builds the vendor list screen properties from the SDK theme and merges them into the defaults.
    @Throws(JSONException::class)
    fun c(uiMode: Int): k {
        // config comes from u() on the q_2 defaults source and is passed first to
        // mergeVendorScreen, with the built property second. Unlike g() and i(), the mode here is
        // the argument, not the theme source's c.
        val config = (b_3 as q_2).u()
        val themeConfig = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l
        val vendorScreenUIProperty = k(1)
        val sdkUPProperty = themeConfig.i()
        val sdkVendorListUPProperty = if (sdkUPProperty.has("vendorList")) {
            sdkUPProperty.getJSONObject("vendorList")
        } else {
            null
        }

        // ThemeColors.forMode gets the mode plus the light and dark values. optString turns
        // missing keys into "".
        if (sdkUPProperty.has("general")) {
            val generalServerJsonObject = sdkUPProperty.getJSONObject("general")
            // Background color
            vendorScreenUIProperty.b = ThemeColors.forMode(
                uiMode,
                generalServerJsonObject.optString("backgroundColor"),
                generalServerJsonObject.optString("backgroundColorDark")
            )

            // Line Break
            vendorScreenUIProperty.c = ThemeColors.forMode(
                uiMode,
                generalServerJsonObject.optString("lineBreakColor"),
                generalServerJsonObject.optString("lineBreakColorDark")
            )
        }

        if (sdkUPProperty.has("summary")) {
            val summaryServerJSONObject = sdkUPProperty.getJSONObject("summary")
            // description
            if (summaryServerJSONObject.has("description")) {
                vendorScreenUIProperty.m = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                    summaryServerJSONObject.getJSONObject("description"), uiMode, "textColor", "textColorDark", "fontSize"
                )
            }
        }

        // One title property object is stored in l, o and p, and one color in f and s. A later
        // change to that object therefore shows in all three slots.
        if (sdkUPProperty.has("purposeListItem")) {
            val purposeListItemServerJSONObject = sdkUPProperty.getJSONObject("purposeListItem")
            val titleEntityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                purposeListItemServerJSONObject, uiMode, "titleTextColor", "titleTextColorDark", "titleFontSize"
            )
            vendorScreenUIProperty.l = titleEntityUIProperty
            // titleTextColor : textColor
            val titleTextColor = ThemeColors.forMode(
                uiMode,
                purposeListItemServerJSONObject.optString("titleTextColor"),
                purposeListItemServerJSONObject.optString("titleTextColorDark")
            )
            vendorScreenUIProperty.f = titleTextColor
            vendorScreenUIProperty.o = titleEntityUIProperty
            vendorScreenUIProperty.s = titleTextColor
            vendorScreenUIProperty.p = titleEntityUIProperty
        }
        // Only savePreferencesButton is read from the theme buttons, and it goes to t.
        if (sdkUPProperty.has("buttons")) {
            val buttonServerJsonObject = sdkUPProperty.getJSONObject("buttons")
            if (buttonServerJsonObject.has("savePreferencesButton")) {
                vendorScreenUIProperty.t = ThemeParser.parseButton(
                    buttonServerJsonObject.getJSONObject("savePreferencesButton"), uiMode
                )
            }
        }

        // filter case
        if (sdkVendorListUPProperty != null && sdkVendorListUPProperty.has("general")) {
            val filterServerJSONObject = sdkVendorListUPProperty.getJSONObject("general")
            if (filterServerJSONObject != null && filterServerJSONObject.has("filter")) {
                val filterUIJSONObj = filterServerJSONObject.getJSONObject("filter")
                // The filter's e uses color and colorDark, and d uses onColor and onColorDark.
                vendorScreenUIProperty.e = ThemeColors.forMode(
                    uiMode, filterUIJSONObj.optString("color"), filterUIJSONObj.optString("colorDark")
                )
                vendorScreenUIProperty.d = ThemeColors.forMode(
                    uiMode, filterUIJSONObj.optString("onColor"), filterUIJSONObj.optString("onColorDark")
                )
            }

            if (filterServerJSONObject != null && filterServerJSONObject.has("searchBar")) {
                vendorScreenUIProperty.r = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.q(
                    filterServerJSONObject.getJSONObject("searchBar"), uiMode
                )
            }
            // n is read from the top-level purposeListItem, yet it is set only when the theme also
            // has vendorList.general.
            if (sdkUPProperty.has("purposeListItem")) {
                vendorScreenUIProperty.n = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.p(
                    sdkUPProperty.getJSONObject("purposeListItem"), uiMode
                )
            }
        }

        // setting from SDK
        return PropertyMerger.mergeVendorScreen(config, vendorScreenUIProperty)
    }

    // Restarts the periodic task while holding the lock.
    suspend fun d() {
        // Holding the lock makes the cancel and reschedule one step with respect to h().
        // cancel(false) lets a run already in progress finish. The cancel is what lets e()
        // schedule again, since e() returns early while the stored future is not cancelled. The
        // finally block releases the lock even if e() throws.
        val lock = g as SuspendLock
        lock.lock(null)
        try {
            val scheduledTask = f_2 as ScheduledFuture<*>?
            scheduledTask?.cancel(false)
            e()
        } finally {
            lock.unlock(null)
        }
    }

    // Schedules the periodic task unless one is already active.
    fun e() {
        // e() takes no lock of its own; d() and h() call it while holding theirs. A new schedule
        // starts only when the stored future is null or cancelled. A future that ended any other
        // way still counts as present.
        val scheduledTask = f_2 as ScheduledFuture<*>?
        if (scheduledTask != null && !scheduledTask.isCancelled) {
            return
        }
        // The interval from n_2.c serves as both the initial delay and the fixed delay, in
        // seconds. With c = 30, the first run starts 30 s after scheduling, and each later run
        // starts 30 s after the previous one ends.
        val task = x_2(this, 18)
        val interval = (c as n_2).c
        f_2 = (d_3 as ScheduledExecutorService).scheduleWithFixedDelay(task, interval, interval, TimeUnit.SECONDS)
    }

    // Builds the purpose details screen properties from the SDK theme and merges them into the defaults.
    @Throws(JSONException::class)
    fun g(): k {
        // p() gives the config and n() later gives the defaults, both from the q_2 in b_3. The
        // mode is the theme source's own c, not a parameter.
        val defaultsSource = b_3 as q_2
        val config = defaultsSource.p()
        val themeConfig = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l
        val purposeScreenUIProperty = k(0)
        val sdkUPProperty = themeConfig.i()
        val uiMode = themeConfig.c

        if (sdkUPProperty.has("general")) {
            val generalServerJsonObject = sdkUPProperty.getJSONObject("general")
            // Background color
            val pageBackgroundColor = generalServerJsonObject.optString("backgroundColor")
            val pageBackgroundColorDarkText = generalServerJsonObject.optString("backgroundColorDark")
            // Mode 11 reads only the dark value and any other mode reads only the light value; the
            // other variant is never a fallback. When a_2.p returns true for the chosen value, b
            // becomes "" even if the other variant is set.
            if (uiMode == 11) {
                if (!a_2.p(pageBackgroundColorDarkText)) {
                    purposeScreenUIProperty.b = pageBackgroundColorDarkText
                } else {
                    purposeScreenUIProperty.b = ""
                }
            } else {
                if (!a_2.p(pageBackgroundColor)) {
                    purposeScreenUIProperty.b = pageBackgroundColor
                } else {
                    purposeScreenUIProperty.b = ""
                }
            }

            // toggleActiveColor
            val toggleActiveColor = generalServerJsonObject.optString("toggleActiveColor")
            val toggleActiveColorDark = generalServerJsonObject.optString("toggleActiveColorDark")
            // The toggle active color (d) and, below, the inactive color (e) follow the same
            // per-mode rule as the background.
            if (uiMode == 11) {
                if (!a_2.p(toggleActiveColorDark)) {
                    purposeScreenUIProperty.d = toggleActiveColorDark
                } else {
                    purposeScreenUIProperty.d = ""
                }
            } else {
                if (!a_2.p(toggleActiveColor)) {
                    purposeScreenUIProperty.d = toggleActiveColor
                } else {
                    purposeScreenUIProperty.d = ""
                }
            }

            // toggleInactiveColor
            val toggleInactiveColor = generalServerJsonObject.optString("toggleInactiveColor")
            val toggleInactiveColorDark = generalServerJsonObject.optString("toggleInactiveColorDark")
            if (uiMode == 11) {
                if (!a_2.p(toggleInactiveColorDark)) {
                    purposeScreenUIProperty.e = toggleInactiveColorDark
                } else {
                    purposeScreenUIProperty.e = ""
                }
            } else {
                if (!a_2.p(toggleInactiveColor)) {
                    purposeScreenUIProperty.e = toggleInactiveColor
                } else {
                    purposeScreenUIProperty.e = ""
                }
            }
        }

        // purposeListItem
        if (sdkUPProperty.has("purposeListItem")) {
            // The list title starts from the purposeListItem title keys. A summary.title.fontSize
            // for which a_2.p returns false then replaces c on its d_3, which must be a
            // UIProperty.e.
            val vlTitleUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                sdkUPProperty.getJSONObject("purposeListItem"), uiMode, "titleTextColor", "titleTextColorDark", "titleFontSize"
            )
            if (sdkUPProperty.has("summary")) {
                val summaryServerJSONObject = sdkUPProperty.getJSONObject("summary")
                if (summaryServerJSONObject.has("title")) {
                    val titleEntityUI = summaryServerJSONObject.getJSONObject("title")
                    if (titleEntityUI.has("fontSize")) {
                        val titleFontSize = titleEntityUI.getString("fontSize")
                        if (!a_2.p(titleFontSize)) {
                            val fontProperty = vlTitleUIProperty.d_3 as com.lansano.otpublishers.headless.UI.UIProperty.e
                            fontProperty.c = titleFontSize
                            vlTitleUIProperty.d_3 = fontProperty
                        }
                    }
                }
            }

            purposeScreenUIProperty.l = vlTitleUIProperty
        }

        if (sdkUPProperty.has("purposeListItem")) {
            val purposeListItemServerJSONObject = sdkUPProperty.getJSONObject("purposeListItem")
            // m is built again from the same keys, so it is a separate object from l and does not
            // get the summary font size.
            purposeScreenUIProperty.m = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                purposeListItemServerJSONObject, uiMode, "titleTextColor", "titleTextColorDark", "titleFontSize"
            )
            purposeScreenUIProperty.r = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.b(
                purposeListItemServerJSONObject, uiMode
            )
        }

        if (sdkUPProperty.has("summary")) {
            val summaryServerJSONObject = sdkUPProperty.getJSONObject("summary")
            if (summaryServerJSONObject.has("description")) {
                val descriptionEntity = summaryServerJSONObject.getJSONObject("description")
                // n, o and p are three separately built objects from the same description JSON, so
                // changing one leaves the others as they are. g takes the f field of n as a
                // String.
                val parentDescEntityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                    descriptionEntity, uiMode, "textColor", "textColorDark", "fontSize"
                )
                val moreInfoEntityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                    descriptionEntity, uiMode, "textColor", "textColorDark", "fontSize"
                )
                val legitInterestEntityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                    descriptionEntity, uiMode, "textColor", "textColorDark", "fontSize"
                )
                purposeScreenUIProperty.n = parentDescEntityUIProperty
                purposeScreenUIProperty.o = moreInfoEntityUIProperty
                purposeScreenUIProperty.p = legitInterestEntityUIProperty
                purposeScreenUIProperty.g = parentDescEntityUIProperty.f as String?
            }
        }

        // links
        if (sdkUPProperty.has("links")) {
            val linksServerJsonObject = sdkUPProperty.getJSONObject("links")
            if (linksServerJsonObject.has("policyLink")) {
                val policyLinkServerJsonObject = linksServerJsonObject.getJSONObject("policyLink")
                // s, t and u are likewise three separate link properties built from policyLink
                // with the same arguments.
                val policyLinkUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.f(
                    policyLinkServerJsonObject, uiMode, false
                )
                val legIntLinkUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.f(
                    policyLinkServerJsonObject, uiMode, false
                )
                val moreInfoLinkUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.f(
                    policyLinkServerJsonObject, uiMode, false
                )
                purposeScreenUIProperty.s = policyLinkUIProperty
                purposeScreenUIProperty.t = legIntLinkUIProperty
                purposeScreenUIProperty.u = moreInfoLinkUIProperty
            }
        }

        // mergePurposeScreen gets p() first, the built property second and n() third.
        val defaultUIProperty = defaultsSource.n()
        return PropertyMerger.mergePurposeScreen(config, purposeScreenUIProperty, defaultUIProperty)
    }

    // Starts the periodic task while holding the lock.
    suspend fun h() {
        // Unlike d(), h() cancels nothing. Calling it while a task is active leaves that task
        // running and schedules nothing new, and the lock keeps h() from interleaving with d().
        val lock = g as SuspendLock
        lock.lock(null)
        try {
            e()
        } finally {
            lock.unlock(null)
        }
    }

    // Builds the list screen properties from the SDK theme and merges them into the defaults.
    @Throws(JSONException::class)
    fun i(): m {
        // v() gives the config and n() the defaults, and the mode comes from the theme source, as
        // in g().
        val defaultsSource = b_3 as q_2
        val config = defaultsSource.v()
        val themeConfig = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l
        val globalUIProperty = m()
        val sdkUPProperty = themeConfig.i()
        val uiMode = themeConfig.c

        // Background and toggle colors go to a, b and c through ThemeColors.forMode, which gets ""
        // for any missing key.
        if (sdkUPProperty.has("general")) {
            val general = sdkUPProperty.getJSONObject("general")
            globalUIProperty.a = ThemeColors.forMode(
                uiMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
            )
            val toggleEnableColor = ThemeColors.forMode(
                uiMode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark")
            )
            val toggleDisableColor = ThemeColors.forMode(
                uiMode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark")
            )
            globalUIProperty.b = toggleEnableColor
            globalUIProperty.c = toggleDisableColor
        }

        if (sdkUPProperty.has("summary")) {
            val summaryServerJsonObject = sdkUPProperty.getJSONObject("summary")
            if (summaryServerJsonObject.has("description")) {
                val descriptionServerJsonObject = summaryServerJsonObject.getJSONObject("description")
                val parentDescEntityUIProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.c(
                    descriptionServerJsonObject, uiMode, "textColor", "textColorDark", "fontSize"
                )

                // One description property object fills f, g, h and i, so those four slots change
                // together. k keeps the mode-chosen description text color as a plain value.
                globalUIProperty.g = parentDescEntityUIProperty
                globalUIProperty.f = parentDescEntityUIProperty
                globalUIProperty.h = parentDescEntityUIProperty
                globalUIProperty.i = parentDescEntityUIProperty

                globalUIProperty.k = ThemeColors.forMode(
                    uiMode,
                    descriptionServerJsonObject.optString("textColor"),
                    descriptionServerJsonObject.optString("textColorDark")
                )
            }
        }

        var titleFontServerJson: JSONObject? = null
        val policyLinkServerJsonObject: JSONObject?
        if (sdkUPProperty.has("links") && sdkUPProperty.getJSONObject("links").has("policyLink")) {
            policyLinkServerJsonObject = sdkUPProperty.getJSONObject("links").getJSONObject("policyLink")
        } else {
            policyLinkServerJsonObject = null
        }

        // j is set only when links contains policyLink; a links object without it leaves j unset.
        if (policyLinkServerJsonObject != null) {
            globalUIProperty.j = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.f(
                policyLinkServerJsonObject, uiMode, false
            )
        }

        if (sdkUPProperty.has("summary")) {
            val summaryServerJson = sdkUPProperty.getJSONObject("summary")
            if (summaryServerJson.has("title")) {
                titleFontServerJson = summaryServerJson.getJSONObject("title")
            }
        }

        // uiProperty takes its font from summary.title through companion.l.e with "fontSize", and
        // its color from the purposeListItem title colors. It is stored in e even when neither
        // source exists, and then carries only its initial values.
        val uiProperty = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l()
        if (titleFontServerJson != null) {
            uiProperty.d_3 = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l.e(
                "fontSize", titleFontServerJson
            )
        }

        if (sdkUPProperty.has("purposeListItem")) {
            val purposeListItemServerJsonObject = sdkUPProperty.getJSONObject("purposeListItem")
            // textColor : titleTextColor
            uiProperty.f = ThemeColors.forMode(
                uiMode,
                purposeListItemServerJsonObject.optString("titleTextColor"),
                purposeListItemServerJsonObject.optString("titleTextColorDark")
            )
        }

        globalUIProperty.e = uiProperty

        // setting from SDK
        val defaultUIProperty = defaultsSource.n()
        // mergeListScreen gets v() first, the built property second and n() third, in the same
        // order as in g().
        return PropertyMerger.mergeListScreen(config, globalUIProperty, defaultUIProperty)
    }

    /**
     * The response is not read; a failure instead starts a download. The URL comes from the
     * Network.f in g and the call from the Network.a_2 in c. g_2 receives the handler, the app id
     * (d_3), the helper (e_2) and the SDK (f_2), and those last three may be null.
     */
    override fun onFailure(response: OTResponse) {
        val requestHandler = g as com.lansano.otpublishers.headless.Internal.Network.f
        val url = requestHandler.b_3
        F_2.y("Requesting OTT data from : ", 4, url, "NetworkRequestHandler")
        OTLogger.b("NetworkRequestHandler", 4, " OTT data Download : Download OTT data started")
        val call = (c as com.lansano.otpublishers.headless.Internal.Network.a_2).b(url)
        val helper = e_2 as com.lansano.otpublishers.headless.Internal.Helper.f?
        val headlessSdk = f_2 as OTPublishersHeadlessSDK?
        val appId = d_3 as String?
        call.enqueue(g_2(requestHandler, appId, helper, headlessSdk, 10))
    }

    /**
     * Success is passed straight to the OTCallback in b_3 with the same response. A null b_3, or
     * one that is not a callback, makes the cast throw.
     */
    override fun onSuccess(response: OTResponse) {
        (b_3 as OTCallback).onSuccess(response)
    }
}

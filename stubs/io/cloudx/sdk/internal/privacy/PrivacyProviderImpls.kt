// Stand-ins for the CloudX SDK's privacy providers (its core is not in this repo): they read the IAB consent keys
// that a consent platform stores in the app's default shared preferences, and decode with the decoders beside them.
package io.cloudx.sdk.internal.privacy

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

@Suppress("DEPRECATION")
private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

internal class TCFProviderImpl private constructor(private val prefs: SharedPreferences) : TCFProvider {
    override fun gdprApplies(): Boolean? =
        if (prefs.contains("IABTCF_gdprApplies")) runCatching { prefs.getInt("IABTCF_gdprApplies", 0) == 1 }.getOrNull() else null

    override fun tcString(): String? = prefs.getString("IABTCF_TCString", null)

    companion object {
        fun create(context: Context): TCFProvider = TCFProviderImpl(prefs(context))
    }
}

internal class USPrivacyProviderImpl private constructor(private val prefs: SharedPreferences) : USPrivacyProvider {
    override fun usPrivacyString(): String? = prefs.getString("IABUSPrivacy_String", null)

    companion object {
        fun create(context: Context): USPrivacyProvider = USPrivacyProviderImpl(prefs(context))
    }
}

internal class GPPProviderImpl private constructor(private val prefs: SharedPreferences) : GPPProvider {
    override fun gppString(): String? = prefs.getString("IABGPP_HDR_GppString", null)

    override fun gppSid(): List<Int>? = prefs.getString("IABGPP_GppSID", null)
        ?.split('_', ',')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.isNotEmpty() }

    /** GPP sections follow the header in the order of the section ids: section id 2 is the EU TCF. */
    private fun section(sid: Int): String? {
        val ids = gppSid() ?: return null
        val parts = gppString()?.split('~') ?: return null
        val index = ids.indexOf(sid)
        return if (index >= 0) parts.getOrNull(index + 1)?.substringBefore('.') else null
    }

    override fun extractTcStringFromGpp(): String? = section(2)

    override fun decodeGpp(target: GppTarget?): GppConsent? = when (target) {
        GppTarget.EU_TCF -> extractTcStringFromGpp()?.let { decodeTcString(it) }
        GppTarget.US_CA -> section(8)?.let { UsPrivacyDecoder().decodeUsCa(it) }
        GppTarget.US_NATIONAL, null -> section(7)?.let { UsPrivacyDecoder().decodeUsNational(it) }
    }

    override fun decodeTcString(tcString: String): GppConsent? = EuTcfDecoder(VENDOR_ID).decode(tcString)

    companion object {
        /** The stand-in knows no IAB vendor id for CloudX; 0 is no vendor, so vendor consent reads as absent. */
        private const val VENDOR_ID = 0

        fun create(applicationContext: Context): GPPProvider = GPPProviderImpl(prefs(applicationContext))
    }
}

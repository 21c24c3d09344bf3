package io.torverel.marketing.promo.model

import com.google.gson.Gson

/**
 * The modal popup read from its JSON config: a title, a message and up to two buttons, each part
 * optional; id and campaignName go to the modal's analytics events.
 */
data class Modal(
    val id: String?,
    val campaignName: String?,
    val title: Text?,
    val message: Text?,
    val button: Button?,
    val button2: Button?
) {
    companion object {
        /** Null for malformed JSON. */
        fun fromJson(json: String): Modal? = try {
            Gson().fromJson(json, Modal::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

// Stand-in for the CloudX SDK's XorEncryption (its core is not in this repo). It encodes nothing: payloads are
// never sent by the stand-ins, so they pass through as they are.
package io.cloudx.sdk.internal.tracker

internal object XorEncryption {
    fun generateXorSecret(accountId: String): String = accountId
    fun generateCampaignIdBase64(accountId: String): String = accountId
    fun encrypt(payload: String, secret: String): String = payload
}

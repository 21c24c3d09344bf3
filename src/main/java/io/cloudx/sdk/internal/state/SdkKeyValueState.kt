/*
 * Process-wide mutable holder for a hashed user id and user-level and app-level key-value maps.
 */
package io.cloudx.sdk.internal.state

internal object SdkKeyValueState {
    var hashedUserId: String? = null
    val userKeyValues: MutableMap<String, String> = mutableMapOf()
    val appKeyValues: MutableMap<String, String> = mutableMapOf()

    /**
     * The maps are emptied in place, not replaced.
     */
    fun clear() {
        hashedUserId = null
        userKeyValues.clear()
        appKeyValues.clear()
    }
}

/*
 * Immutable reward value that pairs an integer amount with a text label, plus companion default
 * constants.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXReward

internal data class CXReward(override val amount: Int, override val label: String) : CloudXReward {
    companion object {
        const val DEFAULT_AMOUNT = 0
        const val DEFAULT_LABEL = ""
    }
}

package io.cloudx.sdk.adapter

import io.cloudx.sdk.CloudXError

/**
 * Shared by every adapter listener, so all failures use one CloudXError path.
 */
interface CloudXAdapterErrorListener {
    /**
     * Called when an error occurs during the ad loading or display process.
     * @param error An object describing the error that occurred.
     */
    fun onError(error: CloudXError)
}

/*
 * Defines a destroyable ad view adapter whose only operation is load.
 */
package io.cloudx.sdk.adapter

import io.cloudx.sdk.CloudXDestroyable

interface CloudXAdViewAdapter : CloudXDestroyable {
    fun load()
}

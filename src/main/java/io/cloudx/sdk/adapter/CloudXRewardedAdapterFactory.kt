/*
 * Creates a rewarded adapter; unlike the interstitial factory, it also takes a CloudXReward along
 * with the listener.
 */
package io.cloudx.sdk.adapter

import android.os.Bundle
import io.cloudx.sdk.CloudXReward

interface CloudXRewardedAdapterFactory : CloudXAdapterMetaData {
    fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener
    ): CloudXRewardedAdapter
}

/*
 * Builds Vungle rewarded adapters for the CloudX rewarded factory contract, with metadata
 * delegated to an instance created from VungleAdsVersion.
 */
package io.cloudx.adapter.vungle

import android.os.Bundle
import androidx.annotation.Keep
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXAdapterMetaData
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener

@Keep
object RewardedFactory : CloudXRewardedAdapterFactory,
    CloudXAdapterMetaData by CloudXAdapterMetaData(VungleAdsVersion) {

    /**
     * Each call yields a new adapter that receives the reward along with the other arguments, with
     * serverExtras ahead of adm in the constructor's order.
     */
    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener
    ): CloudXRewardedAdapter = VungleRewardedAdapter(
        contextProvider,
        adUnitId,
        serverExtras,
        adm,
        reward,
        listener
    )
}

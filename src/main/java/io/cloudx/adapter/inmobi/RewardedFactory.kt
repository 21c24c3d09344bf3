/*
 * Builds InMobi rewarded adapters for CloudX: each create call returns a new InMobiRewardedAdapter
 * that carries the given reward and listener, and the metadata is delegated with the same 11.1.0
 * string as the interstitial factory.
 */
package io.cloudx.adapter.inmobi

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
    CloudXAdapterMetaData by CloudXAdapterMetaData("11.1.0") {

    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener
    ): CloudXRewardedAdapter {
        // As in the interstitial factory, serverExtras comes before adm in the constructor call,
        // unlike create's parameter order.
        return InMobiRewardedAdapter(
            contextProvider,
            adUnitId,
            serverExtras,
            adm,
            reward,
            listener
        )
    }
}

package io.cloudx.adapter.meta

import android.os.Bundle

import androidx.annotation.Keep

import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXAdapterMetaData
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener

@Keep
object RewardedFactory :
    CloudXRewardedAdapterFactory,
    CloudXAdapterMetaData by CloudXAdapterMetaData("6.21.0") {

    /**
     * Creates a Meta rewarded adapter instance using the provided parameters.
     *
     * @param contextProvider Context provider for accessing Android context
     * @param serverExtras Bundle containing Meta-specific configuration including placement ID
     * @param listener Listener for adapter events (load, show, error, etc.)
     *
     * @return A configured [CloudXRewardedAdapter] instance ready for loading
     */
    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener
    ): CloudXRewardedAdapter {
        // The constructor takes serverExtras before adm, which is a different order from create's
        // parameters.
        return MetaRewardedAdapter(contextProvider, adUnitId, serverExtras, adm, reward, listener)
    }
}

/*
 * Events a rewarded adapter delegate emits during an ad's lifecycle; most are stateless
 * singletons, while Reward and Error carry the granted reward or the failure.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward

internal sealed class RewardedAdapterDelegateEvent {

    object Load : RewardedAdapterDelegateEvent()

    object Show : RewardedAdapterDelegateEvent()

    object Impression : RewardedAdapterDelegateEvent()

    object Click : RewardedAdapterDelegateEvent()

    data class Reward(val reward: CloudXReward) : RewardedAdapterDelegateEvent()

    object Hide : RewardedAdapterDelegateEvent()

    data class Error(val error: CloudXError) : RewardedAdapterDelegateEvent()
}

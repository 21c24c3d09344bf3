/*
 * Static entry points, one per rewarded-ad event, that accept a listener plus ad info or an error
 * and ignore all of them.
 */
package rewardedads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// No-op rewarded ad callbacks.
object RewardedAdCallbacks
{
	// JvmStatic lets Java call these on the class directly instead of through INSTANCE.
	@JvmStatic
	fun onAdReady(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo)
	{
	}
	@JvmStatic
	fun onAdShowFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo)
	{
	}
	@JvmStatic
	fun onAdShown(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo)
	{
	}
	@JvmStatic
	fun onAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo)
	{
	}
}

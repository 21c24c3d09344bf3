/*
 * Routes each consent-change event to one of three FirebaseModuleBridgeHelper callbacks, chosen by
 * the mode fixed at construction, and passes back that callback's boolean result.
 */
package com.torverel.ivorysdk.firebase;

import com.torverel.ivorysdk.core.Ivory_Java;

final class ConsentEventDispatcher implements Ivory_Java.RemovableListener
{
	private final FirebaseModuleBridgeHelper helper;
	private final int mode;

	ConsentEventDispatcher(FirebaseModuleBridgeHelper parent, int mode)
	{
		this.mode = mode;
		this.helper = parent;
	}

	@Override
	public boolean invoke(String id, String value)
	{
		// Mode 0 goes to analytics, 1 to notifications, and any other value to profilers.
		switch (mode)
		{
			case 0:
			{
				// java indirect callback
				return this.helper.onAnalyticsConsentChanged(id, value);
			}
			case 1:
			{
				// java indirect callback
				return this.helper.onNotificationsConsentChanged(id, value);
			}
			default:
			{
				// java indirect callback
				return this.helper.onProfilersConsentChanged(id, value);
			}
		}
	}
}

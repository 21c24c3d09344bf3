/*
 * Broadcast receiver that redirects every intent it receives to SolitaireExtensionService, keeping
 * its action and extras, and starts that service with it.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Intent receiver for Solitaire Extension.
 *
 */
public class SolitaireExtensionReceiver extends BroadcastReceiver {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// setClass makes the incoming intent explicit and aims it at the service.
		intent.setClass(context, SolitaireExtensionService.class);
		context.startService(intent);
	}

}

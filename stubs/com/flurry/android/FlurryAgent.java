/*
 * Stand-in for the Flurry analytics agent (com.flurry.android.FlurryAgent), which is not served
 * here. Only the session calls the older main screen makes; it records nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}

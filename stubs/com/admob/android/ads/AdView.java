/*
 * Stand-in for the legacy AdMob banner view (com.admob.android.ads.AdView), which is not served
 * here. A plain empty view that layouts can hold; it never fills with an ad.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * A LinearLayout that, outside the layout editor, builds a Millennial Media banner view and gives
 * it the largest of three fixed ad sizes whose width fits the screen. It checks 728x90 first, then
 * 480x60, and falls back to 320x50. Sizes are chosen in dp and converted to pixels for the layout
 * params.
 */
package com.telvorix.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

public class AndroidAdView extends LinearLayout {

	private static final int IAB_LEADERBOARD_HEIGHT = 90;
	private static final int IAB_LEADERBOARD_WIDTH = 728;
	private static final int MED_BANNER_WIDTH = 480;
	private static final int MED_BANNER_HEIGHT = 60;
	private static final int BANNER_AD_HEIGHT = 50;
	private static final int BANNER_AD_WIDTH = 320;
	
	
	
	public AndroidAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		// Skips building the ad view in the layout editor.
		if(isInEditMode()){
			return;
		}
		
		MMAdView adView = new MMAdView(context);
		adView.setApid("YOUR_MM_APID");
		MMRequest request = new MMRequest();
		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId()); 
		
		// Defaults to the 320x50 banner when neither wider size fits.
		int width = BANNER_AD_WIDTH;
		int height = BANNER_AD_HEIGHT;

		if(canFit(IAB_LEADERBOARD_WIDTH)){
			width = IAB_LEADERBOARD_WIDTH;
			height = IAB_LEADERBOARD_HEIGHT;
		}
		else if(canFit(MED_BANNER_WIDTH)){
			width = MED_BANNER_WIDTH;
			height = MED_BANNER_HEIGHT;
		}
		// The ad view receives the size in dp; only the layout params below are converted to
		// pixels.
		adView.setWidth(width); 
		adView.setHeight(height); 

		// COMPLEX_UNIT_DIP scales by display density, so 320 dp becomes 640 px at density 2.0.
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, this.getResources().getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics());
		LayoutParams layoutParams = new LayoutParams(width, height);
		adView.setLayoutParams(layoutParams);
		this.addView(adView);
				
		throw new UnsupportedOperationException("Not Finished!");
	}

	/**
	 * Determines if an ad will fit based on the width of the screen
	 * 
	 * @param width
	 *            of the ad
	 * @return true if ad will fit on screen
	 */
	protected boolean canFit(final int width) {
		// dpAdWidth holds the ad width in pixels: at density 2.0, 728 dp is 1456 px, so a 1080
		// px-wide screen rejects it while 480 dp (960 px) fits.
		final int dpAdWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, this.getResources().getDisplayMetrics());
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		return metrics.widthPixels >= dpAdWidth;
	}

}

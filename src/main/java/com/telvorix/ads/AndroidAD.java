/*
 * A LinearLayout that holds up to two ad units in a two-slot array, a standard unit built from the
 * layout attributes and an optional house unit, and registers itself as listener on each unit it
 * adds. Requests go through getAd, whose background task calls callAd either at once when forced
 * or only when the last request is over ten seconds old. A failed load shows the house unit and
 * schedules a forced retry with a doubling delay, up to a fail limit; a successful load resets the
 * fail count and hides the house unit. Hosts must forward onPause, onResume and onDestroy so that
 * pending retries are dropped and the units follow the lifecycle.
 */
package com.telvorix.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Deprecated!
 */
@Deprecated
public class AndroidAD extends LinearLayout implements AdListener {

	/**
	 * Retry delay in ms; retryAd doubles it before each use, so the first retry waits 2000 ms.
	 */
	private long delay = 1000;
	/**
	 * Time of the last GetAdTask run, reset to 0 by onResume; an unforced request fires only when
	 * this is non-zero and more than 10,000 ms old.
	 */
	private long lastAdCalled;
	/**
	 * Consecutive failures since the last successful load; retries stop once this reaches
	 * MAX_FAILS.
	 */
	private int failCount;

	private static final int HOUSE_AD = 0;
	private static final int STANDARD_AD = 1;

	private static final int MAX_FAILS = 20;
	private static final int DELAY = 1000;
	private static final String LOG_NAME = "AndroidAD";

	private static final int PAUSED = 0;
	private static final int RUNNING = 1;

	private final int adID;

	/**
	 * Indexed by HOUSE_AD and STANDARD_AD; either slot stays null until a unit is added to it.
	 */
	private final AdUnit adList[] = new AdUnit[2];

	private int state;

	/**
	 * Created on the constructing thread, so retries run on that thread's looper.
	 */
	private final Handler retryHandler = new Handler();

	public AndroidAD(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Holds the negation of isInEditMode(), so it is true at run time and false in the layout
		// editor, where no ad unit is created.
		final boolean isInEditMode = !isInEditMode();
		// Random id from 1 to 9999, used only to tell instances apart in log lines.
		adID = (new Random(System.currentTimeMillis()).nextInt(9999) + 1);

		if (isInEditMode) {
			final AdUnit adUnit = new MoPubAdUnitAdapter(context, attrs);
			addAdUnit(STANDARD_AD, adUnit);
		}

		if (isInEditMode) {
			// No house unit has been added at this point, so this call changes nothing.
			setHouseAd(true);
			setState(RUNNING);
		}
	}

	public void setHouseAd(String market, int addType) {
		final AdUnit houseAd = new HouseAdUnit(getContext(), market, addType);
		addAdUnit(HOUSE_AD, houseAd);
		// Shows the house unit and hides the standard one, which requires the standard slot to be
		// filled.
		setHouseAd(true);
	}

	private void addAdUnit(final int adId, final AdUnit adUnit) {
		adList[adId] = adUnit;
		adUnit.setAdListener(this);
		this.addView(adUnit.getView());
	}

	public void onPause() {
		setState(PAUSED);
		log("pausing");
		// Drops any retry posted by retryAd so it cannot request an ad while paused.
		retryHandler.removeCallbacksAndMessages(null);
		if (adList[STANDARD_AD] != null) {
			adList[STANDARD_AD].cancelAd();
			adList[STANDARD_AD].pause();
		}
	}

	public void onResume() {
		log("resuming");
		setState(RUNNING);
		// Clearing the timestamp makes unforced requests skip until a run stamps a new time; the
		// forced call below does that.
		lastAdCalled = 0;
		if (adList[STANDARD_AD] != null) {
			adList[STANDARD_AD].resume();
		}
		getAd(true);
	}

	public void onDestroy() {
		retryHandler.removeCallbacksAndMessages(null);
		for (int i = 0; i < adList.length; i++) {
			if (adList[i] != null) {
				adList[i].onDestroy();
			}
		}
	}

	/**
	 * Maps the flag onto the state constants as the task argument: RUNNING means request now,
	 * PAUSED means request only if the last run is stale.
	 */
	public void getAd(boolean forceAd) {
		final GetAdTask getAdTask = new GetAdTask();
		if (forceAd) {
			getAdTask.execute(RUNNING);
		} else {
			getAdTask.execute(PAUSED);
		}
	}

	private  void setHouseAd(boolean show_house_ad) {
		if (adList[HOUSE_AD] != null) {
			if (show_house_ad) {
				adList[HOUSE_AD].setVisibility(View.VISIBLE);
				adList[STANDARD_AD].setVisibility(View.GONE);
				adList[HOUSE_AD].getAd();
			} else {
				adList[HOUSE_AD].setVisibility(View.GONE);
				adList[STANDARD_AD].setVisibility(View.VISIBLE);
			}
		}
	}

	private void log(String msg) {

		Log.d(LOG_NAME, "adID = " + Integer.toString(adID) + " " + msg);
	}
	
	public final void setState(int state){
		this.state = state;
	}
	
	public int getState(){
		return state;
	}
	
	public void callAd(){
		// Requests nothing while paused or when no standard unit exists.
		if(getState() == RUNNING && adList[1] != null){
			adList[STANDARD_AD].getAd();
		}
	}

	@Override
	public void onSuccessfullAdLoad(Object ad) {
		failCount = 0;
		log("AD Loaded");
		setHouseAd(false);
	}

	@Override
	public void onFailedAdLoad(Object ad, int code) {
		String code_string = "New Error";
		// Known codes get a readable message and any other code logs as New Error; every failure
		// leads to retryAd.
		switch (code) {
		case -999999:
			code_string = "Adsize disabled.";
			break;
		case 0:
			code_string = "Unkown Error.";
			break;
		case -503:
			code_string = "Ad unavailable.";
			break;
		}
		log(code_string);
		retryAd();
	}

	protected void retryAd() {
		failCount++;
		// After n failures the delay is 1000 * 2^n ms, so 2000, 4000 and so on up to 524,288,000
		// ms on the 19th failure; the 20th failure schedules nothing.
		delay *= 2;
		if (failCount < MAX_FAILS) {
			retryHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getAd(true);
				}
			}, delay);
			// The house unit is shown while the retry is pending.
			setHouseAd(true);
			log("AD Failed requesting new AD in " + delay + " mills. Fail count = " + Integer.toString(failCount));
		} else {
			log("Fail count to high to request new ad. Fail count = " + Integer.toString(failCount));
		}
	}

	public void setAdUnitId(String adUnitId) {

		// Index 1 is STANDARD_AD, so this requires the standard unit to exist.
		adList[1].setAdUnitId(adUnitId);
	}

	private class GetAdTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPostExecute(final Integer result) {
		}

		@Override
		protected Integer doInBackground(final Integer... params) {
			try {
				log("Async Request");
				final long time = System.currentTimeMillis();

				if (params[0] == PAUSED) {
					// Unforced: request only if a previous run stamped lastAdCalled and more than
					// DELAY * 10 = 10,000 ms have passed since.
					if (lastAdCalled != 0 && (time - lastAdCalled) > DELAY * 10) {
						log("Requesting ad");
						callAd();
					}

				} else {
					log("Requesting ad - Forced");
					callAd();
				}
				// Stamped whether or not an ad was requested, so repeated unforced calls less than
				// ten seconds apart keep pushing the window forward.
				lastAdCalled = time;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return params[0];
		}
	}
}

/*
 * Decides when to ask the player for a store rating, and stores each outcome in a private
 * SharedPreferences file. Callers report events through onGameWon, onPromptDisplayed, onCanceled
 * and onRated. Each of these writes a counter, a timestamp or a flag, and shouldDisplayPrompt
 * reads the same values back to decide. A timestamp that was never written reads as -1. A rating
 * of any star count turns the prompt off for good.
 */
package com.telvorix.belnebex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.solitairesdk.R;

public class RateManager {

	/**
	 * This is a strict lower bound, so the first prompt becomes possible on the sixth recorded
	 * win.
	 */
	public static final int WINS_BEFORE_RATING_PROMPT = 5;
	public static final int DAYS_BEFORE_RATING_PROMPT_FIRST_CANCEL = 2;
	public static final int DAYS_BEFORE_RATING_PROMPT = 4;

	private static final String KEY_NEXT_PROMPT_TIMESTAMP = "nextPromptTimestamp";
	private static final String KEY_LAST_PROMPT_TIMESTAMP = "lastPromptTimestamp";
	private static final String KEY_DISABLE = "disable";
	private static final String KEY_CURRENT_WIN = "currentWin";
	private static final String PREFS_RATING = "ratingPrefs";

	private Context context;
	private SharedPreferences preferences;

	private static RateManager INSTANCE;

	private RateManager(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences(PREFS_RATING,
				Context.MODE_PRIVATE);
	}

	private int getCurrentWin() {
		return preferences.getInt(KEY_CURRENT_WIN, 0);
	}

	/**
	 * Builds the instance on the first call and returns that same instance to every later caller.
	 * Only the application context is kept, so no activity is held by the static field.
	 */
	public static synchronized RateManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new RateManager(context.getApplicationContext());
		}
		return INSTANCE;
	}

	private long getLastPromptTimestamp() {
		return preferences.getLong(KEY_LAST_PROMPT_TIMESTAMP, -1);
	}

	private long getNextPromptTimestamp() {
		return preferences.getLong(KEY_NEXT_PROMPT_TIMESTAMP, -1);
	}

	/**
	 * For 2 days, 2*24*60*60*1000 gives 172,800,000 ms, which is added to the current clock.
	 */
	private long getTimestampForFutureDate(int daysInFuture) {
		return System.currentTimeMillis()
				+ ((daysInFuture * 24 * 60 * 60 * 1000));
	}

	private boolean isDisabled() {
		return preferences.getBoolean(KEY_DISABLE, false);
	}

	private void openUrl(Context context, String url) {
		try {
			// NEW_TASK is needed because the stored context is the application context, not an
			// activity.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(rateIntent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles the URL, in which case the user sees a toast
			// instead of a crash.
			Log.e(RateManager.class.getSimpleName(), e.getMessage(), e);
			Toast.makeText(context, R.string.couldnt_launch, Toast.LENGTH_LONG).show();
		}
	}

	private void setCurrentWin(int currentWin) {
		preferences.edit().putInt(KEY_CURRENT_WIN, currentWin).apply();
	}

	private void setDisabled() {
		preferences.edit().putBoolean(KEY_DISABLE, true).apply();
	}

	private void setLastPromptTimestamp(long timestamp) {
		preferences.edit().putLong(KEY_LAST_PROMPT_TIMESTAMP, timestamp)
				.apply();
	}

	private void setNextPromptTimestamp(long timestamp) {
		preferences.edit().putLong(KEY_NEXT_PROMPT_TIMESTAMP, timestamp)
				.apply();
	}

	private void showPlayStore() {
		openUrl(context, "market://details?id=" + context.getPackageName());
	}

	public void onCanceled() {
		// -1 means no cancel has been recorded yet, so the first cancel waits 2 days and each
		// later cancel waits 4 days from now.
		if (getNextPromptTimestamp() == -1) {
			setNextPromptTimestamp(getTimestampForFutureDate(DAYS_BEFORE_RATING_PROMPT_FIRST_CANCEL));
		} else {
			setNextPromptTimestamp(getTimestampForFutureDate(DAYS_BEFORE_RATING_PROMPT));
		}
	}

	public void onGameWon() {
		setCurrentWin(getCurrentWin()+1);
	}

	public void onPromptDisplayed() {
		setLastPromptTimestamp(System.currentTimeMillis());
	}

	public void onRated(int stars) {
		// Ratings of 4 or 5 stars open the store page, and lower ratings only log an analytics
		// event. Both paths disable further prompts.
		if (stars >= 4) {
			showPlayStore();
			setDisabled();
		} else {
			Ivory_Java.Instance.Analytics.LogEvent("low_star_count");
			setDisabled();
		}

	}

	public boolean shouldDisplayPrompt() {
		if (isDisabled()) {
			return false;
		} else if (getLastPromptTimestamp() == -1) {
			// i.e. should display prompt for first time
			if (getCurrentWin() > WINS_BEFORE_RATING_PROMPT)
				return true;
			else
				return false;
		} else if (System.currentTimeMillis() >= (getNextPromptTimestamp())) {
			// Also reached when the prompt was shown but never canceled, because the unset next
			// timestamp of -1 is below any current time.
			return true;
		} else {
			return false;
		}
	}
}

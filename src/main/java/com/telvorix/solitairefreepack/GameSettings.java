/*
 * Shows the settings screen from R.xml.settings and opens BackgroundChooser or CardChooser when
 * their preferences are tapped. Static accessors read and write the app's default
 * SharedPreferences. Each getter names its key and the value it returns when the key was never
 * written, and each setter commits at once. These values live in the default preferences file,
 * apart from the "SolitairePrefs" file that GameListView uses.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class GameSettings extends PreferenceActivity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);

		// findPreference returns null for a key that is missing from R.xml.settings, so the
		// "backgrounds" and "cards" keys must exist there.
		Preference pref = findPreference("backgrounds");	
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intentO = new Intent(GameSettings.this, BackgroundChooser.class);
				GameSettings.this.startActivity(intentO);
				// Returning false reports the click as not handled, so the preference's default
				// handling still runs.
				return false;
			}    		
		});

		pref = findPreference("cards");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intentO = new Intent(GameSettings.this, CardChooser.class);
				GameSettings.this.startActivity(intentO);
				return false;
			}    		
		});
	}

	/**
	 * @return the soundSetting
	 */
	public static boolean getSoundSetting(Context context) {        	       	
		// Every boolean flag here defaults to true when unset, except largecards, which defaults
		// to false.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true);
	}

	/**
	 * @return the animationSetting
	 */
	public static boolean getAnimationSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("animation", true);
	}
	
	/**
	 * @return the autoMoveSetting
	 */
	public static boolean getAutoMoveSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("automove", true);
	}
	
	public static boolean getAutoPlaySetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autoplay", true);
	}
	
	public static boolean getUndoSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("undo", true);
	}
	
	public static boolean getLargeCardsSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("largecards", false);
	}
	
	public static boolean getTipsSetting(Context context) {
		// setTips writes the same "tips" key that this reads.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tips", true);
	}
	
	public static boolean getExpandPilesSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("expandpiles", true);
	}
	
	public static void setTips(Context context, boolean value) {
		// commit writes synchronously and returns whether the write succeeded; the result is
		// ignored here.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("tips", value).commit();
	}
	
	public static int getTip(Context context) {
		// The index is 0 until setTip stores another value.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("tipnum", 0);
	}
	
	public static void setTip(Context context, int tip) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("tipnum", tip).commit();
	}
	
	public static int getBank(Context context) {
		// The bank is 1000 until setBank stores another value; any int, negatives included, is
		// stored as given.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("bank", 1000);
	}
	
	public static void setBank(Context context, int bank) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("bank", bank).commit();
	}
	
	public static boolean getShowScoreSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showscore", true);
	}
	
	public static boolean getShowTimeSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showtime", true);
	}
	
	public static boolean getFullScreenSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fullscreen", true);
	}
	
	public static boolean getTapMoveSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tapmove", true);
	}
	
	public static boolean getWinningAnimationSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("winninganimation", true);
	}
	
	public static boolean getShowOnScreenControlSetting(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("onscreencontrol", true);
	}
	
	public static boolean getShowNewGamePrompt(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("newgameprompt", true);
	}
}

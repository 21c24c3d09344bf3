/*
 * Shows the watch preference screen from XML and opens the help activity when the help entry is
 * tapped. The static getters read the same keys from the default shared preferences, so other code
 * can query the settings without this activity running. Vibrate and swipe default to on, and
 * animation and screen timeout to off, until the user changes them.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.telvorix.solitairesdk.R;

public class WatchSettings extends PreferenceActivity {
	public static final String VIBRATE = "watch_vibrate";
	public static final String ANIMATION = "watch_animation";
	public static final String SWIPE = "watch_swipe";
	public static final String SCREEN_TIMEOUT = "watch_screen_timeout";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.watch_settings);
        
        // The XML must contain a preference with the help key, since the lookup result is used
        // directly.
        Preference helpPref = getPreferenceScreen().findPreference(HELP);
    	helpPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

    		@Override
    		public boolean onPreferenceClick(Preference preference) {
    			Intent intent = new Intent(WatchSettings.this, WatchHelpActivity.class);
    			startActivity(intent);
    			// Returning true marks the click as handled.
    			return true;
    		}
        	
        });

       
    }
    private static final String HELP = "watch_help";
    
    public static boolean getVibrate(Context context){
    	return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(VIBRATE, true);
    }
    
    public static boolean getSwipe(Context context){
    	return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIPE, true);
    }
    
    public static boolean getAnimation(Context context){
    	return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ANIMATION, false);
    }
    
    public static boolean getScreenTimeout(Context context){
    	return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SCREEN_TIMEOUT, false);
    }
    
}

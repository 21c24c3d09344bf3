/*
 * Reads and writes the on/off fireworks options kept in the app's default shared preferences, one
 * boolean key per option. Getters supply a default when a key is absent: true for halo, starburst
 * and volcano, and false for test.
 */
package com.telvorix.fireworks;

import android.content.Context;
import android.preference.PreferenceManager;

public class FireworksSettings {
    private static final String CHECKBOX_HALO = "checkbox_halo";
    private static final String CHECKBOX_STARBURST = "checkbox_starburst";
    private static final String CHECKBOX_TEST = "checkbox_test";
    private static final String CHECKBOX_TRAILS = "checkbox_trails";
    private static final String CHECKBOX_VOLCANO = "checkbox_volcano";
    public static boolean getHalo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CHECKBOX_HALO, true);
    }
    public static boolean getStarburst(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CHECKBOX_STARBURST, true);
    }
    public static boolean getTest(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CHECKBOX_TEST, false);
    }
    public static boolean getTrails(Context context) {
        return false;
    }
    public static boolean getVolcano(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CHECKBOX_VOLCANO, true);
    }
    /**
     * Setters use commit, which writes synchronously before returning, so a getter called
     * afterwards sees the new value.
     */
    public static void setHalo(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(CHECKBOX_HALO, value).commit();
    }
    public static void setStarburst(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(CHECKBOX_STARBURST, value).commit();
    }
    public static void setTest(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(CHECKBOX_TEST, value).commit();
    }
    public static void setTrails(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(CHECKBOX_TRAILS, value).commit();
    }
    public static void setVolcano(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(CHECKBOX_VOLCANO, value).commit();
    }
}

/*
 * Reads remote config values by key, falling back to a caller-supplied default when a value cannot
 * be used.
 */
package com.telvorix.solitairesdk.activities;

import com.telvorix.solitairesdk.ConfigHandler;

public class RemoteConfig {

    private final ConfigHandler mConfigHandler;

    public RemoteConfig(ConfigHandler configHandler) {
        mConfigHandler = configHandler;
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing or non-numeric value makes parseInt throw, so for example "12" gives 12
            // while "abc" gives defaultValue.
            return Integer.parseInt(mConfigHandler.getConfig(key));
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            String value = mConfigHandler.getConfig(key);
            // Null, empty and any exception all yield the default.
            if (value == null || value.equals("")) {
                return defaultValue;
            }
            return value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

}

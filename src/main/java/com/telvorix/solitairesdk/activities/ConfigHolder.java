/*
 * Static holder for the SolitaireConfig, set by init and read through getConfig. It stays null
 * until init runs.
 */
package com.telvorix.solitairesdk.activities;

import com.telvorix.solitairesdk.SolitaireConfig;

public class ConfigHolder {
    public static SolitaireConfig config;

    public static void init(SolitaireConfig config) {
        ConfigHolder.config = config;
    }

    public static SolitaireConfig getConfig() {
        return config;
    }
}

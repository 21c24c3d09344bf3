/*
 * Implements ConfigHandler by returning a_2.a().b(key) from the remoteconfig library for each
 * requested key.
 */
package com.telvorix.solitairesdk.activities;

import com.google.firebase.remoteconfig.a_2;
import com.telvorix.solitairesdk.ConfigHandler;

public class FirebaseConfigHandler implements ConfigHandler {

    @Override
    public String getConfig(String key) {
        return a_2.a().b(key);
    }

}

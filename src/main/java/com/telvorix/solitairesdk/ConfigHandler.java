/*
 * Supplies config strings by key; init takes a listener, or null, to be told when initialization
 * finishes.
 */
package com.telvorix.solitairesdk;

import androidx.annotation.Nullable;

public interface ConfigHandler {
    String getConfig(String key);

    void init(@Nullable InitializationListener listener);

    interface InitializationListener {
        void onInitializationFinished();
    }
}

/*
 * Serves config values from a map supplied at construction, always as strings, and reports
 * initialization as finished at once because nothing is fetched.
 */
package com.telvorix.remoteconfig;

import com.telvorix.solitairesdk.ConfigHandler;

import java.util.Map;

public class DefaultConfigHandler implements ConfigHandler {

    private final Map<String, Object> values;

    public DefaultConfigHandler(Map<String, Object> values) {

        this.values = values;
    }

    @Override
    public String getConfig(String key) {
        // An absent key and a key mapped to null both yield null, while an Integer 5 yields "5".
        final Object o = values.get(key);
        if (o instanceof String){
            return (String) o;
        } else if (o != null){
            return o.toString();
        } else {
            return null;
        }
    }

    @Override
    public void init(InitializationListener listener) {
        if (listener!=null){
            listener.onInitializationFinished();
        }
    }
}

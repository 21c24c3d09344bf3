package com.telvorix.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.telvorix.solitairesdk.ConfigHandler;

import d.g.d.z.f_2;
import d.g.d.z.g_2;
import d.g.d.z.h_2;
import d.g.d.z.i_2;
import d.g.d.z.o.k_2;
import d.g.d.z.o.m_2;
import d.p.d.a_2;
import d.p.f.e_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseConfigHandler implements ConfigHandler {
    /**
     * Applies the remote config settings and the in-app default values
     * @param context context
     */
    public FirebaseConfigHandler(Context context){

        h_2 remoteConfig = h_2.c();

        // Apply the default Remote Config settings
        i_2.b_2 configSettingsBuilder = new i_2.b_2();
        i_2 configSettings = new i_2(configSettingsBuilder, null);

        Tasks.b(remoteConfig.b, new f_2(remoteConfig, configSettings));

        final Map<String, Object> defaultParameters = e_2.a(context);
        Map<String, String> defaultParametersString = new HashMap<>();
        for (Map.Entry<String,Object> entry : defaultParameters.entrySet()){
            Object o = entry.getValue();
            // byte[] defaults are decoded with the platform default charset. Every other value is
            // turned into a string with toString().
            if (o instanceof byte[]){
                byte[] bytes = (byte[]) o;
                defaultParametersString.put(entry.getKey(), new String(bytes));
            } else {
                defaultParametersString.put(entry.getKey(), o.toString());
            }
        }

        // Set default Remote Config parameter values. An app uses the in-app default values, and
        // when you need to adjust those defaults, you set an updated value for only the values you
        // want to change in the Firebase console.
        d.g.d.z.o.f_2 defaultConfigs;
        try {
            Date fetchTime = d.g.d.z.o.f_2.a;
            JSONArray abtExperiments = new JSONArray();
            JSONObject personalizationMetadata = new JSONObject();
            // Every default is already a string here, so the JSON holds only string values.
            JSONObject configsJson = new JSONObject(defaultParametersString);
            defaultConfigs = new d.g.d.z.o.f_2(configsJson, fetchTime, abtExperiments, personalizationMetadata);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.d(null);
            remoteConfig.a();
            return;
        }
        remoteConfig.e.c(defaultConfigs).o(g_2.a);

        remoteConfig.a();
    }

    @Override
    public String getConfig(String key) {
        // Get Firebase instance
        final h_2 remoteConfig = h_2.c();

        m_2 c = remoteConfig.g;
        // The lookup checks c.e first, then c.f. If neither holds the key, the result is an empty
        // string, never null.
        String value = m_2.d(c.e, key);
        if (value != null) {
            c.a(key, m_2.b(c.e));
        } else {
            value = m_2.d(c.f, key);
            if (value == null) {
                m_2.e(key, "String");
                value = "";
            }
        }
        return value;

    }

    @Override
    public void init(InitializationListener listener) {
        final h_2 remoteConfig = h_2.c();
        final k_2 fetchHandler = remoteConfig.f;
        // This 30 is passed unchanged into the fetch task below.
        long cacheExpiration = 30L;

        // Fetch remote config, then notify the listener once done.
        fetchHandler.h.b().i(fetchHandler.e, new d.g.d.z.o.g_2(fetchHandler, cacheExpiration))
                .o(d.g.d.z.e_2.a)
                .b(new a_2(remoteConfig, listener));
    }
}

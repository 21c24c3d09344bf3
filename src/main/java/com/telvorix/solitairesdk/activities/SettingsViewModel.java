/*
 * Exposes stored game settings as LiveData, one cached instance per key for each of four value
 * types. The first observe call for a key reads the stored value through GameSettings with the
 * given default and posts it; later calls return the same LiveData. Because the model registers
 * itself as a preference change listener when constructed, every later change to a cached key is
 * read back and posted to that key's LiveData.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;

public class SettingsViewModel extends AndroidViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Per-type caches keyed by preference key; a key only receives change updates once one of the
     * observe methods has added it.
     */
    private final HashMap<String, MutableLiveData<Setting<Boolean>>> mSettings = new HashMap<>();
    private final HashMap<String, MutableLiveData<Setting<Integer>>> mSettingInts = new HashMap<>();
    private final HashMap<String, MutableLiveData<Setting<String>>> mSettingStrings = new HashMap<>();
    private final HashMap<String, MutableLiveData<Setting<Long>>> mSettingLongs = new HashMap<>();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        GameSettings.registerOnPreferenceChangeListener(application, this);
    }

    public static SettingsViewModel get(FragmentActivity activity) {
        // ViewModelProviders scopes the instance to the activity, so callers from the same
        // activity share one set of caches.
        return ViewModelProviders.of(activity).get(SettingsViewModel.class);
    }

    public LiveData<Setting<Integer>> observeIntSetting(String key, int defaultValue) {
        if (!mSettingInts.containsKey(key)) {
            MutableLiveData<Setting<Integer>> liveData = new MutableLiveData<>();
            mSettingInts.put(key, liveData);
            Integer value = GameSettings.getSetting(getApplication(), key, defaultValue);
            // postValue delivers on the main thread later, so an observer sees the initial Setting
            // asynchronously rather than during this call.
            liveData.postValue(new Setting<>(key, value));
        }
        // Returns the cached instance for repeat keys, so a default given on a later call is
        // ignored.
        return mSettingInts.get(key);
    }

    public LiveData<Setting<Long>> observeLongSetting(String key, long defaultValue) {
        if (!mSettingLongs.containsKey(key)) {
            MutableLiveData<Setting<Long>> liveData = new MutableLiveData<>();
            mSettingLongs.put(key, liveData);
            Long value = GameSettings.getSetting(getApplication(), key, defaultValue);
            liveData.postValue(new Setting<>(key, value));
        }
        return mSettingLongs.get(key);
    }

    public LiveData<Setting<Boolean>> observeSetting(String key) {
        if (!mSettings.containsKey(key)) {
            MutableLiveData<Setting<Boolean>> liveData = new MutableLiveData<>();
            mSettings.put(key, liveData);
            // Boolean settings always default to false, as there is no default parameter.
            boolean value = GameSettings.getSetting(getApplication(), key, Boolean.FALSE);
            mSettings.get(key).postValue(new Setting<>(key, value));
        }
        return mSettings.get(key);
    }

    public LiveData<Setting<String>> observeStringSetting(String key, String defaultValue) {
        if (!mSettingStrings.containsKey(key)) {
            MutableLiveData<Setting<String>> liveData = new MutableLiveData<>();
            mSettingStrings.put(key, liveData);
            String value = GameSettings.getSetting(getApplication(), key, defaultValue);
            liveData.postValue(new Setting<>(key, value));
        }
        return mSettingStrings.get(key);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Maps are checked in order: boolean, int, string, long. A key cached under more than one type
        // only updates the first match.
        if (mSettings.containsKey(key)) {
            // Change updates use fixed defaults (false, 0, empty string, 0L) rather than the
            // default first passed to the observe method, so a removed key posts that fixed value.
            boolean value = sharedPreferences.getBoolean(key, false);
            Setting<Boolean> setting = new Setting<>(key, value);
            mSettings.get(key).postValue(setting);
            return;
        }

        if (mSettingInts.containsKey(key)) {
            int value = sharedPreferences.getInt(key, 0);
            Setting<Integer> setting = new Setting<>(key, value);
            mSettingInts.get(key).postValue(setting);
            return;
        }

        if (mSettingStrings.containsKey(key)) {
            String value = sharedPreferences.getString(key, "");
            Setting<String> setting = new Setting<>(key, value);
            mSettingStrings.get(key).postValue(setting);
            return;
        }

        if (mSettingLongs.containsKey(key)) {
            long value = sharedPreferences.getLong(key, 0L);
            Setting<Long> setting = new Setting<>(key, value);
            mSettingLongs.get(key).postValue(setting);
        }
    }
}

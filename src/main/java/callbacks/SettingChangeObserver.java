package callbacks;

import android.content.Context;

import androidx.preference.Preference;

import com.telvorix.solitaire.SettingsToPreferenceConverter;

/**
 * Stores the mirror-mode switch of a game's settings when it is clicked.
 */
public class SettingChangeObserver implements Preference.OnPreferenceClickListener {

    private final Context context;

    public SettingChangeObserver(Context context) {
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return SettingsToPreferenceConverter.onMirrorModeChanged(context, preference);
    }
}

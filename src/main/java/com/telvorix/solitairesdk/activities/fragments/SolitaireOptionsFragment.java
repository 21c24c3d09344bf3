/*
 * Builds the settings screen from the preferences XML and attaches its click and change listeners.
 * It also keeps the summaries of the orientation, sound scheme and difficulty lists showing the
 * stored choice. On create it connects to the solitaire service. When the engine loads, work is
 * posted to the UI thread that records the current game, turns on issue reporting and disables the
 * settings a speed game does not use. The static helpers take the fragment as their first
 * argument. The ads-removed state is observed for the life of the fragment.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.activities.AppearanceFragmentActivity;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.SettingsFragmentActivity;
import com.telvorix.solitairesdk.activities.SupportInfo;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.utils.AppExecutors;
import com.torverel.ivorysdk.core.Ivory_Java;

/**
 * The settings of SettingsFragmentActivity, from R.xml.preferences. The values are the ones
 * GameSettings reads; the summaries of the list settings follow their stored values. For a speed
 * game the settings it does not use are disabled.
 */
public class SolitaireOptionsFragment extends PreferenceFragmentCompat
        implements SolitaireEngineLoadedListener, ServiceConnectedListener,
        Preference.OnPreferenceClickListener {

    /** The game being played, which a support e-mail reports; known once the engine has loaded. */
    private SolitaireGame solitaireGame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is passed as both the service listener and the engine listener. The
        // connection gets the fragment's lifecycle and is not kept in a field here.
        new SolitaireServiceConnection(requireActivity(), getLifecycle(), this, this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // APPEARANCE and the five keys below are dereferenced without a null check, so they must
        // exist in the XML. Only the developer options entry may be missing.
        findPreference(GameSettings.APPEARANCE).setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
        Preference developerOptions = findPreference(DEVELOPER_OPTIONS);
        if (developerOptions != null) {
            developerOptions.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
        }
        // ISSUE is not in this set: its click listener is attached only in setupPreferences, once
        // the game is known.
        for (String key : new String[]{GameSettings.PRIVACY, GameSettings.TERMS,
                GameSettings.RATE_US, GameSettings.RESTORE_PURCHASES, GameSettings.REMOVE_ADS}) {
            findPreference(key).setOnPreferenceClickListener(this);
        }

        Preference orientationPref = findPreference(GameSettings.ORIENTATION);
        orientationPref.setOnPreferenceChangeListener(new PreferenceChangeListener(this, orientationPref, 0));
        // The stored value is used directly as an index into the string array, so it must be a
        // valid index. For example, a stored 1 shows the array's second entry.
        orientationPref.setSummary(getStringArrayItem(R.array.orientation, GameSettings.getOrientation(requireContext())));

        Preference soundSchemePref = findPreference(GameSettings.SOUND_SCHEME);
        soundSchemePref.setOnPreferenceChangeListener(new PreferenceChangeListener(this, soundSchemePref, 1));
        soundSchemePref.setSummary(getStringArrayItem(R.array.soundscheme, GameSettings.getSoundScheme(requireContext())));

        Preference difficultyPref = findPreference(GameSettings.DIFFICULTY);
        difficultyPref.setOnPreferenceChangeListener(new PreferenceChangeListener(this, difficultyPref, 2));
        difficultyPref.setSummary(getStringArrayItem(R.array.level, GameSettings.getDifficulty(requireContext())));

        InAppBillingViewModel.get(requireActivity()).getIsAdsRemoved()
                .observe(this, new ViewStateObserver(this, 6));
    }

    /**
     * Key of the developer options entry, which the XML may leave out.
     */
    private static final String DEVELOPER_OPTIONS = "developer_options";

    private CharSequence getStringArrayItem(int arrayId, int index) {
        // No bounds check: an index outside the array throws.
        return getResources().getStringArray(arrayId)[index];
    }

    @Override
    public void onServiceConnected(SolitaireService service) {
    }

    @Override
    public void onEngineLoaded(SolitaireGameEngine engine) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // If the fragment is already detached, the engine result is dropped and
            // setupPreferences does not run.
            activity.runOnUiThread(new FileRunnable(3, this, engine));
        }
    }

    /**
     * Shows the game being played and, for a speed game, disables the settings it does not use.
     */
    public static void setupPreferences(SolitaireOptionsFragment fragment, SolitaireGameEngine engine) {
        SolitaireGame game = engine.getSolitaireGame();
        // The posted work can run after the fragment is removed, hence the isAdded check. Without
        // a game, the issue entry keeps no click listener.
        if (game == null || !fragment.isAdded()) {
            return;
        }
        // Reporting an issue sends the game, so the entry works from when the game is known.
        fragment.solitaireGame = game;
        fragment.findPreference(GameSettings.ISSUE).setOnPreferenceClickListener(fragment);
        // The game name is shown only when the host is SettingsFragmentActivity.
        if (fragment.getActivity() instanceof SettingsFragmentActivity) {
            ((SettingsFragmentActivity) fragment.getActivity()).setGameName(fragment.getString(
                    DatabaseUtils.getGameInfoById(game.getGameId()).getNameResource()));
        }
        // These keys are null-checked, since some of them may be absent from the XML.
        if (game.getGameType() == SolitaireGame.GameType.SPEED) {
            for (String key : new String[]{GameSettings.ONSCREENCONTROL, GameSettings.AUTOPLAY,
                    GameSettings.UNDO, GameSettings.SHOWTIME, GameSettings.ANIMATION,
                    GameSettings.WINNINGANIMATION}) {
                Preference preference = fragment.findPreference(key);
                if (preference != null) {
                    preference.setEnabled(false);
                }
            }
        }
    }

    public static boolean applyOrientationChange(SolitaireOptionsFragment fragment, Preference orientationPref,
                                                 Preference changed, Object newValue) {
        if (newValue instanceof String) {
            // List preferences deliver their value as a String, which is parsed to the index the
            // arrays use. Returning true lets the preference store the new value.
            int orientation = Integer.parseInt((String) newValue);
            orientationPref.setSummary(fragment.getStringArrayItem(R.array.orientation, orientation));
            // The new orientation is applied to the activity at once, not on the next launch.
            com.telvorix.solitairesdk.activities.SolitaireFragmentActivity.setOrientation(
                    fragment.requireActivity(), orientation);
        }
        return true;
    }

    public static boolean applySoundSchemeChange(SolitaireOptionsFragment fragment, Preference soundSchemePref,
                                                 Preference changed, Object newValue) {
        if (newValue instanceof String) {
            // Only the summary is updated here; the preference stores the value itself.
            soundSchemePref.setSummary(fragment.getStringArrayItem(R.array.soundscheme, Integer.parseInt((String) newValue)));
        }
        return true;
    }

    /**
     * A difficulty change overwrites any custom win percentage with the new difficulty's default.
     */
    public static boolean applyDifficultyChange(SolitaireOptionsFragment fragment, Preference difficultyPref,
                                                Preference changed, Object newValue) {
        if (newValue instanceof String) {
            int difficulty = Integer.parseInt((String) newValue);
            // The listener runs before the new difficulty is stored, so the default is computed
            // from newValue, not from GameSettings.
            GameSettings.setWinPercentage(fragment.requireContext(),
                    GameSettings.getDefaultWinPercentage(fragment.requireContext(), difficulty));
            difficultyPref.setSummary(fragment.getStringArrayItem(R.array.level, difficulty));
        }
        return true;
    }

    /**
     * The appearance screen replaces this one, so going back from it returns to the game.
     */
    public static boolean finishOnBackClick(SolitaireOptionsFragment fragment, Preference preference) {
        FragmentActivity activity = fragment.requireActivity();
        activity.startActivity(new Intent(activity, AppearanceFragmentActivity.class));
        activity.finish();
        return true;
    }

    public static boolean openDeveloperOptions(SolitaireOptionsFragment fragment, Preference preference) {
        // Replaces this fragment in its own container and adds the change to the back stack, so
        // pressing back returns to these settings.
        fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), new DeveloperOptionsFragment())
                .addToBackStack(null)
                .commit();
        return true;
    }

    /**
     * Restoring purchases is offered only while ads are not removed.
     */
    public static void updatePurchaseRestoreVisibility(SolitaireOptionsFragment fragment, Boolean isAdsRemoved) {
        Preference restore = fragment.findPreference(GameSettings.RESTORE_PURCHASES);
        if (restore != null) {
            // True hides the entry and false shows it.
            restore.setVisible(!isAdsRemoved);
        }
    }

    /**
     * The e-mail and its debug file are prepared off the main thread; the entry stays disabled
     * meanwhile, so repeated taps cannot start overlapping sends.
     */
    private void sendSupportEmail(Preference issue) {
        FragmentActivity activity = requireActivity();
        // The game is captured on the main thread before the work is handed off. It is set before
        // the ISSUE listener exists, so it is known whenever this runs from a click.
        SolitaireGame game = solitaireGame;
        issue.setEnabled(false);
        AppExecutors.getINSTANCE().getDiskIO().execute(() -> {
            SupportInfo.sendSupportEmail(activity, game);
            // The entry is re-enabled on the main thread once the send call returns.
            AppExecutors.getINSTANCE().getMainThread().execute(() -> issue.setEnabled(true));
        });
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Handled keys return true. Unknown keys fall through to false, so the default handling
        // applies.
        String key = preference.getKey();
        if (GameSettings.PRIVACY.equals(key)) {
            Ivory_Java.ConsentHelper.ShowPrivacyPolicyWebView();
            return true;
        } else if (GameSettings.TERMS.equals(key)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/terms-of-service/")));
            return true;
        } else if (GameSettings.ISSUE.equals(key)) {
            sendSupportEmail(preference);
            return true;
        } else if (GameSettings.REMOVE_ADS.equals(key)) {
            SubscriptionActivity.show(requireContext());
            return true;
        } else if (GameSettings.RESTORE_PURCHASES.equals(key)) {
            InAppBillingViewModel.get(requireActivity()).restorePurchases();
            return true;
        } else if (GameSettings.RATE_US.equals(key)) {
            try {
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        GameSettings.getConfig(requireContext()).getMarketURI() + requireContext().getPackageName()));
                // NO_HISTORY keeps the store screen out of the task's history, and
                // CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                rate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(rate);
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        return false;
    }
}

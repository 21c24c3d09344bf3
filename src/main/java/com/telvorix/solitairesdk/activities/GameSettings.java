/*
 * Stores and reads the solitaire app's user settings in the default SharedPreferences, and shows
 * them in a preference screen. Static getters and setters turn keys into typed values with fixed
 * defaults. A few of them (background, card back, version) fall back to the older "SolitairePrefs"
 * file, and per-game values use keys prefixed with the current game's display name. Listeners
 * registered on the preferences receive changes, and updateSetting copies one changed key into a
 * SolitaireGameSettings object. The activity inflates the preference XML once, attaches click and
 * change handlers, and binds to SolitaireService from onResume to onPause.
 */
package com.telvorix.solitairesdk.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.iab.SubscriptionUpsellManager;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.utils.TestGroup;

import java.util.UUID;

public class GameSettings extends PreferenceActivity implements Preference.OnPreferenceClickListener, View.OnClickListener,
        SolitaireEngineLoadedListener, Preference.OnPreferenceChangeListener {

    /**
     * Game id used by getCurrentGameID when no GAME_ID has been stored.
     */
    public static final int DEFAULT_GAME_ID = DatabaseUtils.GameInfo.KLONDIKE.getId();
    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_HARD = 2;
    /**
     * Win percentages that getDefaultWinPercentage returns for each difficulty level.
     */
    public static final int DEFAULT_WIN_PERCENTAGE_EASY = 100;
    public static final int DEFAULT_WIN_PERCENTAGE_MEDIUM = 30;
    public static final int DEFAULT_WIN_PERCENTAGE_HARD = 0;
    public static final int MAX_DRAWER_HINT_COUNT = 4;
    public static final int CUSTOM_BACKGROUND = -1;
    public static final int CUSTOM_CARDBACK = -1;
    public static final int STARTING_BANK = 1000;

    /**
     * Request code for the about screen; a RESULT_OK result for it closes this activity in
     * onActivityResult.
     */
    public static final int RC_ABOUT_US = 1;

    public static final String BAD_SOUND = "badsound";
    public static final String CAT_APP = "cat_app";
    public static final String CARDBACK = "cards";
    public static final String BACKGROUND = "background";
    public static final String EXPANDPILES = "expandpiles";
    public static final String SELECTED_BACKGROUND_KEY = "selectedBackgroundKey";
    public static final String VERSION = "Version";
    public static final String SHOWSCORE = "showscore";
    public static final String SHOWTIME = "showtime";
    public static final String SHOWMOVES = "showmoves";
    public static final String NEWGAMEPROMPT = "newgameprompt";
    public static final String BANK = "bank";
    public static final String BACKGROUND_POSITION = "background_position";
    public static final String BAD_WIN = "badwin";
    public static final String SAVED_SORT = "SortOrder";
    public static final String DIFFICULTY = "difficulty";
    public static final String ACKNOWLEDGEMENTS = "acknowledgements";
    public static final String TERMS = "terms";
    public static final String RATE_US = "rateus";
    public static final String ORIENTATION = "orientation";
    public static final String SOUND_SCHEME = "soundscheme";
    public static final String CARD_FACE = "card_face";
    public static final String UNDO = "undo";
    public static final String TAPMOVE = "tapmove";
    public static final String SHOW_DRAWER_HINT = "drawerhint";
    public static final String SHOW_DRAWER_HINT_COUNT = "drawerhintcount";
    public static final String LAST_BACKGROUND_SYNC = "last_background_sync";
    public static final String LAST_APPEARANCE_FRAGMENT = "last_appearance_fragment";
    public static final String AD_LOCATION = "_ad_location";
    public static final String MIRROR_MODE = "_mirror";
    public static final String PRIVACY = "privacy";
    public static final String PRIVACY_CENTER = "privacy_center";
    public static final String TEST_GROUP = "test_group";
    public static final String USER_UPGRADE = "userupgrade";
    public static final String GAME_ID = "game_id";
    public static final String MARKET_LINK = "megapack";
    public static final String APPEARANCE = "appearance";
    public static final String GAME_NAME = "gamename";
    public static final String BACKGROUND_FILE_PATH = "bg_file_path";
    public static final String INTERNET_CONTENT = "internet_content";
    public static final String INTERFACE = "interface";
    public static final String ISSUE = "issue";
    public static final String WIN_PERCENTAGE = "win_percentage";
    public static final String BACKGROUND_ROW = "background_row";
    public static final String SOUND = "sound";
    public static final String CONTROLSTRIP_AUTO_HIDE = "controlstrip_auto_hide";
    public static final String ANIMATION = "animation";
    public static final String AUTOMOVE = "automove";
    public static final String AUTOPLAY = "autoplay";
    public static final String ONETAPMOVE = "onetapmove";
    public static final String ONSCREENCONTROL = "onscreencontrol";
    public static final String WINNINGANIMATION = "winninganimation";
    public static final String FULLSCREEN = "fullscreen";
    public static final String HELP_AND_FAQ = "help_and_faq";
    public static final String RESTORE_PURCHASES = "restore_purchases";
    public static final String REMOVE_ADS = "remove_ads";
    public static final String ORIGINAL_EXPERIENCE = "originalExperience";
    /**
     * Keys that settingToType reports as CHECKBOX; a key missing from this array, such as
     * SHOWMOVES or ONETAPMOVE, is reported as OTHER.
     */
    public static String[] checkBoxList = {
            SOUND,
            ANIMATION,
            AUTOMOVE,
            AUTOPLAY,
            UNDO,
            EXPANDPILES,
            SHOWSCORE,
            SHOWTIME,
            FULLSCREEN,
            TAPMOVE,
            WINNINGANIMATION,
            ONSCREENCONTROL,
            NEWGAMEPROMPT,
            INTERFACE,
            INTERNET_CONTENT,
    };
    /**
     * useOriginalExperience compares the first-install version against this threshold to pick its
     * default.
     */
    private static final int VERSION_WITH_MODERN_UI = 1603086;
    private static final String CHEAT = "cheat";
    private static final String AI = "ai";
    /**
     * Private keys: CHEAT and AI are read and written only through the getters and setters below,
     * and UPDATE is written by notifySharedPreferenceListeners.
     */
    private static final String LAST_TAB = "savedtab";
    private static final String UPDATE = "upadate";
    /**
     * Set by init so the preference XML is inflated and handlers are attached only once per
     * instance.
     */
    private boolean setup;
    protected SolitaireService solitaireService;
    /**
     * Keeps solitaireService current while the binding from onResume is live, and registers this
     * activity as the engine-loaded listener as soon as the service connects.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            solitaireService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            solitaireService = ((SolitaireService.LocalBinder) service)
                    .getService();
            solitaireService.registerSolitaireLoadedListener(GameSettings.this);
        }
    };
    private SolitaireGame solitaireGame;
    private SolitaireGame.GameType gameType;
    private SolitaireGameSettings gameSettings;

    /**
     * Uses the stored ORIGINAL_EXPERIENCE flag when it exists. Otherwise the default is true only
     * if the app was first installed at a version below VERSION_WITH_MODERN_UI.
     */
    public static boolean useOriginalExperience(Context context) {
        boolean orig = SubscriptionUpsellManager.firstInstallVersion(context) < VERSION_WITH_MODERN_UI;
        return getSharedPreferences(context).getBoolean(ORIGINAL_EXPERIENCE, orig);
    }

    private static void doRegisterSharedPreferenceListener(
            Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(
                        listener);
    }

    /**
     * Writes a fresh random UUID under the UPDATE key, so the stored value changes on every call
     * and each registered change listener fires, even though no visible setting changed.
     */
    public static void notifySharedPreferenceListeners(Context context) {
        getEditor(context).putString(UPDATE, UUID.randomUUID().toString()).apply();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Picks the typed read from the runtime class of defaultValue. For a Boolean or a null
     * default, the value comes from getBoolean, which ignores defaultValue and throws for any key
     * outside its four cases.
     */
    public static <T> T getSetting(Context context, String key, T defaultValue) {
        if (defaultValue instanceof String) {
            return (T) getSharedPreferences(context).getString(key,
                    (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) new Integer(getSharedPreferences(context).getInt(key,
                    ((Integer) defaultValue).intValue()));
        } else if (defaultValue instanceof Long) {
            return (T) new Long(getSharedPreferences(context).getLong(key,
                    (Long) defaultValue));
        } else {
            return (T) getBoolean(context, key);
        }
    }

    /**
     * Handles only FULLSCREEN, CONTROLSTRIP_AUTO_HIDE, ONSCREENCONTROL and INTERNET_CONTENT, each
     * through its own getter with that getter's default. Any other key throws
     * UnsupportedOperationException.
     */
    public static Boolean getBoolean(Context context, String key) {
        switch (key) {
            case FULLSCREEN:
                return getFullScreenSetting(context);
            case CONTROLSTRIP_AUTO_HIDE:
                return getControlStripAutoHide(context);
            case ONSCREENCONTROL:
                return getShowOnScreenControlSetting(context);
            case INTERNET_CONTENT:
                return getInternetContentSetting(context);
        }
        throw new UnsupportedOperationException(key + " not found");
    }

    public static boolean getInternetContentSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(INTERNET_CONTENT, value);
    }

    public static int getCurrentGameID(Context context) {
        return getSharedPreferences(context).getInt(GAME_ID, DEFAULT_GAME_ID);
    }

    /**
     * When Constants.LOGGING is on, an id of 0 throws; in other builds it is stored like any other
     * id.
     */
    public static void setCurrentGameID(Context context, int id) {
        if (Constants.LOGGING) {
            if (id == 0)
                throw new UnsupportedOperationException("Game ID can not be 0");
        }
        getEditor(context).putInt(GAME_ID, id).apply();
    }

    /**
     * Orientation is stored as a string and parsed here, so a stored value that is not numeric
     * makes this throw NumberFormatException. The default is 0.
     */
    public static int getOrientation(Context context) {
        int orient = 0;
        return Integer.parseInt(getSharedPreferences(context).getString(ORIENTATION,
                Integer.toString(orient)));
    }

    public static int getCardFace(Context context) {
        int face = 3;
        return getSharedPreferences(context).getInt(CARD_FACE, face);
    }

    /**
     * Also stored as a string and parsed; with no stored value it returns DIFFICULTY_MEDIUM.
     */
    public static int getDifficulty(Context context) {
        int difficulty = DIFFICULTY_MEDIUM;
        return Integer.parseInt(getSharedPreferences(context).getString(DIFFICULTY, Integer.toString(difficulty)));
    }

    /**
     * The fallback depends on the current difficulty. For example, a stored difficulty of "0" and
     * no stored WIN_PERCENTAGE returns 100, while "2" returns 0.
     */
    public static int getWinPercentage(Context context) {
        int defaultWinPercentage = getDefaultWinPercentage(context, getDifficulty(context));
        return getSharedPreferences(context).getInt(WIN_PERCENTAGE, defaultWinPercentage);
    }

    /**
     * Reads in two steps: the legacy SolitairePrefs value (default 0) becomes the default for the
     * main preferences. For example, legacy 5 and nothing in the main file returns 5.
     */
    public static int getBackground(Context context) {

        int defBack = 0;
        SharedPreferences prefs = getOriginalPrefs(context);
        defBack = prefs.getInt(BACKGROUND, defBack);

        return getSharedPreferences(context).getInt(BACKGROUND, defBack);

    }

    /**
     * Uses the same legacy fallback as getBackground.
     */
    public static int getCardBack(Context context) {
        int defCard = 0;
        SharedPreferences prefs = getOriginalPrefs(context);
        defCard = prefs.getInt(CARDBACK, defCard);
        return getSharedPreferences(context).getInt(CARDBACK, defCard);
    }

    public static int getBackgroundRow(Context context) {

        int defBack = 1;
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getInt(BACKGROUND_ROW, defBack);

    }

    public static String getBackgroundFilePath(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(BACKGROUND_FILE_PATH, "");
    }

    public static int getBackgroundPosition(Context context) {
        return getSharedPreferences(context).getInt(BACKGROUND_POSITION, 0);
    }

    public static String getSelectedBackgroundKey(Context context) {
        return getSharedPreferences(context).getString(SELECTED_BACKGROUND_KEY, null);
    }

    public static boolean getWinningAnimationSetting(Context context) {
        return getSharedPreferences(context).getBoolean(
                WINNINGANIMATION, true);
    }

    /**
     * getInterface returns true unconditionally, so this evaluates to true whatever
     * ONSCREENCONTROL holds.
     */
    public static boolean getShowOnScreenControlSetting(Context context) {
        return getInterface(context) || getSharedPreferences(context)
                .getBoolean(ONSCREENCONTROL, true);
    }

    public static boolean getSoundSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(SOUND, value);
    }

    public static boolean getAnimationSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(ANIMATION, value);
    }

    public static boolean getAutoMoveSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(AUTOMOVE, value);
    }

    public static boolean getAutoPlaySetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(AUTOPLAY, value);
    }

    public static boolean getUndoSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(UNDO, value);
    }

    public static boolean getExpandPilesSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(EXPANDPILES, value);
    }

    public static boolean getCheatMode(Context context) {
        boolean value = false;
        return getSharedPreferences(context).getBoolean(CHEAT, value);
    }

    public static boolean getUseAI(Context context) {
        boolean value = false;
        return getSharedPreferences(context).getBoolean(AI, value);
    }

    public static boolean getShowScoreSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(SHOWSCORE, value);
    }

    public static boolean getShowTimeSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(SHOWTIME, value);
    }

    public static boolean getShowMovesSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(SHOWMOVES, value);
    }

    public static boolean getFullScreenSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(FULLSCREEN, value);
    }

    public static boolean getShowNewGamePrompt(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(NEWGAMEPROMPT, value);
    }

    public static int getSoundScheme(Context context) {
        int index = 0;
        return Integer.parseInt(getSharedPreferences(context).getString(SOUND_SCHEME,
                Integer.toString(index)));
    }

    /**
     * True if either TAPMOVE or ONETAPMOVE is set, so turning TAPMOVE off has no effect while
     * ONETAPMOVE is true.
     */
    public static boolean getTapMoveSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(TAPMOVE, value) || getOneTapMoveSetting(context);
    }

    public static boolean getInterface(Context context) {
        return true;
    }

    public static boolean getOneTapMoveSetting(Context context) {
        boolean value = true;
        return getSharedPreferences(context).getBoolean(ONETAPMOVE, value);
    }

    public static int getSavedSort(Context context) {
        return getSharedPreferences(context).getInt(SAVED_SORT, 0);
    }

    public static String getGameChooserTab(Context context) {
        return getSharedPreferences(context).getString(LAST_TAB, "");
    }

    /**
     * Uses the same legacy-file fallback as getBackground: the SolitairePrefs value, or 0, is the
     * default.
     */
    public static int getVersion(Context context) {
        int defVersion = 0;
        SharedPreferences prefs = getOriginalPrefs(context);
        defVersion = prefs.getInt(VERSION, defVersion);
        return getSharedPreferences(context).getInt(VERSION, defVersion);
    }

    /**
     * Legacy preference file opened in private mode (0). Only background, card back and version
     * read it, and only as a fallback.
     */
    public static SharedPreferences getOriginalPrefs(Context context) {
        return context.getSharedPreferences("SolitairePrefs", 0);
    }

    public static boolean getShowDrawerHint(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_DRAWER_HINT, true);
    }

    public static int getShowDrawerHintCount(Context context) {
        return getSharedPreferences(context).getInt(SHOW_DRAWER_HINT_COUNT, 0);
    }

    /**
     * Because getInterface is always true, the result is just the stored flag, which defaults to
     * true.
     */
    public static boolean getControlStripAutoHide(Context context) {
        return getSharedPreferences(context).getBoolean(
                CONTROLSTRIP_AUTO_HIDE, true) && getInterface(context);
    }

    /**
     * Per-game key: the current game's name followed by AD_LOCATION. The stored string is read
     * only when the config allows moving the ad. Any exception, including a parse failure, leaves
     * the result at 0.
     */
    public static int getAdLocation(Context context) {
        int adLocation = 0;
        String gameNameKey = getCurrentGameName(context);
        try {
            if (ConfigHolder.getConfig().getAllowMoveAdLocation()) {
                adLocation = Integer.parseInt(getSharedPreferences(context).getString(gameNameKey + AD_LOCATION ,
                        Integer.toString(adLocation)));
            }
        } catch (Exception e){

        }

        return adLocation;

    }

    public static boolean getUserUpgrade(Context context) {
        boolean upgraded = false;
        return getSharedPreferences(context).getBoolean(USER_UPGRADE, upgraded);
    }

    /**
     * A missing TEST_GROUP falls back to the NORMAL group's name before it is converted back to a
     * GroupName.
     */
    public static TestGroup.GroupName getTestGroup(Context context) {
        String defGroup = TestGroup.GroupName.NORMAL.getGroupName();
        return TestGroup.GroupName.getGroupNameFromString(getSharedPreferences(context).getString(TEST_GROUP, defGroup));
    }

    /**
     * Looks up the current game id's name resource and resolves it with this context's resources.
     * The result is used as the prefix for the per-game ad-location and mirror keys.
     */
    public static String getCurrentGameName(Context context) {
        int resourceID = DatabaseUtils.getGameInfoById(getCurrentGameID(context)).getNameResource();
        return (context.getResources().getString(resourceID));
    }

    /**
     * Per-game flag stored under the game name plus MIRROR_MODE; the default is false.
     */
    public static boolean getMirrorMode(Context context) {
        String gameNameKey = getCurrentGameName(context);
        return getSharedPreferences(context).getBoolean(gameNameKey + MIRROR_MODE, false);
    }

    public static boolean getBadSound(Context context) {
        boolean value = false;
        return getSharedPreferences(context).getBoolean(BAD_SOUND, value);
    }

    public static boolean getBadWin(Context context) {
        boolean value = false;
        return getSharedPreferences(context).getBoolean(BAD_WIN, value);
    }

    /**
     * Setters that return boolean use commit, which writes synchronously and reports whether the
     * write succeeded. Setters using apply return before the write reaches disk.
     */
    public static boolean setAnimationSetting(Context context, boolean value) {
        return getEditor(context).putBoolean(ANIMATION, value).commit();
    }

    public static boolean setAutoPlaySetting(Context context, boolean value) {
        return getEditor(context).putBoolean(AUTOPLAY, value).commit();
    }

    public static boolean setCheatMode(Context context, boolean value) {
        return getEditor(context).putBoolean(CHEAT, value).commit();
    }

    public static boolean setUseAI(Context context, boolean value) {
        return getEditor(context).putBoolean(AI, value).commit();
    }

    public static boolean setShowScore(Context context, boolean value) {
        return getEditor(context).putBoolean(SHOWSCORE, value).commit();
    }

    public static boolean setShowMoves(Context context, boolean value) {
        return getEditor(context).putBoolean(SHOWMOVES, value).commit();
    }

    public static boolean setShowTime(Context context, boolean value) {
        return getEditor(context).putBoolean(SHOWTIME, value).commit();
    }

    public static boolean setControlStripAutoHide(Context context, boolean value) {
        return getEditor(context).putBoolean(CONTROLSTRIP_AUTO_HIDE, value).commit();
    }

    public static void setOrientation(Context context, int value) {
        getEditor(context).putString(ORIENTATION, Integer.toString(value)).commit();
    }

    public static void setGameChooserTab(Context context, String value) {
        getEditor(context).putString(LAST_TAB, value).commit();
    }

    public static void setInterface(Context context, boolean value) {
        getEditor(context).putBoolean(INTERFACE, value).commit();
    }

    public static void setCardFace(Context context, int value) {
        getEditor(context).putInt(CARD_FACE, value).apply();
    }

    public static void setSavedSort(Context context, int value) {
        getEditor(context).putInt(SAVED_SORT, value).commit();
    }

    public static void setCardBack(Context context, int value) {
        getEditor(context).putInt(CARDBACK, value).apply();
    }

    public static void setSelectedBackgroundKey(Context context, String value) {
        getEditor(context).putString(SELECTED_BACKGROUND_KEY, value).apply();
    }

    public static void setShowDrawerHint(Context context, boolean value) {
        getEditor(context).putBoolean(SHOW_DRAWER_HINT, value).apply();
    }

    public static void setShowDrawerHintCount(Context context, int value) {
        getEditor(context).putInt(SHOW_DRAWER_HINT_COUNT, value).apply();
    }

    public static void setBackgroundFilePath(Context context, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(BACKGROUND_FILE_PATH, value).commit();
    }

    public static void setBackground(Context context, int index) {
        getEditor(context).putInt(BACKGROUND, index).apply();
    }

    public static boolean setBackgroundPosition(Context context, int index) {
        return getEditor(context).putInt(BACKGROUND_POSITION, index).commit();
    }

    public static void setBackgroundRow(Context context, int index) {
        getEditor(context).putInt(BACKGROUND_ROW, index).apply();
    }

    public static void setBackgroundSync(Context context, long syncTime) {
        getEditor(context).putLong(LAST_BACKGROUND_SYNC, syncTime).apply();
    }

    public static void setUseSound(Context context, boolean sound) {
        getEditor(context).putBoolean(SOUND, sound).commit();
    }

    public static void setBadWin(Context context, boolean win) {
        getEditor(context).putBoolean(BAD_WIN, win).commit();
    }

    public static void setBadSound(Context context, boolean sound) {
        getEditor(context).putBoolean(BAD_SOUND, sound).commit();
    }

    public static void setVersion(Context context, int version) {
        getEditor(context).putInt(VERSION, version).commit();
    }

    public static void setUseOriginalExperience(Context context, boolean origEx) {
        getEditor(context).putBoolean(ORIGINAL_EXPERIENCE, origEx).apply();
    }

    public static void setUserUpgrade(Context context, boolean upgrade) {
        getEditor(context).putBoolean(USER_UPGRADE, upgrade).commit();
    }

    public static void setTestGroup(Context context, String group) {
        getEditor(context).putString(TEST_GROUP, group).commit();
    }

    /**
     * Accepts 0 to 100 inclusive. For example, 101 or -1 returns false and nothing is written.
     */
    public static boolean setWinPercentage(Context context, int percentage) {
        if (percentage < 0 || percentage > 100) { return false; }
        getEditor(context).putInt(WIN_PERCENTAGE, percentage).apply();
        return true;

    }

    public static void setWinningAnimation(Context context, boolean value) {
        getEditor(context).putBoolean(WINNINGANIMATION, value).commit();
    }

    public static void saveLastAppearanceFragment(final Context context, final int index) {
        getSharedPreferences(context).edit().putInt(LAST_APPEARANCE_FRAGMENT, index).apply();
    }

    /**
     * Stored as a string under the per-game key, matching how getAdLocation parses it back.
     */
    public static void setAdLocation(Context context, int location) {
        String gameNameKey = getCurrentGameName(context);
        getEditor(context).putString(gameNameKey + AD_LOCATION, Integer.toString(location)).commit();
    }

    public static void setMirrorMode(Context context, boolean mirrorMode) {
        String gameNameKey = getCurrentGameName(context);
        getEditor(context).putBoolean(gameNameKey + MIRROR_MODE, mirrorMode).apply();
    }

    /**
     * Any difficulty other than EASY or HARD, including out-of-range values, maps to the medium
     * default of 30.
     */
    public static int getDefaultWinPercentage(Context context, int difficulty) {
        if (difficulty == DIFFICULTY_EASY) {
            return DEFAULT_WIN_PERCENTAGE_EASY;
        }
        else if (difficulty == DIFFICULTY_HARD) {
            return DEFAULT_WIN_PERCENTAGE_HARD;
        }
        else {
            return DEFAULT_WIN_PERCENTAGE_MEDIUM;
        }

    }

    /**
     * ORIENTATION and SOUND_SCHEME are checked first and are STRING; members of checkBoxList are
     * CHECKBOX; every other key is OTHER.
     */
    public static SettingType settingToType(String key) {
        if (key.equals(ORIENTATION) || key.equals(SOUND_SCHEME)) {
            return SettingType.STRING;
        }
        for (String checkBox : checkBoxList) {
            if (key.equals(checkBox)) {
                return SettingType.CHECKBOX;
            }
        }
        return SettingType.OTHER;
    }

    /**
     * Copies the one changed key from prefs into settings, using the same defaults as the matching
     * getters. Keys that match no branch leave settings unchanged. Per-game keys are matched with
     * contains, so any game's mirror or ad key updates settings from that exact key's value.
     */
    public static void updateSetting(SharedPreferences prefs, SolitaireGameSettings settings, String key) {
        if (key.equals(SOUND)) {
            settings.setUseSound(prefs.getBoolean(SOUND, true));
        } else if (key.equals(ANIMATION)) {
            settings.setUseAnimation(prefs.getBoolean(ANIMATION, true));
        } else if (key.equals(AUTOMOVE)) {
            settings.setUseAutoMove(prefs.getBoolean(AUTOMOVE, true));
        } else if (key.equals(AUTOPLAY)) {
            settings.setUseAutoPlay(prefs.getBoolean(AUTOPLAY, true));
        } else if (key.equals(UNDO)) {
            settings.setUseUndo(prefs.getBoolean(UNDO, true));
        } else if (key.equals(CARD_FACE)) {
            settings.setCardFace(prefs.getInt(CARD_FACE, 3));
        } else if (key.equals(EXPANDPILES)) {
            settings.setUseExpandPiles(prefs.getBoolean(EXPANDPILES, true));
        } else if (key.equals(SHOWSCORE)) {
            settings.setShowScore(prefs.getBoolean(SHOWSCORE, true));
        } else if (key.equals(SHOWTIME)) {
            settings.setShowTime(prefs.getBoolean(SHOWTIME, true));
        } else if (key.equals(SHOWMOVES)) {
            settings.setShowMoves(prefs.getBoolean(SHOWMOVES, true));
        } else if (key.equals(TAPMOVE)) {
            settings.setUseTapMove(prefs.getBoolean(TAPMOVE, true));
        } else if (key.equals(ONETAPMOVE)) {
            settings.setUseOneTapMove(prefs.getBoolean(ONETAPMOVE, true));
        } else if (key.equals(WINNINGANIMATION)) {
            settings.setUseWinningAnimations(prefs.getBoolean(WINNINGANIMATION, true));
        } else if (key.equals(ONSCREENCONTROL)) {
            settings.setShowOnScreenControls(prefs.getBoolean(ONSCREENCONTROL, true));
        } else if (key.contains(MIRROR_MODE)) {
            settings.setMirrorMode(prefs.getBoolean(key, false));
        } else if (key.contains(AD_LOCATION)) {
            // A stored ad location that is not numeric, or any other failure, resets the location
            // to 0 instead of propagating.
            try {
                settings.setAdLocation(Integer.parseInt(prefs.getString(key, Integer.toString(0))));
            } catch (Exception e) {
                settings.setAdLocation(0);
            }
        } else if (key.equals(AI)) {
            settings.setUseAI(prefs.getBoolean(AI, false));
        }
        // Developer-only keys are passed on only in logging builds.
        if (Constants.LOGGING) {
            DeveloperSettings.updateDeveloperSetting(prefs, settings, key);
        }
    }

    public static void unregisterOnPreferenceChangeListener(Context context,
                                                            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences(context).
                unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Registration runs on a new thread, so it may not have happened by the time this method
     * returns. A change made right after the call might not reach the listener.
     */
    public static void registerOnPreferenceChangeListener(final Context context,
                                                          final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        new Thread(() -> doRegisterSharedPreferenceListener(context, listener)).start();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * Each bank has its own key from getBankPref; a bank with nothing stored starts at
     * STARTING_BANK (1000).
     */
    public static int getBank(Context context, int bankNumber) {
        String bankPref = getBankPref(bankNumber);
        int initialBank = STARTING_BANK;
        return getSharedPreferences(context).getInt(bankPref, initialBank);
    }

    /**
     * Bank 0 uses the bare BANK key for compatibility with a single bank; other numbers append the
     * number. For example, bank 2 uses "bank2".
     */
    private static String getBankPref(int bankNumber) {
        String bankPref = BANK;
        if (bankNumber != 0)
            bankPref += Integer.toString(bankNumber);
        return bankPref;
    }

    public static void setBank(Context context, int amount, int bankNumber) {
        String bankPref = getBankPref(bankNumber);
        getEditor(context).putInt(bankPref, amount).commit();
    }

    public static int getLastAppearanceFragment(final Context context) {
        return getSharedPreferences(context).getInt(LAST_APPEARANCE_FRAGMENT, 0);
    }

    /**
     * The cast assumes the application object is a SolitaireApp; any other Application subclass
     * throws ClassCastException.
     */
    public static SolitaireConfig getConfig(Context context) {
        return ((SolitaireApp) context.getApplicationContext()).getConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_ABOUT_US) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Orientation is read and applied on a background thread while the preference screen is built
     * here. gameSettings has not been assigned at this point, so init receives null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread t = new Thread(() -> setOrientationFromPreference());
        t.start();
        init(getCurrentGameName(this), gameSettings);

    }

    private void init(String gameName, SolitaireGameSettings gameSettings) {
        // Once setup is true, later calls return immediately, which prevents the XML from being
        // inflated twice and preferences from being added again.
        if (setup) {
            return;
        }
        setup = true;

        // inflate the preferences
        addPreferencesFromResource(R.xml.preferences);

        final PreferenceScreen ps = getPreferenceScreen();
        // Every preference looked up by key below is dereferenced right away, so preferences.xml
        // must define each of these keys or init throws NullPointerException.
        final Preference remove_ads = findPreference(REMOVE_ADS);


        remove_ads.setOnPreferenceClickListener(this);

        // Free-pack builds drop the fullscreen option from the screen entirely.
        if (isFreePack(GameSettings.this)) {
            ps.removePreference(ps.findPreference(FULLSCREEN));
        }

        // Adds an extra row that is not from the XML, with a custom view. A recycled convertView
        // is returned as is, and a new view gets its upsell button wired to onClick, which closes
        // the screen.
        final Preference ad = new Preference(GameSettings.this) {
            @Override
            public View getView(View convertView, ViewGroup parent) {
                if (convertView != null) {
                    return convertView;
                } else {
                    LayoutInflater li =
                            (LayoutInflater) getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout ll = (LinearLayout) li.inflate(
                            R.layout.upsell, null);
                    Button upsell = (Button) ll.findViewById(R.id.upsell);
                    upsell.setOnClickListener(GameSettings.this);
                    return ll;
                }
            }
        };

        ps.addPreference(ad);

        final Preference appearance = findPreference(APPEARANCE);

        appearance.setOnPreferenceClickListener(this);

        Preference rateus = findPreference(RATE_US);
        rateus.setOnPreferenceClickListener(this);

        Preference restorePurchases = findPreference(RESTORE_PURCHASES);
        restorePurchases.setOnPreferenceClickListener(this);

        Preference soundPref = findPreference(SOUND);
        soundPref.setOnPreferenceClickListener(this);

        Preference winningPref = findPreference(WINNINGANIMATION);
        winningPref.setOnPreferenceClickListener(this);

        Preference privacy = findPreference(PRIVACY);
        privacy.setOnPreferenceClickListener(this);
        final Preference issuePref = findPreference(ISSUE);
        issuePref.setOnPreferenceClickListener(this);

        final Preference orientationPref = findPreference(ORIENTATION);
        // Summary strings are computed here but applied later in the runOnUiThread block, after
        // all change listeners are attached.
        final CharSequence orientationString = getCurrentOrientationString();
        // Returning true lets the new value be stored; the summary is updated from the incoming
        // string because the preference still holds the old value at this point.
        orientationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof String) {
                    orientationPref.setSummary(orientationToString(Integer
                            .parseInt((String) newValue)));
                }
                return true;
            }
        });

        final Preference sndSchemePref = findPreference(SOUND_SCHEME);
        final CharSequence soundString = getSoundSchemeString();
        sndSchemePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof String) {
                    sndSchemePref.setSummary(soundschemeToString(Integer.parseInt((String) newValue)));
                }
                return true;
            }
        });

        final Preference difficultyPref = findPreference(DIFFICULTY);
        final String difficultyString = getDifficultyString();
        // A new difficulty also overwrites the stored win percentage with that level's default.
        // For example, choosing "2" stores 0 and choosing "0" stores 100.
        difficultyPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof String) {
                    int difficulty = Integer.parseInt((String) newValue);
                    int defaultWinPercentage = getDefaultWinPercentage(GameSettings.this, difficulty);
                    setWinPercentage(GameSettings.this, defaultWinPercentage);
                    difficultyPref.setSummary(difficultyToString(difficulty));
                }
                return true;
            }
        });

        // For SPEED games, disables options that do not apply, then sets the initial summaries for
        // orientation, sound scheme and difficulty.
        runOnUiThread(() -> {
            if (gameType != null && gameType == SolitaireGame.GameType.SPEED) {
                disablePreference(ps, ONSCREENCONTROL);
                disablePreference(ps, AUTOPLAY);
                disablePreference(ps, UNDO);
                disablePreference(ps, SHOWTIME);
                disablePreference(ps, ANIMATION);
                disablePreference(ps, WINNINGANIMATION);
            }

            orientationPref.setSummary(orientationString);
            sndSchemePref.setSummary(soundString);
            difficultyPref.setSummary(difficultyString);
        });

    }

    private boolean isFreePack(Context context) {
        return getConfig(context).isFreePack();
    }

    /**
     * Runs on the thread started in onCreate and applies the saved orientation through
     * SolitaireFragmentActivity.
     */
    private void setOrientationFromPreference() {
        SolitaireFragmentActivity.setOrientation(this, getOrientation(this));

    }

    /**
     * Dispatches on the preference key and returns true for handled keys; anything unhandled
     * returns false so the default handling proceeds.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (key.equals(PRIVACY)) {
            Ivory_Java.ConsentHelper.ShowPrivacyPolicyWebView();
            return true;
        }
        if (key.equals(TERMS)) {
            final Intent tos = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/terms-of-service/"));
            startActivity(tos);
            return true;
        }
        if (key.equals(ISSUE)) {
            sendSupportEmail();
            return true;
        } else if (key.equals(APPEARANCE)) {
            startActivity(new Intent(this, AppearanceFragmentActivity.class));
            finish();
            return true;
        } else if (key.equals(REMOVE_ADS)) {
            Toast.makeText(this, "It works", Toast.LENGTH_LONG).show();
            return true;
        } else if (key.equals(RESTORE_PURCHASES)) {
            return true;
        } else if (key.equals(RATE_US)) {
            try {
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        getConfig(this).getMarketURI() + getPackageName()));
                rate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(rate);
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        return false;
    }

    /**
     * Missing keys are skipped, so disabling a preference already removed (such as FULLSCREEN in
     * free packs) does nothing.
     */
    private void disablePreference(PreferenceScreen settings, String pref) {
        Preference p = (Preference) settings.findPreference(pref);
        if (p != null)
            p.setEnabled(false);
    }

    private void setEnabled(String preference, boolean enabled) {
        Preference p = (Preference) findPreference(preference);
        if (p != null)
            p.setEnabled(enabled);
    }

    /**
     * When category is given, it must name a PreferenceGroup on ps; otherwise the cast result is
     * null and removal throws. A missing preference throws only in logging builds and is a no-op
     * in other builds.
     */
    public void removePreference(PreferenceScreen ps, String preference,
                                 String category) {
        Preference p = (Preference) ps.findPreference(preference);
        if (p != null) {
            if (category != null) {
                PreferenceGroup c = (PreferenceGroup) ps
                        .findPreference(category);
                c.removePreference(p);

            } else {
                ps.removePreference(p);
            }

        } else {
            if (Constants.LOGGING) {
                throw new UnsupportedOperationException(preference
                        + " not found when removing");
            }
        }
    }

    @Override
    public void onEngineLoaded(SolitaireGameEngine engine) {
        throw new UnsupportedOperationException();
    }

    /**
     * Binds through the application context on every resume, and a failed bind throws instead of
     * continuing without the service. The service arrives later in serviceConnection.
     */
    @Override
    public void onResume() {
        Intent serviceIntent = new Intent(getApplicationContext(), SolitaireService.class);
        if (!getApplicationContext().bindService(serviceIntent, serviceConnection,
                Context.BIND_AUTO_CREATE)) {
            throw new UnsupportedOperationException("Error Binding to Service");
        }

        super.onResume();

    }


    /**
     * Unregisters the loaded listener before unbinding, so the service holds no reference to a
     * paused activity. Exceptions from unbinding are swallowed, for example when no binding is
     * active.
     */
    @Override
    public void onPause() {
        if (solitaireService != null) {
            solitaireService
                    .unRegisterSolitaireLoadedListener(this);
        }
        try {
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception e) {

        }
        super.onPause();
    }

    /**
     * The level is used directly as an index into the string array, so a value outside the array's
     * range throws ArrayIndexOutOfBoundsException. The same applies to the two helpers below.
     */
    private String difficultyToString(int difficulty) {
        return getResources().getStringArray(R.array.level)[difficulty];
    }

    public CharSequence soundschemeToString(int orientation) {
        return getResources().getStringArray(R.array.soundscheme)[orientation];
    }

    private CharSequence orientationToString(int orientation) {
        return getResources().getStringArray(R.array.orientation)[orientation];
    }

    private CharSequence getCurrentOrientationString() {
        return orientationToString(getOrientation(this));
    }

    private CharSequence getSoundSchemeString() {
        return soundschemeToString(getSoundScheme(this));
    }

    private String getDifficultyString() {
        return difficultyToString(getDifficulty(this));
    }


    @Override
    public void onClick(View v) {
        finish();

    }

    /**
     * Clears the service, connection and settings references so this destroyed activity does not
     * keep them.
     */
    @Override
    public void onDestroy() {
        solitaireService = null;
        serviceConnection = null;
        gameSettings = null;
        super.onDestroy();
    }

    /**
     * Handles INTERFACE only: turning it on disables the on-screen-control and new-game-prompt
     * options, and turning it off enables them again. Every change is accepted.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        if (preference.getKey().equals(INTERFACE)) {
            if ((Boolean) newValue) {
                setEnabled(ONSCREENCONTROL, false);
                setEnabled(NEWGAMEPROMPT, false);
            } else {
                setEnabled(ONSCREENCONTROL, true);
                setEnabled(NEWGAMEPROMPT, true);
            }
        }
        return true;
    }

    /**
     * Disables the issue preference while the email is being prepared, so repeated taps cannot
     * start a second send. It is enabled again when the background work finishes. solitaireGame is
     * passed as given, even if it is null.
     */
    private void sendSupportEmail() {
        class SupportEmailTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                findPreference(ISSUE).setEnabled(false);
            }

            @Override
            protected Void doInBackground(Void... params) {
                SupportInfo.sendSupportEmail(GameSettings.this, solitaireGame);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                findPreference(ISSUE).setEnabled(true);
                super.onPostExecute(aVoid);
            }
        }
        new SupportEmailTask().execute();
    }

    /**
     * Retries the support email when the first requested permission is granted, whatever the
     * requestCode is; a denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendSupportEmail();
        }
    }

    /**
     * Categories returned by settingToType.
     */
    public enum SettingType {CHECKBOX, STRING, OTHER}


}

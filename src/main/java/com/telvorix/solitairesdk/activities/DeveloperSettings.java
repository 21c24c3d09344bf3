/*
 * Stores the game's developer tuning values in SharedPreferences and exposes them in two ways.
 * Boolean display and hint flags are read straight from preferences, with false as the default.
 * Numeric tuning values are parsed from text into an in-memory float map. SETTING_LIST is the one
 * table behind both the settings screen and loading: addPreferences builds one text field per row,
 * and loadAllPreferences parses every row into mSettings so that get can return it. Until
 * loadAllPreferences has run on an instance, get returns the 1.0 fallback. updateDeveloperSetting
 * pushes a changed key into a SolitaireGameSettings, either as one boolean flag or by passing any
 * other key to loadDefaultDeveloperSettings.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

// This pulls in all of the developer settings from the shared preferences.
// It also creates editable preference fields for every setting in SETTING_LIST.
// As long as the key is listed in this file it will parse the value and make it available.
public class DeveloperSettings {


    // Developer Options
    public static final String SHOW_PILE_CLASS = "showpileclass";
    /**
     * The boolean flag keys are short lowercase strings, and none of them has a row in
     * SETTING_LIST. So addPreferences builds no text field for them and load never parses them.
     * They are read only through the getShow and getSlow methods and updateDeveloperSetting, using
     * getBoolean with a default of false.
     */
    public static final String SHOW_PILE_TYPE = "showpiletype";
    public static final String SHOW_PILE_WRAP = "showpilewrap";
    public static final String SHOW_PILE_MAX_SIZE = "showpilemaxsize";
    public static final String SHOW_PILE_VALUE = "showpilevalue";
    public static final String SHOW_PILE_ID = "showpileid";
    public static final String SHOW_PILE_SIZE = "showpilesize";
    public static final String SHOW_CARD_INFO = "showcardinfo";
    public static final String SHOW_GRID = "showgrid";
    public static final String SHOW_ALL_HINTS = "showallhints";
    public static final String SHOW_HINT_INFO = "showhintinfo";
    public static final String SLOW_HINTS = "slowhints";
    public static final String SLOW_MOVES = "slowmoves";

    public static final String CAT_DEVELOPER_OPTIONS = "cat_developer_options";


    /**
     * From here on, each constant is both the SharedPreferences key and the visible title of its
     * field, because createPreference passes the same string to setKey and setTitle. Changing a
     * constant's text therefore changes the stored key: a value saved under the old text is no
     * longer found, and load falls back to the row default. Spaces, capital letters, "%" signs and
     * parentheses are all part of the key.
     */
    public static final String MOVE_DURATION = "Move Duration";
    public static final String AUTOPLAY_DELAY = "Auto Move Delay";
    public static final String SPIDER_DELAY = "Spider Delay";
    public static final String SPIDER_STAGGER = "Spider Stagger";
    public static final String GAME_DATA_LAYOUT = "Game Data Layout";
    /**
     * Of the padding keys, only the four ad-specific ones below have rows in SETTING_LIST. A key
     * without a row is never put into mSettings, so get(TOP_PADDING), for example, logs an error
     * and returns 1.0.
     */
    public static final String TOP_PADDING = "Top Padding";
    public static final String BOTTOM_PADDING = "Bottom Padding";
    public static final String RIGHT_PADDING = "Right Padding";
    public static final String LEFT_PADDING = "Left Padding";
    /**
     * The ad variants are separate keys from plain TOP_PADDING and BOTTOM_PADDING because the
     * parenthesised text is part of the string, so each variant keeps its own stored value.
     */
    public static final String TOP_PADDING_TOP_ADS = "Top Padding (Top Ads)";
    public static final String TOP_PADDING_BOTTOM_ADS = "Top Padding (Bottom Ads)";
    public static final String BOTTOM_PADDING_TOP_ADS = "Bottom Padding (Top Ads)";
    public static final String BOTTOM_PADDING_BOTTOM_ADS = "Bottom Padding (Bottom Ads)";
    public static final String DRAG_THRESHOLD = "Drag Threshold";
    public static final String DRAG_DURATION_MULTIPLIER = "Drag Duration Multiplier";
    public static final String DRAG_STIFFNESS_MODIFIER = "Drag Stiffness Modifier";
    public static final String DRAG_STIFFNESS_MULTIPLIER = "Drag Stiffness Multiplier";
    public static final String ANIMATION_FREQUENCY = "Animation Frequency";
    public static final String ANIMATION_CHOOSER = "Choose Animation";
    /**
     * The card spacing and grid modifier keys in this group also have no SETTING_LIST row, so get
     * returns the 1.0 fallback for them and logs the miss.
     */
    public static final String CARD_Y_SPACE_MODIFIER = "Card Y Space Modifier";
    public static final String CARD_X_SPACE_MODIFIER = "Card X Space Modifier";
    public static final String YGRID_SIZE_MODIFIER = "Y Grid Size Modifier";
    public static final String YGRID_SPACE_MODIFIER_B = "Y Grid Space Modifier";

    // Clubs - Animation
    public static final String CLUB_NUMBER_MIN = "Minimum Number Of Clubs";
    /**
     * Most keys here come in MIN and RAND pairs. This class stores each half as an independent
     * float and never relates the two, so any rule linking a pair, such as one bounding the other,
     * has to be kept by the code that reads them through get.
     */
    public static final String CLUB_NUMBER_RAND = "Number Of Clubs Random Factor";
    public static final String CLUB_START_SIZE_MIN = "Clubs Start Size Minimum";
    public static final String CLUB_START_SIZE_RAND = "Clubs Start Size Random Factor";
    public static final String CLUB_SIZE_CHANGE_MIN = "Clubs Size Change Minimum";
    public static final String CLUB_SIZE_CHANGE_RAND = "Clubs Size Change Random Factor";
    public static final String CLUB_DOWN_MIN = "Clubs Downward Movement Minimum";
    public static final String CLUB_DOWN_RAND = "Clubs Downward Movement Random Factor";
    public static final String CLUB_RIGHT_MIN = "Clubs Right Movement Minimum";
    public static final String CLUB_RIGHT_RAND = "Clubs Right Movement Random Factor";
    public static final String CLUB_LEFT_MIN = "Clubs Left Movement Minimum";
    public static final String CLUB_LEFT_RAND = "Clubs Left Movement Random Factor";
    public static final String CLUB_START_DURATION_MIN = "Clubs Start Duration Minimum";
    public static final String CLUB_START_DURATION_RAND = "Clubs Start Duration Random Factor";
    public static final String CLUB_DURATION_CHANGE_MIN = "Clubs Duration Change Minimum";
    public static final String CLUB_DURATION_CHANGE_RAND = "Clubs Duration Change Random Factor";
    /**
     * The alpha pair defaults to 100 and 255 in SETTING_LIST. Nothing here checks that the low
     * value stays below the high one or inside any range; whatever the user types is parsed and
     * stored as-is.
     */
    public static final String CLUB_LOW_ALPHA = "Clubs Low Alpha";
    public static final String CLUB_HIGH_ALPHA = "Clubs High Alpha";
    public static final String CLUB_HUE = "Clubs Hue";
    public static final String CLUB_SAT = "Clubs % Saturation";
    public static final String CLUB_VAL = "Clubs % Value";

    // Clubs - Scoring - Animation
    public static final String CLUBS_SCORING_MIN = "Clubs Scoring Minimum";
    /**
     * Every scoring key contains "Scoring", so it is distinct from the matching plain clubs key.
     * The two groups are therefore tuned separately even where their defaults match, such as
     * LOW_ALPHA at 100 in both.
     */
    public static final String CLUBS_SCORING_RAND = "Clubs Scoring Random Factor";
    public static final String CLUBS_SCORING_SIZE_MIN = "Clubs Scoring Start Size Minimum";
    public static final String CLUBS_SCORING_SIZE_RAND = "Clubs Scoring Start Size Random Factor";
    public static final String CLUBS_SCORING_SIZE_CHANGE_MIN = "Clubs Scoring Size Change Minimum";
    public static final String CLUBS_SCORING_SIZE_CHANGE_RAND = "Clubs Scoring Size Change Random Factor";
    public static final String CLUBS_SCORING_UP_MIN = "Clubs Scoring Upward Movement Minimum";
    public static final String CLUBS_SCORING_UP_RAND = "Clubs Scoring Upward Movement Random Factor";
    public static final String CLUBS_SCORING_RIGHT_MIN = "Clubs Scoring Right Movement Minimum";
    public static final String CLUBS_SCORING_RIGHT_RAND = "Clubs Scoring Right Movement Random Factor";
    public static final String CLUBS_SCORING_LEFT_MIN = "Clubs Scoring Left Movement Minimum";
    public static final String CLUBS_SCORING_LEFT_RAND = "Clubs Scoring Left Movement Random Factor";
    public static final String CLUBS_SCORING_START_DURATION_MIN = "Clubs Scoring Start Duration Minimum";
    public static final String CLUBS_SCORING_START_DURATION_RAND = "Clubs Scoring Start Duration Random Factor";
    public static final String CLUBS_SCORING_DURATION_CHANGE_MIN = "Clubs Scoring Duration Change Minimum";
    public static final String CLUBS_SCORING_DURATION_CHANGE_RAND = "Clubs Scoring Duration Change Random Factor";
    public static final String CLUBS_SCORING_LOW_ALPHA = "Clubs Scoring Low Alpha";
    public static final String CLUBS_SCORING_HIGH_ALPHA = "Clubs Scoring High Alpha";
    public static final String CLUBS_SCORING_HUE_MIN = "Clubs Scoring Hue Minimum";
    public static final String CLUBS_SCORING_HUE_RAND = "Clubs Scoring Hue Random Factor";
    public static final String CLUBS_SCORING_SAT_MIN = "Clubs Scoring % Saturation Minimum";
    public static final String CLUBS_SCORING_SAT_RAND = "Clubs Scoring % Saturation Random Factor";
    public static final String CLUBS_SCORING_VAL_MIN = "Clubs Scoring % Value Minimum";
    public static final String CLUBS_SCORING_VAL_RAND = "Clubs Scoring % Value Random Factor";


    // Sparkles - Animation
    public static final String SPARKLES_MIN = "Sparkles Minimum";
    /**
     * Sparkle values are read as floats like every other row.
     */
    public static final String SPARKLES_RAND = "Sparkles Random Factor";
    public static final String SPARKLES_SIZE_MIN = "Sparkles Minimum Size";
    public static final String SPARKLES_SIZE_RAND = "Sparkles Size Random Factor";
    public static final String SPARKLES_DURATION_MIN = "Sparkles Minimum Duration";
    public static final String SPARKLES_DURATION_RAND = "Sparkles Duration Random Factor";
    public static final String SPARKLES_DROP_MIN = "Sparkles Minimum Drop Distance";
    /**
     * Values need not be whole numbers: SPARKLES_DROP_RAND defaults to "0.5", which load parses to
     * 0.5f.
     */
    public static final String SPARKLES_DROP_RAND = "Sparkles Drop Distance Random Factor";


    // Diamonds - Animation
    public static final String DIAMOND_NUMBER_MIN = "Minimum Number Of Diamonds";
    /**
     * The diamond and large-diamond groups have identical defaults row for row, for example 20
     * against 30 aside for the counts. Because their key texts differ, editing one group never
     * changes the other.
     */
    public static final String DIAMOND_NUMBER_RAND = "Number Of Diamonds Random Factor";
    public static final String DIAMOND_SIZE_MIN = "Minimum Diamonds Size";
    public static final String DIAMOND_SIZE_RAND = "Diamond Size Random Factor";
    public static final String DIAMOND_PERCENT_SPIN = "% Of Diamonds Spinning";
    public static final String DIAMOND_MAX_SPIN = "Diamond Max Degrees Spin";
    public static final String DIAMONDS_PERCENT_COLORED = "% Of Diamonds Colored";
    public static final String DIAMOND_PERCENT_SAT = "Diamond % Saturation";
    public static final String DIAMOND_PERCENT_VAL = "Diamond % Value";
    public static final String DIAMOND_TIME_MIN = "Diamond Minimum Duration";
    public static final String DIAMOND_TIME_RANDOM = "Diamond Duration Random Factor";

    public static final String LARGE_DIAMOND_NUMBER_MIN = "Large Diamonds Minimum";
    public static final String LARGE_DIAMOND_NUMBER_RAND = "Large Diamonds Random Factor";
    public static final String LARGE_DIAMOND_SIZE_MIN = "Large Diamonds Minimum Size";
    public static final String LARGE_DIAMOND_SIZE_RAND = "Large Diamonds Size Random Factor";
    public static final String LARGE_DIAMOND_PERCENT_SPIN = "Large Diamonds % Spinning";
    /**
     * This key starts with a lowercase "large", unlike its neighbours. Keys are matched exactly
     * and case-sensitively, so this exact text is what gets stored and looked up.
     */
    public static final String LARGE_DIAMOND_MAX_SPIN = "large Diamonds Max Degrees Spin";
    public static final String LARGE_DIAMONDS_PERCENT_COLORED = "Large Diamonds % Colored";
    public static final String LARGE_DIAMOND_PERCENT_SAT = "Large Diamonds % Saturation";
    public static final String LARGE_DIAMOND_PERCENT_VAL = "Large Diamonds % Value";
    public static final String LARGE_DIAMOND_TIME_MIN = "Large Diamonds Minimum Duration";
    public static final String LARGE_DIAMOND_TIME_RANDOM = "Large Diamonds Duration Random Factor";

    // Hearts - Animation
    public static final String HEARTS_SAT_MIN = "Hearts % Saturation Minimum";
    public static final String HEARTS_VAL_MIN = "Hearts % Value Minimum";
    public static final String HEARTS_SAT_RAND = "Hearts % Saturation Random Factor";
    public static final String HEARTS_VAL_RAND = "Hearts % Value Random Factor";
    public static final String HEARTS_HUE_MIN = "Hearts Hue Minimum";
    public static final String HEARTS_HUE_RAND = "Hearts Hue Random Factor";
    public static final String HEARTS_MIN = "Hearts Minimum";
    public static final String HEARTS_RAND = "Hearts Random Factor";
    public static final String HEARTS_START_SIZE_MIN = "Hearts Minimum Start Size";
    public static final String HEARTS_START_SIZE_RAND = "Hearts Start Size Random Factor";
    public static final String HEARTS_SIZE_CHANGE_MIN = "Hearts Minimum Size Change";
    public static final String HEARTS_SIZE_CHANGE_RAND = "Hearts Size Change Random Factor";
    public static final String HEARTS_DURATION_MIN = "Hearts Minimum Duration";
    public static final String HEARTS_DURATION_RAND = "Hearts Duration Random Factor";
    /**
     * The key text is just "Test Mode", with no "Hearts" prefix, so its field title shows only
     * that text. It is still a separate key from SPADES_TEST, whose text is "Spades Test Mode".
     */
    public static final String HEARTS_TEST_MODE = "Test Mode";
    public static final String HEARTS_POP = "Hearts % Pop";
    public static final String HEARTS_POP_HEIGHT_MIN = "Hearts Minimum Pop Height %";
    public static final String HEARTS_POP_HEIGHT_RAND = "Hearts Pop Height % Random Factor";
    /**
     * The POP keys sit in the hearts group and are listed under the hearts section of
     * SETTING_LIST. Many of them default to "0", which load stores as 0.0f.
     */
    public static final String POP_SIZE_MIN = "Pop Minimum Start Size";
    public static final String POP_SIZE_RAND = "Pop Start Size Random Factor";
    public static final String POP_SIZE_FACTOR = "Pop Balloon Size Factor";
    public static final String POP_SIZE_FACTOR_RAND = "Pop Balloon Size Random Factor";
    public static final String POP_FRAG_FACTOR = "Pop Balloon Size Fragment Factor";
    public static final String POP_FRAG_FACTOR_RAND = "Pop Balloon Size Fragment Random Factor";
    public static final String POP_MIN = "Pop Minimum";
    public static final String POP_RAND = "Pop Random Factor";
    public static final String POP_LAT = "Pop Lateral Distance Random Factor";
    public static final String POP_LAT_FACTOR = "Pop Balloon Size Lateral Factor";
    public static final String POP_DECEL = "Pop Deceleration Factor";
    public static final String POP_FADE = "Pop Fade Factor";
    public static final String POP_DOWN_MIN = "Pop Minimum Distance Down";
    public static final String POP_DOWN_RAND = "Pop Distance Down Random Factor";
    public static final String POP_DOWN_FACTOR = "Pop Balloon Size Down Factor";
    public static final String POP_DOWN_FACTOR_RAND = "Pop Balloon Size Down Random Factor";
    public static final String POP_DURATION_MIN = "Pop Minimum Duration";
    public static final String POP_DURATION_RAND = "Pop Duration Random Factor";

    // Spades - Animation
    public static final String SPADE_NUMBER_MIN = "Minimum Number Of Spades";
    /**
     * Spade dimensions are split into separate height and width pairs, each with its own MIN and
     * RAND key.
     */
    public static final String SPADE_NUMBER_RAND = "Number Of Spades Random Factor";
    public static final String SPADE_HEIGHT_MIN = "Minimum Spades Height";
    public static final String SPADE_HEIGHT_RAND = "Spades Height Random Factor";
    public static final String SPADE_WIDTH_MIN = "Minimum Spades Width";
    public static final String SPADE_WIDTH_RAND = "Spades Width Random Factor";
    public static final String SPADE_SPIN = "Spades Max Degrees Spin";
    public static final String SPADE_CYCLES_MIN = "Spades Minimum Perspective Spin Cycles";
    public static final String SPADE_CYCLES_RAND = "Spades Perspective Spin Cycles Random Factor";
    public static final String SPADE_DURATION_MIN = "Spades Minimum Duration";
    public static final String SPADE_DURATION_RAND = "Spades Duration Random Factor";

    // Spades - Scoring - Animation
    public static final String SPADE_SCORE_NUMBER_MIN = "Spades Score Minimum";
    /**
     * Spade score keys all contain "Score", which keeps them separate from the plain spades keys
     * even where the defaults are equal, such as the hue, saturation and value rows.
     */
    public static final String SPADE_SCORE_NUMBER_RAND = "Spades Score Random Factor";
    public static final String SPADE_SCORE_HEIGHT_MIN = "Spades Score Minimum Height";
    public static final String SPADE_SCORE_HEIGHT_RAND = "Spades Score Height Random Factor";
    public static final String SPADE_SCORE_WIDTH_MIN = "Spades Score Minimum Width";
    public static final String SPADE_SCORE_WIDTH_RAND = "Spades Score Width Random Factor";
    public static final String SPADE_SCORE_SPIN = "Spades Score Max Degrees Spin";
    public static final String SPADE_SCORE_CYCLES_MIN = "Spades Score Minimum Perspective Spin Cycles";
    public static final String SPADE_SCORE_CYCLES_RAND = "Spades Score Perspective Spin Cycles Random Factor";
    public static final String SPADE_SCORE_DURATION_MIN = "Spades Score Minimum Duration";
    public static final String SPADE_SCORE_DURATION_RAND = "Spades Score Duration Random Factor";
    public static final String SPADE_SCORE_HUE = "Spades Score Hue Minimum";
    public static final String SPADE_SCORE_HUE_RAND = "Spades Score Hue Random Factor";
    public static final String SPADE_SCORE_SAT = "Spades Score % Saturation Minimum";
    public static final String SPADE_SCORE_SAT_RAND = "Spades Score % Saturation Random Factor";
    public static final String SPADE_SCORE_VAL = "Spades Score % Value Minimum";
    public static final String SPADE_SCORE_VAL_RAND = "Spades Score % Value Random Factor";



    // Spades - Animation
    // Spade X value equation
    public static final String SPADES_X_2ND_COEFFICIENT = "X Motion 2nd Degree Term Coefficient";
    /**
     * None of the X or Y motion coefficient keys, nor the two amplitude keys, has a row in
     * SETTING_LIST. So get on any of them logs a failure and returns 1.0.
     */
    public static final String SPADES_X_4TH_COEFFICIENT = "X Motion 4th Degree Term Coefficient";
    public static final String SPADES_X_6TH_COEFFICIENT = "X Motion 6th Degree Term Coefficient";
    public static final String SPADES_X_8TH_COEFFICIENT = "X Motion 8th Degree Term Coefficient";
    public static final String SPADES_X_10TH_COEFFICIENT = "X Motion 10th Degree Term Coefficient";
    public static final String SPADES_X_12TH_COEFFICIENT = "X Motion 12th Degree Term Coefficient";
    public static final String SPADES_X_14TH_COEFFICIENT = "X Motion 14th Degree Term Coefficient";
    public static final String SPADES_X_16TH_COEFFICIENT = "X Motion 16th Degree Term Coefficient";
    public static final String SPADES_X_18TH_COEFFICIENT = "X Motion 18th Degree Term Coefficient";
    public static final String SPADES_X_20TH_COEFFICIENT = "X Motion 20th Degree Term Coefficient";
    public static final String SPADES_X_22ND_COEFFICIENT = "X Motion 22nd Degree Term Coefficient";
    public static final String SPADES_X_24TH_COEFFICIENT = "X Motion 24th Degree Term Coefficient";
    public static final String SPADES_X_26TH_COEFFICIENT = "X Motion 26th Degree Term Coefficient";
    public static final String SPADES_X_28TH_COEFFICIENT = "X Motion 28th Degree Term Coefficient";
    public static final String SPADES_X_30TH_COEFFICIENT = "X Motion 30th Degree Term Coefficient";
    public static final String SPADES_X_AMPLITUDE = "X Motion Amplitude";

    // Spade Y Value equation
    public static final String SPADES_Y_2ND_COEFFICIENT = "Y Motion 2nd Degree Term Coefficient";
    public static final String SPADES_Y_4TH_COEFFICIENT = "Y Motion 4th Degree Term Coefficient";
    public static final String SPADES_Y_6TH_COEFFICIENT = "Y Motion 6th Degree Term Coefficient";
    public static final String SPADES_Y_8TH_COEFFICIENT = "Y Motion 8th Degree Term Coefficient";
    public static final String SPADES_Y_10TH_COEFFICIENT = "Y Motion 10th Degree Term Coefficient";
    public static final String SPADES_Y_12TH_COEFFICIENT = "Y Motion 12th Degree Term Coefficient";
    public static final String SPADES_Y_14TH_COEFFICIENT = "Y Motion 14th Degree Term Coefficient";
    public static final String SPADES_Y_16TH_COEFFICIENT = "Y Motion 16th Degree Term Coefficient";
    public static final String SPADES_Y_18TH_COEFFICIENT = "Y Motion 18th Degree Term Coefficient";
    public static final String SPADES_Y_20TH_COEFFICIENT = "Y Motion 20th Degree Term Coefficient";
    public static final String SPADES_Y_22ND_COEFFICIENT = "Y Motion 22nd Degree Term Coefficient";
    public static final String SPADES_Y_24TH_COEFFICIENT = "Y Motion 24th Degree Term Coefficient";
    public static final String SPADES_Y_26TH_COEFFICIENT = "Y Motion 26th Degree Term Coefficient";
    public static final String SPADES_Y_28TH_COEFFICIENT = "Y Motion 28th Degree Term Coefficient";
    public static final String SPADES_Y_30TH_COEFFICIENT = "Y Motion 30th Degree Term Coefficient";
    public static final String SPADES_Y_AMPLITUDE = "Y Motion Amplitude";

    /**
     * The preset defaults to "0" and, like every row, is stored as a float (0.0f). A reader that
     * treats it as a choice between presets has to convert it to an integer itself.
     */
    public static final String SPADES_PRESET = "Spades Preset Coefficients";

    /**
     * The control points come as triples of T, X and Y keys indexed 0 to 7, and each coordinate is
     * its own key and float. With the row defaults, T rises from 0.1 at index 0 to 0.8 at index 7.
     * Nothing here keeps that ordering when values are edited.
     */
    public static final String SPADES_T_CONTROL_0 = "Spades T Control 0";
    public static final String SPADES_X_CONTROL_0 = "Spades X Control 0";
    public static final String SPADES_Y_CONTROL_0 = "Spades Y Control 0";
    public static final String SPADES_T_CONTROL_1 = "Spades T Control 1";
    public static final String SPADES_X_CONTROL_1 = "Spades X Control 1";
    public static final String SPADES_Y_CONTROL_1 = "Spades Y Control 1";
    public static final String SPADES_T_CONTROL_2 = "Spades T Control 2";
    public static final String SPADES_X_CONTROL_2 = "Spades X Control 2";
    public static final String SPADES_Y_CONTROL_2 = "Spades Y Control 2";
    public static final String SPADES_T_CONTROL_3 = "Spades T Control 3";
    public static final String SPADES_X_CONTROL_3 = "Spades X Control 3";
    public static final String SPADES_Y_CONTROL_3 = "Spades Y Control 3";
    public static final String SPADES_T_CONTROL_4 = "Spades T Control 4";
    public static final String SPADES_X_CONTROL_4 = "Spades X Control 4";
    public static final String SPADES_Y_CONTROL_4 = "Spades Y Control 4";
    public static final String SPADES_T_CONTROL_5 = "Spades T Control 5";
    public static final String SPADES_X_CONTROL_5 = "Spades X Control 5";
    public static final String SPADES_Y_CONTROL_5 = "Spades Y Control 5";
    public static final String SPADES_T_CONTROL_6 = "Spades T Control 6";
    public static final String SPADES_X_CONTROL_6 = "Spades X Control 6";
    public static final String SPADES_Y_CONTROL_6 = "Spades Y Control 6";
    public static final String SPADES_T_CONTROL_7 = "Spades T Control 7";
    public static final String SPADES_X_CONTROL_7 = "Spades X Control 7";
    public static final String SPADES_Y_CONTROL_7 = "Spades Y Control 7";

    /**
     * The key text is just "Precision", with no group prefix, and it has no SETTING_LIST row.
     */
    public static final String SPADES_PRECISION = "Precision";
    public static final String SPADE_HUE = "Spades Hue Minimum";
    public static final String SPADE_HUE_RAND = "Spades Hue Random Factor";
    public static final String SPADE_SAT = "Spades % Saturation Minimum";
    public static final String SPADE_SAT_RAND = "Spades % Saturation Random Factor";
    public static final String SPADE_VAL = "Spades % Value Minimum";
    public static final String SPADE_VAL_RAND = "Spades % Value Random Factor";
    /**
     * Defaults to "1" in SETTING_LIST.
     */
    public static final String SPADE_DEST_RAND = "Spades Random Destination";
    public static final String SPADES_TEST = "Spades Test Mode";

    // Adds a title and an editable field for every setting in SETTING_LIST
    public static void addPreferences(Context context, PreferenceScreen screen) {
        // Add title to preferences screen
        PreferenceCategory developerPrefCat =
                new PreferenceCategory(context);
        // The category gets its own layout resource and a fixed title. It is given no key, so it
        // stores nothing in preferences.
        developerPrefCat.setLayoutResource(R.layout.preference_title);
        developerPrefCat.setTitle("Dynamic Preferences");
        // The category is added before the loop so it appears above the fields. The fields
        // themselves are added to the screen, not to the category, so they sit after it as
        // siblings.
        screen.addPreference(developerPrefCat);
        // Add the shortcut preferences to the list
        for (String[] setting : SETTING_LIST) {
            // One field is built per row, in array order. A key listed twice in SETTING_LIST would
            // produce two fields with the same key.
            screen.addPreference(
                    createPreference(context, setting[0], setting[1])
            );
        }
    }

    private static Preference createPreference(Context context, String setting,String defaultValue) {
        // The reference is typed as Preference, so only base-class setters are called here. The
        // EditTextPreference instance is what gives the field its text-entry dialog.
        Preference preference= new EditTextPreference(context);
        preference.setLayoutResource(R.layout.dynamic_preference);
        preference.setKey(setting);
        preference.setTitle(setting);
        // The summary shows the stored text, or the row default when the key has never been saved.
        // It is read once, when the field is built, and nothing in this class refreshes it. Text
        // that does not parse, such as "abc", is still shown here even though load falls back to
        // the default for that key.
        preference.setSummary(GameSettings.getSharedPreferences(context).getString(setting, defaultValue));
        return preference;
    }

    /**
     * Each row is {key, default text}: load reads index 0 as the key and index 1 as the default.
     * Row order sets both the order of fields on screen and the order in which rows are loaded.
     * Every default must parse as a float, because load parses it without a guard. Examples: ".1"
     * gives 0.1f and the ANIMATION_FREQUENCY default "-1" gives -1.0f. Rows are grouped by effect,
     * not in the order the constants are declared.
     */
    private static final String[][] SETTING_LIST = {
            {MOVE_DURATION, "1"},
            {AUTOPLAY_DELAY, "200"},
            {SPIDER_DELAY, "0"},
            {SPIDER_STAGGER, "100"},
            {GAME_DATA_LAYOUT, "0"},
            {TOP_PADDING_TOP_ADS, "0"},
            {TOP_PADDING_BOTTOM_ADS, "0"},
            {BOTTOM_PADDING_TOP_ADS, "0"},
            {BOTTOM_PADDING_BOTTOM_ADS, "0"},
            {DRAG_THRESHOLD, "0"},
            {DRAG_DURATION_MULTIPLIER, "5"},
            {DRAG_STIFFNESS_MODIFIER, "3"},
            {DRAG_STIFFNESS_MULTIPLIER, "1"},
            {ANIMATION_FREQUENCY, "-1"},
            {ANIMATION_CHOOSER, "0"},

            // Sparkles
            {SPARKLES_MIN, "10"},
            {SPARKLES_RAND, "10"},
            {SPARKLES_SIZE_MIN, "2"},
            {SPARKLES_SIZE_RAND, "2"},
            {SPARKLES_DURATION_MIN, "8000"},
            {SPARKLES_DURATION_RAND, "2000"},
            {SPARKLES_DROP_MIN, "0"},
            {SPARKLES_DROP_RAND, "0.5"},

            // Clubs Scoring
            {CLUBS_SCORING_HUE_MIN, "0"},
            {CLUBS_SCORING_HUE_RAND, "360"},
            {CLUBS_SCORING_SAT_MIN, "0"},
            {CLUBS_SCORING_SAT_RAND, "100"},
            {CLUBS_SCORING_VAL_MIN, "90"},
            {CLUBS_SCORING_VAL_RAND, "10"},
            {CLUBS_SCORING_MIN, "20"},
            {CLUBS_SCORING_RAND, "10"},
            {CLUBS_SCORING_SIZE_MIN, "3"},
            {CLUBS_SCORING_SIZE_RAND, "2"},
            {CLUBS_SCORING_SIZE_CHANGE_MIN, "1"},
            {CLUBS_SCORING_SIZE_CHANGE_RAND, "5"},
            {CLUBS_SCORING_START_DURATION_MIN, "150"},
            {CLUBS_SCORING_START_DURATION_RAND, "50"},
            {CLUBS_SCORING_DURATION_CHANGE_MIN, "80"},
            {CLUBS_SCORING_DURATION_CHANGE_RAND, "250"},
            {CLUBS_SCORING_UP_MIN, "20"},
            {CLUBS_SCORING_UP_RAND, "50"},
            {CLUBS_SCORING_RIGHT_MIN, "0"},
            {CLUBS_SCORING_RIGHT_RAND, "20"},
            {CLUBS_SCORING_LEFT_MIN, "-20"},
            {CLUBS_SCORING_LEFT_RAND, "60"},
            {CLUBS_SCORING_LOW_ALPHA, "100"},
            {CLUBS_SCORING_HIGH_ALPHA, "255"},

            // Spades Scoring
            {SPADE_SCORE_HUE, "0"},
            {SPADE_SCORE_HUE_RAND, "108"},
            {SPADE_SCORE_SAT, "78"},
            {SPADE_SCORE_SAT_RAND, "40"},
            {SPADE_SCORE_VAL, "79"},
            {SPADE_SCORE_VAL_RAND, "10"},
            {SPADE_SCORE_NUMBER_MIN, "10"},
            {SPADE_SCORE_NUMBER_RAND, "10"},
            {SPADE_SCORE_WIDTH_MIN, "10"},
            {SPADE_SCORE_WIDTH_RAND, "10"},
            {SPADE_SCORE_HEIGHT_MIN, "10"},
            {SPADE_SCORE_HEIGHT_RAND, "10"},
            {SPADE_SCORE_SPIN, "3600"},
            {SPADE_SCORE_DURATION_MIN, "4000"},
            {SPADE_SCORE_DURATION_RAND, "4000"},
            {SPADE_SCORE_CYCLES_MIN, "0"},
            {SPADE_SCORE_CYCLES_RAND, "10"},

            // Spades Equation Coeffs
            {SPADES_PRESET, "0"},

            {SPADES_T_CONTROL_0, ".1"},
            {SPADES_X_CONTROL_0, "0"},
            {SPADES_Y_CONTROL_0, ".3"},
            {SPADES_T_CONTROL_1, ".15"},
            {SPADES_X_CONTROL_1, ".3"},
            {SPADES_Y_CONTROL_1, ".3"},
            {SPADES_T_CONTROL_2, ".2"},
            {SPADES_X_CONTROL_2, ".5"},
            {SPADES_Y_CONTROL_2, ".25"},
            {SPADES_T_CONTROL_3, ".25"},
            {SPADES_X_CONTROL_3, ".3"},
            {SPADES_Y_CONTROL_3, ".2"},
            {SPADES_T_CONTROL_4, ".3"},
            {SPADES_X_CONTROL_4, ".3"},
            {SPADES_Y_CONTROL_4, ".4"},
            {SPADES_T_CONTROL_5, ".4"},
            {SPADES_X_CONTROL_5, "1"},
            {SPADES_Y_CONTROL_5, ".4"},
            {SPADES_T_CONTROL_6, ".6"},
            {SPADES_X_CONTROL_6, "1"},
            {SPADES_Y_CONTROL_6, "1.2"},
            {SPADES_T_CONTROL_7, ".8"},
            {SPADES_X_CONTROL_7, "-1.3"},
            {SPADES_Y_CONTROL_7, ".5"},

            // Spades
            {SPADE_HUE, "0"},
            {SPADE_HUE_RAND, "108"},
            {SPADE_SAT, "78"},
            {SPADE_SAT_RAND, "40"},
            {SPADE_VAL, "79"},
            {SPADE_VAL_RAND, "10"},
            {SPADE_NUMBER_MIN, "50"},
            {SPADE_NUMBER_RAND, "50"},
            {SPADE_WIDTH_MIN, "20"},
            {SPADE_WIDTH_RAND, "20"},
            {SPADE_HEIGHT_MIN, "20"},
            {SPADE_HEIGHT_RAND, "20"},
            {SPADE_SPIN, "7200"},
            {SPADE_DURATION_MIN, "8000"},
            {SPADE_DURATION_RAND, "8000"},
            {SPADE_CYCLES_MIN, "0"},
            {SPADE_CYCLES_RAND, "20"},
            {SPADE_DEST_RAND, "1"},
            {SPADES_TEST, "0"},



            // Pops - Min/Max Values
            {POP_MIN, "0"},
            {POP_RAND, "0"},
            {POP_FRAG_FACTOR, "1"},
            {POP_FRAG_FACTOR_RAND, "0"},
            {POP_SIZE_MIN, "0"},
            {POP_SIZE_RAND, "0"},
            {POP_SIZE_FACTOR, "0.2"},
            {POP_SIZE_FACTOR_RAND, "0.2"},
            {POP_DURATION_MIN, "2000"},
            {POP_DURATION_RAND, "2000"},
            {POP_DOWN_MIN, "0"},
            {POP_DOWN_RAND, "0"},
            {POP_DOWN_FACTOR, "5"},
            {POP_DOWN_FACTOR_RAND, "5"},
            {POP_LAT, "0"},
            {POP_LAT_FACTOR, "2"},
            {POP_DECEL, "5"},
            {POP_FADE, "5"},

            // Hearts - Min/Max Values
            {HEARTS_SAT_MIN, "70"},
            {HEARTS_VAL_MIN, "80"},
            {HEARTS_SAT_RAND, "30"},
            {HEARTS_VAL_RAND, "20"},
            {HEARTS_HUE_MIN, "0"},
            {HEARTS_HUE_RAND, "30"},
            {HEARTS_MIN, "20"},
            {HEARTS_RAND, "10"},
            {HEARTS_START_SIZE_MIN, "2"},
            {HEARTS_START_SIZE_RAND, "5"},
            {HEARTS_SIZE_CHANGE_MIN, "5"},
            {HEARTS_SIZE_CHANGE_RAND, "5"},
            {HEARTS_DURATION_MIN, "3000"},
            {HEARTS_DURATION_RAND, "2000"},
            {HEARTS_POP, "50"},
            {HEARTS_POP_HEIGHT_MIN, "60"},
            {HEARTS_POP_HEIGHT_RAND, "40"},
            {HEARTS_TEST_MODE, "0"},

            // Large Diamonds
            {LARGE_DIAMOND_NUMBER_MIN, "30"},
            {LARGE_DIAMOND_NUMBER_RAND, "30"},
            {LARGE_DIAMOND_SIZE_MIN, "30"},
            {LARGE_DIAMOND_SIZE_RAND, "50"},
            {LARGE_DIAMOND_PERCENT_SPIN, "60"},
            {LARGE_DIAMOND_MAX_SPIN, "4500"},
            {LARGE_DIAMONDS_PERCENT_COLORED, "18"},
            {LARGE_DIAMOND_PERCENT_SAT, "20"},
            {LARGE_DIAMOND_PERCENT_VAL, "90"},
            {LARGE_DIAMOND_TIME_MIN,"1700"},
            {LARGE_DIAMOND_TIME_RANDOM,"8000"},

            // Diamonds
            {DIAMOND_NUMBER_MIN, "20"},
            {DIAMOND_NUMBER_RAND, "20"},
            {DIAMOND_SIZE_MIN, "30"},
            {DIAMOND_SIZE_RAND, "50"},
            {DIAMOND_PERCENT_SPIN, "60"},
            {DIAMOND_MAX_SPIN, "4500"},
            {DIAMONDS_PERCENT_COLORED, "18"},
            {DIAMOND_PERCENT_SAT, "20"},
            {DIAMOND_PERCENT_VAL, "90"},
            {DIAMOND_TIME_MIN, "1700"},
            {DIAMOND_TIME_RANDOM, "8000"},

            // New Clubs
            {CLUB_NUMBER_MIN, "20"},
            {CLUB_NUMBER_RAND, "10"},
            {CLUB_START_SIZE_MIN, "30"},
            {CLUB_START_SIZE_RAND, "1"},
            {CLUB_SIZE_CHANGE_MIN, "1"},
            {CLUB_SIZE_CHANGE_RAND, "20"},
            {CLUB_DOWN_MIN, "100"},
            {CLUB_DOWN_RAND, "140"},
            {CLUB_RIGHT_MIN, "0"},
            {CLUB_RIGHT_RAND, "20"},
            {CLUB_LEFT_MIN, "-20"},
            {CLUB_LEFT_RAND, "60"},
            {CLUB_START_DURATION_MIN, "200"},
            {CLUB_START_DURATION_RAND, "50"},
            {CLUB_DURATION_CHANGE_MIN, "80"},
            {CLUB_DURATION_CHANGE_RAND, "280"},
            {CLUB_LOW_ALPHA, "100"},
            {CLUB_HIGH_ALPHA, "255"},
            {CLUB_HUE, "0"},
            {CLUB_SAT, "0"},
            {CLUB_VAL, "100"}
    };



    /**
     * Each getter reads GameSettings.getSharedPreferences(context) on every call, with no caching,
     * and returns false when the key has never been saved.
     */
    public static boolean getShowAllHints(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_ALL_HINTS,false);}

    public static boolean getShowCardInfo(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_CARD_INFO,false);}

    public static boolean getShowGrid(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_GRID,false);}

    public static boolean getShowHintInfo(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_HINT_INFO,false);}

    public static boolean getShowPileClass(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_CLASS,false);}

    /**
     * The method name spells "ID" while the constant is SHOW_PILE_ID; both refer to the key
     * "showpileid".
     */
    public static boolean getShowPileID(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_ID,false);}

    public static boolean getShowPileMaxSize(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_MAX_SIZE,false);}

    public static boolean getShowPileSize(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_SIZE,false);}

    public static boolean getShowPileType(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_TYPE,false);}

    public static boolean getShowPileValue(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_VALUE,false);}

    public static boolean getShowPileWrap(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SHOW_PILE_WRAP,false);}

    public static boolean getSlowHints(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SLOW_HINTS,false);}

    public static boolean getSlowMoves(Context context){ return GameSettings.getSharedPreferences(context).getBoolean(SLOW_MOVES,false);}



    /**
     * The four setters write with commit(), which saves synchronously and returns whether the
     * write succeeded. Only these four flags have setters here. The setters only change
     * preferences; a SolitaireGameSettings sees the new value only when updateDeveloperSetting or
     * loadAllPreferences runs. Despite its capitalisation, setShowALLHints writes SHOW_ALL_HINTS.
     */
    public static boolean setShowALLHints(Context context, boolean newValue){ return GameSettings.getEditor(context).putBoolean(SHOW_ALL_HINTS,newValue).commit();}

    public static boolean setShowHintInfo(Context context,boolean newValue){ return GameSettings.getEditor(context).putBoolean(SHOW_HINT_INFO,newValue).commit();}

    public static boolean setSlowHints(Context context,boolean newValue){return GameSettings.getEditor(context).putBoolean(SLOW_HINTS, newValue).commit();}

    public static boolean setSlowMoves(Context context,boolean newValue){return GameSettings.getEditor(context).putBoolean(SLOW_MOVES, newValue).commit();}

    // Does nothing; the developer options stay on the screen
    public static void removeDeveloperOptionsUtility(@NotNull GameSettings gameSettings,
                                                     @NotNull PreferenceScreen screen){
    }

    /******************************************************************************
     * Applies a changed developer preference to the game settings
     *
     ******************************************************************************/
    public static void updateDeveloperSetting(@NotNull SharedPreferences sharedPreferences,
                                              @NotNull SolitaireGameSettings gameSettings,
                                              @NotNull String key) {
        // Reflect Pile Settings
        if (key.equals(SHOW_PILE_CLASS)) {
            // Each branch rereads just the one flag that changed, from the given
            // sharedPreferences, and passes it to the matching setter. For example, the key
            // "showgrid" reaches setShowGrid with the stored boolean, or false if that key is
            // absent. A key with no branch, such as "Move Duration", falls through to the else
            // branch.
            gameSettings.setShowPileClass(sharedPreferences.getBoolean(SHOW_PILE_CLASS, false));
        } else if (key.equals(SHOW_PILE_TYPE)) {
            gameSettings.setShowPileType(sharedPreferences.getBoolean(SHOW_PILE_TYPE, false));
        } else if (key.equals(SHOW_PILE_WRAP)) {
            gameSettings.setShowPileWrap(sharedPreferences.getBoolean(SHOW_PILE_WRAP, false));
        } else if (key.equals(SHOW_PILE_MAX_SIZE)) {
            gameSettings.setShowPileMaxSize(sharedPreferences.getBoolean(SHOW_PILE_MAX_SIZE, false));
        } else if (key.equals(SHOW_PILE_VALUE)) {
            gameSettings.setShowPileValue(sharedPreferences.getBoolean(SHOW_PILE_VALUE, false));
        } else if (key.equals(SHOW_PILE_ID)) {
            gameSettings.setShowPileID(sharedPreferences.getBoolean(SHOW_PILE_ID, false));
        } else if (key.equals(SHOW_PILE_SIZE)) {
            gameSettings.setShowPileSize(sharedPreferences.getBoolean(SHOW_PILE_SIZE, false));
        } else if (key.equals(SHOW_CARD_INFO)) {
            gameSettings.setShowCardInfo(sharedPreferences.getBoolean(SHOW_CARD_INFO, false));
        } else if (key.equals(SHOW_GRID)) {
            gameSettings.setShowGrid(sharedPreferences.getBoolean(SHOW_GRID, false));
        } else if (key.equals(SHOW_ALL_HINTS)) {
            gameSettings.setShowAllHints(sharedPreferences.getBoolean(SHOW_ALL_HINTS, false));
        } else if (key.equals(SHOW_HINT_INFO)) {
            gameSettings.setShowHintInfo(sharedPreferences.getBoolean(SHOW_HINT_INFO, false));
        } else if (key.equals(SLOW_HINTS)) {
            gameSettings.setSlowHints(sharedPreferences.getBoolean(SLOW_HINTS, false));
        } else if (key.equals(SLOW_MOVES)) {
            // Because the branches are chained with else-if, at most one setter runs per call, and
            // the else branch runs only when none of the thirteen flag keys matched.
            gameSettings.setSlowMoves(sharedPreferences.getBoolean(SLOW_MOVES, false));
        } else {
            // Any other key reloads all developer settings
            gameSettings.loadDefaultDeveloperSettings(sharedPreferences, null);
        }
    }

    // Loaded setting values by key
    private HashMap<String, Float> mSettings;

    /**
     * The map starts empty, and each instance holds its own loaded values, while the constants and
     * SETTING_LIST are static and shared by all instances. Until loadAllPreferences runs on this
     * instance, get finds nothing.
     */
    public DeveloperSettings() {
        mSettings = new HashMap<>();
    }

    /**
     * Returns the parsed float for the key. When the key is missing, either because it was never
     * loaded or because it has no SETTING_LIST row, it returns 1.0f and logs the key through
     * CrashReporter at ERROR level. Example: before loading, get(AUTOPLAY_DELAY) returns 1.0
     * rather than the row default of 200.
     */
    public float get(String key){
        float retVal = 1.0f;
        // The map is looked up twice. The null check keeps the auto-unboxing on the next line from
        // throwing. load only ever puts boxed parse results into the map, so a null here always
        // means the key is absent.
        if (mSettings.get(key) != null){
            retVal = mSettings.get(key);
        } else {
            CrashReporter.log(Log.ERROR, "DeveloperSettings", "Failed to load setting " + key);
        }
        return retVal;
    }

    /**
     * The row must hold the key at index 0 and the default text at index 1; any further elements
     * are ignored.
     */
    public void load(String[] s, SharedPreferences sp) {
        final String setting = s[0];
        final String defaultValue = s[1];
        // The stored text is parsed with Float.parseFloat, so every value must be a plain number.
        // Forms such as ".1", "-20" and " 20 " parse, because parseFloat accepts a missing leading
        // zero and trims surrounding whitespace. An empty string or text such as "20,5" does not
        // parse, and the row default is used in its place. A stored value that parses always wins
        // over the default, and the default is only parsed when the key has never been saved or its
        // stored text does not parse. Putting a key that is already in the map replaces its earlier
        // value.
        try {
            // Examples: a stored "250" gives 250.0f, and an "Auto Move Delay" key that has never
            // been saved gives the default "200", so 200.0f. parseFloat also accepts forms such as
            // "1e3", which gives 1000.0f, and "NaN", and they are stored as given.
            mSettings.put(setting, Float.parseFloat(sp.getString(setting, defaultValue)));
        } catch (NumberFormatException e) {
            // The default is parsed here without a second guard. A non-numeric default would throw
            // out of load and stop loadAllPreferences partway through, leaving the later rows of
            // that pass unloaded.
            mSettings.put(setting, Float.parseFloat(defaultValue));
        }
    }

    /**
     * The float rows come from the sharedPreferences argument. The boolean flags, by contrast,
     * come from GameSettings.getSharedPreferences(context) through the getters. settings and
     * context may be null, in which case only the float map is refreshed.
     */
    public void loadAllPreferences(@NotNull SharedPreferences sharedPreferences,
                                    @Nullable SolitaireGameSettings settings,
                                    @Nullable Context context){
        // Rows load in SETTING_LIST order. If a stored value fails to parse, that row takes its
        // default and the loop carries on with the remaining rows.
        for (String[] setting : SETTING_LIST) {
            load(setting,sharedPreferences);
        }

        // Both settings and context must be non-null before any flag is copied; if either is null,
        // the SolitaireGameSettings flags are left as they were. Each getter reads preferences
        // separately, and a flag that has never been saved is copied as false.
        if (context != null && settings != null) {
            settings.setShowPileClass(getShowPileClass(context));
            settings.setShowPileType(getShowPileType(context));
            settings.setShowPileWrap(getShowPileWrap(context));
            settings.setShowPileMaxSize(getShowPileMaxSize(context));
            settings.setShowPileValue(getShowPileValue(context));
            settings.setShowPileID(getShowPileID(context));
            settings.setShowPileSize(getShowPileSize(context));
            settings.setShowCardInfo(getShowCardInfo(context));
            settings.setShowGrid(getShowGrid(context));
            settings.setShowAllHints(getShowAllHints(context));
            settings.setShowHintInfo(getShowHintInfo(context));
            settings.setSlowHints(getSlowHints(context));
            // This is the last of the thirteen flags. They are copied in the same order as the
            // branches in updateDeveloperSetting, and each is pushed through its own setter.
            settings.setSlowMoves(getSlowMoves(context));
        }
    }
}

/*
 * Holds the player's game options, mostly boolean toggles plus an ad location and a card-face
 * number, along with developer display flags and a developer-settings store that is never
 * serialized. Values arrive in one of two ways. The String constructor and loadSettings read a
 * JSON string written earlier by saveState. readPrefs and readGameSpecificPrefs read the app's
 * stored preferences. Both loadSettings and readPrefs apply values through the public setters
 * rather than assigning fields. saveState serializes the object with Gson, so any non-static,
 * non-transient field added here becomes part of the saved JSON.
 */
package com.telvorix.solitairesdk.basegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.activities.DeveloperSettings;
import com.telvorix.solitairesdk.activities.GameSettings;

public class SolitaireGameSettings implements SolitaireSettings {

    /**
     * Log tag for CrashReporter; being static, Gson leaves it out of the saved JSON.
     */
    private final static String TAG = "SolitaireGameSettings";
    /**
     * Transient, so Gson neither writes it in saveState nor reads it back in loadSettings; each
     * instance builds its own store, which loadDefaultDeveloperSettings then loads.
     */
    private transient DeveloperSettings mDeveloperSettings = new DeveloperSettings();

    /**
     * Left at 0 unless set; SolitaireLayout reads an ad location of 0 as ads at the top.
     */
    private int adLocation;

    /**
     * Starts from the field defaults: most toggles on, mirror mode, AI, cheat mode, ads and every
     * developer flag off, card face 3.
     */
    public SolitaireGameSettings() {
    }

    /**
     * Restores settings from JSON produced by saveState; an empty string, or JSON that fails to
     * parse, leaves every default in place. A null argument throws NullPointerException from
     * equals.
     */
    public SolitaireGameSettings(String jsonString) {
        if (!jsonString.equals("")) {
            if (loadSettings(jsonString)) return;
        }
    }

    /**
     * Parses jsonString into a temporary instance of the runtime class, then copies its values
     * into this object through the setters. Gson builds that instance with the no-argument
     * constructor, so a key missing from the JSON keeps its field default; for example
     * {"useSound":false} turns only sound off. Returns false and leaves this object unchanged on
     * malformed JSON or a null result.
     */
    private boolean loadSettings(String jsonString) {
        Gson gson = new Gson();
        SolitaireGameSettings gs;
        try {
            gs = gson.fromJson(jsonString, this.getClass());
        } catch (JsonSyntaxException e) {
            // Logged only when Constants.LOGGING is set; either way the caller learns of the
            // failure through the false return.
            if (Constants.LOGGING) {
                CrashReporter.log(Log.ERROR, TAG, "Failed to GameSetting: JsonSyntaxException", e);
            }
            return false;
        }
        // Gson returns null rather than throwing when the input is blank.
        if (gs == null) {
            return false;
        }
        // Only the options below are copied; the developer display flags (slow moves, hints, grid,
        // card and pile info) and useAds are not, so they keep this object's current values.
        setUseAnimation(gs.isUseAnimation());
        setUseSound(gs.isUseSound());
        setUseAutoPlay(gs.isUseAutoPlay());
        setUseAutoMove(gs.isUseAutoMove());
        setUseUndo(gs.isUseUndo());
        setCardFace(gs.getCardFace());
        setUseExpandPiles(gs.isUseExpandPiles());
        setShowScore(gs.isShowScore());
        setShowTime(gs.isShowTime());
        setUseTapMove(gs.isUseTapMove());
        setUseOneTapMove(gs.isUseOneTapMove());
        setUseWinningAnimations(gs.isUseWinningAnimations());
        setShowOnScreenControls(gs.isShowOnScreenControls());
        setMirrorMode(gs.isUseMirrorMode());
        setAdLocation(gs.getAdLocation());
        setShowMoves(gs.showMoves);
        setUseAI(gs.isUseAI());
        setUseCheatMode(gs.isUseCheatMode());
        return true;
    }

    /**
     * @return ad location
     */
    public int getAdLocation() {
        return adLocation;
    }

    public void setAdLocation(int adLocation) {
        this.adLocation = adLocation;
        settingsChanged();
    }

    /**
     * Defaults to true; like the other toggles here, this default also survives a JSON load whose
     * text omits the key.
     */
    private boolean useAnimation = true;

    /**
     * @return true if animations are on
     */
    public boolean isUseAnimation() {
        return useAnimation;
    }

    @SuppressWarnings("unused")
    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
        settingsChanged();
    }

    private boolean useSound = true;

    public boolean isUseSound() {
        return useSound;
    }

    @SuppressWarnings("unused")
    public void setUseSound(boolean useSound) {
        this.useSound = useSound;
        settingsChanged();
    }

    private boolean useAutoPlay = true;

    /**
     * @return true if autoplay is on
     */
    public boolean isUseAutoPlay() {
        return useAutoPlay;
    }

    @SuppressWarnings("unused")
    public void setUseAutoPlay(boolean useAutoplay) {
        this.useAutoPlay = useAutoplay;
        settingsChanged();
    }

    private boolean useAutoMove = true;

    @SuppressWarnings("unused")
    public boolean isUseAutoMove() {
        return useAutoMove;
    }

    public void setUseAutoMove(boolean useAutoMove) {
        this.useAutoMove = useAutoMove;
        settingsChanged();
    }

    private boolean useUndo = true;

    public boolean isUseUndo() {
        return useUndo;
    }

    @SuppressWarnings("unused")
    public void setUseUndo(boolean useUndo) {
        this.useUndo = useUndo;
        settingsChanged();

    }

    /**
     * Default card face; loadSettings and readPrefs pass any int through unchanged, with no range
     * check here.
     */
    private int cardFace = 3;

    public int getCardFace() {
        return cardFace;
    }

    public void setCardFace(int cardFace) {
        this.cardFace = cardFace;
        settingsChanged();

    }

    private boolean useExpandPiles = true;

    public boolean isUseExpandPiles() {
        return useExpandPiles;
    }

    @SuppressWarnings("unused")
    public void setUseExpandPiles(boolean useExpandPiles) {
        this.useExpandPiles = useExpandPiles;
        settingsChanged();

    }

    private boolean showScore = true;

    public boolean isShowScore() {
        return showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
        settingsChanged();

    }

    private boolean showTime = true;

    @SuppressWarnings("unused")
    public boolean isShowTime() {
        return showTime;
    }

    @SuppressWarnings("unused")
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        settingsChanged();

    }

    private boolean useTapMove = true;

    public boolean isUseTapMove() {
        return useTapMove;
    }

    public void setUseTapMove(boolean useTapMove) {
        this.useTapMove = useTapMove;
        settingsChanged();

    }

    private boolean useWinningAnimations = true;

    public boolean isUseWinningAnimations() {
        return useWinningAnimations;
    }

    @SuppressWarnings("unused")
    public void setUseWinningAnimations(boolean useWinningAnimations) {
        this.useWinningAnimations = useWinningAnimations;
        settingsChanged();

    }

    private boolean showOnScreenControls = true;

    public boolean isShowOnScreenControls() {
        return showOnScreenControls;
    }

    @SuppressWarnings("unused")
    public void setShowOnScreenControls(boolean showOnScreenControls) {
        this.showOnScreenControls = showOnScreenControls;
        settingsChanged();
    }

    /**
     * Off by default and not set by readPrefs; readGameSpecificPrefs loads it together with the ad
     * location.
     */
    private boolean isMirrorMode = false;

    public boolean isUseMirrorMode() {
        return isMirrorMode;
    }

    public void setMirrorMode(boolean mirror) {
        this.isMirrorMode = mirror;
        settingsChanged();
    }

    private boolean useOneTapMove = true;

    public boolean isUseOneTapMove() {
        return useOneTapMove;
    }

    @SuppressWarnings("unused")
    public void setUseOneTapMove(boolean useOneTapMove) {
        this.useOneTapMove = useOneTapMove;
        settingsChanged();
    }

    private boolean showMoves = true;

    public boolean isShowMoves() {
        return showMoves;
    }

    @SuppressWarnings("unused")
    public void setShowMoves(boolean showMoves) {
        this.showMoves = showMoves;
        settingsChanged();
    }

    /**
     * Defaults to false, as does useCheatMode below; both loadSettings and readPrefs set these two
     * flags.
     */
    private boolean useAI;

    public boolean isUseAI() {
        return useAI;
    }

    public void setUseAI(boolean useAI) {
        this.useAI = useAI;
    }

    private boolean useCheatMode;

    public boolean isUseCheatMode() {
        return useCheatMode;
    }

    public void setUseCheatMode(boolean useCheatMode) {
        this.useCheatMode = useCheatMode;
    }

    private boolean useAds;

    /**
     * Developer display flags, all false by default; saveState includes them in its JSON, but
     * loadSettings does not copy them back.
     */
    private boolean mSlowMoves;

    private boolean mSlowHints;

    private boolean mShowAllHints;

    private boolean mShowHintInfo;

    private boolean mShowGrid;

    private boolean mShowCardInfo;

    private boolean mShowPileMaxSize;

    private boolean mShowPileSize;

    private boolean mShowPileType;

    private boolean mShowPileID;

    private boolean mShowPileValue;

    private boolean mShowPileWrap;

    private boolean mShowPileClass;

    public boolean isSlowMoves() {
        return mSlowMoves;
    }

    public void setSlowMoves(boolean slowMoves) {
        mSlowMoves = slowMoves;
        settingsChanged();
    }

    public boolean isSlowHints() {
        return mSlowHints;
    }

    public void setSlowHints(boolean slowHints) {
        mSlowHints = slowHints;
        settingsChanged();
    }

    public boolean isShowAllHints() {
        return mShowAllHints;
    }

    public void setShowAllHints(boolean showAllHints) {
        mShowAllHints = showAllHints;
        settingsChanged();
    }

    public boolean isShowHintInfo() {
        return mShowHintInfo;
    }

    public void setShowHintInfo(boolean showHintInfo) {
        mShowHintInfo = showHintInfo;
        settingsChanged();
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
        settingsChanged();
    }

    public boolean isShowCardInfo() {
        return mShowCardInfo;
    }

    public void setShowCardInfo(boolean showCardInfo) {
        mShowCardInfo = showCardInfo;
        settingsChanged();
    }

    public boolean isShowPileMaxSize() {
        return mShowPileMaxSize;
    }

    public void setShowPileMaxSize(boolean showPileMaxSize) {
        mShowPileMaxSize = showPileMaxSize;
        settingsChanged();
    }

    public boolean isShowPileSize() {
        return mShowPileSize;
    }

    public void setShowPileSize(boolean showPileSize) {
        mShowPileSize = showPileSize;
        settingsChanged();
    }

    public boolean isShowPileType() {
        return mShowPileType;
    }

    public void setShowPileType(boolean showPileType) {
        mShowPileType = showPileType;
        settingsChanged();
    }

    public boolean isShowPileID() {
        return mShowPileID;
    }

    public void setShowPileID(boolean showPileID) {
        mShowPileID = showPileID;
        settingsChanged();
    }

    public boolean isShowPileValue() {
        return mShowPileValue;
    }

    public void setShowPileValue(boolean showPileValue) {
        mShowPileValue = showPileValue;
        settingsChanged();
    }

    public boolean isShowPileWrap() {
        return mShowPileWrap;
    }

    public void setShowPileWrap(boolean showPileWrap) {
        mShowPileWrap = showPileWrap;
        settingsChanged();
    }

    public boolean isShowPileClass() {
        return mShowPileClass;
    }

    public void setShowPileClass(boolean showPileClass) {
        mShowPileClass = showPileClass;
        settingsChanged();
    }

    /**
     * Reads from the transient developer store, so nothing restored through loadSettings affects
     * the result; the store is loaded through loadDefaultDeveloperSettings.
     */
    @Override
    public float getDeveloperSetting(String key) {
        return mDeveloperSettings.get(key);
    }

    /**
     * Applies the stored user preferences from GameSettings through the setters, then loads the
     * developer store from the same shared preferences. Mirror mode and ad location are not read
     * here, so a full load from preferences also needs readGameSpecificPrefs.
     */
    public void readPrefs(Context context) {
        setUseAnimation(GameSettings.getAnimationSetting(context));
        setUseSound(GameSettings.getSoundSetting(context));
        setUseAutoPlay(GameSettings.getAutoPlaySetting(context));
        setUseAutoMove(GameSettings.getAutoMoveSetting(context));
        setUseUndo(GameSettings.getUndoSetting(context));
        setCardFace(GameSettings.getCardFace(context));
        setUseExpandPiles(GameSettings.getExpandPilesSetting(context));
        setShowScore(GameSettings.getShowScoreSetting(context));
        setShowTime(GameSettings.getShowTimeSetting(context));
        setUseTapMove(GameSettings.getTapMoveSetting(context));
        setUseOneTapMove(GameSettings.getOneTapMoveSetting(context));
        setUseWinningAnimations(GameSettings.getWinningAnimationSetting(context));
        setShowOnScreenControls(GameSettings.getShowOnScreenControlSetting(context));
        setShowMoves(GameSettings.getShowMovesSetting(context));
        setUseAI(GameSettings.getUseAI(context));
        setUseCheatMode(GameSettings.getCheatMode(context));
        loadDefaultDeveloperSettings(GameSettings.getSharedPreferences(context), context);
    }

    /**
     * Loads the two options readPrefs skips, mirror mode and ad location.
     */
    public void readGameSpecificPrefs(Context context) {
        setMirrorMode(GameSettings.getMirrorMode(context));
        setAdLocation(GameSettings.getAdLocation(context));
    }

    /**
     * Delegates to the developer store, handing it the preferences, this settings object and the
     * context.
     */
    public void loadDefaultDeveloperSettings(SharedPreferences prefs, Context context) {
        mDeveloperSettings.loadAllPreferences(prefs, this, context);
    }

    private void settingsChanged() {
    }

    /**
     * Serializes every non-static, non-transient field with Gson, developer flags included, into
     * the string the String constructor accepts. On failure it logs and returns an empty string,
     * which that constructor treats as no saved state and keeps the defaults.
     */
    public String saveState() {
        try {
            return new Gson().toJson(this);
        } catch (Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Error saving state.", e);
            return "";
        }
    }
}

/*
 * Non-instantiable holder of app-wide constants: feature flags, service URLs built by string
 * concatenation, fixed integer tables, button sizes, layout fractions, default ids, prompt
 * thresholds and the default game. Primitive and String fields initialised with constant
 * expressions are compile-time constants, so javac copies their values into any class that uses
 * them. Code that reads them must be recompiled after a change.
 */
package com.telvorix.solitaire;

import com.telvorix.solitairesdk.R;

/**
 * General Constants
 */
public class Constants {

    /**
     * As a compile-time constant boolean, this lets javac drop code guarded by it when it is
     * false.
     */
    public static final boolean USE_PLAY_SERVICES = true;
    public static final double AD_VIEW_VALUE = 0.00045;

    /**
     * This is a base prefix. Deep-link paths are appended to it elsewhere.
     */
    public static final String DEEP_LINK_BASE_URL = "https://games.example/solitairefreepack/";

    public static final String BASE_FIREBASE_URL = "https://solitaire-db.example/";
    // version subdirectory name
    public static final String FIREBASE_VERSION = "V3/";
    /**
     * This is an alternative version subdirectory, used in place of FIREBASE_VERSION.
     */
    public static final String FIREBASE_VERSION_TESTING = "testing/";
    /**
     * This is built directly from the base URL and version rather than from FIREBASE_URL. The two
     * forms give the same prefix, so changing the version updates both.
     */
    public static final String FIREBASE_REPORTED_GAMES_URL = BASE_FIREBASE_URL + FIREBASE_VERSION + "reported_games";
    /**
     * Private: public paths are exposed as full URLs rather than as this prefix.
     */
    private static final String FIREBASE_URL = BASE_FIREBASE_URL + FIREBASE_VERSION;

    /**
     * This resolves to the base URL, then "V3/", then "backgrounds". The four URLs after it follow
     * the same pattern.
     */
    public static final String FIREBASE_BACKGROUNDS_URL = FIREBASE_URL + "backgrounds";
    public static final String FIREBASE_CARDBACKS_URL = FIREBASE_URL + "cardbacks";
    public static final String FIREBASE_WINNING_GAMES_URL = FIREBASE_URL + "winning_games";
    public static final String FIREBASE_URL_CHALLENGES = FIREBASE_URL + "challenges";
    public static final String FIREBASE_URL_VIDEO_DEMOS = FIREBASE_URL + "youtube_links";
    /**
     * When false, javac can remove any code guarded by it, just as with LOGGING.
     */
    public static final boolean STRICTMODE = false;
    public static final boolean LOGGING = false;
    /**
     * This is a key string, not a display name.
     */
    public static final String GAME_NAME = "GameName";
    public static final String COM_TELVORIX_SOLITAIREMULTI = "com.telvorix.solitairemulti";
    /**
     * The leading dot is included, so callers append it directly to a file name.
     */
    public static final String SAVEGAME_EXTENTION = ".sav";
    /**
     * These are raw integer literals. Each index is a plain array position with no bounds check
     * here, so an out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] BACKGROUND_ARRAY = {2131231054, 2131231033, 2131231078, 2131230958, 2131231080, 2131231053, 2131230983,
            2131231081, 2131231051, 2131230969, 2131231021, 2131231064, 2131230979, 2131231075, 2131231058,
            2131231071, 2131231065, 2131231019, 2131231020, 2131230960, 2131231001, 2131231059, 2131231056,
            2131231038, 2131231072, 2131231005, 2131231060, 2131230982, 2131231025, 2131231008, 2131231063,
            2131231003, 2131231027, 2131231067, 2131231061, 2131230974, 2131231004, 2131231006, 2131231028,
            2131230973, 2131231007, 2131230998, 2131231079, 2131231037, 2131231012, 2131230978, 2131231023,
            2131230959, 2131231024, 2131230965, 2131230997, 2131230967, 2131231014, 2131230968, 2131231057,
            2131230993, 2131230992, 2131231002, 2131230980, 2131231047, 2131230985, 2131231032, 2131230988,
            2131231052, 2131231029, 2131231049, 2131231036, 2131230975, 2131230999, 2131230977, 2131231034,
            2131230981, 2131230996, 2131231035, 2131231046, 2131231022, 2131230995, 2131231026, 2131230991,
            2131230990, 2131231043, 2131231070, 2131231000, 2131231031, 2131231073, 2131231077, 2131230976,
            2131231068, 2131231048, 2131231050, 2131230987, 2131230989, 2131230984, 2131231042, 2131231013,
            2131231041, 2131231069, 2131231074, 2131231076, 2131230966, 2131230986, 2131231055, 2131231062,
            2131231030, 2131231066, 2131231011, 2131231010, 2131231009, 2131231044};

    /**
     * This is kept as a separate array. Nothing in this class ties its ordering or length to
     * BACKGROUND_ARRAY.
     */
    public static final int[] BACKGROUND_THUMBNAIL_ARRAY = {2131232667, 2131232650, 2131232691, 2131232590, 2131232693, 2131232666,
            2131232608, 2131232694, 2131232664, 2131232597, 2131232638, 2131232677, 2131232604, 2131232688,
            2131232671, 2131232684, 2131232678, 2131232636, 2131232637, 2131232592, 2131232625, 2131232672,
            2131232669, 2131232655, 2131232685, 2131232629, 2131232673, 2131232607, 2131232642, 2131232632,
            2131232676, 2131232627, 2131232644, 2131232680, 2131232674, 2131232599, 2131232628, 2131232630,
            2131232645, 2131232598, 2131232631, 2131232622, 2131232692, 2131232654, 2131232633, 2131232603,
            2131232640, 2131232591, 2131232641, 2131232593, 2131232621, 2131232595, 2131232635, 2131232596,
            2131232670, 2131232618, 2131232617, 2131232626, 2131232605, 2131232660, 2131232610, 2131232649,
            2131232613, 2131232665, 2131232646, 2131232662, 2131232653, 2131232600, 2131232623, 2131232602,
            2131232651, 2131232606, 2131232620, 2131232652, 2131232659, 2131232639, 2131232619, 2131232643,
            2131232616, 2131232615, 2131232658, 2131232683, 2131232624, 2131232648, 2131232686, 2131232690,
            2131232601, 2131232681, 2131232661, 2131232663, 2131232612, 2131232614, 2131232609, 2131232657,
            2131232634, 2131232656, 2131232682, 2131232687, 2131232689, 2131232594, 2131232611, 2131232668,
            2131232675, 2131232647, 2131232679, 2131232587, 2131232586, 2131232585, 2131232588};

    /**
     * These are small integers, unlike the raw literals in the neighbouring arrays. Nothing here
     * checks them against the length of any other array.
     */
    public static final int[] BACKGROUND_LOOKUP_TABLE = {104, 105, 106, 107, 108, 0, 102, 100,
            18, 39, 5, 101, 98, 43, 94, 13, 35, 97, 4, 3,
            16, 26, 25, 17, 28, 10, 20, 31, 14, 22,
            40, 36, 44, 29, 19, 23, 96, 11, 24, 99,
            6, 1, 8, 30, 12, 2, 103, 38, 42, 95,
            15, 91, 33, 34, 41, 21, 7, 27, 37, 32,
            9, 45, 46, 47, 48, 49, 50, 51, 52, 53,
            54, 55, 92, 93, 56, 57, 58, 59, 60, 61,
            62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
            72, 73, 74, 75, 76, 77, 78, 79, 80,
            81, 82, 83, 84, 85, 86, 87, 88, 89, 90};

    /**
     * These are raw literals with no bounds check here, like BACKGROUND_ARRAY.
     */
    public static final int[] CARD_ARRAY = {2131231116, 2131231122, 2131231094, 2131231112, 2131231105, 2131231111, 2131231109,
            2131231117, 2131231118, 2131231115, 2131231110, 2131231114, 2131231119, 2131231120, 2131231121,
            2131231084, 2131231113, 2131231085, 2131231086, 2131231087, 2131231088, 2131231089, 2131231090,
            2131231091, 2131231092, 2131231093, 2131231095, 2131231096, 2131231097, 2131231098, 2131231099,
            2131231100, 2131231101, 2131231102, 2131231103, 2131231104, 2131231106, 2131231107, 2131231108,
            2131231126, 2131231137, 2131231148, 2131231159, 2131231170, 2131231181, 2131231123, 2131231124,
            2131231125, 2131231127, 2131231128, 2131231129, 2131231130, 2131231131, 2131231132, 2131231133,
            2131231134, 2131231135, 2131231136, 2131231138, 2131231139, 2131231140, 2131231141, 2131231142,
            2131231143, 2131231144, 2131231145, 2131231146, 2131231147, 2131231149, 2131231150, 2131231151,
            2131231152, 2131231153, 2131231154, 2131231155, 2131231156, 2131231157, 2131231158, 2131231160,
            2131231161, 2131231162, 2131231163, 2131231164, 2131231165, 2131231166, 2131231167, 2131231168,
            2131231169, 2131231171, 2131231172, 2131231173, 2131231174, 2131231175, 2131231176, 2131231177,
            2131231178, 2131231179, 2131231180, 2131231182, 2131231183, 2131231745, 2131231760, 2131231744,
            2131231746, 2131231762, 2131231763, 2131231747, 2131231751, 2131231752, 2131231753, 2131231754,
            2131231755, 2131231756, 2131231757, 2131231758, 2131231748, 2131231749, 2131231750};

    /**
     * This is separate from CARD_ARRAY. Nothing in this class enforces any relation between the
     * two.
     */
    public static final int[] CARD_LOOKUP_TABLE = {100, 101, 102, 103, 104, 105,
            0, 56, 72, 58, 65, 74, 96, 67, 71, 70, 68, 85,
            49, 79, 73, 64, 46, 62, 48, 40, 75, 57, 6, 86,
            55, 76, 59, 42, 52, 66, 63, 51, 69, 45, 77, 53,
            47, 39, 41, 44, 78, 43, 54, 61, 50, 2, 60, 3,
            4, 7, 95, 99, 88, 87, 98, 92, 93, 91, 97, 90,
            89, 80, 94, 81, 82, 83, 84, 8, 5, 1, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
            22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
            34, 35, 36, 37, 38, 106, 107, 108, 109, 110, 111,
            112, 113, 114, 115, 116, 117};

    public static final String HELP_AND_FAQ_URL = "https://help.games.example/hc/en-us";
    public static final String TERMS_OF_SERVICE_URL = "https://games.example/terms-of-service/";
    public static final String EMAIL_SUPPORT = "support@games.example";

    /**
     * These sizes are in unscaled units. The finish, finish-sort, draw and shuffle buttons all
     * share 52 by 30, while the redeal button uses 46 by 48.
     */
    public static final int FINISH_BUTTON_WIDTH = 52;
    public static final int FINISH_BUTTON_HEIGHT = 30;
    public static final int FINISH_SORT_BUTTON_WIDTH = 52;
    public static final int FINISH_SORT_BUTTON_HEIGHT = 30;
    public static final int DRAW_BUTTON_WIDTH = 52;
    public static final int DRAW_BUTTON_HEIGHT = 30;
    /**
     * These two values act as a pair of position flags.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int SHUFFLE_BUTTON_WIDTH = 52;
    public static final int SHUFFLE_BUTTON_HEIGHT = 30;

    public static final int REDEAL_BUTTON_WIDTH = 46;
    public static final int REDEAL_BUTTON_HEIGHT = 48;

    /**
     * This is a fraction, not a percentage: 0.20f means one fifth of whatever size it is applied
     * to.
     */
    public static final float DEFAULT_CARD_GAP_PERCENT = 0.20f;
    public static final float DEFAULT_TOP_GAP_PERCENT = 0.10f;
    /**
     * This is larger than DEFAULT_TOP_GAP_PERCENT, at 0.15 against 0.10.
     */
    public static final float DEFAULT_TOP_AD_GAP_PERCENT = 0.15f;

    /**
     * Index zero is the default for both the background and the card back.
     */
    public static final int DEFAULT_BACKGROUND_ID = 0;
    public static final int DEFAULT_CARDBACK_ID = 0;

    public static final long DAYS_UNTIL_PROMPT = 2;//Min number of days
    /**
     * This is a count of launches, kept separate from the day threshold above.
     */
    public static final long LAUNCHES_UNTIL_PROMPT = 10;

    //Database versions
    public static final int GAME_DATA_DB_VERSION = 164;


    // Default game to play when we start Solitaire
    public static final int DEFAULT_GAME = R.string.klondike;


    /**
     * Throwing here also blocks instantiation through reflection, which the private modifier alone
     * would not stop.
     */
    private Constants() {
        /* cannot be instantiated */
        throw new AssertionError();
    }
}

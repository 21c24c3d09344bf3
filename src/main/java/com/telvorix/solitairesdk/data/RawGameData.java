/*
 * Gathers public static final int constants, grouped by prefix into time, difficulty, deck or
 * group, game type, skill and game name sets, plus three String labels, for other code to read by
 * name. Nothing here computes or keeps state: the private constructor blocks instances and there
 * are no methods, so every use is a direct field read such as RawGameData.TYPE_KLONDIKE. Because
 * each field is a compile-time constant, the Java compiler copies its value into the classes that
 * use it, so a changed value reaches callers only after they are recompiled. Within most groups
 * the numbers are neither contiguous nor ordered the way the names read, so callers should match
 * values exactly rather than compute or rank them.
 */
package com.telvorix.solitairesdk.data;

/**
 * Declares only a private constructor, so no other top-level class can extend it: a subclass
 * constructor would have to call that inaccessible constructor. The class serves purely as a
 * namespace for the constants below.
 */
public class RawGameData {
    /**
     * Throws AssertionError if it ever runs, which covers a call from inside this class and a
     * reflective call that bypasses the private modifier. Through reflection the error arrives
     * wrapped in an InvocationTargetException.
     */
    private RawGameData() {
        throw new AssertionError();
    }

    /**
     * The three time values are not consecutive: TIME_LONG is 2131953021, TIME_MEDIUM is
     * 2131953022 and TIME_SHORT is 2131953024, a step of 1 and then 2. Numerically LONG < MEDIUM <
     * SHORT, so sorting these ints or comparing them with < follows their values and not the
     * durations their names suggest. Test each one with == against the named constant.
     */
    public static final int TIME_LONG = 2131953021;
    public static final int TIME_MEDIUM = 2131953022;
    public static final int TIME_SHORT = 2131953024;

    /**
     * Numeric order here is EASY (2131951948), HARD (2131951949), MEDIUM (2131951950), so MEDIUM
     * is the largest. Code that treats a bigger value as a harder setting would rank MEDIUM above
     * HARD. These three are also the smallest values in the class, below every TIME_, TYPE_,
     * SKILL_ and GAME_NAME_ value.
     */
    public static final int DIFFICULTY_EASY = 2131951948;
    public static final int DIFFICULTY_HARD = 2131951949;
    public static final int DIFFICULTY_MEDIUM = 2131951950;
    /**
     * The deck and group constants share one numeric band with the TYPE_ constants and are
     * interleaved with them. For example, DOUBLE_DECK (2131953043) falls between TYPE_COLORADO
     * (2131953042) and TYPE_FAN (2131953044). A range test such as value >= TYPE_40_THIEVES &&
     * value <= TYPE_YUKON therefore also accepts DOUBLE_DECK and the other group values, so
     * telling the two sets apart needs an explicit list of values.
     */
    public static final int DOUBLE_DECK = 2131953043;
    /**
     * MULTI_LEVEL (2131953050) lies between TYPE_KLONDIKE (2131953048) and TYPE_OSMOSIS
     * (2131953051), another case where a group value sits inside the span of type values.
     */
    public static final int MULTI_LEVEL = 2131953050;
    /**
     * QUADRUPLE_DECK (2131953054) is wedged between TYPE_PICTURE_GALLERY (2131953053) and
     * TYPE_SCORPION (2131953055). The deck-count names are spread across the band rather than
     * ordered by how many decks they name, so SINGLE_DECK (2131953056) is larger than DOUBLE_DECK
     * (2131953043).
     */
    public static final int QUADRUPLE_DECK = 2131953054;
    /**
     * SINGLE_DECK (2131953056) and SPEED_GAMES (2131953057) come straight after TYPE_SCORPION
     * (2131953055) and just before TYPE_SPIDER (2131953058) by value.
     */
    public static final int SINGLE_DECK = 2131953056;
    public static final int SPEED_GAMES = 2131953057;

    /**
     * TRIPLE_DECK (2131953060) is the largest of the group values, one below TYPE_UNIQUE
     * (2131953061). Sorted by value, the deck names run DOUBLE, QUADRUPLE, SINGLE, TRIPLE.
     */
    public static final int TRIPLE_DECK = 2131953060;
    /**
     * TYPE_40_THIEVES holds the smallest type value, 2131953033, and TYPE_YUKON the largest,
     * 2131953062. Unlike the GAME_NAME_ fields, the TYPE_ fields are declared in ascending numeric
     * order. Being constant expressions, they can serve as switch case labels, and a switch
     * listing several of them compiles only while the values it lists stay distinct.
     */
    public static final int TYPE_40_THIEVES = 2131953033;
    public static final int TYPE_ACCORDION = 2131953034;
    public static final int TYPE_ADDING = 2131953035;
    public static final int TYPE_ALTERNATIONS = 2131953036;
    public static final int TYPE_BOX_KITE = 2131953037;
    public static final int TYPE_BRISTOL = 2131953038;
    public static final int TYPE_CANFIELD = 2131953040;
    public static final int TYPE_CARPET = 2131953041;
    public static final int TYPE_COLORADO = 2131953042;
    public static final int TYPE_FAN = 2131953044;

    public static final int TYPE_FREE_CELL = 2131953045;
    public static final int TYPE_GAPS = 2131953046;
    public static final int TYPE_GOLF = 2131953047;
    public static final int TYPE_KLONDIKE = 2131953048;

    /**
     * The steps between type values vary. TYPE_FAN + 1 happens to equal TYPE_FREE_CELL
     * (2131953045), but TYPE_KLONDIKE + 1 gives 2131953049, which no TYPE_ field holds. The next
     * type, TYPE_OSMOSIS, is 3 higher, with MULTI_LEVEL in between. Arithmetic on these values
     * does not step from one type to the next.
     */
    public static final int TYPE_OSMOSIS = 2131953051;

    public static final int TYPE_PAIRING = 2131953052;
    public static final int TYPE_PICTURE_GALLERY = 2131953053;
    public static final int TYPE_SCORPION = 2131953055;
    public static final int TYPE_SPIDER = 2131953058;
    public static final int TYPE_UNIQUE = 2131953061;
    public static final int TYPE_YUKON = 2131953062;

    // skills
    public static final int SKILL_BALANCED = 2131952924;
    /**
     * The three skill values are consecutive, from 2131952924 to 2131952926, in the order
     * BALANCED, LUCK, SKILL. They sit above every GAME_NAME_ value, whose largest is 2131952386,
     * and below every TIME_ and TYPE_ value.
     */
    public static final int SKILL_LUCK = 2131952925;
    public static final int SKILL_SKILL = 2131952926;

    /**
     * GAME_NAME_11S_UP holds the lowest game name value, 2131952053, and
     * GAME_NAME_YUKON_REVOLUTION the highest, 2131952386. Declaration order mostly tracks numeric
     * order, but not always, so listing or sorting game names by value does not reproduce the
     * order in which they are declared here.
     */
    public static final int GAME_NAME_11S_UP = 2131952053;

    public static final int GAME_NAME_21_TOTAL_SPEED = 2131952054;

    public static final int GAME_NAME_ACCORDION = 2131952055;

    public static final int GAME_NAME_ACES_AND_KINGS = 2131952056;

    public static final int GAME_NAME_ACES_UP = 2131952057;

    public static final int GAME_NAME_ACME = 2131952058;

    public static final int GAME_NAME_ACME_II = 2131952059;

    public static final int GAME_NAME_AGNES = 2131952060;

    public static final int GAME_NAME_AGNES_BERNAUER = 2131952061;

    public static final int GAME_NAME_AGNES_SOREL = 2131952062;

    public static final int GAME_NAME_AGNES_SOREL_HARD = 2131952063;

    public static final int GAME_NAME_ALASKA = 2131952064;

    /**
     * GAME_NAME_ALASKAN_REVOLUTION is declared before GAME_NAME_ALASKA_EASY yet holds the larger
     * value, 2131952066 against 2131952065. Sorted by value, the order is ALASKA, ALASKA_EASY,
     * ALASKAN_REVOLUTION.
     */
    public static final int GAME_NAME_ALASKAN_REVOLUTION = 2131952066;

    public static final int GAME_NAME_ALASKA_EASY = 2131952065;

    public static final int GAME_NAME_ALGERIAN = 2131952067;

    public static final int GAME_NAME_ALHAMBRA = 2131952068;

    public static final int GAME_NAME_ALL_OR_ONE = 2131952069;

    public static final int GAME_NAME_ALTERNATIONS = 2131952070;

    public static final int GAME_NAME_ALTERNATIONS_EASY = 2131952071;

    public static final int GAME_NAME_ALTERNATIONS_MEDIUM = 2131952072;

    public static final int GAME_NAME_AMERICAN_TOAD = 2131952073;

    public static final int GAME_NAME_ANTARES = 2131952074;

    public static final int GAME_NAME_AULD_LANG_SYNE = 2131952075;

    public static final int GAME_NAME_AUSTRALIAN_PATIENCE = 2131952076;

    public static final int GAME_NAME_BABETTE = 2131952077;

    public static final int GAME_NAME_BACKBONE = 2131952078;

    public static final int GAME_NAME_BAKERS_DOZEN = 2131952079;

    public static final int GAME_NAME_BAKERS_EASY = 2131952080;

    public static final int GAME_NAME_BAKERS_GAME = 2131952081;

    public static final int GAME_NAME_BARONESS = 2131952082;

    public static final int GAME_NAME_BARONESS_EASY = 2131952083;

    public static final int GAME_NAME_BATSFORD = 2131952084;

    public static final int GAME_NAME_BATSFORD_II = 2131952085;

    public static final int GAME_NAME_BATSFORD_III = 2131952086;

    public static final int GAME_NAME_BATTLEMENT_BLITZ = 2131952087;

    public static final int GAME_NAME_BEAR_RIVER = 2131952088;

    public static final int GAME_NAME_BEETLE = 2131952089;

    public static final int GAME_NAME_BELEAGUERED_CASTLE = 2131952090;

    public static final int GAME_NAME_BINARY_GALAXY = 2131952091;

    public static final int GAME_NAME_BISLEY = 2131952092;

    public static final int GAME_NAME_BLACK_AND_RED = 2131952094;

    public static final int GAME_NAME_BLACK_HOLE = 2131952095;

    public static final int GAME_NAME_BLACK_WIDOW = 2131952096;

    public static final int GAME_NAME_BLIND_ALLEYS = 2131952097;

    public static final int GAME_NAME_BLONDES_AND_BRUNETTES = 2131952098;

    public static final int GAME_NAME_BOUDOIR = 2131952099;

    public static final int GAME_NAME_BOWLING = 2131952100;

    public static final int GAME_NAME_BOX_KITE = 2131952101;

    public static final int GAME_NAME_BRIDESMAIDS = 2131952102;

    public static final int GAME_NAME_BRIDESMAIDS_EASY = 2131952103;

    /**
     * GAME_NAME_BRISTOL is 2131952093, which places it by value between GAME_NAME_BISLEY
     * (2131952092) and GAME_NAME_BLACK_AND_RED (2131952094). That is eleven steps below its
     * neighbour GAME_NAME_BRISTOL_EASY (2131952104), even though the two are declared together.
     */
    public static final int GAME_NAME_BRISTOL = 2131952093;

    public static final int GAME_NAME_BRISTOL_EASY = 2131952104;

    public static final int GAME_NAME_BRISTOL_II = 2131952105;

    public static final int GAME_NAME_BUFFALO_BILL = 2131952106;

    public static final int GAME_NAME_BUSY_ACES = 2131952107;

    public static final int GAME_NAME_CALCULATION = 2131952108;

    public static final int GAME_NAME_CANFIELD_1 = 2131952109;

    public static final int GAME_NAME_CANFIELD_DEMON = 2131952110;

    public static final int GAME_NAME_CANFIELD_EXPOSED = 2131952111;

    public static final int GAME_NAME_CAPTIVE_QUEENS = 2131952112;

    public static final int GAME_NAME_CARPET = 2131952113;

    public static final int GAME_NAME_CASCADE = 2131952114;

    public static final int GAME_NAME_CASINO_CANFIELD = 2131952115;

    public static final int GAME_NAME_CASINO_CANFIELD_1 = 2131952116;

    public static final int GAME_NAME_CASINO_KLONDIKE_1 = 2131952117;

    public static final int GAME_NAME_CASINO_KLONDIKE_1_UNLTD = 2131952118;

    public static final int GAME_NAME_CASINO_KLONDIKE_III = 2131952119;

    public static final int GAME_NAME_CASKET = 2131952120;

    public static final int GAME_NAME_CASTLE = 2131952121;

    public static final int GAME_NAME_CELL_11 = 2131952122;

    public static final int GAME_NAME_CHAMELEON = 2131952123;

    public static final int GAME_NAME_CHINESE = 2131952124;

    public static final int GAME_NAME_CHINESE_EASY = 2131952125;

    public static final int GAME_NAME_CHINESE_REVOLUTION = 2131952126;

    public static final int GAME_NAME_CHURCHILL = 2131952127;

    public static final int GAME_NAME_CITADEL = 2131952128;

    public static final int GAME_NAME_CLIMBING_PYRAMID = 2131952129;

    public static final int GAME_NAME_CLOCK = 2131952130;

    public static final int GAME_NAME_COLEOPTER = 2131952131;

    public static final int GAME_NAME_COLORADO = 2131952132;

    public static final int GAME_NAME_CONCENTRATION = 2131952133;

    public static final int GAME_NAME_CORONA = 2131952134;

    public static final int GAME_NAME_CRAZY_QUILT = 2131952135;

    public static final int GAME_NAME_CREEPY_CENTIPEDE = 2131952136;

    public static final int GAME_NAME_CREEPY_CRAWLY = 2131952137;

    public static final int GAME_NAME_CRESCENT = 2131952138;

    public static final int GAME_NAME_CROSSROADS = 2131952139;

    public static final int GAME_NAME_CRUEL = 2131952140;

    public static final int GAME_NAME_CRUEL_CHEATER = 2131952141;

    public static final int GAME_NAME_CURDS_AND_WHEY = 2131952142;

    public static final int GAME_NAME_CYCLONES = 2131952143;

    public static final int GAME_NAME_DAILY_CHALLENGE_CALENDAR = 2131952144;

    public static final int GAME_NAME_DECADE = 2131952145;

    public static final int GAME_NAME_DEMOLITION = 2131952146;

    public static final int GAME_NAME_DEMONS_AND_THIEVES = 2131952147;

    public static final int GAME_NAME_DENVER = 2131952148;

    public static final int GAME_NAME_DIAMOND_MINE = 2131952149;

    public static final int GAME_NAME_DIAMOND_MINE_EASY = 2131952150;

    public static final int GAME_NAME_DIPLOMAT = 2131952151;

    public static final int GAME_NAME_DIPLOMAT_II = 2131952152;

    public static final int GAME_NAME_DOUBLE_CANFIELD = 2131952153;

    public static final int GAME_NAME_DOUBLE_CHINESE = 2131952154;

    public static final int GAME_NAME_DOUBLE_FREECELL_EASY = 2131952155;

    public static final int GAME_NAME_DOUBLE_FREECELL_HARD = 2131952156;

    public static final int GAME_NAME_DOUBLE_KLONDIKE = 2131952157;

    public static final int GAME_NAME_DOUBLE_KLONDIKE_1 = 2131952158;

    public static final int GAME_NAME_DOUBLE_OR_QUITS = 2131952159;

    public static final int GAME_NAME_DOUBLE_SCORPION = 2131952160;

    public static final int GAME_NAME_DOUBLE_TOPSY_TURVY_QUEENS = 2131952161;

    public static final int GAME_NAME_DOUBLE_TROUBLE = 2131952162;

    public static final int GAME_NAME_DOUBLE_WASP = 2131952163;

    public static final int GAME_NAME_DOUBLE_YUKON = 2131952164;

    /**
     * GAME_NAME_EAGLE_WING is declared first of its three variants but has the largest value,
     * 2131952167. GAME_NAME_EAGLE_WING_II (2131952165) and GAME_NAME_EAGLE_WING_UNLIMITED
     * (2131952166) both come before it by value.
     */
    public static final int GAME_NAME_EAGLE_WING = 2131952167;

    public static final int GAME_NAME_EAGLE_WING_II = 2131952165;

    public static final int GAME_NAME_EAGLE_WING_UNLIMITED = 2131952166;

    public static final int GAME_NAME_EASTHAVEN = 2131952168;

    public static final int GAME_NAME_EASTHAVEN_EASY = 2131952169;

    public static final int GAME_NAME_EIGHT_FREE = 2131952170;

    public static final int GAME_NAME_EIGHT_OFF = 2131952171;

    public static final int GAME_NAME_EIGHT_ON = 2131952172;

    public static final int GAME_NAME_ELEVENS = 2131952173;

    public static final int GAME_NAME_ELIMINATOR = 2131952174;

    public static final int GAME_NAME_EMPRESS_OF_INDIA = 2131952175;

    public static final int GAME_NAME_EVERLASTING_TOWERS = 2131952176;

    public static final int GAME_NAME_EVERLASTING_TRIPEAKS = 2131952177;

    public static final int GAME_NAME_EXIT = 2131952178;

    public static final int GAME_NAME_FALLING_STAR = 2131952179;

    public static final int GAME_NAME_FISSION = 2131952180;

    public static final int GAME_NAME_FISSION_EASY = 2131952181;

    public static final int GAME_NAME_FLOWER = 2131952182;

    public static final int GAME_NAME_FLOWER_GARDEN = 2131952183;

    public static final int GAME_NAME_FORT = 2131952184;

    public static final int GAME_NAME_FORTRESS = 2131952185;

    public static final int GAME_NAME_FORTUNES_FAVOR = 2131952186;

    public static final int GAME_NAME_FORTY_AND_EIGHT = 2131952187;

    public static final int GAME_NAME_FORTY_NIMBLE_THIEVES = 2131952188;

    public static final int GAME_NAME_FORTY_THIEVES = 2131952189;

    public static final int GAME_NAME_FOUR_CORNERS = 2131952190;

    public static final int GAME_NAME_FOURTEEN_OUT = 2131952191;

    public static final int GAME_NAME_FREDS_SPIDER = 2131952192;

    /**
     * GAME_NAME_FREECELL_EASY (2131952194) is declared ahead of GAME_NAME_FREE_CELL (2131952193)
     * but is one higher. The two field names also differ in their underscore, FREECELL against
     * FREE_CELL, so a lookup by field name must use each spelling exactly as written.
     */
    public static final int GAME_NAME_FREECELL_EASY = 2131952194;

    public static final int GAME_NAME_FREE_CELL = 2131952193;

    public static final int GAME_NAME_FROG = 2131952195;

    public static final int GAME_NAME_GAPS = 2131952196;

    public static final int GAME_NAME_GAPS_ROYALE = 2131952197;

    public static final int GAME_NAME_GARGANTUA = 2131952198;

    public static final int GAME_NAME_GAY_GORDONS = 2131952199;

    public static final int GAME_NAME_GENERALS_PATIENCE = 2131952200;

    public static final int GAME_NAME_GOLF = 2131952201;

    public static final int GAME_NAME_GRAND_DUCHESS = 2131952202;

    public static final int GAME_NAME_GRANDFATHER = 2131952203;

    public static final int GAME_NAME_GRANDFATHERS_CLOCK = 2131952204;

    public static final int GAME_NAME_GRANDMAS_GAME = 2131952205;

    public static final int GAME_NAME_GRAVITY = 2131952206;

    public static final int GAME_NAME_GREAT_WHEEL = 2131952207;

    public static final int GAME_NAME_GREAT_WHEEL_II = 2131952208;

    public static final int GAME_NAME_GYPSY = 2131952209;

    public static final int GAME_NAME_HARP = 2131952210;

    public static final int GAME_NAME_HEADS_AND_TAILS = 2131952211;

    public static final int GAME_NAME_HIDDEN_QUILT = 2131952212;

    public static final int GAME_NAME_HOLE_IN_ONE_EASY_GOLF = 2131952213;

    public static final int GAME_NAME_IDIOTS_DELIGHT = 2131952214;

    public static final int GAME_NAME_INTELLIGENCE = 2131952215;

    public static final int GAME_NAME_INTERLACE = 2131952216;

    public static final int GAME_NAME_JAPANESE_RUG = 2131952217;

    public static final int GAME_NAME_JOSEPHINE = 2131952218;

    public static final int GAME_NAME_KINGS_AUDIENCE = 2131952219;

    public static final int GAME_NAME_KINGS_CORNER = 2131952220;

    public static final int GAME_NAME_KINGS_SECRETS = 2131952221;

    public static final int GAME_NAME_KLONDIKE_1_UNLIMITED = 2131952222;

    public static final int GAME_NAME_KLONDIKE_1_UNLTD_RIGHT = 2131952223;

    public static final int GAME_NAME_KLONDIKE_2_UNLTD = 2131952225;

    public static final int GAME_NAME_KLONDIKE_ONE = 2131952226;

    public static final int GAME_NAME_KLONDIKE_ONE_RIGHT = 2131952227;

    public static final int GAME_NAME_KLONDIKE_RIGHT = 2131952228;

    public static final int GAME_NAME_KLONDIKE_SOLITAIRE = 2131952229;

    /**
     * GAME_NAME_KLONDIKE_TWO is declared after the other Klondike entries. Its value, 2131952224,
     * puts it between GAME_NAME_KLONDIKE_1_UNLTD_RIGHT (2131952223) and GAME_NAME_KLONDIKE_2_UNLTD
     * (2131952225).
     */
    public static final int GAME_NAME_KLONDIKE_TWO = 2131952224;

    public static final int GAME_NAME_LA_BELLE_LUCIE = 2131952230;

    public static final int GAME_NAME_LA_NIVERNAISE = 2131952231;

    public static final int GAME_NAME_LABYRINTH = 2131952232;

    public static final int GAME_NAME_LACING = 2131952233;

    public static final int GAME_NAME_LADY_JANE = 2131952234;

    public static final int GAME_NAME_LADY_OF_THE_MANOR = 2131952235;

    public static final int GAME_NAME_LE_BOUDOIR = 2131952236;

    public static final int GAME_NAME_LIMITED = 2131952237;

    public static final int GAME_NAME_LITTLE_BILLEE = 2131952238;

    public static final int GAME_NAME_LITTLE_NAPOLEON = 2131952239;

    public static final int GAME_NAME_MAGIC_CARPET = 2131952240;

    public static final int GAME_NAME_MATRIMONY = 2131952241;

    public static final int GAME_NAME_MATRIMONY_II = 2131952242;

    public static final int GAME_NAME_MEMORY4X6 = 2131952243;

    public static final int GAME_NAME_MEMORY5X8 = 2131952244;

    public static final int GAME_NAME_MEMORY_TWIST6X6 = 2131952245;

    public static final int GAME_NAME_MILLIGAN_HARP = 2131952246;

    public static final int GAME_NAME_MINI_GOLF = 2131952247;

    public static final int GAME_NAME_MISS_MILLIGAN = 2131952248;

    public static final int GAME_NAME_MOD_3 = 2131952249;

    public static final int GAME_NAME_MONACO = 2131952250;

    public static final int GAME_NAME_MONACO_EASY = 2131952251;

    public static final int GAME_NAME_MONTANA_2_SUIT = 2131952252;

    public static final int GAME_NAME_MONTANA_5_SHUFFLE = 2131952253;

    public static final int GAME_NAME_MONTANA_ADDICTION = 2131952254;

    public static final int GAME_NAME_MONTANA_UNLIMITED = 2131952255;

    public static final int GAME_NAME_MONTE_CARLO = 2131952256;

    public static final int GAME_NAME_MONTE_CARLO_13 = 2131952257;

    public static final int GAME_NAME_MOUNT_OLYMPUS = 2131952258;

    public static final int GAME_NAME_MOUNT_OLYMPUS_CLASSIC = 2131952259;

    public static final int GAME_NAME_NAPOLEON = 2131952260;

    public static final int GAME_NAME_NAPOLEONS_SQUARE = 2131952261;

    public static final int GAME_NAME_NESTOR = 2131952262;

    public static final int GAME_NAME_NEVADA = 2131952263;

    public static final int GAME_NAME_NUMBER_10 = 2131952264;

    public static final int GAME_NAME_OBELISK = 2131952265;

    public static final int GAME_NAME_ODD_AND_EVEN = 2131952266;

    public static final int GAME_NAME_ODD_AND_EVEN_II = 2131952267;

    public static final int GAME_NAME_OLD_LONG_SINCE = 2131952268;

    public static final int GAME_NAME_OSMOSIS_DRAW_1 = 2131952269;

    public static final int GAME_NAME_OSMOSIS_TREASURE_TROVE = 2131952270;

    public static final int GAME_NAME_PAIR_AND_MIX = 2131952271;

    public static final int GAME_NAME_PAIR_UP = 2131952272;

    public static final int GAME_NAME_PALACE = 2131952273;

    public static final int GAME_NAME_PANTHEON = 2131952274;

    public static final int GAME_NAME_PAYNES_ADDICTION = 2131952275;

    public static final int GAME_NAME_PAYNES_GAME = 2131952276;

    public static final int GAME_NAME_PEEK = 2131952277;

    public static final int GAME_NAME_PENGUIN = 2131952278;

    public static final int GAME_NAME_PENGUIN_CLASSIC = 2131952279;

    public static final int GAME_NAME_PERPETUAL_MOTION = 2131952280;

    public static final int GAME_NAME_PERSIAN_PATIENCE = 2131952281;

    public static final int GAME_NAME_PICTURE_GALLERY = 2131952282;

    public static final int GAME_NAME_PIGTAIL = 2131952283;

    public static final int GAME_NAME_PIRATE_SOLITAIRE = 2131952284;

    public static final int GAME_NAME_PLAIT = 2131952285;

    public static final int GAME_NAME_POKER_SQUARE = 2131952286;

    public static final int GAME_NAME_PRECENDENCE = 2131952287;

    public static final int GAME_NAME_PROVISIONAL = 2131952288;

    public static final int GAME_NAME_PYRAMID = 2131952289;

    public static final int GAME_NAME_PYRAMID_BASE = 2131952290;

    public static final int GAME_NAME_PYRAMID_ELEVEN = 2131952291;

    public static final int GAME_NAME_PYRAMID_GOLF = 2131952292;

    public static final int GAME_NAME_PYRAMID_II = 2131952293;

    public static final int GAME_NAME_PYRAMID_III = 2131952294;

    public static final int GAME_NAME_PYRAMID_OF_THIEVES = 2131952295;

    public static final int GAME_NAME_QUADRUPLE_ALTERNATIONS = 2131952296;

    public static final int GAME_NAME_QUADRUPLE_KLONDIKE = 2131952297;

    public static final int GAME_NAME_QUADRUPLE_KLONDIKE_ONE = 2131952298;

    public static final int GAME_NAME_QUADRUPLE_KLONDIKE_TWO = 2131952299;

    public static final int GAME_NAME_QUEEN_AND_HER_LAD = 2131952300;

    public static final int GAME_NAME_QUEENIE = 2131952301;

    public static final int GAME_NAME_REFLECTION = 2131952302;

    public static final int GAME_NAME_RIPPLE_FAN = 2131952303;

    public static final int GAME_NAME_ROUGE_ET_NOIR = 2131952304;

    public static final int GAME_NAME_ROWS_OF_FOUR = 2131952305;

    public static final int GAME_NAME_ROYAL_COTILLION = 2131952306;

    public static final int GAME_NAME_ROYAL_COTILLION_II = 2131952307;

    public static final int GAME_NAME_ROYAL_MARRIAGE = 2131952308;

    public static final int GAME_NAME_ROYAL_PARADE = 2131952309;

    public static final int GAME_NAME_ROYAL_RENDEZVOUS = 2131952310;

    public static final int GAME_NAME_RUSSIAN = 2131952311;

    public static final int GAME_NAME_RUSSIAN_EASY = 2131952312;

    public static final int GAME_NAME_RUSSIAN_REVOLUTION = 2131952313;

    public static final int GAME_NAME_SARATOGA = 2131952314;

    public static final int GAME_NAME_SCORPION = 2131952315;

    public static final int GAME_NAME_SCORPION_II = 2131952316;

    public static final int GAME_NAME_SCOTCH_PATIENCE = 2131952317;

    public static final int GAME_NAME_SEAHAVEN_EXPRESS = 2131952318;

    public static final int GAME_NAME_SEAHAVEN_TOWERS = 2131952319;

    public static final int GAME_NAME_SEVEN_QUEENS = 2131952320;

    public static final int GAME_NAME_SHADOW_BLITZ = 2131952321;

    public static final int GAME_NAME_SHADOW_PEAKS = 2131952322;

    public static final int GAME_NAME_SHAG_CARPET = 2131952323;

    public static final int GAME_NAME_SHAMROCKS = 2131952324;

    public static final int GAME_NAME_SIMON_SAYS = 2131952325;

    public static final int GAME_NAME_SIMPLE_SIMON = 2131952326;

    public static final int GAME_NAME_SPEED_SOLITAIRE = 2131952327;

    public static final int GAME_NAME_SPIDER = 2131952328;

    public static final int GAME_NAME_SPIDER_1_SUIT = 2131952329;

    public static final int GAME_NAME_SPIDER_2_SUIT = 2131952330;

    public static final int GAME_NAME_SPIDERETTE = 2131952331;

    public static final int GAME_NAME_SPIDERETTE_1_SUIT = 2131952332;

    public static final int GAME_NAME_SPIDERETTE_II = 2131952333;

    public static final int GAME_NAME_ST_HELENA = 2131952334;

    public static final int GAME_NAME_STALACTITES = 2131952335;

    public static final int GAME_NAME_STOREHOUSE = 2131952336;

    public static final int GAME_NAME_SUCCESSION = 2131952337;

    public static final int GAME_NAME_SULTAN = 2131952338;

    public static final int GAME_NAME_SUPER_FLOWER_GARDEN = 2131952339;

    public static final int GAME_NAME_SWALLOWS = 2131952340;

    public static final int GAME_NAME_TABBY_CAT = 2131952341;

    public static final int GAME_NAME_TABBY_TAIL = 2131952342;

    public static final int GAME_NAME_TAKE_2 = 2131952343;

    public static final int GAME_NAME_TARANTULA = 2131952344;

    public static final int GAME_NAME_TEN_TWENTY_THIRTY_ALTERNATIVE_VERSION_SOLITAIRE = 2131952345;

    public static final int GAME_NAME_TEN_TWENTY_THIRTY_SOLITAIRE = 2131952346;

    public static final int GAME_NAME_TENS = 2131952347;

    public static final int GAME_NAME_TERRACE_QUEEN_OF_ITALY = 2131952348;

    public static final int GAME_NAME_THIEVES_OF_GIZA = 2131952349;

    public static final int GAME_NAME_THIEVES_OF_GIZA_CHALLENGE = 2131952350;

    public static final int GAME_NAME_THREE_SHUFFLES_AND_DRAW = 2131952351;

    public static final int GAME_NAME_THREE_TOWERS = 2131952352;

    public static final int GAME_NAME_THUMB_AND_POUCH = 2131952353;

    public static final int GAME_NAME_TIMES_GONE_BY = 2131952354;

    public static final int GAME_NAME_TONI = 2131952355;

    public static final int GAME_NAME_TOPSY_TURVY_QUEENS = 2131952356;

    public static final int GAME_NAME_TOURNAMENT = 2131952357;

    public static final int GAME_NAME_TOWERS = 2131952358;

    public static final int GAME_NAME_TREFOIL = 2131952359;

    public static final int GAME_NAME_TRI_PEAKS = 2131952360;

    public static final int GAME_NAME_TRIANGLE = 2131952361;

    public static final int GAME_NAME_TRIANGLE_II = 2131952362;

    public static final int GAME_NAME_TRIPLE_FREECELL = 2131952363;

    public static final int GAME_NAME_TRIPLE_FREECELL_HARD = 2131952364;

    public static final int GAME_NAME_TRIPLE_KLONDIKE = 2131952365;

    public static final int GAME_NAME_TRIPLE_KLONDIKE_ONE = 2131952366;

    public static final int GAME_NAME_TRIPLE_KLONDIKE_TWO = 2131952367;

    public static final int GAME_NAME_TRIPLE_SCORPION = 2131952368;

    public static final int GAME_NAME_TWENTY = 2131952369;

    public static final int GAME_NAME_TWO_RINGS = 2131952370;

    public static final int GAME_NAME_VANISHING_CROSS_4_SEASONS = 2131952371;

    public static final int GAME_NAME_VERTIGONE = 2131952372;

    public static final int GAME_NAME_VIRGINIA_REEL = 2131952373;

    public static final int GAME_NAME_VORTEX = 2131952374;

    public static final int GAME_NAME_WANING_MOON = 2131952375;

    public static final int GAME_NAME_WASP = 2131952376;

    public static final int GAME_NAME_WAVE_MOTION = 2131952377;

    public static final int GAME_NAME_WESTCLIFF = 2131952378;

    public static final int GAME_NAME_WHITEHEAD = 2131952379;

    public static final int GAME_NAME_WILD_TOWERS = 2131952380;

    public static final int GAME_NAME_WILL_O_THE_WISP = 2131952381;

    public static final int GAME_NAME_WINDMILL = 2131952382;

    public static final int GAME_NAME_WINDMILL_EASY = 2131952383;

    public static final int GAME_NAME_YUKON = 2131952384;

    public static final int GAME_NAME_YUKON_II = 2131952385;

    /**
     * GAME_NAME_YUKON_REVOLUTION holds the largest game name value, 2131952386. That is still
     * below the smallest SKILL_ value, 2131952924, and the smallest TYPE_ value, 2131953033, so
     * the game name set does not overlap either of those sets numerically.
     */
    public static final int GAME_NAME_YUKON_REVOLUTION = 2131952386;

    /**
     * These String fields are compile-time constants like the ints above, so their literals are
     * interned. Compare a string built at runtime with NEW.equals(s), because == matches only
     * another reference to the same interned string.
     */
    public static final String NEW = "New";
    public static final String OLD = "Old";
    /**
     * INDEV holds "Indev" with only a capital I. String.equals is case-sensitive, so "INDEV" or
     * "indev" coming from elsewhere does not match, and OLD and NEW behave the same way.
     */
    public static final String INDEV = "Indev";

}

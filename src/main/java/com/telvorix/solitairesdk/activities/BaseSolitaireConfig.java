/*
 * Supplies one concrete SolitaireConfig for the SDK: the content provider URI used for game data,
 * a map from game ids to integer values, and a set of feature flags. Every flag except tracking
 * comes from a private static final constant, so it is fixed when the code is compiled and every
 * instance reports the same answer. Tracking is an instance field that starts from its constant
 * and can then be switched with setUseTracking. getGameList shares no state with the other methods
 * and builds a fresh map on every call. No call order is required: any method may be called at any
 * time after construction.
 */
package com.telvorix.solitairesdk.activities;

import android.net.Uri;

import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.SolitaireContentProvider;

import java.util.HashMap;

/**
 * Each public method overrides a SolitaireConfig hook, so a caller holding this object through a
 * SolitaireConfig reference gets these answers by dynamic dispatch. Changing a return value here
 * therefore changes what every such caller sees, with no edit to the callers themselves.
 */
public class BaseSolitaireConfig extends SolitaireConfig {
    /**
     * The only mutable state in the class. Because it is an instance field, toggling it on one
     * BaseSolitaireConfig leaves any other instance untouched. It can refer to USE_TRACKING
     * although that constant is declared further down, because a static compile-time constant is
     * set before any instance field. The field therefore always starts as true.
     */
    private boolean useTracking = USE_TRACKING;

    /**
     * These private static final booleans with literal values are compile-time constants behind
     * the fixed getters below. The compiler may inline them, so changing one means rebuilding.
     * None of them has a setter.
     */
    private static final boolean HAS_SUBSCRIPTION = true;
    private static final boolean USE_AMAZON = false;
    /**
     * Read only to seed useTracking. isUseTracking reports the field, not this constant, so after
     * setUseTracking(false) the two disagree.
     */
    private static final boolean USE_TRACKING = true;
    /**
     * Reported by isFreePack. getContentUri returns the free-content URI on its own, without
     * reading this flag, so the two are kept in step only by hand.
     */
    private static final boolean IS_FREE_PACK = true;

    /**
     * Returns the provider's free-content URI constant. No instance state is involved, so every
     * call on every instance yields the same Uri.
     */
    @Override
    public Uri getContentUri() {
        return SolitaireContentProvider.CONTENT_URI_FREE;
    }

    /**
     * Builds the map anew on each call with 278 put calls. A caller may add or remove entries
     * without affecting later callers, but each repeated call pays for the full rebuild.
     */
    @Override
    public HashMap<Integer, Integer> getGameList() {
        // A plain HashMap keeps no insertion order, so iterating the returned map will not follow
        // the order of the puts below. A caller that needs a stable order must sort the keys
        // itself. Keys are whatever getId() returns for each GameInfo constant. If two constants
        // ever returned the same id, the later put would silently replace the earlier value, and
        // the map would hold fewer entries than there are puts.
        HashMap<Integer, Integer> gameMap = new HashMap<Integer, Integer>();
        // First block: every game from here through NEVADA maps to the value 1. This method only
        // records the number; what it means is decided by the code that reads the map.
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_ONE_UNLIMITED.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_ONE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CASINO_KLONDIKE_ONE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.FREECELL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.EIGHT_OFF.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.GOLF.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.HOLE_IN_ONE_EASY_GOLF.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TRI_PEAKS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CANFIELD_DEMON.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CANFIELD_ONE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CALCULATION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.POKER_SQUARE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.WHITEHEAD.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BRISTOL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BRISTOL_II.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PENGUIN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.YUKON.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.RUSSIAN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CRUEL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BOWLING.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TREFOIL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ACES_UP.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TABBY_CAT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_II.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_III.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ACCORDION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SEAHAVEN_TOWERS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SEAHAVEN_EXPRESS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SCORPION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.WASP.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BELEAGUERED_CASTLE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SPIDERETTE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.OSMOSIS_TREASURE_TROVE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PEEK.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.MONTE_CARLO.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.VANISHING_CROSS_4_SEASONS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CHINESE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CLOCK.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.FLOWER_GARDEN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SHAMROCKS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.LA_BELLE_LUCIE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.MONTANA_ADDICTION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.GAPS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.EASTHAVEN_EASY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.PICTURE_GALLERY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CASKET.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SPIDER.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SPIDER_TWO_SUIT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SPIDER_ONE_SUIT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.FORTY_THIEVES.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.MISS_MILLIGAN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BOX_KITE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_CANFIELD.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALTERNATIONS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALTERNATIONS_EASY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CORONA.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.WINDMILL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALGERIAN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.SULTAN.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_KLONDIKE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TERRACE_QUEEN_OF_ITALY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.THREE_TOWERS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TWENTY_ONE_TOTAL_SPEED.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TAKE_TWO.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.JOSEPHINE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BARONESS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DIPLOMAT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.COLORADO.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.KINGS_CORNER.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALHAMBRA.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.THREE_SHUFFLES_AND_A_DRAW.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TWENTY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_SCORPION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_WASP.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CRESCENT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.FOUR_CORNERS.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.CRAZY_QUILT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.HIDDEN_QUILT.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.MOD_3.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.MONACO.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ROYAL_COTILLION.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.GREAT_WHEEL.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.GREAT_WHEEL_II.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DECADE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_TROUBLE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BACKBONE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALASKA.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.BATSFORD.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ACME.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ELEVENS_UP.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.FREECELL_EASY.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ELIMINATOR.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.ALTERNATIONS_MEDIUM.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_KLONDIKE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_KLONDIKE_ONE.getId(), 1);
        gameMap.put(DatabaseUtils.GameInfo.NEVADA.getId(), 1);
        // From here on the values are larger than 1 and never decrease down the list. They run 71,
        // 73, 74, 75, 78, 84, 88, 89, 90, 93, 97, 107, 119, 122, 144, 145, 160, 162 and finally
        // 163. Games sharing a value sit next to each other, such as CHURCHILL and ELEVENS at 74
        // or the three entries at 75. A new entry appended after this block with a value of at
        // least 163 keeps that ascending order.
        gameMap.put(DatabaseUtils.GameInfo.CURDS_AND_WHEY.getId(), 71);
        gameMap.put(DatabaseUtils.GameInfo.BEETLE.getId(), 73);
        gameMap.put(DatabaseUtils.GameInfo.CHURCHILL.getId(), 74);
        gameMap.put(DatabaseUtils.GameInfo.ELEVENS.getId(), 74);
        gameMap.put(DatabaseUtils.GameInfo.BLONDES_AND_BRUNETTES.getId(), 75);
        gameMap.put(DatabaseUtils.GameInfo.TOPSY_TURVY_QUEENS.getId(), 75);
        gameMap.put(DatabaseUtils.GameInfo.EAGLE_WING.getId(), 75);
        gameMap.put(DatabaseUtils.GameInfo.FISSION.getId(), 78);
        gameMap.put(DatabaseUtils.GameInfo.FISSION_EASY.getId(), 78);
        gameMap.put(DatabaseUtils.GameInfo.GRANDFATHERS_CLOCK.getId(), 84);
        gameMap.put(DatabaseUtils.GameInfo.CLIMBING_PYRAMID.getId(), 88);
        gameMap.put(DatabaseUtils.GameInfo.GRANDMAS_GAME.getId(), 88);
        gameMap.put(DatabaseUtils.GameInfo.RUSSIAN_EASY.getId(), 89);
        gameMap.put(DatabaseUtils.GameInfo.ALASKA_EASY.getId(), 89);
        gameMap.put(DatabaseUtils.GameInfo.CASINO_KLONDIKE_III.getId(), 89);
        // Three games share the value 90 here. Equal values are allowed because the map is keyed
        // by game id, not by value; only a repeated id would collide.
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_TWO_UNLIMITED.getId(), 90);
        gameMap.put(DatabaseUtils.GameInfo.ODD_AND_EVEN.getId(), 90);
        gameMap.put(DatabaseUtils.GameInfo.ROUGE_ET_NOIR.getId(), 90);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_OF_THIEVES.getId(), 93);
        gameMap.put(DatabaseUtils.GameInfo.AGNES.getId(), 97);
        gameMap.put(DatabaseUtils.GameInfo.AGNES_BERNAUER.getId(), 97);
        gameMap.put(DatabaseUtils.GameInfo.FORTUNES_FAVOR.getId(), 107);
        gameMap.put(DatabaseUtils.GameInfo.SPIDERETTE_ONE_SUIT.getId(), 119);
        gameMap.put(DatabaseUtils.GameInfo.WAVE_MOTION.getId(), 122);
        gameMap.put(DatabaseUtils.GameInfo.MATRIMONY.getId(), 144);
        gameMap.put(DatabaseUtils.GameInfo.CHINESE_EASY.getId(), 145);
        gameMap.put(DatabaseUtils.GameInfo.MOUNT_OLYMPUS.getId(), 145);
        gameMap.put(DatabaseUtils.GameInfo.BLIND_ALLEYS.getId(), 160);
        gameMap.put(DatabaseUtils.GameInfo.LADY_OF_THE_MANOR.getId(), 162);
        // From ACES_AND_KINGS to the end of the method, every entry uses 163, the largest value in
        // the map. Within this block the constants are listed in alphabetical order of their
        // names. That order only helps reading and lookup in the source, since the HashMap does
        // not keep it.
        gameMap.put(DatabaseUtils.GameInfo.ACES_AND_KINGS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ACME_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.AGNES_SOREL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.AGNES_SOREL_HARD.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ALASKAN_REVOLUTION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ALL_OR_ONE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.AMERICAN_TOAD.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.AULD_LANG_SYNE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.AUSTRALIAN_PATIENCE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BAKERS_DOZEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BAKERS_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BAKERS_GAME.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BARONESS_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BATSFORD_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BATSFORD_III.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BATTLEMENT_BLITZ.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BEAR_RIVER.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BINARY_GALAXY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BISLEY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BLACK_AND_RED.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BLACK_HOLE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BLACK_WIDOW.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BOUDOIR.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BRIDESMAIDS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BRIDESMAIDS_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BRISTOL_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BUFFALO_BILL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.BUSY_ACES.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CANFIELD_EXPOSED.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CAPTIVE_QUEENS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CARPET.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CELL_ELEVEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CHAMELEON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CHINESE_REVOLUTION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CITADEL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.COLEOPTER.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CREEPY_CENTIPEDE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CREEPY_CRAWLY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CROSSROADS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.CYCLONES.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DEMOLITION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DENVER.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DIPLOMAT_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_CHINESE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_FREECELL_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_FREECELL_HARD.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_KLONDIKE_ONE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_TOPSY_TURVY_QUEENS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.DOUBLE_YUKON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EAGLE_WING_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EAGLE_WING_UNLIMITED.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EASTHAVEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EIGHT_FREE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EIGHT_ON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.EXIT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FALLING_STAR.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FORT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FORTRESS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FORTY_AND_EIGHT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FORTY_NIMBLE_THEIVES.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FOURTEEN_OUT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.FROG.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.GARGANTUA.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.GAY_GORDONS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.GRANDFATHER.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.GRAVITY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.HARP.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.HEADS_AND_TAILS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.INTELLIGENCE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.INTERLACE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.JAPANESE_RUG.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.KINGS_SECRETS.getId(), 163);
        // The KLONDIKE_*_RIGHT entries are separate GameInfo constants with their own ids. They
        // get their own map keys rather than sharing the plain KLONDIKE entries from the first
        // block.
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_ONE_RIGHT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_ONE_UNLIMITED_RIGHT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_RIGHT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.KLONDIKE_TWO.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LADY_JANE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LA_NIVERNAISE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LE_BOUDOIR.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LIMITED.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LITTLE_BILLEE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.LITTLE_NAPOLEON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MAGIC_CARPET.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MATRIMONY_TWO.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MILLIGAN_HARP.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MINI_GOLF.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MONACO_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MONTANA_5_SHUFFLE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MONTANA_UNLIMITED.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MONTE_CARLO_THIRTEEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.MOUNT_OLYMPUS_CLASSIC.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.NESTOR.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.NUMBER_10.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.OLD_LONG_SINCE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.OSMOSIS_DRAW_ONE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PAIR_AND_MIX.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PAIR_UP.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PANTHENON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PENGUIN_CLASSIC.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PERPETUAL_MOTION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PERSIAN_PATIENCE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PIGTAIL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PLAIT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_BASE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_ELEVEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.PYRAMID_GOLF.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.QUADRUPLE_ALTERNATIONS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE_ONE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE_TWO.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.REFLECTION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ROYAL_COTILLION_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ROYAL_MARRIAGE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ROYAL_PARADE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ROYAL_RENDEZVOUS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.RUSSIAN_REVOLUTION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SCORPION_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SCOTCH_PATIENCE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SEVEN_QUEENS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SHADOW_BLITZ.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SHADOW_PEAKS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SHAG_CARPET.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SIMPLE_SIMON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SPEED_SOLITAIRE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SPIDERETTE_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.STALACTITES.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.STOREHOUSE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.ST_HELENA.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SUPER_FLOWER_GARDEN.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.SWALLOWS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TABBY_TAIL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TARANTULA.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.THIEVES_OF_GIZA.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.THIEVES_OF_GIZA_CHALLENGE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.THUMB_AND_POUCH.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TOURNAMENT.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIANGLE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIANGLE_II.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_FREECELL.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_FREECELL_HARD.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_KLONDIKE_TWO.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.TRIPLE_SCORPION.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.VERTIGONE.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.VORTEX.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.WANING_MOON.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.WESTCLIFF.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.WILD_TOWERS.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.WILL_O_THE_WISP.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.WINDMILL_EASY.getId(), 163);
        gameMap.put(DatabaseUtils.GameInfo.YUKON_II.getId(), 163);
        // Last entry of the 163 block. A game added to that block keeps the alphabetical listing
        // if it goes in its sorted position rather than simply after this line.
        gameMap.put(DatabaseUtils.GameInfo.YUKON_REVOLUTION.getId(), 163);
        // Hands back the map built by this call. The class keeps no reference to it, so the caller
        // owns it outright.
        return gameMap;
    }

    /**
     * Reports the instance field rather than USE_TRACKING. It reflects the latest setUseTracking
     * call on this object, or true if none has been made.
     */
    @Override
    public boolean isUseTracking() { return useTracking; }

    /**
     * A plain assignment with no checks or side effects. Nothing else in this class reads the
     * flag, so the new value matters only to callers of isUseTracking on this same instance.
     */
    @Override
    public void setUseTracking(boolean useTracking) {
        this.useTracking = useTracking;
    }

    /**
     * Always true for this configuration. It is backed by a constant, so no call can change it at
     * runtime.
     */
    @Override
    public boolean hasSubscription() { return HAS_SUBSCRIPTION; }

    /**
     * Always true. It matches the free-content URI returned by getContentUri only because both are
     * written that way here.
     */
    @Override
    public boolean isFreePack() { return IS_FREE_PACK; }

    /**
     * Always false. Like the other constant flags, it cannot change at runtime, and flipping it
     * takes a code change and rebuild.
     */
    @Override
    public boolean isUseAmazon() {
        return USE_AMAZON;
    }
}

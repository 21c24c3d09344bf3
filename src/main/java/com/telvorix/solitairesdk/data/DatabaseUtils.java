/*
 * Holds the static catalogue of solitaire games and the helpers that turn it into database schema
 * text, list-row bindings and content URIs. Each GameInfo constant carries a numeric id, a string
 * resource for its display name and five classification enums (type, category, time, difficulty,
 * skill), and lookups by id or by constant name scan values() in declaration order. The SORT_*
 * codes feed two parallel switches: getSortOrder yields ORDER BY text and getSortUri yields the
 * matching content URI under the base URI from ConfigHolder.getConfig(), so a code missing from
 * either switch makes that method throw. Row binding is a fixed sequence: createView stores a
 * GameDataViewHolder as the view's tag, populateViewHolder fills it from cursor columns 1 to 4,
 * and setRowColor then relies on the gameName that populateViewHolder stored. One array of locked
 * games drives both isGameLocked and the exclusions in getRandomGame.
 */
package com.telvorix.solitairesdk.data;

import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch4.StringUtils;
import com.google.android.gms.common.util.ArrayUtils;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.views.GameDataViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every field and method here is static and the enums are nested types, so the class acts purely
 * as a namespace and none of its own code creates an instance.
 */
public class DatabaseUtils {
    /**
     * Sort codes run from 1 to 11 with no gaps, and each value is a case label in both
     * getSortOrder and getSortUri; any int outside that range makes both methods throw
     * UnsupportedOperationException. SORT_FAVORITE and SORT_FAVORITE_ALL share one ORDER BY clause
     * but map to different URIs, and SORT_NEW has an order clause but its URI case throws.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_NAME = 2;
    public static final int SORT_TYPE = 3;
    public static final int SORT_TIME = 4;
    public static final int SORT_DIFFICULTY = 5;
    public static final int SORT_SKILL = 6;
    public static final int SORT_NEW = 7;
    public static final int SORT_CATEGORY = 8;
    public static final int SORT_MOSTPLAYED = 9;
    public static final int SORT_FAVORITE = 10;
    public static final int SORT_FAVORITE_ALL = 11;

    public static final int WON_GAME = 1;

    /**
     * Each constant's constructor arguments are, in order: the numeric game id, a string resource
     * id for the display name, then GameType, GameCategory, GameTime, GameDifficulty and
     * GameSkill. The numeric id, not ordinal(), is what getById and getGameInfoById match on, so
     * reordering or inserting constants leaves id lookups unchanged as long as ids stay distinct;
     * if two constants shared an id, the one declared earlier would always be returned.
     */
    public enum GameInfo {
        /**
         * Declaration order from here down is the order values() returns, which is the order
         * getById, getByName and getGameInfoById test and the order getRandomGame copies from.
         * Beyond deciding which constant a duplicate id or name would resolve to, the order has no
         * meaning in this class; list sorting goes through the sort codes instead.
         */
        ELEVENS_UP(9, 2131952053, GameType.SPEED, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        TWENTY_ONE_TOTAL_SPEED(116, 2131952054, GameType.SPEED, GameCategory.ADDING, GameTime.SHORT,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        ACCORDION(118, 2131952055, GameType.SINGLE, GameCategory.ACCORDION, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.SKILL),
        ACES_AND_KINGS(10, 2131952056, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ACES_UP(66, 2131952057, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        ACME(227, 2131952058, GameType.SINGLE, GameCategory.CANFIELD, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        ACME_II(436, 2131952059, GameType.SINGLE, GameCategory.CANFIELD, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        AGNES(279, 2131952060, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        AGNES_BERNAUER(119, 2131952061, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        ALASKA(7, 2131952064, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        ALASKA_EASY(63, 2131952065, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        ALGERIAN(67, 2131952067, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        ALHAMBRA(120, 2131952068, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.LUCK),
        ALL_OR_ONE(121, 2131952069, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        ALTERNATIONS(68, 2131952070, GameType.DOUBLE, GameCategory.ALTERNATIONS, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        ALTERNATIONS_EASY(69, 2131952071, GameType.DOUBLE, GameCategory.ALTERNATIONS, GameTime.LONG,
                GameDifficulty.EASY, GameSkill.BALANCED),
        ALTERNATIONS_MEDIUM(493, 2131952072, GameType.DOUBLE, GameCategory.ALTERNATIONS, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        AMERICAN_TOAD(122, 2131952073, GameType.DOUBLE, GameCategory.CANFIELD, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        AULD_LANG_SYNE(231, 2131952075, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        AUSTRALIAN_PATIENCE(123, 2131952076, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        BACKBONE(928, 2131952078, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        BAKERS_DOZEN(11, 2131952079, GameType.SINGLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BAKERS_EASY(226, 2131952080, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BAKERS_GAME(124, 2131952081, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        BARONESS(788, 2131952082, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        BARONESS_EASY(927, 2131952083, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        BATSFORD(1, 2131952084, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        BATSFORD_II(929, 2131952085, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        BATSFORD_III(930, 2131952086, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        BATTLEMENT_BLITZ(125, 2131952087, GameType.SPEED, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        BEAR_RIVER(28, 2131952088, GameType.SINGLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BEETLE(126, 2131952089, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        BELEAGUERED_CASTLE(70, 2131952090, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BINARY_GALAXY(127, 2131952091, GameType.DOUBLE, GameCategory.GOLF, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        BISLEY(30, 2131952092, GameType.SINGLE, GameCategory.FAN, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        BLACK_HOLE(31, 2131952095, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BLACK_WIDOW(128, 2131952096, GameType.DOUBLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        BLIND_ALLEYS(6, 2131952097, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        BOWLING(71, 2131952100, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        BOX_KITE(72, 2131952101, GameType.DOUBLE, GameCategory.BOX_KITE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        BRIDESMAIDS(129, 2131952102, GameType.SINGLE, GameCategory.OSMOSIS, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        BRIDESMAIDS_EASY(130, 2131952103, GameType.SINGLE, GameCategory.OSMOSIS, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        BRISTOL(73, 2131952093, GameType.SINGLE, GameCategory.BRISTOL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BRISTOL_II(74, 2131952105, GameType.SINGLE, GameCategory.BRISTOL, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.SKILL),
        BRISTOL_EASY(532, 2131952104, GameType.SINGLE, GameCategory.BRISTOL, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.SKILL),
        BUFFALO_BILL(224, 2131952106, GameType.DOUBLE, GameCategory.FREECELL, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        CALCULATION(75, 2131952108, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        CANFIELD_DEMON(76, 2131952110, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        CANFIELD_ONE(77, 2131952109, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        CANFIELD_EXPOSED(131, 2131952111, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        CASINO_KLONDIKE_ONE(78, 2131952117, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        CASINO_KLONDIKE_III(19, 2131952119, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        CASKET(79, 2131952120, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        CHAMELEON(32, 2131952123, GameType.SINGLE, GameCategory.CANFIELD, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        CHINESE(80, 2131952124, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        CHINESE_EASY(132, 2131952125, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        CHURCHILL(960, 2131952127, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        CLIMBING_PYRAMID(629, 2131952129, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        CLOCK(81, 2131952130, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.HARD, GameSkill.LUCK),
        COLEOPTER(33, 2131952131, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        COLORADO(133, 2131952132, GameType.DOUBLE, GameCategory.COLORADO, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        CORONA(134, 2131952134, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        CRAZY_QUILT(12, 2131952135, GameType.DOUBLE, GameCategory.CARPET, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        CRESCENT(135, 2131952138, GameType.DOUBLE, GameCategory.BOX_KITE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        CROSSROADS(35, 2131952139, GameType.QUADRUPLE, GameCategory.ALTERNATIONS, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        CRUEL(82, 2131952140, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        CRUEL_CHEATER(631, 2131952141, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        CURDS_AND_WHEY(24, 2131952142, GameType.SINGLE, GameCategory.SPIDER, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        CYCLONES(136, 2131952143, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        DECADE(137, 2131952145, GameType.SINGLE, GameCategory.ACCORDION, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        DEMOLITION(138, 2131952146, GameType.SPEED, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        DENVER(139, 2131952148, GameType.DOUBLE, GameCategory.COLORADO, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        DIAMOND_MINE(236, 2131952149, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        DIAMOND_MINE_EASY(1264, 2131952150, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        DIPLOMAT(140, 2131952151, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        DIPLOMAT_II(141, 2131952152, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        DOUBLE_CANFIELD(83, 2131952153, GameType.DOUBLE, GameCategory.CANFIELD, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        DOUBLE_CHINESE(322, 2131952154, GameType.DOUBLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        DOUBLE_FREECELL_HARD(143, 2131952156, GameType.DOUBLE, GameCategory.FREECELL, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        DOUBLE_FREECELL_EASY(142, 2131952155, GameType.DOUBLE, GameCategory.FREECELL, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        DOUBLE_KLONDIKE(84, 2131952157, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        DOUBLE_KLONDIKE_ONE(144, 2131952158, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        DOUBLE_SCORPION(145, 2131952160, GameType.DOUBLE, GameCategory.SCORPION, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        DOUBLE_TOPSY_TURVY_QUEENS(286, 2131952161, GameType.QUADRUPLE, GameCategory.UNIQUE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.SKILL),
        DOUBLE_TROUBLE(25, 2131952162, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        DOUBLE_WASP(146, 2131952163, GameType.DOUBLE, GameCategory.SCORPION, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        DOUBLE_YUKON(5, 2131952164, GameType.DOUBLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        EAGLE_WING(147, 2131952167, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        EAGLE_WING_II(249, 2131952165, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        EASTHAVEN(85, 2131952168, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        EASTHAVEN_EASY(148, 2131952169, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        EIGHT_FREE(221, 2131952170, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.SKILL),
        EIGHT_ON(222, 2131952172, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        EIGHT_OFF(86, 2131952171, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        ELEVENS(36, 2131952173, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        ELIMINATOR(14, 2131952174, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        FISSION(234, 2131952180, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        FISSION_EASY(1083, 2131952181, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        FLOWER_GARDEN(149, 2131952183, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        FORTRESS(228, 2131952185, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        FORTUNES_FAVOR(233, 2131952186, GameType.SINGLE, GameCategory.FORTY_THIEVES, GameTime.SHORT,
                GameDifficulty.EASY, GameSkill.LUCK),
        FORTY_THIEVES(87, 2131952189, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        FORTY_AND_EIGHT(151, 2131952187, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        FOUR_CORNERS(152, 2131952190, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        FREECELL(88, 2131952193, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        FREECELL_EASY(808, 2131952194, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.SKILL),
        FROG(153, 2131952195, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD, GameSkill.SKILL),
        GAPS(154, 2131952196, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.MEDIUM, GameSkill.SKILL),
        GARGANTUA(245, 2131952198, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.BALANCED),
        GOLF(89, 2131952201, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM, GameSkill.LUCK),
        GRANDFATHER(238, 2131952203, GameType.DOUBLE, GameCategory.COLORADO, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        GRANDFATHERS_CLOCK(4, 2131952204, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        GRANDMAS_GAME(208, 2131952205, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        GRAVITY(156, 2131952206, GameType.SINGLE, GameCategory.FAN, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.SKILL),
        GREAT_WHEEL(27, 2131952207, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        GREAT_WHEEL_II(340, 2131952208, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        HARP(157, 2131952210, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        HIDDEN_QUILT(326, 2131952212, GameType.DOUBLE, GameCategory.CARPET, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        HOLE_IN_ONE_EASY_GOLF(90, 2131952213, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        INTELLIGENCE(166, 2131952215, GameType.DOUBLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        JAPANESE_RUG(325, 2131952217, GameType.DOUBLE, GameCategory.CARPET, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        JOSEPHINE(167, 2131952218, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        KINGS_CORNER(168, 2131952220, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        KLONDIKE(54, 2131952229, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        KLONDIKE_ONE(92, 2131952226, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        KLONDIKE_ONE_UNLIMITED(91, 2131952222, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        KLONDIKE_RIGHT(170, 2131952228, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        KLONDIKE_ONE_RIGHT(171, 2131952227, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        KLONDIKE_ONE_UNLIMITED_RIGHT(169, 2131952223, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        KLONDIKE_TWO(220, 2131952224, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        KLONDIKE_TWO_UNLIMITED(342, 2131952225, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        LA_BELLE_LUCIE(93, 2131952230, GameType.SINGLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        LA_NIVERNAISE(45, 2131952231, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        LADY_OF_THE_MANOR(172, 2131952235, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        LIMITED(294, 2131952237, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        LITTLE_BILLEE(289, 2131952238, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        MAGIC_CARPET(327, 2131952240, GameType.DOUBLE, GameCategory.CARPET, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        MINI_GOLF(173, 2131952247, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        MISS_MILLIGAN(174, 2131952248, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        MOD_3(269, 2131952249, GameType.DOUBLE, GameCategory.PICTURE_GALLERY, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        MONACO(175, 2131952250, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONACO_EASY(614, 2131952251, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONTANA_ADDICTION(94, 2131952254, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        MONTANA_2_SUIT(777, 2131952252, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONTANA_5_SHUFFLE(292, 2131952253, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONTANA_UNLIMITED(776, 2131952255, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONTE_CARLO(95, 2131952256, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        MONTE_CARLO_THIRTEEN(29, 2131952257, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        MOUNT_OLYMPUS(258, 2131952258, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        MOUNT_OLYMPUS_CLASSIC(1169, 2131952259, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        NESTOR(369, 2131952262, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        NEVADA(176, 2131952263, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        NUMBER_10(240, 2131952264, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ODD_AND_EVEN(39, 2131952266, GameType.DOUBLE, GameCategory.BUILDING, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        OLD_LONG_SINCE(644, 2131952268, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        TIMES_GONE_BY(9644, 2131952354, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        OSMOSIS_TREASURE_TROVE(96, 2131952270, GameType.SINGLE, GameCategory.OSMOSIS, GameTime.MEDIUM,
                GameDifficulty.HARD, GameSkill.LUCK),
        OSMOSIS_DRAW_ONE(21, 2131952269, GameType.SINGLE, GameCategory.OSMOSIS, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        PANTHENON(1170, 2131952274, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        PEEK(177, 2131952277, GameType.SINGLE, GameCategory.OSMOSIS, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        PENGUIN_CLASSIC(178, 2131952279, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        PENGUIN(179, 2131952278, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        PERPETUAL_MOTION(277, 2131952280, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        PICTURE_GALLERY(98, 2131952282, GameType.DOUBLE, GameCategory.PICTURE_GALLERY, GameTime.MEDIUM,
                GameDifficulty.HARD, GameSkill.LUCK),
        POKER_SQUARE(99, 2131952286, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        PYRAMID(100, 2131952289, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        PYRAMID_BASE(180, 2131952290, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        PYRAMID_GOLF(181, 2131952292, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.LUCK),
        PYRAMID_II(101, 2131952293, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        PYRAMID_III(102, 2131952294, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        PYRAMID_OF_THIEVES(182, 2131952295, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        QUADRUPLE_ALTERNATIONS(409, 2131952296, GameType.QUADRUPLE, GameCategory.ALTERNATIONS, GameTime.LONG,
                GameDifficulty.EASY, GameSkill.BALANCED),
        REFLECTION(183, 2131952302, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ROYAL_COTILLION(15, 2131952306, GameType.DOUBLE, GameCategory.BUILDING, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        ROYAL_MARRIAGE(8, 2131952308, GameType.SINGLE, GameCategory.ACCORDION, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        ROYAL_PARADE(16, 2131952309, GameType.DOUBLE, GameCategory.PICTURE_GALLERY, GameTime.MEDIUM,
                GameDifficulty.HARD, GameSkill.LUCK),
        ROYAL_RENDEZVOUS(42, 2131952310, GameType.DOUBLE, GameCategory.BUILDING, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        RUSSIAN(103, 2131952311, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        RUSSIAN_EASY(184, 2131952312, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        SCORPION(104, 2131952315, GameType.SINGLE, GameCategory.SCORPION, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        SCORPION_II(185, 2131952316, GameType.SINGLE, GameCategory.SCORPION, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SEAHAVEN_TOWERS(926, 2131952319, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        SEAHAVEN_EXPRESS(721, 2131952318, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.SKILL),
        SEVEN_QUEENS(186, 2131952320, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        SHADOW_BLITZ(187, 2131952321, GameType.SPEED, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SHADOW_PEAKS(188, 2131952322, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SHAMROCKS(189, 2131952324, GameType.SINGLE, GameCategory.FAN, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SIMPLE_SIMON(213, 2131952326, GameType.SINGLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        SPEED_SOLITAIRE(190, 2131952327, GameType.SPEED, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SPIDER(105, 2131952328, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        SPIDER_TWO_SUIT(107, 2131952330, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SPIDER_ONE_SUIT(106, 2131952329, GameType.DOUBLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        SPIDERETTE(191, 2131952331, GameType.SINGLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        SPIDERETTE_II(193, 2131952333, GameType.SINGLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SPIDERETTE_ONE_SUIT(192, 2131952332, GameType.SINGLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        ST_HELENA(195, 2131952334, GameType.DOUBLE, GameCategory.BOX_KITE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        STALACTITES(196, 2131952335, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        STOREHOUSE(241, 2131952336, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        SULTAN(197, 2131952338, GameType.DOUBLE, GameCategory.BUILDING, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        SUPER_FLOWER_GARDEN(150, 2131952339, GameType.SINGLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        SWALLOWS(3, 2131952340, GameType.DOUBLE, GameCategory.FAN, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        TABBY_CAT(108, 2131952341, GameType.SINGLE, GameCategory.SPIDER, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        TABBY_TAIL(198, 2131952342, GameType.SINGLE, GameCategory.SPIDER, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.SKILL),
        TAKE_TWO(199, 2131952343, GameType.SPEED, GameCategory.PAIRING, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        TARANTULA(200, 2131952344, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        TEN_TWENTY_THIRTY(230, 2131952346, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        TEN_TWENTY_THIRTY_ALTERNATIVE_VERSION(1221, 2131952345, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM,
                GameDifficulty.HARD, GameSkill.SKILL),
        TERRACE_QUEEN_OF_ITALY(109, 2131952348, GameType.DOUBLE, GameCategory.TERRACE, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.BALANCED),
        THIEVES_OF_GIZA(242, 2131952349, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM,
                GameDifficulty.EASY, GameSkill.BALANCED),
        THIEVES_OF_GIZA_CHALLENGE(9242, 2131952350, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        THREE_SHUFFLES_AND_A_DRAW(117, 2131952351, GameType.SINGLE, GameCategory.FAN, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.SKILL),
        THREE_TOWERS(110, 2131952352, GameType.SPEED, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        TOPSY_TURVY_QUEENS(17, 2131952356, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        TREFOIL(111, 2131952359, GameType.SINGLE, GameCategory.FAN, GameTime.LONG, GameDifficulty.HARD, GameSkill.SKILL),
        TRI_PEAKS(112, 2131952360, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        TRIANGLE(2, 2131952361, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        TRIANGLE_II(324, 2131952362, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        TRIPLE_FREECELL(300, 2131952363, GameType.TRIPLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        TRIPLE_FREECELL_HARD(435, 2131952364, GameType.TRIPLE, GameCategory.FREECELL, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        TRIPLE_KLONDIKE(59, 2131952365, GameType.TRIPLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.LUCK),
        TRIPLE_KLONDIKE_ONE(345, 2131952366, GameType.TRIPLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        TRIPLE_KLONDIKE_TWO(346, 2131952367, GameType.TRIPLE, GameCategory.KLONDIKE, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        TWENTY(201, 2131952369, GameType.DOUBLE, GameCategory.COLORADO, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        VANISHING_CROSS_4_SEASONS(113, 2131952371, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM,
                GameDifficulty.EASY, GameSkill.BALANCED),
        VERTIGONE(202, 2131952372, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        VORTEX(203, 2131952374, GameType.SINGLE, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        WANING_MOON(225, 2131952375, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        WASP(114, 2131952376, GameType.SINGLE, GameCategory.SCORPION, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        WAVE_MOTION(164, 2131952377, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        WESTCLIFF(304, 2131952378, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        WHITEHEAD(204, 2131952379, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        WILD_TOWERS(205, 2131952380, GameType.SPEED, GameCategory.GOLF, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        WINDMILL(206, 2131952382, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        WINDMILL_EASY(207, 2131952383, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.BALANCED),
        YUKON(115, 2131952384, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        YUKON_II(323, 2131952385, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        BLONDES_AND_BRUNETTES(246, 2131952098, GameType.DOUBLE, GameCategory.TERRACE, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        TRIPLE_SCORPION(44, 2131952368, GameType.TRIPLE, GameCategory.SCORPION, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        ALASKAN_REVOLUTION(1121, 2131952066, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        BABETTE(219, 2131952077, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        BLACK_AND_RED(253, 2131952094, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        BOUDOIR(162, 2131952099, GameType.DOUBLE, GameCategory.BUILDING, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        CARPET(248, 2131952113, GameType.SINGLE, GameCategory.BUILDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        SHAG_CARPET(641, 2131952323, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        CASCADE(252, 2131952114, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        CASINO_CANFIELD(243, 2131952115, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        CASINO_CANFIELD_ONE(9243, 2131952116, GameType.SINGLE, GameCategory.CANFIELD, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        CASINO_KLONDIKE_ONE_UNLIMITED(212, 2131952118, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        CASTLE(251, 2131952121, GameType.SINGLE, GameCategory.FREECELL, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        CELL_ELEVEN(427, 2131952122, GameType.TRIPLE, GameCategory.FREECELL, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        CHINESE_REVOLUTION(1122, 2131952126, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        CITADEL(26, 2131952128, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        CREEPY_CENTIPEDE(1084, 2131952136, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        CREEPY_CRAWLY(60, 2131952137, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        DOUBLE_OR_QUITS(274, 2131952159, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        EAGLE_WING_UNLIMITED(53, 2131952166, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        EMPRESS_OF_INDIA(259, 2131952175, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        FALLING_STAR(256, 2131952179, GameType.DOUBLE, GameCategory.TERRACE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.LUCK),
        FLOWER(23, 2131952182, GameType.SINGLE, GameCategory.FAN, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        FORT(163, 2131952184, GameType.DOUBLE, GameCategory.BUILDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        FORTY_NIMBLE_THEIVES(209, 2131952188, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.SKILL),
        FOURTEEN_OUT(37, 2131952191, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        FREDS_SPIDER(247, 2131952192, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.BALANCED),
        GAPS_ROYALE(223, 2131952197, GameType.SINGLE, GameCategory.GAPS, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        GENERALS_PATIENCE(255, 2131952200, GameType.DOUBLE, GameCategory.TERRACE, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.LUCK),
        GRAND_DUCHESS(214, 2131952202, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        HEADS_AND_TAILS(161, 2131952211, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        IDIOTS_DELIGHT(165, 2131952214, GameType.SINGLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.LUCK),
        INTERLACE(343, 2131952216, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.BALANCED),
        KINGS_AUDIENCE(257, 2131952219, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        LACING(9343, 2131952233, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        LADY_JANE(254, 2131952234, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.SKILL),
        LE_BOUDOIR(761, 2131952236, GameType.DOUBLE, GameCategory.BUILDING, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        MATRIMONY(18, 2131952241, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        MATRIMONY_TWO(430, 2131952242, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.LUCK),
        MILLIGAN_HARP(211, 2131952246, GameType.DOUBLE, GameCategory.KLONDIKE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        OBELISK(56, 2131952265, GameType.SINGLE, GameCategory.ADDING, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        ODD_AND_EVEN_II(337, 2131952267, GameType.DOUBLE, GameCategory.BUILDING, GameTime.LONG, GameDifficulty.EASY,
                GameSkill.BALANCED),
        PALACE(250, 2131952273, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        PAIR_AND_MIX(9239, 2131952271, GameType.SINGLE, GameCategory.ADDING, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        PAIR_UP(239, 2131952272, GameType.SINGLE, GameCategory.ADDING, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        PAYNES_ADDICTION(1152, 2131952275, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        PAYNES_GAME(275, 2131952276, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        PERSIAN_PATIENCE(46, 2131952281, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        PIGTAIL(160, 2131952283, GameType.DOUBLE, GameCategory.BUILDING, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        PLAIT(41, 2131952285, GameType.DOUBLE, GameCategory.CANFIELD, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        PYRAMID_ELEVEN(58, 2131952291, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        QUADRUPLE_KLONDIKE(309, 2131952297, GameType.QUADRUPLE, GameCategory.KLONDIKE, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.LUCK),
        QUADRUPLE_KLONDIKE_ONE(749, 2131952298, GameType.QUADRUPLE, GameCategory.KLONDIKE, GameTime.LONG,
                GameDifficulty.EASY, GameSkill.LUCK),
        QUADRUPLE_KLONDIKE_TWO(750, 2131952299, GameType.QUADRUPLE, GameCategory.KLONDIKE, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.LUCK),
        QUEEN_AND_HER_LAD(216, 2131952300, GameType.SINGLE, GameCategory.ACCORDION, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.LUCK),
        RIPPLE_FAN(260, 2131952303, GameType.SINGLE, GameCategory.UNIQUE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        ROUGE_ET_NOIR(215, 2131952304, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ROWS_OF_FOUR(261, 2131952305, GameType.DOUBLE, GameCategory.FREECELL, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ROYAL_COTILLION_II(336, 2131952307, GameType.DOUBLE, GameCategory.BUILDING, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        RUSSIAN_REVOLUTION(287, 2131952313, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        SCOTCH_PATIENCE(43, 2131952317, GameType.SINGLE, GameCategory.FAN, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        TENS(229, 2131952347, GameType.SINGLE, GameCategory.ADDING, GameTime.SHORT, GameDifficulty.EASY, GameSkill.LUCK),
        THUMB_AND_POUCH(52, 2131952353, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.LUCK),
        TONI(159, 2131952355, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        TOURNAMENT(510, 2131952357, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        VIRGINIA_REEL(218, 2131952373, GameType.DOUBLE, GameCategory.PICTURE_GALLERY, GameTime.LONG,
                GameDifficulty.HARD, GameSkill.LUCK),
        WILL_O_THE_WISP(264, 2131952381, GameType.SINGLE, GameCategory.SPIDER, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        YUKON_REVOLUTION(1123, 2131952386, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        PRECEDENCE(270, 2131952287, GameType.DOUBLE, GameCategory.OSMOSIS, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.BALANCED),
        AGNES_SOREL(266, 2131952062, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        AGNES_SOREL_HARD(1340, 2131952063, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.BALANCED),
        QUEENIE(272, 2131952301, GameType.SINGLE, GameCategory.YUKON, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        LITTLE_NAPOLEON(262, 2131952239, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM,
                GameDifficulty.EASY, GameSkill.BALANCED),
        KINGS_SECRETS(268, 2131952221, GameType.DOUBLE, GameCategory.UNIQUE, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        SIMON_SAYS(271, 2131952325, GameType.SINGLE, GameCategory.SPIDER, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        SUCCESSION(1341, 2131952337, GameType.DOUBLE, GameCategory.OSMOSIS, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        LABYRINTH(296, 2131952232, GameType.SINGLE, GameCategory.CARPET, GameTime.SHORT, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        CONCENTRATION(1344, 2131952133, GameType.SINGLE, GameCategory.MEMORY, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        MEMORY5X8(281, 2131952244, GameType.SINGLE, GameCategory.MEMORY, GameTime.LONG, GameDifficulty.HARD,
                GameSkill.SKILL),
        MEMORY4X6(1253, 2131952243, GameType.SINGLE, GameCategory.MEMORY, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        MEMORY_TWIST6X6(1345, 2131952245, GameType.SINGLE, GameCategory.MEMORY, GameTime.MEDIUM, GameDifficulty.HARD,
                GameSkill.SKILL),
        NAPOLEON(276, 2131952260, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        NAPOLEONS_SQUARE(278, 2131952261, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM,
                GameDifficulty.MEDIUM, GameSkill.BALANCED),
        CAPTIVE_QUEENS(284, 2131952112, GameType.SINGLE, GameCategory.BUILDING, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        BUSY_ACES(285, 2131952107, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        ANTARES(293, 2131952074, GameType.SINGLE, GameCategory.SCORPION, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.SKILL),
        SARATOGA(314, 2131952314, GameType.SINGLE, GameCategory.KLONDIKE, GameTime.MEDIUM, GameDifficulty.EASY,
                GameSkill.BALANCED),
        TWO_RINGS(288, 2131952370, GameType.DOUBLE, GameCategory.BUILDING, GameTime.MEDIUM, GameDifficulty.MEDIUM,
                GameSkill.LUCK),
        GAY_GORDONS(302, 2131952199, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.HARD,
                GameSkill.BALANCED),
        EXIT(1373, 2131952178, GameType.SINGLE, GameCategory.PAIRING, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.BALANCED),
        GYPSY(308, 2131952209, GameType.DOUBLE, GameCategory.SPIDER, GameTime.LONG, GameDifficulty.MEDIUM,
                GameSkill.BALANCED),
        DEMONS_AND_THIEVES(305, 2131952147, GameType.DOUBLE, GameCategory.FORTY_THIEVES, GameTime.LONG,
                GameDifficulty.MEDIUM, GameSkill.SKILL),
        /**
         * DAILY_CHALLENGE_CALENDAR, DAILY_CHALLENGE and SHUFFLE are ordinary constants, so
         * values(), getById and getByName all return them, but getRandomGame removes all three by
         * name so a random pick never lands on them. Their ids (1450, 5000, 5001) go through the
         * same id scan as every other game.
         */
        DAILY_CHALLENGE_CALENDAR(1450, 2131952144, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT,
                GameDifficulty.EASY, GameSkill.SKILL),
        DAILY_CHALLENGE(5000, 2131951927, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL),
        SHUFFLE(5001, 2131952919, GameType.SINGLE, GameCategory.UNIQUE, GameTime.SHORT, GameDifficulty.EASY,
                GameSkill.SKILL);

        /**
         * Key matched by getById and getGameInfoById. It is stored exactly as given, and nothing
         * checks that it is unique across constants.
         */
        private final int id;
        /**
         * Android string resource id for the display name, returned by getNameResource. getByName
         * does not use it and matches the constant's own name instead, so a translated or reworded
         * display name never affects name lookup.
         */
        private final int nameResource;
        private final GameType gameType;
        private final GameCategory gameCategory;
        private final GameTime gameTime;
        private final GameDifficulty gameDifficulty;

        private final GameSkill gameSkill;

        /**
         * All seven values are fixed when the enum class initialises and can never change
         * afterwards, because every field is final and there are no setters.
         */
        GameInfo(int id, int nameResource, GameType gameType, GameCategory gameCategory, GameTime gameTime,
                 GameDifficulty gameDifficulty, GameSkill gameSkill) {
            this.id = id;
            this.nameResource = nameResource;
            this.gameType = gameType;
            this.gameCategory = gameCategory;
            this.gameTime = gameTime;
            this.gameDifficulty = gameDifficulty;
            this.gameSkill = gameSkill;
        }

        /**
         * Delegates to the static isGameLocked, which scans LOCKED_GAMES. The answer depends only
         * on that array, so a game becomes locked or unlocked solely by editing it, and the same
         * edit also changes what getRandomGame may return.
         */
        public boolean isLocked(){
            return DatabaseUtils.isGameLocked(this);
        }

        /**
         * This is the value getById expects back; anything that persists a game should keep this
         * id rather than ordinal(), because ordinal() shifts whenever a constant is inserted or
         * moved above it.
         */
        public int getId() {
            return id;
        }

        public GameCategory getGameCategory() {
            return gameCategory;
        }

        public GameDifficulty getGameDifficulty() {
            return gameDifficulty;
        }

        public GameSkill getGameSkill() {
            return gameSkill;
        }

        public GameTime getGameTime() {
            return gameTime;
        }

        public GameType getGameType() {
            return gameType;
        }

        /**
         * Returns a resource id, not text; callers must resolve it through Android resources to
         * get the name shown to the player.
         */
        public int getNameResource() {
            return nameResource;
        }

        /**
         * A linear scan of values() in declaration order, so each call allocates a fresh copy of
         * the constants array and its cost grows with the number of games. Unlike getGameInfoById
         * it has no fallback: an unmatched id, such as 0 or any negative number, always ends in
         * IllegalArgumentException, with the message built from the id.
         */
        public static GameInfo getById(int id) {
            for(GameInfo g:values()) {
                if(g.id == id) {
                    return g;
                }
            }
            throw new IllegalArgumentException(StringUtils.concatInt(id, "Unknown ID: "));
        }

        /**
         * Matches against toString(), which for this enum is the constant name because it is not
         * overridden, compared ignoring case: "klondike" and "KLONDIKE" both return KLONDIKE,
         * while "Tri Peaks" fails because the name is TRI_PEAKS with an underscore. A null
         * gameName never matches, since equalsIgnoreCase returns false for null, so it also
         * reaches the throw.
         */
        public static GameInfo getByName(String gameName) throws IllegalArgumentException{
            for(GameInfo g: values()) {
                if (g.toString().equalsIgnoreCase(gameName)) {
                    return g;
                }
            }
            throw new IllegalArgumentException(StringUtils.concatTwo("Unknown game name: ", gameName));
        }
    }

    /**
     * Performs the same id scan as GameInfo.getById, but the miss path depends on
     * Constants.LOGGING: when it is true an unknown id throws IllegalArgumentException, and when
     * it is false the method returns KLONDIKE instead. With LOGGING off, a caller therefore cannot
     * tell a genuine KLONDIKE (id 54) from an unknown id such as 9999; use getById where a miss
     * must be detected.
     */
    public static GameInfo getGameInfoById(int id) {
        for(GameInfo gameInfo: GameInfo.values()) {
            if(gameInfo.getId() == id) {
                return gameInfo;
            }
        }
        if(Constants.LOGGING) {
            throw new IllegalArgumentException(StringUtils.concatInt(id, "Game ID not found for id: "));
        }
        return GameInfo.KLONDIKE;
    }

    private final static int MEGAPACK = 1;
    private final static int FREEPACK = 2;

    /**
     * Fifteen games treated as locked. This array is the only input to isGameLocked and to the
     * removal step in getRandomGame, so adding a constant here both marks it locked and keeps it
     * out of random picks. Listing a game twice would change neither result: contains still
     * reports a match, and removeAll drops every matching element regardless of how often it
     * appears in the argument.
     */
    private final static GameInfo[] LOCKED_GAMES = new GameInfo[]{
            GameInfo.ST_HELENA,
            GameInfo.MONACO_EASY,
            GameInfo.CAPTIVE_QUEENS,
            GameInfo.ROYAL_MARRIAGE,
            GameInfo.CITADEL,
            GameInfo.EXIT,
            GameInfo.FISSION_EASY,
            GameInfo.EAGLE_WING_II,
            GameInfo.GRAVITY,
            GameInfo.VORTEX,
            GameInfo.DEMOLITION,
            GameInfo.ROYAL_RENDEZVOUS,
            GameInfo.PANTHENON,
            GameInfo.BRISTOL_II,
            GameInfo.TABBY_TAIL,
    };

    /**
     * ArrayUtils.contains walks the fifteen-entry array and compares each entry with the argument,
     * so the result is true exactly for the constants listed above.
     */
    public static boolean isGameLocked(GameInfo gameInfo) {
        return ArrayUtils.contains(LOCKED_GAMES, gameInfo);
    }

    /**
     * Builds an editable copy of every constant, strips out the locked set and the three special
     * entries, then draws one uniformly random index from what remains. Wrapping the values in a
     * new ArrayList gives a list that supports removal, since the next steps edit it in place. A
     * new Random is created on every call, so there is no shared state between calls.
     */
    public static GameInfo getRandomGame() {
        final Random random = new Random();
        final List<GameInfo> gameList = new ArrayList<>(ArrayUtils.toArrayList(GameInfo.values()));
        // removeAll drops every locked game. After this and the three removals below, the list
        // must stay non-empty, because Random.nextInt throws IllegalArgumentException when the
        // bound is 0.
        gameList.removeAll(ArrayUtils.toArrayList(LOCKED_GAMES));
        // These three are not in LOCKED_GAMES, so they are removed one by one. List.remove(Object)
        // removes only the first match, which is enough here because each constant appears exactly
        // once in values().
        gameList.remove(GameInfo.DAILY_CHALLENGE);
        gameList.remove(GameInfo.DAILY_CHALLENGE_CALENDAR);
        gameList.remove(GameInfo.SHUFFLE);
        // nextInt's bound is exclusive, so with, say, 250 candidates the index is anywhere from 0
        // to 249 with equal chance, and get never goes past the last element.
        return gameList.get(random.nextInt(gameList.size()));
    }

    /**
     * Maps a column kind to the SQL type clause that createTable places after the column name.
     * PRIMARY_KEY gives an auto-incrementing integer key, INT_FK a non-null integer with no
     * default and no REFERENCES clause, INT an integer defaulting to 0, and TEXT a plain text
     * column with no constraint.
     */
    public enum ColumnType {
        PRIMARY_KEY("INTEGER PRIMARY KEY AUTOINCREMENT"), INT_FK("INTEGER NOT NULL"),

        INT("INTEGER DEFAULT 0"), TEXT("TEXT");

        private final String sql;

        ColumnType(String sql) {
            this.sql = sql;
        }

        /**
         * Returns the fixed fragment unchanged; createTable writes it after the column name and
         * one space, so INT on a column called Count becomes "Count INTEGER DEFAULT 0".
         */
        public String toSql() {
            return sql;
        }
    }

    /**
     * Varargs pass-through that returns the very array the call built, not a copy and not a List,
     * so callers can write columnNamesToList("a", "b") inline as an argument to createTable.
     * Called with no arguments, it returns an empty array.
     */
    public static String[] columnNamesToList(String...columnNames) {
        return columnNames;
    }

    /**
     * Same pass-through for ColumnType values. Its result pairs index by index with the array from
     * columnNamesToList, and createTable rejects the pair when the two lengths differ.
     */
    public static ColumnType[] columnTypesToList(ColumnType...columnTypes) {
        return columnTypes;
    }

    /**
     * Overload without a trailing constraint; it passes null, which makes the four-argument
     * version skip the constraint step entirely.
     */
    public static String createTable(String tableName, String[] columnNames, ColumnType[] columnTypes) {
        return createTable(tableName, columnNames, columnTypes, null);
    }

    /**
     * Builds a CREATE TABLE statement by plain string concatenation, writing each column as "name
     * type" and separating columns with ", ". For example, table "t" with names {"_id", "Name"}
     * and types {PRIMARY_KEY, TEXT} gives "create table t (_id INTEGER PRIMARY KEY AUTOINCREMENT,
     * Name TEXT);". Table and column names are inserted without quoting or checks, so they must
     * already be valid SQL identifiers.
     */
    public static String createTable(String tableName, String[] columnNames, ColumnType[] columnTypes, String constraint) {
        // The length check runs before any text is built. Without it, extra names would raise
        // ArrayIndexOutOfBoundsException partway through the loop, and extra types would be
        // silently ignored.
        if (columnNames.length != columnTypes.length) {
            throw new IllegalArgumentException("Column to Type length missmatch.");
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create table " + tableName + " (");
        for (int i = 0; i < columnNames.length; i++) {
            stringBuilder.append(columnNames[i] + " ");
            stringBuilder.append(columnTypes[i].toSql());
            // The separator is skipped only after the last column, so three columns get exactly
            // two commas. With zero columns the loop writes nothing and, without a constraint, the
            // result is "create table t ();".
            if (i != columnNames.length - 1) {
                stringBuilder.append(", ");
            }
        }
        // The constraint is appended directly after the last column type with no separator, so it
        // must start with its own comma: ", UNIQUE(Name)" turns the example above into "... Name
        // TEXT, UNIQUE(Name));".
        if (constraint != null) {
            stringBuilder.append(constraint);
        }
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout parameters but the view is
     * not added to it here. The GameDataViewHolder, built from the inflated view, is stored as the
     * view's tag, so code given this view can reach the holder through getTag() and hand it to
     * populateViewHolder and setRowColor. A view created some other way has no such tag.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, int layoutResourceId) {
        View view = inflater.inflate(layoutResourceId, parent, false);
        view.setTag(new GameDataViewHolder(view));
        return view;
    }

    /**
     * Reads a fixed column layout by position: 1 is the game id (int), 2 the game name (string), 3
     * a flag in which only the value 1 counts as set, and 4 a version number; column 0 is never
     * read. The query behind the cursor must keep that order, because a reordered projection binds
     * the wrong data or makes a getter throw. The cursor must already be on a row. The method
     * returns the column 3 flag, so callers can act on it without reading the cursor again.
     */
    public static boolean populateViewHolder(Cursor cursor, GameDataViewHolder viewHolder) {
        // The id and name are copied onto the holder so later code, such as setRowColor, can use
        // them after the cursor has moved to another row.
        viewHolder.gameId = cursor.getInt(1);
        String gameName = cursor.getString(2);
        viewHolder.tvGameName.setText(gameName);
        viewHolder.gameName = gameName;
        // Any value other than 1, including 0, 2 or a negative number, reads as false. The flag
        // chooses which of two drawable resources ivFavorite shows.
        boolean finished = cursor.getInt(3) == 1;
        if (finished) {
            viewHolder.ivFavorite.setImageResource(2131232061);
        } else {
            viewHolder.ivFavorite.setImageResource(2131232062);
        }
        TextView tvGameName = viewHolder.tvGameName;
        // Clears strike-through before the version check, because the flag is only ever added
        // below. Without this step, a holder last bound to a struck-through row would keep the
        // line when it is bound again to a row that should have none.
        tvGameName.setPaintFlags(tvGameName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        // The version splits rows into three cases: exactly 164 shows the new icon; above 164, for
        // example 170, strikes the name through and hides the icon; below 164, for example 100,
        // just hides the icon. INVISIBLE rather than GONE keeps the icon's space, so the row
        // layout does not shift between cases.
        int versionAdded = cursor.getInt(4);
        if (versionAdded == 164) {//added in version 164
            viewHolder.ivNewIcon.setVisibility(View.VISIBLE);
        } else if (versionAdded > 164) {//added after version 164, shown struck through
            tvGameName.setPaintFlags(tvGameName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.ivNewIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivNewIcon.setVisibility(View.INVISIBLE);
        }
        return finished;
    }

    /**
     * Highlights the row of the game being played by comparing names, not ids. It must run after
     * populateViewHolder, which sets viewHolder.gameName. Because equals is called on that field,
     * a null name from the cursor would throw NullPointerException, whereas a null playingGameName
     * simply gives the inactive color. Both colors are color ints passed straight to setTextColor.
     */
    public static void setRowColor(GameDataViewHolder viewHolder, String playingGameName, int inactiveColor, int activeColor){
        if(viewHolder.gameName.equals(playingGameName)) {
            viewHolder.tvGameName.setTextColor(activeColor);
        } else {
            viewHolder.tvGameName.setTextColor(inactiveColor);
        }
    }

    /**
     * Returns ORDER BY text built from the same constants that getSortUri uses as path segments.
     * SORT_DEFAULT and SORT_NAME both give "Name". SORT_MOSTPLAYED returns null, meaning no
     * explicit sort clause. Both favorite codes give "Favorite DESC, Name", so favourited rows
     * come first and ties are broken alphabetically; for code 10 that exact string is returned.
     */
    public static String getSortOrder(int sort) {
        switch (sort) {
            case SORT_DEFAULT:
                return NAME;
            case SORT_NAME:
                return NAME;
            case SORT_CATEGORY:
                return CATEGORY;
            case SORT_TYPE:
                return TYPE;
            case SORT_DIFFICULTY:
                return DIFFICULTY;
            case SORT_SKILL:
                return SKILL;
            case SORT_MOSTPLAYED:
                return null;
            case SORT_TIME:
                return TIME;
            case SORT_NEW:
                return VERSION_ADDED;
            case SORT_FAVORITE:
            case SORT_FAVORITE_ALL:
                return FAVORITE + " DESC, " + NAME;
            default:
                // A code outside 1 to 11, such as 0 or 12, throws UnsupportedOperationException
                // rather than falling back to a default order.
                throw new UnsupportedOperationException(StringUtils.concatInt(sort, "Unknown sort order: "));
        }
    }

    /**
     * Maps a sort code to a content URI under the base URI read from ConfigHolder.getConfig() on
     * every call. Most codes append "games" and then the sort column name, so SORT_CATEGORY gives
     * base/games/Category. SORT_DEFAULT and SORT_FAVORITE_ALL both stop at base/games,
     * SORT_MOSTPLAYED uses base/mostplayed, and SORT_FAVORITE uses base/favorites.
     */
    public static Uri getSortUri(int sort) {
        final Uri baseUri = ConfigHolder.getConfig().getContentUri();
        switch (sort) {
            case SORT_DEFAULT:
            case SORT_FAVORITE_ALL:
                // buildUpon starts a builder from the base, so every call produces a new Uri and
                // the base Uri itself stays unchanged. appendPath encodes each segment, which
                // matters only if a path constant contains reserved characters.
                return baseUri.buildUpon().appendPath(GAMES).build();
            case SORT_NAME:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(NAME).build();
            case SORT_CATEGORY:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(CATEGORY).build();
            case SORT_TYPE:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(TYPE).build();
            case SORT_DIFFICULTY:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(DIFFICULTY).build();
            case SORT_MOSTPLAYED:
                return baseUri.buildUpon().appendPath(MOSTPLAYED).build();
            case SORT_SKILL:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(SKILL).build();
            // SORT_NEW has an order clause in getSortOrder but no URI here, so requesting its URI
            // throws UnsupportedOperationException. Callers must not ask for one.
            case SORT_NEW:
                throw new UnsupportedOperationException("Not Implemented!");
            case SORT_FAVORITE:
                return baseUri.buildUpon().appendPath(FAVORITES).build();
            case SORT_TIME:
                return baseUri.buildUpon().appendPath(GAMES).appendPath(TIME).build();
            default:
                throw new UnsupportedOperationException(StringUtils.concatInt(sort, "Unkown uri number: "));
        }
    }

    /**
     * Returns the base content URI plus the segment "stats"; the per-game overload builds on this
     * result.
     */
    public static Uri getStatsUri(){
        return ConfigHolder.getConfig().getContentUri().buildUpon().appendPath(STATS).build();
    }

    /**
     * Adds the decimal game id as one more segment, so id 54 gives base/stats/54. A negative id is
     * written with its minus sign, for example base/stats/-1.
     */
    public static Uri getStatsUri(int gameId) {
        return getStatsUri().buildUpon().appendPath(Integer.toString(gameId)).build();
    }

    /**
     * Has the same shape as the per-game stats URI but uses the "streaks" segment, so id 54 gives
     * base/streaks/54. It reads the base URI directly rather than going through getStatsUri.
     */
    public static Uri getWinstreakUri(int gameId) {
        return ConfigHolder.getConfig().getContentUri().buildUpon().appendPath(STREAKS).appendPath(Integer.toString(gameId)).build();
    }

    /**
     * Kinds of per-game statistic. Each constant stores an id, a string resource for its label and
     * a third int kept as projection. Ids run from 1 to 46 in declaration order, so for every
     * constant as listed, id equals ordinal() + 1. This enum offers no lookup from an id back to a
     * constant.
     */
    public enum StatDataType {
        /**
         * Whether this game was won
         */
        WIN(1, 2131953106, 2),
        /**
         * Cumulitive bank balance
         */
        BANK_BALANCE(2, 2131951699, 7),
        /**
         * Winnings
         */
        WINNINGS(3, 2131953109, 6),
        /**
         * The net profit
         */
        PROFIT(4, 2131952844, 6),
        /**
         * The final score for the game
         */
        SCORE(5, 2131952885, 4),
        /**
         * Time elapsed
         */
        TIME_ELAPSED(6, 2131953017, 1),
        /**
         * Number of moves
         */
        MOVES(7, 2131952599, 3),
        /**
         * Number of undos used
         */
        UNDOS(8, 2131953070, 5),
        /**
         * Number of hints used
         */
        HINTS(9, 2131952407, 5),
        /**
         * Number of cards built in the foundation
         */
        FOUNDATION_CARDS(10, 2131952044, 5),
        /**
         * Number of complete suits played
         */
        FOUNDATIONS_FILLED(11, 2131952045, 5),
        /**
         * Number of suits currently built
         */
        SUITES(12, 2131952988, 5),
        /**
         * Number of moves of sequential cards
         */
        RUNS(13, 2131952874, 3),
        /**
         * Number of cards face up at the end
         */
        REVEAL(14, 2131952869, 5),
        /**
         * Number of cards played from tableau
         */
        TABLEAU_CARDS(15, 2131952994, 5),
        /**
         * Number of cards removed from play
         */
        CARDS_REMOVED(16, 2131951748, 5),
        /**
         * Number of cards placed back into play
         */
        CARDS_PLACED(17, 2131951747, 5),
        /**
         * Number of cards used from the reserve pile
         */
        RESERVE(18, 2131952860, 5),
        /**
         * Number of deck shuffles used
         */
        SHUFFLES_USED(19, 2131952921, 5),
        /**
         * Number of times cards were dealt
         */
        DEALS(20, 2131951931, 3),
        /**
         * Number of deals used out of the max allowed
         */
        DEALS_USED(21, 2131951932, 5),
        /**
         * Number of cards used from the deck
         */
        DECK_CARDS_PLAYED(22, 2131951933, 5),
        /**
         * Number of cards left at the end
         */
        DECK_CARDS_REMAINING(23, 2131951934, 5),
        /**
         * Base score
         */
        BASE_SCORE(24, 2131952885, 8),
        /**
         * Time bonus
         */
        TIME_BONUS(25, 2131953025, 0),
        /**
         * Expedient points
         */
        EXPEDIENT_BONUS(26, 2131952024, 0),
        /**
         * Undo bonus
         */
        UNDO_BONUS(27, 2131953065, 5),
        /**
         * Hint bonus
         */
        HINT_BONUS(28, 2131952404, 5),
        /**
         * Foundation bonus
         */
        FOUNDATION_BONUS(29, 2131952043, 5),
        /**
         * Reserve bonus
         */
        RESERVE_BONUS(30, 2131952861, 5),
        /**
         * Shuffle bonus
         */
        SHUFFLE_BONUS(31, 2131952920, 5),
        /**
         * deal bonus
         */
        DEAL_BONUS(32, 2131951930, 5),
        /**
         * multiplier for 21 games
         */
        TWENTY_ONE_BONUS(33, 2131953031, 0),
        /**
         * Wild cards used
         */
        WILD_CARD_USED(34, 2131953090, 0),
        /**
         * Wild card bonus
         */
        WILD_BONUS(35, 2131953089, 5),
        /**
         * Bonus for stock
         */
        STOCK_BONUS(36, 2131952964, 0),
        /**
         * Levels in the game
         */
        LEVELS(37, 2131952472, 0),
        /**
         * Score per level
         */
        SCORE_PER_LEVEL(38, 2131952887, 4),
        /**
         * Elapsed time per level
         */
        TIME_ELAPSED_PER_LEVEL(39, 2131953023, 1),
        /**
         * Moves per Level
         */
        MOVES_PER_LEVEL(40, 2131952600, 3),
        /**
         * Undos per level
         */
        UNDOS_PER_LEVEL(41, 2131953071, 5),
        /**
         * Hints per level
         */
        HINTS_PER_LEVEL(42, 2131952408, 5),
        /**
         * Highest level reached
         */
        LEVELS_REACHED(43, 2131952473, 0),
        /**
         * Peak bonus
         */
        PEAK_BONUS(44, 2131952802, 0),
        /**
         * Time bonus per level
         */
        TIME_BONUS_PER_LEVEL(45, 2131953020, 0),
        /**
         * Number of mismatches
         */
        MISMATCHES(46, 2131952535, 0);

        private final int id;
        private final int nameRes;
        /**
         * Third constructor argument, returned unchanged by getProjection. Values in this list
         * range from 0 to 8, and many constants share one; 5, for instance, is used by UNDOS,
         * HINTS and most of the card counts, so it cannot serve as a key.
         */
        private final int projection;


        StatDataType(int id, int nameRes, int projection) {
            this.id = id;
            this.nameRes = nameRes;
            this.projection = projection;
        }

        public int getId() {
            return id;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getProjection() {
            return projection;
        }
    }

    /**
     * Length buckets stored in each GameInfo. Ids rise as the expected length falls: LONG 1,
     * MEDIUM 2, SHORT 3. As in the other classification enums below, id and nameResource are
     * public final fields read directly instead of through getters.
     */
    public enum GameTime {
        LONG(1, 2131953021),
        MEDIUM(2, 2131953022),
        SHORT(3, 2131953024);

        public final int id;
        public final int nameResource;

        GameTime(int id, int nameResource) {
            this.id = id;
            this.nameResource = nameResource;
        }
    }

    /**
     * Luck-versus-skill scale with ids LUCK 1, BALANCED 2, SKILL 3, so a larger id means more
     * weight on skill.
     */
    public enum GameSkill {
        LUCK(1, 2131952925),
        BALANCED(2, 2131952924),
        SKILL(3, 2131952926);

        public final int id;
        public final int nameResource;

        GameSkill(int id, int nameResource) {
            this.id = id;
            this.nameResource = nameResource;
        }
    }

    /**
     * Ids rise with difficulty, from EASY 1 to HARD 3. The fields are declared with nameResource
     * before id, the reverse of the constructor parameters, which is harmless because the
     * constructor assigns each field by name.
     */
    public enum GameDifficulty {
        EASY(1, 2131951948),
        MEDIUM(2, 2131951950),
        HARD(3, 2131951949);

        public final int nameResource;
        public final int id;

        GameDifficulty(int id, int nameResource) {
            this.id = id;
            this.nameResource = nameResource;
        }
    }

    /**
     * Family grouping used by GameInfo, with ids 1 to 24 assigned in declaration order rather than
     * alphabetically. Id order and name order therefore differ, for example ACCORDION 1, COLORADO
     * 2, ALTERNATIONS 3.
     */
    public enum GameCategory {
        ACCORDION(1, 2131953034),
        COLORADO(2, 2131953042),
        ALTERNATIONS(3, 2131953036),
        FORTY_THIEVES(4, 2131953033),
        BOX_KITE(5, 2131953037),
        FAN(6, 2131953044),
        OSMOSIS(7, 2131953051),
        SCORPION(8, 2131953055),
        GAPS(9, 2131953046),
        PAIRING(10, 2131953052),
        ADDING(11, 2131953035),
        YUKON(12, 2131953062),
        BRISTOL(13, 2131953038),
        CANFIELD(14, 2131953040),
        CARPET(15, 2131953041),
        UNIQUE(16, 2131953061),
        KLONDIKE(17, 2131953048),
        FREECELL(18, 2131953045),
        SPIDER(19, 2131953058),
        GOLF(20, 2131953047),
        PICTURE_GALLERY(21, 2131953053),
        TERRACE(22, 2131953059),
        MEMORY(23, 2131953049),
        BUILDING(24, 2131953039);

        public final int id;
        public final int nameResource;

        GameCategory(int id, int nameResource) {
            this.id = id;
            this.nameResource = nameResource;
        }
    }

    /**
     * Play-style grouping with ids 1 to 6. SPEED has id 1, so ordering these by id puts SPEED
     * ahead of SINGLE.
     */
    public enum GameType {
        SPEED(1, 2131953057),
        SINGLE(2, 2131953056),
        DOUBLE(3, 2131953043),
        TRIPLE(4, 2131953060),
        QUADRUPLE(5, 2131953054),
        MULTI_LEVEL(6, 2131953050);

        public final int id;
        public final int nameResource;

        GameType(int id, int nameResource) {
            this.id = id;
            this.nameResource = nameResource;
        }
    }

    //List of uri Paths
    private static final String GAMES = "games";
    /**
     * These strings serve two roles: getSortUri appends them as URI segments, and getSortOrder
     * returns several of them (Name, Category, Type, Difficulty, Skill, Time) as ORDER BY text.
     * Renaming one therefore changes both the URI and the column it sorts by. Because they are
     * static final String constants, the methods above can use them even though they are declared
     * at the end of the class.
     */
    private static final String CATEGORY = "Category";
    private static final String NAME = "Name";
    private static final String TYPE = "Type";
    private static final String DIFFICULTY = "Difficulty";
    private static final String SKILL = "Skill";
    private static final String TIME = "Time";
    /**
     * Returned as the sort order for SORT_NEW; no URI built in this class uses it.
     */
    private static final String VERSION_ADDED = "VersionAdded";
    /**
     * Lower-case segment used only by getSortUri; getSortOrder has no column for most-played and
     * returns null for that code.
     */
    private static final String MOSTPLAYED = "mostplayed";
    private static final String STATS = "stats";
    private static final String STREAKS = "streaks";
    private static final String FAVORITES = "favorites";
    /**
     * Used only inside getSortOrder's favourite clause, where it is combined with DESC and Name.
     * It is distinct from FAVORITES, which is the URI segment.
     */
    private static final String FAVORITE = "Favorite";

}

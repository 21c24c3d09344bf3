/*
 * Builds a list of text rows for a solitaire game catalog, where each row is seven double-quoted
 * fields joined by commas. The int constants are Android string resource ids for game names and
 * for the deck, type, time, difficulty and skill labels. The constructor stores a Resources
 * instance, and getDataBaseArray turns each id into text through getResourceText, then joins the
 * texts into rows. The seventh field is a fixed literal, OLD or NEW, and is not looked up. Nothing
 * is cached, so each getDataBaseArray call reads every string again and returns a fresh list.
 */
package com.telvorix.solitairefreepack;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * An instance's only state is the Resources reference; every row's content is written in code, so
 * changing a game's attributes means editing its row in getDataBaseArray.
 */
public class RawGameData {

	/**
	 * Each GAME_NAME_ constant is a resource id from the generated R class, not display text. The
	 * text is only obtained through getResourceText, so it follows the configuration of the
	 * Resources given to the constructor. A reference to an R.string field that does not exist
	 * fails the build, so a missing name resource shows up at compile time rather than while rows
	 * are built.
	 */
	public static final int GAME_NAME_KLONDIKE_SOLITAIRE = R.string.gamename_klondike_solitaire;
	public static final int GAME_NAME_KLONDIKE_ONE = R.string.gamename_klondike_one;
	public static final int GAME_NAME_KLONDIKE_1_UNLIMITED = R.string.gamename_klondike_1_unlimited;
	public static final int GAME_NAME_CASINO_KLONDIKE_1 = R.string.gamename_casino_klondike_1;
	public static final int GAME_NAME_FREE_CELL = R.string.gamename_free_cell;
	public static final int GAME_NAME_EIGHT_OFF = R.string.gamename_eight_off;
	public static final int GAME_NAME_GOLF = R.string.gamename_golf;
	public static final int GAME_NAME_HOLE_IN_ONE_EASY_GOLF = R.string.gamename_hole_in_one_easy_golf;
	public static final int GAME_NAME_TRI_PEAKS = R.string.gamename_tri_peaks;
	public static final int GAME_NAME_CANFIELD_DEMON = R.string.gamename_canfield_demon;
	public static final int GAME_NAME_CANFIELD_1 = R.string.gamename_canfield_1;
	public static final int GAME_NAME_CANFIELD_EXPOSED = R.string.gamename_canfield_exposed;
	public static final int GAME_NAME_CALCULATION = R.string.gamename_calculation;
	public static final int GAME_NAME_POKER_SQUARE = R.string.gamename_poker_square;
	public static final int GAME_NAME_PENGUIN = R.string.gamename_penguin;
	public static final int GAME_NAME_YUKON = R.string.gamename_yukon;
	public static final int GAME_NAME_RUSSIAN = R.string.gamename_russian;
	public static final int GAME_NAME_CRUEL = R.string.gamename_cruel;
	public static final int GAME_NAME_TREFOIL = R.string.gamename_trefoil;
	public static final int GAME_NAME_ALL_OR_ONE = R.string.gamename_all_or_one;
	public static final int GAME_NAME_TABBY_CAT = R.string.gamename_tabby_cat;
	public static final int GAME_NAME_PYRAMID = R.string.gamename_pyramid;
	public static final int GAME_NAME_PYRAMID_II = R.string.gamename_pyramid_ii;
	public static final int GAME_NAME_PYRAMID_III = R.string.gamename_pyramid_iii;
	public static final int GAME_NAME_SCORPION = R.string.gamename_scorpion;
	public static final int GAME_NAME_WASP = R.string.gamename_wasp;
	public static final int GAME_NAME_OSMOSIS_TREASURE_TROVE = R.string.gamename_osmosis_treasure_trove;
	public static final int GAME_NAME_MONTE_CARLO = R.string.gamename_monte_carlo;
	public static final int GAME_NAME_CHINESE = R.string.gamename_chinese;
	public static final int GAME_NAME_LA_BELLE_LUCIE = R.string.gamename_la_belle_lucie;
	public static final int GAME_NAME_MONTANA_ADDICTION = R.string.gamename_montana_addiction;
	public static final int GAME_NAME_BAKERS_GAME = R.string.gamename_bakers_game;
	public static final int GAME_NAME_ACES_UP = R.string.gamename_aces_up;
	public static final int GAME_NAME_CLOCK = R.string.gamename_clock;
	public static final int GAME_NAME_PICTURE_GALLERY = R.string.gamename_picture_gallery;
	public static final int GAME_NAME_CASKET = R.string.gamename_casket;
	public static final int GAME_NAME_ALGERIAN = R.string.gamename_algerian;
	public static final int GAME_NAME_SPIDER = R.string.gamename_spider;
	public static final int GAME_NAME_SPIDER_1_SUIT = R.string.gamename_spider_1_suit;
	public static final int GAME_NAME_SPIDER_2_SUIT = R.string.gamename_spider_2_suit;
	public static final int GAME_NAME_DOUBLE_KLONDIKE = R.string.gamename_double_klondike;
	public static final int GAME_NAME_FOUR_CORNERS = R.string.gamename_four_corners;
	public static final int GAME_NAME_VANISHING_CROSS_4_SEASONS = R.string.gamename_vanishing_cross_4_seasons;
	public static final int GAME_NAME_MINI_GOLF = R.string.gamename_mini_golf;
	public static final int GAME_NAME_STALACTITES = R.string.gamename_stalactites;
	public static final int GAME_NAME_THREE_TOWERS = R.string.gamename_three_towers;
	public static final int GAME_NAME_BINARY_GALAXY = R.string.gamename_binary_galaxy;
	public static final int GAME_NAME_SPEED_SOLITAIRE = R.string.gamename_speed_solitaire;
	public static final int GAME_NAME_GRANDMAS_GAME = R.string.gamename_grandmas_game;
	public static final int GAME_NAME_HARP = R.string.gamename_harp;
	public static final int GAME_NAME_ACCORDION = R.string.gamename_accordion;
	public static final int GAME_NAME_BLACK_WIDOW = R.string.gamename_black_widow;
	public static final int GAME_NAME_DOUBLE_WASP = R.string.gamename_double_wasp;
	public static final int GAME_NAME_SHAMROCKS = R.string.gamename_shamrocks;
	public static final int GAME_NAME_DOUBLE_SCORPION = R.string.gamename_double_scorpion;
	public static final int GAME_NAME_PYRAMID_BASE = R.string.gamename_pyramid_base;
	public static final int GAME_NAME_ALHAMBRA = R.string.gamename_alhambra;
	public static final int GAME_NAME_TERRACE_QUEEN_OF_ITALY = R.string.gamename_terrace_queen_of_italy;
	public static final int GAME_NAME_TABBY_TAIL = R.string.gamename_tabby_tail;
	public static final int GAME_NAME_GAPS = R.string.gamename_gaps;
	public static final int GAME_NAME_RUSSIAN_EASY = R.string.gamename_russian_easy;
	public static final int GAME_NAME_DOUBLE_KLONDIKE_1 = R.string.gamename_double_klondike_1;
	public static final int GAME_NAME_ALTERNATIONS_EASY = R.string.gamename_alternations_easy;
	public static final int GAME_NAME_ALTERNATIONS = R.string.gamename_alternations;
	public static final int GAME_NAME_BRISTOL = R.string.gamename_bistol;
	public static final int GAME_NAME_BRISTOL_II = R.string.gamename_bristol_ii;
	public static final int GAME_NAME_KINGS_CORNER = R.string.gamename_kings_corner;
	public static final int GAME_NAME_FORTY_AND_EIGHT = R.string.gamename_forty_and_eight;
	public static final int GAME_NAME_NEVADA = R.string.gamename_nevada;
	public static final int GAME_NAME_INTELLIGENCE = R.string.gamename_intelligence;
	public static final int GAME_NAME_WILD_TOWERS = R.string.gamename_wild_towers;
	public static final int GAME_NAME_LADY_OF_THE_MANOR = R.string.gamename_ladyofthemanor;
	public static final int GAME_NAME_KLONDIKE_1_UNLTD_RIGHT = R.string.gamename_klondike_1_unltd_right;
	public static final int GAME_NAME_KLONDIKE_RIGHT = R.string.gamename_klondike_right;
	public static final int GAME_NAME_VERTIGONE = R.string.gamename_vertigone;
	public static final int GAME_NAME_EAGLE_WING = R.string.gamename_eaglewing;
	public static final int GAME_NAME_DOUBLE_CANFIELD = R.string.gamename_double_canfield;
	public static final int GAME_NAME_CHINESE_EASY = R.string.gamename_chinese_easy;
	public static final int GAME_NAME_SHADOW_BLITZ = R.string.gamename_shadow_blitz;
	public static final int GAME_NAME_VORTEX = R.string.gamename_vortex;
	public static final int GAME_NAME_21_TOTAL_SPEED = R.string.gamename_21_total_speed;
	public static final int GAME_NAME_SPIDERETTE = R.string.gamename_spiderette;
	public static final int GAME_NAME_FROG = R.string.gamename_frog;
	public static final int GAME_NAME_TWENTY = R.string.gamename_twenty;
	public static final int GAME_NAME_TAKE_2 = R.string.gamename_take_2;
	public static final int GAME_NAME_KLONDIKE_ONE_RIGHT = R.string.gamename_klondike_one_right;
	public static final int GAME_NAME_ST_HELENA = R.string.gamename_st_helena;
	public static final int GAME_NAME_BOX_KITE = R.string.gamename_box_kite;
	public static final int GAME_NAME_BOWLING = R.string.gamename_bowling;
	public static final int GAME_NAME_BATTLEMENT_BLITZ = R.string.gamename_battlement_blitz;
	public static final int GAME_NAME_SEAHAVEN_TOWERS = R.string.gamename_seahaven_towers;
	public static final int GAME_NAME_CYCLONES = R.string.gamename_cyclones;
	public static final int GAME_NAME_COLORADO = R.string.gamename_colorado;
	public static final int GAME_NAME_DENVER = R.string.gamename_denver;
	public static final int GAME_NAME_DEMOLITION = R.string.gamename_demolition;
	public static final int GAME_NAME_DIPLOMAT = R.string.gamename_diplomat;
	public static final int GAME_NAME_DIPLOMAT_II = R.string.gamename_diplomatii;
	public static final int GAME_NAME_MONACO = R.string.gamename_monaco;
	public static final int GAME_NAME_FORTY_THIEVES = R.string.gamename_forty_thieves;
	public static final int GAME_NAME_SHADOW_PEAKS = R.string.gamename_shadow_peaks;
	public static final int GAME_NAME_PYRAMID_GOLF = R.string.gamename_pyramid_golf;
	public static final int GAME_NAME_PEEK = R.string.gamename_peek;
	public static final int GAME_NAME_BRIDESMAIDS = R.string.gamename_bridesmaids;
	public static final int GAME_NAME_BRIDESMAIDS_EASY = R.string.gamename_bridesmaids_easy;
	public static final int GAME_NAME_GRAVITY = R.string.gamename_gravity;
	public static final int GAME_NAME_AUSTRALIAN_PATIENCE = R.string.gamename_australian_patience;
	public static final int GAME_NAME_REFLECTION = R.string.gamename_reflection;
	public static final int GAME_NAME_SCORPION_II = R.string.gamename_scorpion_ii;
	public static final int GAME_NAME_SPIDERETTE_II = R.string.gamename_spiderette_ii;
	public static final int GAME_NAME_TARANTULA = R.string.gamename_tarantula;

	/**
	 * TYPE_ ids fill the third field of a row, giving the game's family. Several games share one
	 * type; for example rows 4, 5 and 13 all use TYPE_FREE_CELL, and rows 6, 7, 8 and 44 use
	 * TYPE_GOLF.
	 */
	public static final int TYPE_ADDING = R.string.type_adding;
	public static final int TYPE_ALTERNATIONS = R.string.type_alternations;
	public static final int TYPE_BRISTOL = R.string.type_bristol;
	public static final int TYPE_CANFIELD = R.string.type_canfield;
	public static final int TYPE_FAN = R.string.type_fan;
	public static final int TYPE_FREE_CELL = R.string.type_free_cell;
	public static final int TYPE_GOLF = R.string.type_golf;
	public static final int TYPE_KLONDIKE = R.string.type_klondike;
	public static final int TYPE_OSMOSIS = R.string.type_osmosis;
	public static final int TYPE_PAIRING = R.string.type_pairing;
	public static final int TYPE_SCORPION = R.string.type_scorpion;
	public static final int TYPE_SPIDER = R.string.type_spider;
	public static final int TYPE_UNIQUE = R.string.type_unique;
	public static final int TYPE_YUKON = R.string.type_yukon;
	public static final int TYPE_40_THIEVES = R.string.type_40_thieves;
	public static final int TYPE_GAPS = R.string.type_gaps;
	public static final int TYPE_COLORADO = R.string.type_colorado;
	public static final int TYPE_BOX_KITE = R.string.type_box_kite;

	/**
	 * These three ids fill the second field. Rows 0 to 30 use SINGLE_DECK, rows 31 to 43 use
	 * DOUBLE_DECK, and row 44 uses SPEED_GAMES, so this one column holds either a deck count or a
	 * speed grouping.
	 */
	public static final int SINGLE_DECK = R.string.type_single_deck;
	public static final int DOUBLE_DECK = R.string.type_double_deck;
	public static final int SPEED_GAMES = R.string.type_speed_games;

	/**
	 * Time ids fill the fourth field, one of three play-length labels chosen per row.
	 */
	public static final int TIME_SHORT = R.string.time_short;
	public static final int TIME_MEDIUM = R.string.time_medium;
	public static final int TIME_LONG = R.string.time_long;

	/**
	 * Skill ids fill the sixth field and rate a game as mostly luck, mostly skill, or balanced.
	 * For example, row 8 pairs DIFFICULTY_EASY in the fifth field with SKILL_BALANCED here, so the
	 * two ratings are set independently.
	 */
	public static final int SKILL_LUCK = R.string.skill_luck;
	public static final int SKILL_SKILL = R.string.skill_skill;
	public static final int SKILL_BALANCED = R.string.skill_balanced;

	/**
	 * Difficulty ids fill the fifth field. DIFFICULTY_MEDIUM, just below, is private, so code
	 * outside this class can name only the easy and hard ids directly, while the rows built here
	 * use all three.
	 */
	public static final int DIFFICULTY_EASY = R.string.difficulty_easy;
	private static final int DIFFICULTY_MEDIUM = R.string.difficulty_medium;
	public static final int DIFFICULTY_HARD = R.string.difficulty_hard;

	/**
	 * OLD and NEW go into the seventh field as plain literals and are not translated, unlike the
	 * other six fields. Among the 45 rows built here, only row 41 carries NEW and the other 44
	 * carry OLD.
	 */
	public static final String OLD = "Old";
	public static final String NEW = "New";
	/**
	 * GAMELIST is created with zero elements, and a Java array's length is fixed at creation, so
	 * it can never hold entries; the catalog rows come only from getDataBaseArray.
	 */
	public static final String[] GAMELIST = new String[] {};

	/**
	 * Set once in the constructor and never reassigned; every text lookup in getResourceText goes
	 * through it.
	 */
	private final Resources res;

	/**
	 * The argument is not checked. If null is stored, the first getResourceText call throws
	 * NullPointerException, which happens while building row 0 of getDataBaseArray.
	 */
	public RawGameData(Resources res) {
		this.res = res;
	}

	/**
	 * Returns 45 rows, indexed 0 to 44 in the order of the add calls, which the numbered comments
	 * inside mirror. Each row is an opening quote, then six resource texts and the OLD or NEW
	 * literal separated by quote-comma-quote, then a closing quote. For example, if row 4's ids
	 * resolved to N, S, T, M, D and K, the row would be "N","S","T","M","D","K","Old". The leading
	 * '"' is a char, but the next operand is a String, so + concatenates instead of adding
	 * numbers.
	 */
	public ArrayList<String> getDataBaseArray() {
		// A new list is created on every call, so each caller gets its own list, and changes made
		// to it do not carry into later calls. The order of the append calls below is the row
		// order.
		ArrayList<String> databaseArray = new ArrayList<String>();

		// 0
		databaseArray.add('"' + getResourceText(GAME_NAME_KLONDIKE_SOLITAIRE)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_KLONDIKE) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 1
		databaseArray.add('"' + getResourceText(GAME_NAME_KLONDIKE_ONE)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_KLONDIKE) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 2
		databaseArray.add('"' + getResourceText(GAME_NAME_KLONDIKE_1_UNLIMITED)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_KLONDIKE) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 3
		databaseArray.add('"' + getResourceText(GAME_NAME_CASINO_KLONDIKE_1)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_KLONDIKE) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 4
		databaseArray.add('"' + getResourceText(GAME_NAME_FREE_CELL) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_FREE_CELL) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 5
		databaseArray.add('"' + getResourceText(GAME_NAME_EIGHT_OFF) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_FREE_CELL) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 6
		databaseArray.add('"' + getResourceText(GAME_NAME_GOLF) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_GOLF) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 7
		databaseArray.add('"'
				+ getResourceText(GAME_NAME_HOLE_IN_ONE_EASY_GOLF) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_GOLF) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 8
		databaseArray.add('"' + getResourceText(GAME_NAME_TRI_PEAKS) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_GOLF) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 9
		databaseArray.add('"' + getResourceText(GAME_NAME_CANFIELD_DEMON)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_GOLF) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 10
		databaseArray.add('"' + getResourceText(GAME_NAME_CANFIELD_1) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_CANFIELD) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 11
		databaseArray.add('"' + getResourceText(GAME_NAME_CALCULATION)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 12
		databaseArray.add('"' + getResourceText(GAME_NAME_POKER_SQUARE)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 13
		databaseArray.add('"' + getResourceText(GAME_NAME_PENGUIN) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_FREE_CELL) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 14
		databaseArray.add('"' + getResourceText(GAME_NAME_YUKON) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_YUKON) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 15
		databaseArray.add('"' + getResourceText(GAME_NAME_RUSSIAN) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_YUKON) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 16
		databaseArray.add('"' + getResourceText(GAME_NAME_CRUEL) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 17
		databaseArray.add('"' + getResourceText(GAME_NAME_TREFOIL) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_FAN) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 18
		databaseArray.add('"' + getResourceText(GAME_NAME_ACES_UP) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 19
		databaseArray.add('"' + getResourceText(GAME_NAME_TABBY_CAT) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_SPIDER) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 20
		databaseArray.add('"' + getResourceText(GAME_NAME_PYRAMID) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_ADDING) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 21
		databaseArray.add('"' + getResourceText(GAME_NAME_PYRAMID_II) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_ADDING) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 22
		databaseArray.add('"' + getResourceText(GAME_NAME_PYRAMID_III)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_ADDING) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 23
		databaseArray.add('"' + getResourceText(GAME_NAME_SCORPION) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_SCORPION) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 24
		databaseArray.add('"' + getResourceText(GAME_NAME_WASP) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_SCORPION) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 25
		databaseArray.add('"'
				+ getResourceText(GAME_NAME_OSMOSIS_TREASURE_TROVE) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_OSMOSIS) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 26
		databaseArray.add('"' + getResourceText(GAME_NAME_MONTE_CARLO)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_PAIRING) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 27
		databaseArray.add('"' + getResourceText(GAME_NAME_CHINESE) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_YUKON) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 28
		databaseArray.add('"' + getResourceText(GAME_NAME_LA_BELLE_LUCIE)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_FAN) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 29
		databaseArray.add('"' + getResourceText(GAME_NAME_MONTANA_ADDICTION)
				+ "\",\"" + getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_GAPS) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 30
		databaseArray.add('"' + getResourceText(GAME_NAME_CLOCK) + "\",\""
				+ getResourceText(SINGLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_SHORT) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 31
		databaseArray.add('"' + getResourceText(GAME_NAME_PICTURE_GALLERY)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 32
		databaseArray.add('"' + getResourceText(GAME_NAME_CASKET) + "\",\""
				+ getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 33
		databaseArray.add('"' + getResourceText(GAME_NAME_SPIDER) + "\",\""
				+ getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_SPIDER) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 34
		databaseArray.add('"' + getResourceText(GAME_NAME_SPIDER_2_SUIT)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_SPIDER) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 35
		databaseArray.add('"' + getResourceText(GAME_NAME_SPIDER_1_SUIT)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_SPIDER) + "\",\""
				+ getResourceText(TIME_MEDIUM) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 36
		databaseArray.add('"' + getResourceText(GAME_NAME_FORTY_THIEVES)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_40_THIEVES) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + OLD + "\"");

		// 37
		databaseArray.add('"' + getResourceText(GAME_NAME_BOX_KITE) + "\",\""
				+ getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_BOX_KITE) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 38
		databaseArray.add('"' + getResourceText(GAME_NAME_DOUBLE_CANFIELD)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_CANFIELD) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 39
		databaseArray.add('"' + getResourceText(GAME_NAME_ALTERNATIONS)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_ALTERNATIONS) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_MEDIUM) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 40
		databaseArray.add('"' + getResourceText(GAME_NAME_ALTERNATIONS_EASY)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_ALTERNATIONS) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_BALANCED) + "\",\"" + OLD + "\"");

		// 41
		databaseArray.add('"' + getResourceText(GAME_NAME_ALGERIAN) + "\",\""
				+ getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_UNIQUE) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_HARD) + "\",\""
				+ getResourceText(SKILL_SKILL) + "\",\"" + NEW + "\"");

		// 42
		databaseArray.add('"' + getResourceText(GAME_NAME_DOUBLE_KLONDIKE)
				+ "\",\"" + getResourceText(DOUBLE_DECK) + "\",\""
				+ getResourceText(TYPE_KLONDIKE) + "\",\""
				+ getResourceText(TIME_LONG) + "\",\""
				+ getResourceText(DIFFICULTY_EASY) + "\",\""
				+ getResourceText(SKILL_LUCK) + "\",\"" + OLD + "\"");

		// 43
		databaseArray.add('"' + getResourceText(GAME_NAME_TERRACE_QUEEN_OF_ITALY) + "\",\"" +
				getResourceText(DOUBLE_DECK) + "\",\"" +
				getResourceText(TYPE_UNIQUE) + "\",\"" +
				getResourceText(TIME_LONG) + "\",\"" +
				getResourceText(DIFFICULTY_HARD) + "\",\"" +
				getResourceText(SKILL_BALANCED) + "\",\"" +
				OLD + "\"");

		// 44
		databaseArray.add('"' + getResourceText(GAME_NAME_THREE_TOWERS) + "\",\"" +
				getResourceText(SPEED_GAMES) + "\",\"" +
				getResourceText(TYPE_GOLF) + "\",\"" +
				getResourceText(TIME_SHORT) + "\",\"" +
				getResourceText(DIFFICULTY_MEDIUM) + "\",\"" +
				getResourceText(SKILL_BALANCED) + "\",\"" +
				OLD + "\"");

		// Each element is one complete row, with no header row and no line terminator. Because
		// rows are appended in sequence, inserting a game in the middle shifts the index of every
		// later row, and the numbered comments above would have to follow. If any lookup threw an
		// exception earlier, execution never reaches here and no partial list is returned.
		return databaseArray;

	}

	/**
	 * Resources.getString throws Resources.NotFoundException when the id has no string in the
	 * current resources. It is not caught here, so it propagates out of getDataBaseArray and stops
	 * the whole list from being built.
	 */
	private String getResourceText(int id) {
		// Text is read on every call, not cached. Each row looks up six ids, so one
		// getDataBaseArray call makes 45 times 6, or 270, lookups, and the text reflects the
		// Resources configuration at the time of that call.
		return res.getString(id);
	}

}

/*
 * Holds the app's shared settings: feature switches, preference keys, default choices, the
 * background and card-back drawable lists, game-state codes and the catalogue of game
 * descriptions. Because this is an interface, any class that implements it can use these names
 * unqualified.
 */
package com.telvorix.solitairefreepack;

public interface Constants {

	//App version
	public static final String VERSION = "Version";
	
	//Ad settings
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	/**
	 * These are static final boolean constants, so any branch on them is fixed at compile time.
	 */
	public static final boolean USE_ADS = true;
	public static final boolean USE_AMAZON = false;
	public static final boolean USE_TRACKING = true;
	
	public static final Boolean DEBUG = false;
	public static final int GAME_DATA_DB_VERSION = 27;
		
	//Package name 
	public static final String PACKAGE_NAME = "com.telvorix.solitairefreepack";

	//Preference keys
	public static final String GAME_NAME = "GameName";
	/**
	 * Name of the preferences store; the strings below are key names, so changing one loses access
	 * to values already saved under the old key.
	 */
	public static final String PREFS_NAME = "SolitairePrefs";
	public static final String PROMPT_CONTINUE = "ContinuePrompt";
	public static final String FULLSCREEN = "fullscreen";
	
	public static final String CARDS = "cards";
	public static final String BACKGROUND = "background";
	
	//Defaults
	public static final String DEFAULT_GAME = "Klondike - Solitaire";
	/**
	 * DEFAULT_BACKGROUND equals the first entry of BACKGROUND_ARRAY, and DEFAULT_CARDBACK equals
	 * the first entry of CARD_ARRAY.
	 */
	public static final int DEFAULT_BACKGROUND = R.drawable.smoke;
	public static final int DEFAULT_CARDBACK = R.drawable.blank46;
	
	/**
	 * Absolute path of the app's internal files directory in the standard Android layout, with the
	 * package name written into it, so it must stay in step with PACKAGE_NAME.
	 */
	public static final String FILE_LOCATION = "/data/data/com.telvorix.solitairefreepack/files/";
	
	/**
	 * Resource ids of the selectable backgrounds, boxed as Integer; the listed order comes from
	 * array position, not from the resource names.
	 */
	public static final Integer[] BACKGROUND_ARRAY = {
		R.drawable.smoke,
		R.drawable.aquaglass,
		R.drawable.waterpaper,
		R.drawable.cogs,
		R.drawable.wavefractal,
		R.drawable.burgundystripe,
		R.drawable.megapackcover,
		R.drawable.stargray,
		R.drawable.velvet,
		R.drawable.speedback,
		R.drawable.taupe,
		R.drawable.suits,
		R.drawable.intothedepthsfractal,
		R.drawable.marble,
		R.drawable.ballsoffirefractal,
		R.drawable.electricbluecrosshatch,
		R.drawable.splashfractal,
		R.drawable.snowflakefractal,
		R.drawable.pinkclover,
		R.drawable.tealstripe,
		R.drawable.flamefractal1,
		R.drawable.squares2,
		R.drawable.coffeeshop,
		R.drawable.montanasierpinksifractal,
		R.drawable.goldstar,
		R.drawable.starfall,
		R.drawable.fireworksfractal1,
		R.drawable.nightindex,
		R.drawable.suitsonthewall,
		R.drawable.squares3,
		R.drawable.chalkydots,
		R.drawable.fireyfractal,
		R.drawable.galaxyfractal1,
		R.drawable.nightinthegarden,
		R.drawable.ceiling,
		R.drawable.garden3,
		R.drawable.earthlights,
		R.drawable.waterlilies,
		R.drawable.philly,
		R.drawable.greenwich,
		R.drawable.chocolate,
		R.drawable.midnight,
		R.drawable.aubergine,
		R.drawable.montanablue,
		R.drawable.blackforest,
		R.drawable.dustyplum,
		R.drawable.brick,
		R.drawable.hazle,
		R.drawable.burgundy,
		R.drawable.softviolet,
		R.drawable.deepred,
		R.drawable.deeppurple,
		R.drawable.evergreen,
		R.drawable.citrine,
		R.drawable.richincopper,
		R.drawable.coppertaupe,
		R.drawable.parchment,
		R.drawable.cream,
		R.drawable.silver,
		R.drawable.offwhite,
		R.drawable.sage,
		R.drawable.periviolet,
		R.drawable.charcoal,
		R.drawable.ebony,
		R.drawable.cherry,
		R.drawable.peacock,
		R.drawable.cobalt,
		R.drawable.dktans,
		R.drawable.peacockdk,
		R.drawable.richbrown,
		R.drawable.merlot,
		R.drawable.dkgreen,
		R.drawable.navy,
		R.drawable.darkestteal,
		R.drawable.darkestpurp,
		R.drawable.purpchoc,
		R.drawable.tanzanite,
		R.drawable.electricblue,
		R.drawable.orchid,
		R.drawable.tropiclime,
		R.drawable.vividteal,
		R.drawable.chartreuse,
		R.drawable.sunbright,
		R.drawable.rose,
		R.drawable.seasage,
		R.drawable.cottoncandypink
	};

	/**
	 * Card-back resource ids, ordered by array position rather than by the numbers in the drawable
	 * names: blank46 comes first, and blank43 sits between blank10 and blank11.
	 */
	public static final Integer[] CARD_ARRAY = {
		R.drawable.blank46,
		R.drawable.blankcard,
		R.drawable.blank2,
		R.drawable.blank42,
		R.drawable.blank3,
		R.drawable.blank41,
		R.drawable.blank4,
		R.drawable.blank5,
		R.drawable.blank6,
		R.drawable.blank45,
		R.drawable.blank40,
		R.drawable.blank44,
		R.drawable.blank7,
		R.drawable.blank8,
		R.drawable.blank9,
		R.drawable.blank10,
		R.drawable.blank43,
		R.drawable.blank11,
		R.drawable.blank12,
		R.drawable.blank13,
		R.drawable.blank14,
		R.drawable.blank15,
		R.drawable.blank16,
		R.drawable.blank17,
		R.drawable.blank18,
		R.drawable.blank19,
		R.drawable.blank20,
		R.drawable.blank21,
		R.drawable.blank22,
		R.drawable.blank23,
		R.drawable.blank24,
		R.drawable.blank25,
		R.drawable.blank26,
		R.drawable.blank27,
		R.drawable.blank28,
		R.drawable.blank29,
		R.drawable.blank30,
		R.drawable.blank31,
		R.drawable.blank32	
	};
	
	//Game flow status
	public static final int STARTING = 0;
	/**
	 * The game-flow codes run 0 to 4 from STARTING to LOCKED; each value is distinct, so they can
	 * be compared directly or used in a switch.
	 */
	public static final int RUNNING  = 1;
	public static final int PAUSED   = 2;
	public static final int END      = 3;
	public static final int LOCKED   = 4;

	/**
	 * Each entry is one comma-separated record of seven quoted fields: game name, deck group, game
	 * family, length, difficulty, luck/skill/balanced, and an Old or New marker. Entries are
	 * grouped Single Deck, then Double Deck, then Speed Games, and the first name matches
	 * DEFAULT_GAME. Only Casino Klondike 1 and Seahaven Towers are marked New.
	 */
	public static final String[] GAMELIST = 
	{
		"\"Klondike - Solitaire\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Klondike One\",\"Single Deck\",\"Klondike\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
		"\"Klondike 1 Unlimited\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Casino Klondike 1\",\"Single Deck\",\"Klondike\",\"Short\",\"Hard\",\"Luck\",\"New\"",
		"\"Klondike Right\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Klondike One Right\",\"Single Deck\",\"Klondike\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
		"\"Klondike 1 Unltd Right\",\"Single Deck\",\"Klondike\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",

		"\"Free Cell\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
		"\"Bakers Game\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
		"\"Eight Off\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",		
		"\"Stalactites\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",

		"\"Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Luck\",\"Old\"",
		"\"Pyramid Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
		"\"Hole In One (Easy Golf)\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Luck\",\"Old\"",
		"\"Mini Golf\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Luck\",\"Old\"",		
		"\"Tri Peaks\",\"Single Deck\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Shadow Peaks\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Luck\",\"Old\"",
		"\"Vortex\",\"Single Deck\",\"Golf\",\"Short\",\"Medium\",\"Skill\",\"Old\"",			

		"\"Canfield - Demon\",\"Single Deck\",\"Canfield\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Canfield 1\",\"Single Deck\",\"Canfield\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Canfield Exposed\",\"Single Deck\",\"Canfield\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",

		"\"Calculation\",\"Single Deck\",\"Unique\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
		"\"Poker Square\",\"Single Deck\",\"Unique\",\"Short\",\"Medium\",\"Skill\",\"Old\"",

		"\"Bristol\",\"Single Deck\",\"Bristol\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
		"\"Bristol II\",\"Single Deck\",\"Bristol\",\"Medium\",\"Easy\",\"Skill\",\"Old\"",
		"\"Penguin\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
		"\"Yukon\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",
		"\"Russian\",\"Single Deck\",\"Yukon\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
		"\"Russian Easy\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Skill\",\"Old\"",

		"\"Cruel\",\"Single Deck\",\"Unique\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
		"\"Bowling\",\"Single Deck\",\"Unique\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Aces Up\",\"Single Deck\",\"Unique\",\"Short\",\"Hard\",\"Balanced\",\"Old\"",

		"\"Tabby Cat\",\"Single Deck\",\"Spider\",\"Short\",\"Medium\",\"Skill\",\"Old\"",
		"\"Tabby Tail\",\"Single Deck\",\"Spider\",\"Short\",\"Hard\",\"Skill\",\"Old\"",

		"\"Pyramid\",\"Single Deck\",\"Adding\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Pyramid II\",\"Single Deck\",\"Adding\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Pyramid Base\",\"Single Deck\",\"Adding\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",		
		"\"Accordion\",\"Single Deck\",\"Unique\",\"Medium\",\"Hard\",\"Skill\",\"Old\"",
		"\"Seahaven Towers\",\"Single Deck\",\"Free Cell\",\"Medium\",\"Medium\",\"Skill\",\"New\"",

		"\"Scorpion\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Scorpion II\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Wasp\",\"Single Deck\",\"Scorpion\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",

		"\"Spiderette\",\"Single Deck\",\"Spider\",\"Medium\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Spiderette II\",\"Single Deck\",\"Spider\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",

		"\"Osmosis - Treasure Trove\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Hard\",\"Luck\",\"Old\"",
		"\"Peek\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",

		"\"Cyclones\",\"Single Deck\",\"Unique\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Monte Carlo\",\"Single Deck\",\"Pairing\",\"Short\",\"Easy\",\"Skill\",\"Old\"",
		"\"Monaco\",\"Single Deck\",\"Adding\",\"Short\",\"Easy\",\"Skill\",\"Old\"",

		"\"Vanishing Cross - 4 Seasons\",\"Single Deck\",\"Unique\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Four Corners\",\"Single Deck\",\"Unique\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",

		"\"Chinese\",\"Single Deck\",\"Yukon\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Chinese Easy\",\"Single Deck\",\"Yukon\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",

		"\"Shamrocks\",\"Single Deck\",\"Fan\",\"Medium\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Gravity\",\"Single Deck\",\"Fan\",\"Medium\",\"Easy\",\"Skill\",\"Old\"",
		"\"La Belle Lucie\",\"Single Deck\",\"Fan\",\"Long\",\"Hard\",\"Skill\",\"Old\"",

		"\"Montana - Addiction\",\"Single Deck\",\"Gaps\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Gaps\",\"Single Deck\",\"Gaps\",\"Long\",\"Medium\",\"Skill\",\"Old\"",

		"\"Vertigone\",\"Single Deck\",\"Adding\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Reflection\",\"Single Deck\",\"Pairing\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",

		"\"Nevada\",\"Single Deck\",\"Unique\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Clock\",\"Single Deck\",\"Unique\",\"Short\",\"Hard\",\"Luck\",\"Old\"",

		"\"Bridesmaids\",\"Single Deck\",\"Osmosis\",\"Short\",\"Hard\",\"Luck\",\"Old\"",
		"\"Bridesmaids Easy\",\"Single Deck\",\"Osmosis\",\"Medium\",\"Easy\",\"Luck\",\"Old\"",


		"\"Picture Gallery\",\"Double Deck\",\"Unique\",\"Medium\",\"Hard\",\"Luck\",\"Old\"",			
		"\"Casket\",\"Double Deck\",\"Unique\",\"Long\",\"Easy\",\"Skill\",\"Old\"",
		"\"Frog\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Skill\",\"Old\"",

		"\"Spider\",\"Double Deck\",\"Spider\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Spider 2 Suit\",\"Double Deck\",\"Spider\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Spider 1 Suit\",\"Double Deck\",\"Spider\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Tarantula\",\"Double Deck\",\"Spider\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Black Widow\",\"Double Deck\",\"Spider\",\"Medium\",\"Easy\",\"Balanced\",\"Old\"",

		"\"Forty Thieves\",\"Double Deck\",\"40 Thieves\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Alhambra\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Luck\",\"Old\"",
		"\"Box Kite\",\"Double Deck\",\"Box Kite\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"St. Helena\",\"Double Deck\",\"Box Kite\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Intelligence\",\"Double Deck\",\"Fan\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		
		"\"Double Canfield\",\"Double Deck\",\"Canfield\",\"Long\",\"Medium\",\"Luck\",\"Old\"",
		"\"Alternations\",\"Double Deck\",\"Alternations\",\"Long\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Alternations Easy\",\"Double Deck\",\"Alternations\",\"Long\",\"Easy\",\"Balanced\",\"Old\"",		
		"\"Twenty\",\"Double Deck\",\"Colorado\",\"Medium\",\"Medium\",\"Luck\",\"Old\"",
		"\"Colorado\",\"Double Deck\",\"Colorado\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Denver\",\"Double Deck\",\"Colorado\",\"Long\",\"Medium\",\"Skill\",\"Old\"",
		"\"Double Scorpion\",\"Double Deck\",\"Scorpion\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Double Wasp\",\"Double Deck\",\"Scorpion\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Grandmas Game\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Algerian\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Double Klondike\",\"Double Deck\",\"Klondike\",\"Long\",\"Easy\",\"Luck\",\"Old\"",
		"\"Double Klondike 1\",\"Double Deck\",\"Klondike\",\"Long\",\"Easy\",\"Luck\",\"Old\"",
		"\"Forty and Eight\",\"Double Deck\",\"40 Thieves\",\"Long\",\"Hard\",\"Skill\",\"Old\"",		
		"\"Harp\",\"Double Deck\",\"Klondike\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		"\"All or One\",\"Double Deck\",\"Klondike\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Binary Galaxy\",\"Double Deck\",\"Golf\",\"Long\",\"Hard\",\"Skill\",\"Old\"",
		"\"Terrace - Queen of Italy\",\"Double Deck\",\"Unique\",\"Long\",\"Hard\",\"Balanced\",\"Old\"",

		"\"Speed Solitaire\",\"Speed Games\",\"Klondike\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",		
		"\"Three Towers\",\"Speed Games\",\"Golf\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Wild Towers\",\"Speed Games\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
		"\"21 Total Speed\",\"Speed Games\",\"Adding\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Take 2\",\"Speed Games\",\"Pairing\",\"Medium\",\"Hard\",\"Balanced\",\"Old\"",
		"\"Battlement Blitz\",\"Speed Games\",\"Golf\",\"Short\",\"Easy\",\"Balanced\",\"Old\"",
		"\"Shadow Blitz\",\"Speed Games\",\"Golf\",\"Short\",\"Medium\",\"Balanced\",\"Old\"",
		"\"Demolition\",\"Speed Games\",\"Pairing\",\"Short\",\"Easy\",\"Balanced\",\"Old\""			
	};
		
}

/*
 * Turns a game name string into a newly built SolitaireGame. It tests the name, one candidate at a
 * time, against display titles read from the app's string resources and a few fixed English
 * aliases. The single static entry point walks an if-chain from top to bottom and returns on the
 * first case-insensitive match, so branch order decides the result whenever two candidates share
 * the same text. Each comparison fetches its title through the private helper, which reads from
 * the supplied Context, so which names match depends on that Context's current resources. A name
 * that matches nothing falls through to a Klondike game rather than null, and no state is kept
 * between calls.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.content.res.Resources;

import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.games.AccordionGame;
import com.telvorix.solitairefreepack.games.AcesUpGame;
import com.telvorix.solitairefreepack.games.AlgerianGame;
import com.telvorix.solitairefreepack.games.AlhambraGame;
import com.telvorix.solitairefreepack.games.AllorOneGame;
import com.telvorix.solitairefreepack.games.AlternationsEasyGame;
import com.telvorix.solitairefreepack.games.AlternationsGame;
import com.telvorix.solitairefreepack.games.AustralianPatienceGame;
import com.telvorix.solitairefreepack.games.BakersGameGame;
import com.telvorix.solitairefreepack.games.BattlementBlitzGame;
import com.telvorix.solitairefreepack.games.BinaryGalaxyGame;
import com.telvorix.solitairefreepack.games.BlackWidowGame;
import com.telvorix.solitairefreepack.games.BowlingGame;
import com.telvorix.solitairefreepack.games.BoxKiteGame;
import com.telvorix.solitairefreepack.games.BridesmaidsEasyGame;
import com.telvorix.solitairefreepack.games.BridesmaidsGame;
import com.telvorix.solitairefreepack.games.BristolGame;
import com.telvorix.solitairefreepack.games.BristolIIGame;
import com.telvorix.solitairefreepack.games.CalculationGame;
import com.telvorix.solitairefreepack.games.Canfield1Game;
import com.telvorix.solitairefreepack.games.CanfieldExposedGame;
import com.telvorix.solitairefreepack.games.CanfieldGame;
import com.telvorix.solitairefreepack.games.CasketGame;
import com.telvorix.solitairefreepack.games.ChineseEasyGame;
import com.telvorix.solitairefreepack.games.ChineseGame;
import com.telvorix.solitairefreepack.games.ClockGame;
import com.telvorix.solitairefreepack.games.ColoradoGame;
import com.telvorix.solitairefreepack.games.CruelGame;
import com.telvorix.solitairefreepack.games.CyclonesGame;
import com.telvorix.solitairefreepack.games.DemolitionGame;
import com.telvorix.solitairefreepack.games.DenverGame;
import com.telvorix.solitairefreepack.games.DiplomatGame;
import com.telvorix.solitairefreepack.games.DiplomatIIGame;
import com.telvorix.solitairefreepack.games.DoubleCanfieldGame;
import com.telvorix.solitairefreepack.games.DoubleKlondike1Game;
import com.telvorix.solitairefreepack.games.DoubleKlondikeGame;
import com.telvorix.solitairefreepack.games.DoubleScorpionGame;
import com.telvorix.solitairefreepack.games.DoubleWaspGame;
import com.telvorix.solitairefreepack.games.EagleWingGame;
import com.telvorix.solitairefreepack.games.EightOffGame;
import com.telvorix.solitairefreepack.games.FortyAndEightGame;
import com.telvorix.solitairefreepack.games.FortyThievesGame;
import com.telvorix.solitairefreepack.games.FourCornersGame;
import com.telvorix.solitairefreepack.games.FreeCellGame;
import com.telvorix.solitairefreepack.games.FrogGame;
import com.telvorix.solitairefreepack.games.GapsGame;
import com.telvorix.solitairefreepack.games.GolfGame;
import com.telvorix.solitairefreepack.games.GrandmasGame;
import com.telvorix.solitairefreepack.games.GravityGame;
import com.telvorix.solitairefreepack.games.HarpGame;
import com.telvorix.solitairefreepack.games.HoleInOneGame;
import com.telvorix.solitairefreepack.games.IntelligenceGame;
import com.telvorix.solitairefreepack.games.KingsCornerGame;
import com.telvorix.solitairefreepack.games.Klondike1UnlimitedGame;
import com.telvorix.solitairefreepack.games.Klondike1UnlimitedRightGame;
import com.telvorix.solitairefreepack.games.KlondikeGame;
import com.telvorix.solitairefreepack.games.KlondikeOneGame;
import com.telvorix.solitairefreepack.games.KlondikeOneRightGame;
import com.telvorix.solitairefreepack.games.KlondikeRightGame;
import com.telvorix.solitairefreepack.games.KlondikeVegasGame;
import com.telvorix.solitairefreepack.games.LaBelleLucieGame;
import com.telvorix.solitairefreepack.games.LadyoftheManorGame;
import com.telvorix.solitairefreepack.games.MiniGolfGame;
import com.telvorix.solitairefreepack.games.MonacoGame;
import com.telvorix.solitairefreepack.games.MontanaGame;
import com.telvorix.solitairefreepack.games.MonteCarloGame;
import com.telvorix.solitairefreepack.games.NevadaGame;
import com.telvorix.solitairefreepack.games.OsmosisGame;
import com.telvorix.solitairefreepack.games.PeekGame;
import com.telvorix.solitairefreepack.games.PenguinGame;
import com.telvorix.solitairefreepack.games.PictureGalleryGame;
import com.telvorix.solitairefreepack.games.PokerSquareGame;
import com.telvorix.solitairefreepack.games.PyramidBaseGame;
import com.telvorix.solitairefreepack.games.PyramidGame;
import com.telvorix.solitairefreepack.games.PyramidGolfGame;
import com.telvorix.solitairefreepack.games.PyramidIIGame;
import com.telvorix.solitairefreepack.games.PyramidIIIGame;
import com.telvorix.solitairefreepack.games.ReflectionGame;
import com.telvorix.solitairefreepack.games.RussianEasyGame;
import com.telvorix.solitairefreepack.games.RussianGame;
import com.telvorix.solitairefreepack.games.ScorpionGame;
import com.telvorix.solitairefreepack.games.ScorpionIIGame;
import com.telvorix.solitairefreepack.games.SeahavenTowersGame;
import com.telvorix.solitairefreepack.games.ShadowBlitzGame;
import com.telvorix.solitairefreepack.games.ShadowPeaksGame;
import com.telvorix.solitairefreepack.games.ShamrocksGame;
import com.telvorix.solitairefreepack.games.SpeedKlondikeGame;
import com.telvorix.solitairefreepack.games.Spider1SuitGame;
import com.telvorix.solitairefreepack.games.Spider2SuitGame;
import com.telvorix.solitairefreepack.games.SpiderGame;
import com.telvorix.solitairefreepack.games.SpideretteGame;
import com.telvorix.solitairefreepack.games.SpideretteIIGame;
import com.telvorix.solitairefreepack.games.StHelenaGame;
import com.telvorix.solitairefreepack.games.StalactitesGame;
import com.telvorix.solitairefreepack.games.TabbyCatGame;
import com.telvorix.solitairefreepack.games.TabbyTailGame;
import com.telvorix.solitairefreepack.games.Take2Game;
import com.telvorix.solitairefreepack.games.TarantulaGame;
import com.telvorix.solitairefreepack.games.TerraceGame;
import com.telvorix.solitairefreepack.games.ThreeTowersGame;
import com.telvorix.solitairefreepack.games.TotalSpeedGame;
import com.telvorix.solitairefreepack.games.TrefoilGame;
import com.telvorix.solitairefreepack.games.TriPeaksGame;
import com.telvorix.solitairefreepack.games.TwentyGame;
import com.telvorix.solitairefreepack.games.VanishingCrossGame;
import com.telvorix.solitairefreepack.games.VerigoneGame;
import com.telvorix.solitairefreepack.games.VortexGame;
import com.telvorix.solitairefreepack.games.WaspGame;
import com.telvorix.solitairefreepack.games.WildTowersGame;
import com.telvorix.solitairefreepack.games.YukonGame;

/**
 * Holds no fields and both members are static, so each call stands alone and callers share nothing
 * through this class.
 */
public class SolitaireFactory {

	/**
	 * Returns a new game object built with ctx for the given name, never null: a hit on any branch
	 * constructs that branch's class, and no hit yields a KlondikeGame. gameName must be non-null,
	 * because the first check calls equalsIgnoreCase on it and a null throws NullPointerException
	 * before any branch is tried. Matching ignores case but otherwise compares whole strings, so a
	 * name that only begins with another game's title does not select that game. The method is
	 * package-private, so only code in this package can call it.
	 */
	static SolitaireGame getSolitaireGame(Context ctx, String gameName)
	{
		// Each test calls getResourceString afresh, so the lookups are repeated on every call, and
		// an unmatched name costs one lookup per branch before it reaches the fallback. Because
		// the chain stops at the first hit, if two resources ever resolve to the same text in some
		// locale, the branch nearer the top wins.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_vortex)))
		{
			return new VortexGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_free_cell)))
		{
			return new FreeCellGame(ctx);
		}

		// The literal "klondike" is accepted as well as the resource title, so this branch can be
		// reached whatever language the resources are in. For example, "KLONDIKE" equals
		// "klondike" when case is ignored and returns a KlondikeGame here, even where the
		// localized title differs.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_solitaire)) ||
				gameName.equalsIgnoreCase("klondike"))
		{
			return new KlondikeGame(ctx);
		}

		// The resource id and the class it selects carry different names, and only this branch
		// ties them together, so renaming either side means editing this pairing.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_casino_klondike_1)))
		{
			return new KlondikeVegasGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_chinese)))
		{
			return new ChineseGame(ctx);
		}

		// Chinese and its easy variant have separate titles, and the comparison uses the full
		// string, so their order relative to each other only matters if the two texts ever
		// coincide.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_chinese_easy)))
		{
			return new ChineseEasyGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_shamrocks)))
		{
			return new ShamrocksGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_golf)))
		{
			return new GolfGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_aces_up)))
		{
			return new AcesUpGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_mini_golf)))
		{
			return new MiniGolfGame(ctx);
		}

		// This uses the same dual test as Klondike: the localized title or the fixed alias
		// "montana". A caller passing "Montana" arrives here through the alias even when the
		// resource text is something longer.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_montana_addiction)) ||
				gameName.equalsIgnoreCase("montana"))
		{
			return new MontanaGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_gaps)))
		{
			return new GapsGame(ctx);
		}
		
		// Here the fixed alias is tested before the resource title. With || either side is enough,
		// and when the left side matches, the resource lookup on the right is skipped.
		if(gameName.equalsIgnoreCase("hole in one") ||
				gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_hole_in_one_easy_golf)))
		{
			return new HoleInOneGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_eight_off)))
		{
			return new EightOffGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bakers_game)))
		{
			return new BakersGameGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_gravity)))
		{
			return new GravityGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_one)))
		{
			return new KlondikeOneGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_1_unlimited)))
		{
			return new Klondike1UnlimitedGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_reflection)))
		{
			return new ReflectionGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_pyramid)))
		{
			return new PyramidGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_pyramid_ii)))
		{
			return new PyramidIIGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_tri_peaks)))
		{
			return new TriPeaksGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_poker_square)))
		{
			return new PokerSquareGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_yukon)))
		{
			return new YukonGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_russian)))
		{
			return new RussianGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_russian_easy)))
		{
			return new RussianEasyGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_monte_carlo)))
		{
			return new MonteCarloGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_monaco)))
		{
			return new MonacoGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_vanishing_cross_4_seasons)))
		{
			return new VanishingCrossGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_four_corners)))
		{
			return new FourCornersGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_casket)))
		{
			return new CasketGame(ctx);
		}

		// The easy variant comes before the normal one here, the reverse of the Chinese pair; for
		// the same full-string reason, either order gives the same result as long as the titles
		// differ.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bridesmaids_easy)))
		{
			return new BridesmaidsEasyGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bridesmaids)))
		{
			return new BridesmaidsGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_nevada)))
		{
			return new NevadaGame(ctx);
		}

		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_scorpion)))
		{
			return new ScorpionGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_scorpion_ii)))
		{
			return new ScorpionIIGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_wasp)))
		{
			return new WaspGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_spiderette)))
		{
			return new SpideretteGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_spiderette_ii)))
		{
			return new SpideretteIIGame(ctx);
		}
		
		// "osmosis" is accepted as an alias beside the resource title, both leading to the same
		// class.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_osmosis_treasure_trove)) ||
				gameName.equalsIgnoreCase("osmosis"))
		{
			return new OsmosisGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_peek)))
		{
			return new PeekGame(ctx);
		}
		
		// The alias "canfield" is checked in this branch first, so any input equal to it, ignoring
		// case, returns a CanfieldGame and the chain stops here.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_canfield_demon)) ||
				gameName.equalsIgnoreCase("canfield"))
		{
			return new CanfieldGame(ctx);
		}
		
		// Input equal to "canfield" has already returned from the branch above, so in practice
		// this branch picks Canfield1Game for text equal to the gamename_canfield_1 resource.
		// Swapping the two branches would change which class "canfield" produces.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_canfield_1)) ||
				gameName.equalsIgnoreCase("canfield"))
		{
			return new Canfield1Game(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_vertigone)))
		{
			return new VerigoneGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_cruel)))
		{
			return new CruelGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_tabby_cat)))
		{
			return new TabbyCatGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_tabby_tail)))
		{
			return new TabbyTailGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_calculation)))
		{
			return new CalculationGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_la_belle_lucie)))
		{
			return new LaBelleLucieGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bistol)))
		{
			return new BristolGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bristol_ii)))
		{
			return new BristolIIGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_seahaven_towers)))
		{
			return new SeahavenTowersGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_forty_and_eight)))
		{
			return new FortyAndEightGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_shadow_peaks)))
		{
			return new ShadowPeaksGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_pyramid_golf)))
		{
			return new PyramidGolfGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_cyclones)))
		{
			return new CyclonesGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_pyramid_base)))
		{
			return new PyramidBaseGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_accordion)))
		{
			return new AccordionGame(ctx);
		}
		
		// The three Klondike ...Right variants each have their own resource id and class. They are
		// matched independently of the plain Klondike, Klondike One and Klondike 1 Unlimited
		// branches higher up, which compare against different resource ids.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_right)))
		{
			return new KlondikeRightGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_one_right)))
		{
			return new KlondikeOneRightGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_klondike_1_unltd_right)))
		{
			return new Klondike1UnlimitedRightGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_canfield_exposed)))
		{
			return new CanfieldExposedGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_penguin)))
		{
			return new PenguinGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_bowling)))
		{
			return new BowlingGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_kings_corner)))
		{
			return new KingsCornerGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_australian_patience)))
		{
			return new AustralianPatienceGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_trefoil)))
		{
			return new TrefoilGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_pyramid_iii)))
		{
			return new PyramidIIIGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_eaglewing)))
		{
			return new EagleWingGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_ladyofthemanor)))
		{
			return new LadyoftheManorGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_diplomat)))
		{
			return new DiplomatGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_diplomatii)))
		{
			return new DiplomatIIGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_frog)))
		{
			return new FrogGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_twenty)))
		{
			return new TwentyGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_algerian)))
		{
			return new AlgerianGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_intelligence)))
		{
			return new IntelligenceGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_alhambra)))
		{
			return new AlhambraGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_picture_gallery)))
		{
			return new PictureGalleryGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_box_kite)))
		{
			return new BoxKiteGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_st_helena)))
		{
			return new StHelenaGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_colorado)))
		{
			return new ColoradoGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_denver)))
		{
			return new DenverGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_stalactites)))
		{
			return new StalactitesGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_grandmas_game)))
		{
			return new GrandmasGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_clock)))
		{
			return new ClockGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_alternations)))
		{
			return new AlternationsGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_alternations_easy)))
		{
			return new AlternationsEasyGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_forty_thieves)))
		{
			return new FortyThievesGame(ctx);
		}
		
		// Spider, its 2-suit and 1-suit forms, and the related games that follow each map one
		// resource id to one class with no alias. They can therefore only be selected with the
		// exact text of the resources currently in effect.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_spider)))
		{
			return new SpiderGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_spider_2_suit)))
		{
			return new Spider2SuitGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_spider_1_suit)))
		{
			return new Spider1SuitGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_tarantula)))
		{
			return new TarantulaGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_black_widow)))
		{
			return new BlackWidowGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_double_scorpion)))
		{
			return new DoubleScorpionGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_double_wasp)))
		{
			return new DoubleWaspGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_double_canfield)))
		{
			return new DoubleCanfieldGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_double_klondike)))
		{
			return new DoubleKlondikeGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_double_klondike_1)))
		{
			return new DoubleKlondike1Game(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_harp)))
		{
			return new HarpGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_all_or_one)))
		{
			return new AllorOneGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_binary_galaxy)))
		{
			return new BinaryGalaxyGame(ctx);
		}
		
		// This is the last branch with an alias: "terrace" is accepted beside the resource title.
		// Aliases appear on only a handful of branches, so most games cannot be chosen by a fixed
		// English name when the resources are in another language.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_terrace_queen_of_italy)) ||
				gameName.equalsIgnoreCase("terrace"))
		{
			return new TerraceGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_take_2)))
		{
			return new Take2Game(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_three_towers)))
		{
			return new ThreeTowersGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_wild_towers)))
		{
			return new WildTowersGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_speed_solitaire)))
		{
			return new SpeedKlondikeGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_21_total_speed)))
		{
			return new TotalSpeedGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_battlement_blitz)))
		{
			return new BattlementBlitzGame(ctx);
		}
		
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_shadow_blitz)))
		{
			return new ShadowBlitzGame(ctx);
		}
		
		// A new game needs its own branch placed before the final return below. Its resource title
		// should not repeat an existing one, or an earlier branch would claim it first.
		if(gameName.equalsIgnoreCase(getResourceString(ctx, R.string.gamename_demolition)))
		{
			return new DemolitionGame(ctx);
		}

		// This is the fallback for every name no branch matched, including misspellings and titles
		// from another language. For input "xyz", every equalsIgnoreCase returns false and the
		// caller still gets a playable KlondikeGame. The caller therefore cannot tell from the
		// result alone whether the name was recognized.
		return new KlondikeGame(ctx);
	}
	
	/**
	 * Looks up a string resource by id through the given Context. The text follows whatever
	 * configuration those Resources currently reflect, so the same id can give different text in
	 * different locales. Resources.getString throws Resources.NotFoundException for an id it does
	 * not hold.
	 */
	private static String getResourceString(Context ctx, int resourceId)
	{
		Resources res = ctx.getResources();
		// The string is read fresh on each call with no caching here, so a change in the Context's
		// configuration shows up on the next comparison.
		return res.getString(resourceId);
	}
}

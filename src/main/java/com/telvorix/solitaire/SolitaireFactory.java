/*
 * Turns a numeric game id into a newly built SolitaireGame subclass and readies it for play. The
 * private getGame walks one long if-else chain, compares the id with the id of each
 * DatabaseUtils.GameInfo constant in turn, and constructs the class of the first match. A SHUFFLE
 * id is swapped for a random GameInfo and sent through the same chain again. An id that matches
 * nothing either throws, when Constants.LOGGING is on, or yields a KlondikeGame. The public
 * getSolitaireGame overloads call getGame and attach the GameInit; unless told not to, they also
 * run postInit and send two tracking events named after the requested id.
 */
package com.telvorix.solitaire;

import android.util.Log;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.AccordionGame;
import com.telvorix.solitairesdk.games.AcesAndKingsGame;
import com.telvorix.solitairesdk.games.AcesUpGame;
import com.telvorix.solitairesdk.games.AcmeGame;
import com.telvorix.solitairesdk.games.AcmeIIGame;
import com.telvorix.solitairesdk.games.AgnesBernauerGame;
import com.telvorix.solitairesdk.games.AgnesGame;
import com.telvorix.solitairesdk.games.AgnesSorelGame;
import com.telvorix.solitairesdk.games.AgnesSorelHardGame;
import com.telvorix.solitairesdk.games.AlaskaEasyGame;
import com.telvorix.solitairesdk.games.AlaskaGame;
import com.telvorix.solitairesdk.games.AlaskanRevolutionGame;
import com.telvorix.solitairesdk.games.AlgerianGame;
import com.telvorix.solitairesdk.games.AlhambraGame;
import com.telvorix.solitairesdk.games.AllorOneGame;
import com.telvorix.solitairesdk.games.AlternationsEasyGame;
import com.telvorix.solitairesdk.games.AlternationsGame;
import com.telvorix.solitairesdk.games.AlternationsMediumGame;
import com.telvorix.solitairesdk.games.AmericanToadGame;
import com.telvorix.solitairesdk.games.AntaresGame;
import com.telvorix.solitairesdk.games.AuldLangSyneGame;
import com.telvorix.solitairesdk.games.AustralianPatienceGame;
import com.telvorix.solitairesdk.games.BabetteGame;
import com.telvorix.solitairesdk.games.BackboneGame;
import com.telvorix.solitairesdk.games.BakersDozenGame;
import com.telvorix.solitairesdk.games.BakersEasyGame;
import com.telvorix.solitairesdk.games.BakersGameGame;
import com.telvorix.solitairesdk.games.BaronessEasyGame;
import com.telvorix.solitairesdk.games.BaronessGame;
import com.telvorix.solitairesdk.games.BatsfordGame;
import com.telvorix.solitairesdk.games.BatsfordIIGame;
import com.telvorix.solitairesdk.games.BatsfordIIIGame;
import com.telvorix.solitairesdk.games.BattlementBlitzGame;
import com.telvorix.solitairesdk.games.BearRiverGame;
import com.telvorix.solitairesdk.games.BeetleGame;
import com.telvorix.solitairesdk.games.BeleagueredCastleGame;
import com.telvorix.solitairesdk.games.BinaryGalaxyGame;
import com.telvorix.solitairesdk.games.BisleyGame;
import com.telvorix.solitairesdk.games.BlackAndRedGame;
import com.telvorix.solitairesdk.games.BlackHoleGame;
import com.telvorix.solitairesdk.games.BlackWidowGame;
import com.telvorix.solitairesdk.games.BlindAlleysGame;
import com.telvorix.solitairesdk.games.BlondesAndBrunettesGame;
import com.telvorix.solitairesdk.games.BoudoirGame;
import com.telvorix.solitairesdk.games.BowlingGame;
import com.telvorix.solitairesdk.games.BoxKiteGame;
import com.telvorix.solitairesdk.games.BridesmaidsEasyGame;
import com.telvorix.solitairesdk.games.BridesmaidsGame;
import com.telvorix.solitairesdk.games.BristolEasyGame;
import com.telvorix.solitairesdk.games.BristolGame;
import com.telvorix.solitairesdk.games.BristolIIGame;
import com.telvorix.solitairesdk.games.BuffaloBillGame;
import com.telvorix.solitairesdk.games.BusyAcesGame;
import com.telvorix.solitairesdk.games.CalculationGame;
import com.telvorix.solitairesdk.games.Canfield1Game;
import com.telvorix.solitairesdk.games.CanfieldExposedGame;
import com.telvorix.solitairesdk.games.CanfieldGame;
import com.telvorix.solitairesdk.games.CaptiveQueensGame;
import com.telvorix.solitairesdk.games.CarpetGame;
import com.telvorix.solitairesdk.games.CascadeGame;
import com.telvorix.solitairesdk.games.CasinoCanfield1Game;
import com.telvorix.solitairesdk.games.CasinoCanfieldGame;
import com.telvorix.solitairesdk.games.CasinoKlondike1UnltdGame;
import com.telvorix.solitairesdk.games.CasinoKlondikeIIIGame;
import com.telvorix.solitairesdk.games.CasketGame;
import com.telvorix.solitairesdk.games.CastleGame;
import com.telvorix.solitairesdk.games.Cell11Game;
import com.telvorix.solitairesdk.games.ChameleonGame;
import com.telvorix.solitairesdk.games.ChineseEasyGame;
import com.telvorix.solitairesdk.games.ChineseGame;
import com.telvorix.solitairesdk.games.ChineseRevolutionGame;
import com.telvorix.solitairesdk.games.ChurchillGame;
import com.telvorix.solitairesdk.games.CitadelGame;
import com.telvorix.solitairesdk.games.ClimbingPyramidGame;
import com.telvorix.solitairesdk.games.ClockGame;
import com.telvorix.solitairesdk.games.ColeopterGame;
import com.telvorix.solitairesdk.games.ColoradoGame;
import com.telvorix.solitairesdk.games.ConcentrationGame;
import com.telvorix.solitairesdk.games.CoronaGame;
import com.telvorix.solitairesdk.games.CrazyQuiltGame;
import com.telvorix.solitairesdk.games.CreepyCentipedeGame;
import com.telvorix.solitairesdk.games.CreepyCrawlyGame;
import com.telvorix.solitairesdk.games.CrescentGame;
import com.telvorix.solitairesdk.games.CrossroadsGame;
import com.telvorix.solitairesdk.games.CruelCheaterGame;
import com.telvorix.solitairesdk.games.CruelGame;
import com.telvorix.solitairesdk.games.CurdsAndWheyGame;
import com.telvorix.solitairesdk.games.CyclonesGame;
import com.telvorix.solitairesdk.games.DailyChallengeCalendarGame;
import com.telvorix.solitairesdk.games.DecadeGame;
import com.telvorix.solitairesdk.games.DemolitionGame;
import com.telvorix.solitairesdk.games.DemonsAndThievesGame;
import com.telvorix.solitairesdk.games.DenverGame;
import com.telvorix.solitairesdk.games.DiamondMineEasyGame;
import com.telvorix.solitairesdk.games.DiamondMineGame;
import com.telvorix.solitairesdk.games.DiplomatGame;
import com.telvorix.solitairesdk.games.DiplomatIIGame;
import com.telvorix.solitairesdk.games.DoubleCanfieldGame;
import com.telvorix.solitairesdk.games.DoubleChineseGame;
import com.telvorix.solitairesdk.games.DoubleFreeCellEasyGame;
import com.telvorix.solitairesdk.games.DoubleFreeCellHardGame;
import com.telvorix.solitairesdk.games.DoubleKlondike1Game;
import com.telvorix.solitairesdk.games.DoubleKlondikeGame;
import com.telvorix.solitairesdk.games.DoubleOrQuitsGame;
import com.telvorix.solitairesdk.games.DoubleScorpionGame;
import com.telvorix.solitairesdk.games.DoubleTopsyTurvyQueensGame;
import com.telvorix.solitairesdk.games.DoubleTroubleGame;
import com.telvorix.solitairesdk.games.DoubleWaspGame;
import com.telvorix.solitairesdk.games.DoubleYukonGame;
import com.telvorix.solitairesdk.games.EagleWingGame;
import com.telvorix.solitairesdk.games.EagleWingIIGame;
import com.telvorix.solitairesdk.games.EagleWingUnlimitedGame;
import com.telvorix.solitairesdk.games.EasthavenEasyGame;
import com.telvorix.solitairesdk.games.EasthavenGame;
import com.telvorix.solitairesdk.games.EightFreeGame;
import com.telvorix.solitairesdk.games.EightOffGame;
import com.telvorix.solitairesdk.games.EightOnGame;
import com.telvorix.solitairesdk.games.ElevensGame;
import com.telvorix.solitairesdk.games.ElevensUpGame;
import com.telvorix.solitairesdk.games.EliminatorGame;
import com.telvorix.solitairesdk.games.EmpressOfIndiaGame;
import com.telvorix.solitairesdk.games.ExitGame;
import com.telvorix.solitairesdk.games.FallingStarGame;
import com.telvorix.solitairesdk.games.FissionEasyGame;
import com.telvorix.solitairesdk.games.FissionGame;
import com.telvorix.solitairesdk.games.FlowerGame;
import com.telvorix.solitairesdk.games.FlowerGardenGame;
import com.telvorix.solitairesdk.games.FortGame;
import com.telvorix.solitairesdk.games.FortressGame;
import com.telvorix.solitairesdk.games.FortunesFavorGame;
import com.telvorix.solitairesdk.games.FortyAndEightGame;
import com.telvorix.solitairesdk.games.FortyNimbleThievesGame;
import com.telvorix.solitairesdk.games.FortyThievesGame;
import com.telvorix.solitairesdk.games.FourCornersGame;
import com.telvorix.solitairesdk.games.FourteenOutGame;
import com.telvorix.solitairesdk.games.FredsSpiderGame;
import com.telvorix.solitairesdk.games.FreeCellEasyGame;
import com.telvorix.solitairesdk.games.FreeCellGame;
import com.telvorix.solitairesdk.games.FrogGame;
import com.telvorix.solitairesdk.games.GapsGame;
import com.telvorix.solitairesdk.games.GapsRoyaleGame;
import com.telvorix.solitairesdk.games.GargantuaGame;
import com.telvorix.solitairesdk.games.GayGordonsGame;
import com.telvorix.solitairesdk.games.GeneralsPatienceGame;
import com.telvorix.solitairesdk.games.GolfGame;
import com.telvorix.solitairesdk.games.GrandDuchessGame;
import com.telvorix.solitairesdk.games.GrandfatherGame;
import com.telvorix.solitairesdk.games.GrandfathersClockGame;
import com.telvorix.solitairesdk.games.GrandmasGame;
import com.telvorix.solitairesdk.games.GravityGame;
import com.telvorix.solitairesdk.games.GreatWheelGame;
import com.telvorix.solitairesdk.games.GreatWheelIIGame;
import com.telvorix.solitairesdk.games.GypsyGame;
import com.telvorix.solitairesdk.games.HarpGame;
import com.telvorix.solitairesdk.games.HeadsAndTailsGame;
import com.telvorix.solitairesdk.games.HiddenQuiltGame;
import com.telvorix.solitairesdk.games.HoleInOneGame;
import com.telvorix.solitairesdk.games.IdiotsDelightGame;
import com.telvorix.solitairesdk.games.IntelligenceGame;
import com.telvorix.solitairesdk.games.InterlaceGame;
import com.telvorix.solitairesdk.games.JapaneseRugGame;
import com.telvorix.solitairesdk.games.JosephineGame;
import com.telvorix.solitairesdk.games.KingsAudienceGame;
import com.telvorix.solitairesdk.games.KingsCornerGame;
import com.telvorix.solitairesdk.games.KingsSecretsGame;
import com.telvorix.solitairesdk.games.Klondike1UnlimitedGame;
import com.telvorix.solitairesdk.games.Klondike1UnlimitedRightGame;
import com.telvorix.solitairesdk.games.Klondike2UnltdGame;
import com.telvorix.solitairesdk.games.KlondikeGame;
import com.telvorix.solitairesdk.games.KlondikeOneGame;
import com.telvorix.solitairesdk.games.KlondikeOneRightGame;
import com.telvorix.solitairesdk.games.KlondikeRightGame;
import com.telvorix.solitairesdk.games.KlondikeTwoGame;
import com.telvorix.solitairesdk.games.KlondikeVegasGame;
import com.telvorix.solitairesdk.games.LaBelleLucieGame;
import com.telvorix.solitairesdk.games.LaNivernaiseGame;
import com.telvorix.solitairesdk.games.LabyrinthGame;
import com.telvorix.solitairesdk.games.LacingGame;
import com.telvorix.solitairesdk.games.LadyJaneGame;
import com.telvorix.solitairesdk.games.LadyoftheManorGame;
import com.telvorix.solitairesdk.games.LeBoudoirGame;
import com.telvorix.solitairesdk.games.LimitedGame;
import com.telvorix.solitairesdk.games.LittleBilleeGame;
import com.telvorix.solitairesdk.games.LittleNapoleonGame;
import com.telvorix.solitairesdk.games.MagicCarpetGame;
import com.telvorix.solitairesdk.games.MatrimonyGame;
import com.telvorix.solitairesdk.games.MatrimonyIIGame;
import com.telvorix.solitairesdk.games.Memory4x6Game;
import com.telvorix.solitairesdk.games.Memory5x8Game;
import com.telvorix.solitairesdk.games.MemoryTwist6x6Game;
import com.telvorix.solitairesdk.games.MilliganHarpGame;
import com.telvorix.solitairesdk.games.MiniGolfGame;
import com.telvorix.solitairesdk.games.MissMilliganGame;
import com.telvorix.solitairesdk.games.Mod3Game;
import com.telvorix.solitairesdk.games.MonacoEasyGame;
import com.telvorix.solitairesdk.games.MonacoGame;
import com.telvorix.solitairesdk.games.Montana2SuitGame;
import com.telvorix.solitairesdk.games.Montana5ShuffleGame;
import com.telvorix.solitairesdk.games.MontanaGame;
import com.telvorix.solitairesdk.games.MontanaUnlimitedGame;
import com.telvorix.solitairesdk.games.MonteCarloGame;
import com.telvorix.solitairesdk.games.MonteCarloThirteensGame;
import com.telvorix.solitairesdk.games.MountOlympusClassicGame;
import com.telvorix.solitairesdk.games.MountOlympusGame;
import com.telvorix.solitairesdk.games.NapoleonGame;
import com.telvorix.solitairesdk.games.NapoleonsSquareGame;
import com.telvorix.solitairesdk.games.NestorGame;
import com.telvorix.solitairesdk.games.NevadaGame;
import com.telvorix.solitairesdk.games.Number10Game;
import com.telvorix.solitairesdk.games.ObeliskGame;
import com.telvorix.solitairesdk.games.OddAndEvenGame;
import com.telvorix.solitairesdk.games.OddAndEvenIIGame;
import com.telvorix.solitairesdk.games.OldLongSinceGame;
import com.telvorix.solitairesdk.games.OsmosisDrawOneGame;
import com.telvorix.solitairesdk.games.OsmosisGame;
import com.telvorix.solitairesdk.games.PairAndMixGame;
import com.telvorix.solitairesdk.games.PairUpGame;
import com.telvorix.solitairesdk.games.PalaceGame;
import com.telvorix.solitairesdk.games.PantheonGame;
import com.telvorix.solitairesdk.games.PaynesAddictionGame;
import com.telvorix.solitairesdk.games.PaynesGame;
import com.telvorix.solitairesdk.games.PeekGame;
import com.telvorix.solitairesdk.games.PenguinClassicGame;
import com.telvorix.solitairesdk.games.PenguinGame;
import com.telvorix.solitairesdk.games.PerpetualMotionGame;
import com.telvorix.solitairesdk.games.PersianPatienceGame;
import com.telvorix.solitairesdk.games.PictureGalleryGame;
import com.telvorix.solitairesdk.games.PigtailGame;
import com.telvorix.solitairesdk.games.PlaitGame;
import com.telvorix.solitairesdk.games.PokerSquareGame;
import com.telvorix.solitairesdk.games.PrecendenceGame;
import com.telvorix.solitairesdk.games.PyramidBaseGame;
import com.telvorix.solitairesdk.games.PyramidElevenGame;
import com.telvorix.solitairesdk.games.PyramidGame;
import com.telvorix.solitairesdk.games.PyramidGolfGame;
import com.telvorix.solitairesdk.games.PyramidIIGame;
import com.telvorix.solitairesdk.games.PyramidIIIGame;
import com.telvorix.solitairesdk.games.PyramidOfThievesGame;
import com.telvorix.solitairesdk.games.QuadrupleAlternationsGame;
import com.telvorix.solitairesdk.games.QuadrupleKlondikeGame;
import com.telvorix.solitairesdk.games.QuadrupleKlondikeOneGame;
import com.telvorix.solitairesdk.games.QuadrupleKlondikeTwoGame;
import com.telvorix.solitairesdk.games.QueenAndHerLadGame;
import com.telvorix.solitairesdk.games.QueenieGame;
import com.telvorix.solitairesdk.games.ReflectionGame;
import com.telvorix.solitairesdk.games.RippleFanGame;
import com.telvorix.solitairesdk.games.RougeEtNoirGame;
import com.telvorix.solitairesdk.games.RowsOfFourGame;
import com.telvorix.solitairesdk.games.RoyalCotillionGame;
import com.telvorix.solitairesdk.games.RoyalCotillionIIGame;
import com.telvorix.solitairesdk.games.RoyalMarriageGame;
import com.telvorix.solitairesdk.games.RoyalParadeGame;
import com.telvorix.solitairesdk.games.RoyalRendezvousGame;
import com.telvorix.solitairesdk.games.RussianEasyGame;
import com.telvorix.solitairesdk.games.RussianGame;
import com.telvorix.solitairesdk.games.RussianRevolutionGame;
import com.telvorix.solitairesdk.games.SaratogaGame;
import com.telvorix.solitairesdk.games.ScorpionGame;
import com.telvorix.solitairesdk.games.ScorpionIIGame;
import com.telvorix.solitairesdk.games.ScotchPatienceGame;
import com.telvorix.solitairesdk.games.SeahavenExpressGame;
import com.telvorix.solitairesdk.games.SeahavenTowersGame;
import com.telvorix.solitairesdk.games.SevenQueensGame;
import com.telvorix.solitairesdk.games.ShadowBlitzGame;
import com.telvorix.solitairesdk.games.ShadowPeaksGame;
import com.telvorix.solitairesdk.games.ShagCarpet;
import com.telvorix.solitairesdk.games.ShamrocksGame;
import com.telvorix.solitairesdk.games.SimonSaysGame;
import com.telvorix.solitairesdk.games.SimpleSimonGame;
import com.telvorix.solitairesdk.games.SpeedKlondikeGame;
import com.telvorix.solitairesdk.games.Spider1SuitGame;
import com.telvorix.solitairesdk.games.Spider2SuitGame;
import com.telvorix.solitairesdk.games.SpiderGame;
import com.telvorix.solitairesdk.games.Spiderette1SuitGame;
import com.telvorix.solitairesdk.games.SpideretteGame;
import com.telvorix.solitairesdk.games.SpideretteIIGame;
import com.telvorix.solitairesdk.games.StHelenaGame;
import com.telvorix.solitairesdk.games.StalactitesGame;
import com.telvorix.solitairesdk.games.StorehouseGame;
import com.telvorix.solitairesdk.games.SuccessionGame;
import com.telvorix.solitairesdk.games.SultanGame;
import com.telvorix.solitairesdk.games.SuperFlowerGardenGame;
import com.telvorix.solitairesdk.games.SwallowsGame;
import com.telvorix.solitairesdk.games.TabbyCatGame;
import com.telvorix.solitairesdk.games.TabbyTailGame;
import com.telvorix.solitairesdk.games.Take2Game;
import com.telvorix.solitairesdk.games.TarantulaGame;
import com.telvorix.solitairesdk.games.TenTwentyThirtyAlternativeVersionSolitaireGame;
import com.telvorix.solitairesdk.games.TenTwentyThirtySolitaireGame;
import com.telvorix.solitairesdk.games.TensGame;
import com.telvorix.solitairesdk.games.TerraceGame;
import com.telvorix.solitairesdk.games.ThievesOfGizaChallengeGame;
import com.telvorix.solitairesdk.games.ThievesOfGizaGame;
import com.telvorix.solitairesdk.games.ThreeShufflesDrawGame;
import com.telvorix.solitairesdk.games.ThreeTowersGame;
import com.telvorix.solitairesdk.games.ThumbAndPouchGame;
import com.telvorix.solitairesdk.games.TimesGoneByGame;
import com.telvorix.solitairesdk.games.ToniGame;
import com.telvorix.solitairesdk.games.TopsyTurvyQueensGame;
import com.telvorix.solitairesdk.games.TotalSpeedGame;
import com.telvorix.solitairesdk.games.TournamentGame;
import com.telvorix.solitairesdk.games.TrefoilGame;
import com.telvorix.solitairesdk.games.TriPeaksGame;
import com.telvorix.solitairesdk.games.TriangleGame;
import com.telvorix.solitairesdk.games.TriangleIIGame;
import com.telvorix.solitairesdk.games.TripleFreeCellGame;
import com.telvorix.solitairesdk.games.TripleFreeCellHardGame;
import com.telvorix.solitairesdk.games.TripleKlondikeGame;
import com.telvorix.solitairesdk.games.TripleKlondikeOneGame;
import com.telvorix.solitairesdk.games.TripleKlondikeTwoGame;
import com.telvorix.solitairesdk.games.TripleScorpionGame;
import com.telvorix.solitairesdk.games.TwentyGame;
import com.telvorix.solitairesdk.games.TwoRingsGame;
import com.telvorix.solitairesdk.games.VanishingCrossGame;
import com.telvorix.solitairesdk.games.VertigoneGame;
import com.telvorix.solitairesdk.games.VirginiaReelGame;
import com.telvorix.solitairesdk.games.VortexGame;
import com.telvorix.solitairesdk.games.WaningMoonGame;
import com.telvorix.solitairesdk.games.WaspGame;
import com.telvorix.solitairesdk.games.WaveMotionGame;
import com.telvorix.solitairesdk.games.WestcliffGame;
import com.telvorix.solitairesdk.games.WhiteheadGame;
import com.telvorix.solitairesdk.games.WildTowersGame;
import com.telvorix.solitairesdk.games.WillOTheWispGame;
import com.telvorix.solitairesdk.games.WindmillEasyGame;
import com.telvorix.solitairesdk.games.WindmillGame;
import com.telvorix.solitairesdk.games.YukonGame;
import com.telvorix.solitairesdk.games.YukonIIGame;
import com.telvorix.solitairesdk.games.YukonRevolutionGame;
import com.telvorix.solitairesdk.service.GameInit;

/**
 * Utility class to build games
 */
public class SolitaireFactory {
    /**
     * Log tag passed to CrashReporter.log in getSolitaireGame. It is private and read only inside
     * the Constants.LOGGING check there, so changing it alters debug log output and nothing else
     * in this class.
     */
    private static final String TAG = "SolitaireFactory";

    /**
     * Builds a new game object for gameId that has no GameInit yet, because getSolitaireGame
     * attaches that afterwards. It tests the id against GameInfo ids from top to bottom and
     * returns on the first equality, so cost grows with a branch's position: ACCORDION needs one
     * getId comparison, while SHUFFLE needs all 331 before it even draws a random game. Each call
     * constructs a fresh instance and keeps no reference to it, so the caller owns it. Being
     * private, it is reached only through getSolitaireGame and through its own SHUFFLE recursion.
     */
    private static SolitaireGame getGame(int gameId) {
        // Plain int equality against getId() is the only test, so if two GameInfo constants ever
        // returned the same id, the branch written first would win and the later class could never
        // be built. A new game needs both a GameInfo constant and a branch somewhere above the
        // final else. Where it goes only changes how many comparisons run before it matches, not
        // which class comes back.
        if (gameId == DatabaseUtils.GameInfo.ACCORDION.getId()) {
            // getId() is called afresh on each test instead of being read from a prebuilt map. A
            // lookup therefore always uses what the GameInfo constants return at call time, at the
            // price of a linear scan.
            return new AccordionGame();
        } else if (gameId == DatabaseUtils.GameInfo.ACES_AND_KINGS.getId()) {
            return new AcesAndKingsGame();
        } else if (gameId == DatabaseUtils.GameInfo.ACES_UP.getId()) {
            return new AcesUpGame();
        } else if (gameId == DatabaseUtils.GameInfo.ACME.getId()) {
            return new AcmeGame();
        } else if (gameId == DatabaseUtils.GameInfo.ACME_II.getId()) {
            return new AcmeIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.AGNES.getId()) {
            return new AgnesGame();
        } else if (gameId == DatabaseUtils.GameInfo.AGNES_SOREL.getId()) {
            return new AgnesSorelGame();
        } else if (gameId == DatabaseUtils.GameInfo.AGNES_SOREL_HARD.getId()) {
            return new AgnesSorelHardGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUEENIE.getId()) {
            // QUEENIE, LITTLE_NAPOLEON, KINGS_SECRETS and SIMON_SAYS sit among the Agnes entries
            // rather than in alphabetical order. As long as their ids differ from the others, this
            // placement affects only the number of comparisons made before a match.
            return new QueenieGame();
        } else if (gameId == DatabaseUtils.GameInfo.LITTLE_NAPOLEON.getId()) {
            return new LittleNapoleonGame();
        } else if (gameId == DatabaseUtils.GameInfo.KINGS_SECRETS.getId()) {
            return new KingsSecretsGame();
        } else if (gameId == DatabaseUtils.GameInfo.SIMON_SAYS.getId()) {
            return new SimonSaysGame();
        } else if (gameId == DatabaseUtils.GameInfo.AGNES_BERNAUER.getId()) {
            return new AgnesBernauerGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALASKA.getId()) {
            return new AlaskaGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALASKA_EASY.getId()) {
            // ALASKA, ALASKA_EASY and ALASKAN_REVOLUTION each get their own class. No constructor
            // in this chain takes arguments, so any difference between variants of one game lives
            // inside the built class rather than in a setting passed from here.
            return new AlaskaEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALASKAN_REVOLUTION.getId()) {
            return new AlaskanRevolutionGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALGERIAN.getId()) {
            return new AlgerianGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALHAMBRA.getId()) {
            return new AlhambraGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALL_OR_ONE.getId()) {
            return new AllorOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALTERNATIONS.getId()) {
            return new AlternationsGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALTERNATIONS_EASY.getId()) {
            // The Alternations family continues with ALTERNATIONS_MEDIUM just below and again with
            // QUADRUPLE_ALTERNATIONS much further down. The chain groups entries by the constant's
            // first word, so a change to every Alternations variant has to cover both places.
            return new AlternationsEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.ALTERNATIONS_MEDIUM.getId()) {
            return new AlternationsMediumGame();
        } else if (gameId == DatabaseUtils.GameInfo.AMERICAN_TOAD.getId()) {
            return new AmericanToadGame();
        } else if (gameId == DatabaseUtils.GameInfo.AULD_LANG_SYNE.getId()) {
            return new AuldLangSyneGame();
        } else if (gameId == DatabaseUtils.GameInfo.AUSTRALIAN_PATIENCE.getId()) {
            return new AustralianPatienceGame();
        } else if (gameId == DatabaseUtils.GameInfo.BABETTE.getId()) {
            return new BabetteGame();
        } else if (gameId == DatabaseUtils.GameInfo.BACKBONE.getId()) {
            return new BackboneGame();
        } else if (gameId == DatabaseUtils.GameInfo.BAKERS_EASY.getId()) {
            return new BakersEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BAKERS_DOZEN.getId()) {
            return new BakersDozenGame();
        } else if (gameId == DatabaseUtils.GameInfo.BAKERS_GAME.getId()) {
            // The BAKERS_GAME constant is served by the class named BakersGameGame. That is a
            // separate class from BakersEasyGame and BakersDozenGame above, even though all three
            // share the Bakers prefix.
            return new BakersGameGame();
        } else if (gameId == DatabaseUtils.GameInfo.BARONESS.getId()) {
            return new BaronessGame();
        } else if (gameId == DatabaseUtils.GameInfo.BARONESS_EASY.getId()) {
            return new BaronessEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BATSFORD.getId()) {
            return new BatsfordGame();
        } else if (gameId == DatabaseUtils.GameInfo.BATSFORD_II.getId()) {
            return new BatsfordIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.BATSFORD_III.getId()) {
            return new BatsfordIIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.BATTLEMENT_BLITZ.getId()) {
            return new BattlementBlitzGame();
        } else if (gameId == DatabaseUtils.GameInfo.BEAR_RIVER.getId()) {
            return new BearRiverGame();
        } else if (gameId == DatabaseUtils.GameInfo.BEETLE.getId()) {
            return new BeetleGame();
        } else if (gameId == DatabaseUtils.GameInfo.BELEAGUERED_CASTLE.getId()) {
            return new BeleagueredCastleGame();
        } else if (gameId == DatabaseUtils.GameInfo.BINARY_GALAXY.getId()) {
            return new BinaryGalaxyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BISLEY.getId()) {
            return new BisleyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BLACK_AND_RED.getId()) {
            return new BlackAndRedGame();
        } else if (gameId == DatabaseUtils.GameInfo.BLACK_HOLE.getId()) {
            return new BlackHoleGame();
        } else if (gameId == DatabaseUtils.GameInfo.BLACK_WIDOW.getId()) {
            return new BlackWidowGame();
        } else if (gameId == DatabaseUtils.GameInfo.BLIND_ALLEYS.getId()) {
            return new BlindAlleysGame();
        } else if (gameId == DatabaseUtils.GameInfo.BLONDES_AND_BRUNETTES.getId()) {
            return new BlondesAndBrunettesGame();
        } else if (gameId == DatabaseUtils.GameInfo.BOUDOIR.getId()) {
            return new BoudoirGame();
        } else if (gameId == DatabaseUtils.GameInfo.BOWLING.getId()) {
            return new BowlingGame();
        } else if (gameId == DatabaseUtils.GameInfo.BOX_KITE.getId()) {
            return new BoxKiteGame();
        } else if (gameId == DatabaseUtils.GameInfo.BRIDESMAIDS.getId()) {
            return new BridesmaidsGame();
        } else if (gameId == DatabaseUtils.GameInfo.BRIDESMAIDS_EASY.getId()) {
            return new BridesmaidsEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BRISTOL.getId()) {
            return new BristolGame();
        } else if (gameId == DatabaseUtils.GameInfo.BRISTOL_EASY.getId()) {
            return new BristolEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.BRISTOL_II.getId()) {
            return new BristolIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.BUFFALO_BILL.getId()) {
            return new BuffaloBillGame();
        } else if (gameId == DatabaseUtils.GameInfo.CALCULATION.getId()) {
            return new CalculationGame();
        } else if (gameId == DatabaseUtils.GameInfo.CANFIELD_DEMON.getId()) {
            // The CANFIELD_DEMON id is served by CanfieldGame, while CANFIELD_ONE and
            // CANFIELD_EXPOSED have their own classes. Id names and class names do not always
            // match word for word, so find a game's class by its GameInfo constant here rather
            // than by guessing from the class name.
            return new CanfieldGame();
        } else if (gameId == DatabaseUtils.GameInfo.CANFIELD_ONE.getId()) {
            return new Canfield1Game();
        } else if (gameId == DatabaseUtils.GameInfo.CANFIELD_EXPOSED.getId()) {
            return new CanfieldExposedGame();
        } else if (gameId == DatabaseUtils.GameInfo.CARPET.getId()) {
            return new CarpetGame();
        } else if (gameId == DatabaseUtils.GameInfo.SHAG_CARPET.getId()) {
            // ShagCarpet is the only class built in this chain without a Game suffix. It sits
            // right after CARPET rather than among the S entries, and it still has to be a
            // SolitaireGame to satisfy getGame's return type.
            return new ShagCarpet();
        } else if (gameId == DatabaseUtils.GameInfo.CASCADE.getId()) {
            return new CascadeGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASKET.getId()) {
            return new CasketGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASINO_CANFIELD.getId()) {
            return new CasinoCanfieldGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASINO_CANFIELD_ONE.getId()) {
            // The two CASINO_CANFIELD ids use CasinoCanfield classes, which are distinct from
            // CanfieldGame and Canfield1Game above. The same base name with a Casino prefix
            // therefore yields a different class, not a setting on the same one.
            return new CasinoCanfield1Game();
        } else if (gameId == DatabaseUtils.GameInfo.CASINO_KLONDIKE_ONE.getId()) {
            // CASINO_KLONDIKE_ONE builds KlondikeVegasGame, not a class with CasinoKlondike in its
            // name. The unlimited and III casino variants that follow do use CasinoKlondike-named
            // classes, so this one is easy to miss when searching.
            return new KlondikeVegasGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASINO_KLONDIKE_ONE_UNLIMITED.getId()) {
            return new CasinoKlondike1UnltdGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASINO_KLONDIKE_III.getId()) {
            return new CasinoKlondikeIIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.CASTLE.getId()) {
            return new CastleGame();
        } else if (gameId == DatabaseUtils.GameInfo.CELL_ELEVEN.getId()) {
            return new Cell11Game();
        } else if (gameId == DatabaseUtils.GameInfo.CHAMELEON.getId()) {
            return new ChameleonGame();
        } else if (gameId == DatabaseUtils.GameInfo.CHINESE.getId()) {
            return new ChineseGame();
        } else if (gameId == DatabaseUtils.GameInfo.CHINESE_EASY.getId()) {
            return new ChineseEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.CHINESE_REVOLUTION.getId()) {
            // CHINESE, CHINESE_EASY and CHINESE_REVOLUTION live here, while DOUBLE_CHINESE appears
            // later among the DOUBLE_ entries. Work on every Chinese variant has to visit both
            // spots.
            return new ChineseRevolutionGame();
        } else if (gameId == DatabaseUtils.GameInfo.CHURCHILL.getId()) {
            return new ChurchillGame();
        } else if (gameId == DatabaseUtils.GameInfo.CITADEL.getId()) {
            return new CitadelGame();
        } else if (gameId == DatabaseUtils.GameInfo.CLIMBING_PYRAMID.getId()) {
            return new ClimbingPyramidGame();
        } else if (gameId == DatabaseUtils.GameInfo.CLOCK.getId()) {
            return new ClockGame();
        } else if (gameId == DatabaseUtils.GameInfo.COLEOPTER.getId()) {
            return new ColeopterGame();
        } else if (gameId == DatabaseUtils.GameInfo.COLORADO.getId()) {
            return new ColoradoGame();
        } else if (gameId == DatabaseUtils.GameInfo.CORONA.getId()) {
            return new CoronaGame();
        } else if (gameId == DatabaseUtils.GameInfo.CRAZY_QUILT.getId()) {
            return new CrazyQuiltGame();
        } else if (gameId == DatabaseUtils.GameInfo.CREEPY_CENTIPEDE.getId()) {
            return new CreepyCentipedeGame();
        } else if (gameId == DatabaseUtils.GameInfo.CREEPY_CRAWLY.getId()) {
            return new CreepyCrawlyGame();
        } else if (gameId == DatabaseUtils.GameInfo.CRESCENT.getId()) {
            return new CrescentGame();
        } else if (gameId == DatabaseUtils.GameInfo.CROSSROADS.getId()) {
            return new CrossroadsGame();
        } else if (gameId == DatabaseUtils.GameInfo.CRUEL.getId()) {
            return new CruelGame();
        } else if (gameId == DatabaseUtils.GameInfo.CRUEL_CHEATER.getId()) {
            // CRUEL_CHEATER is a separate class from CruelGame. Choosing between them depends only
            // on the id; nothing else is passed in to switch behaviour.
            return new CruelCheaterGame();
        } else if (gameId == DatabaseUtils.GameInfo.CURDS_AND_WHEY.getId()) {
            return new CurdsAndWheyGame();
        } else if (gameId == DatabaseUtils.GameInfo.CYCLONES.getId()) {
            return new CyclonesGame();
        } else if (gameId == DatabaseUtils.GameInfo.DECADE.getId()) {
            return new DecadeGame();
        } else if (gameId == DatabaseUtils.GameInfo.DEMOLITION.getId()) {
            return new DemolitionGame();
        } else if (gameId == DatabaseUtils.GameInfo.DENVER.getId()) {
            return new DenverGame();
        } else if (gameId == DatabaseUtils.GameInfo.DIAMOND_MINE.getId()) {
            return new DiamondMineGame();
        } else if (gameId == DatabaseUtils.GameInfo.DIAMOND_MINE_EASY.getId()) {
            return new DiamondMineEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.DIPLOMAT.getId()) {
            return new DiplomatGame();
        } else if (gameId == DatabaseUtils.GameInfo.DIPLOMAT_II.getId()) {
            return new DiplomatIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_CANFIELD.getId()) {
            return new DoubleCanfieldGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_CHINESE.getId()) {
            return new DoubleChineseGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_FREECELL_HARD.getId()) {
            // DOUBLE_FREECELL_HARD is tested before DOUBLE_FREECELL_EASY, the reverse of the plain
            // FreeCell pair further down. With distinct ids the order does not change the result.
            return new DoubleFreeCellHardGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_FREECELL_EASY.getId()) {
            return new DoubleFreeCellEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_KLONDIKE.getId()) {
            return new DoubleKlondikeGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_KLONDIKE_ONE.getId()) {
            // The Klondike family is spread across the chain: DOUBLE_KLONDIKE entries here, the
            // plain KLONDIKE ones further down, then the TRIPLE_ and QUADRUPLE_ groups and the
            // CASINO_KLONDIKE ones earlier. Each deck count and draw variant has its own class.
            return new DoubleKlondike1Game();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_OR_QUITS.getId()) {
            return new DoubleOrQuitsGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_SCORPION.getId()) {
            // DOUBLE_SCORPION sits here, SCORPION and SCORPION_II under S, and TRIPLE_SCORPION
            // under T. Each has its own class, so a shared Scorpion rule change means checking
            // four branches.
            return new DoubleScorpionGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_TROUBLE.getId()) {
            return new DoubleTroubleGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_TOPSY_TURVY_QUEENS.getId()) {
            return new DoubleTopsyTurvyQueensGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_WASP.getId()) {
            return new DoubleWaspGame();
        } else if (gameId == DatabaseUtils.GameInfo.DOUBLE_YUKON.getId()) {
            return new DoubleYukonGame();
        } else if (gameId == DatabaseUtils.GameInfo.EAGLE_WING.getId()) {
            return new EagleWingGame();
        } else if (gameId == DatabaseUtils.GameInfo.EAGLE_WING_II.getId()) {
            return new EagleWingIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.EAGLE_WING_UNLIMITED.getId()) {
            // EAGLE_WING_UNLIMITED is a third class beside EAGLE_WING and EAGLE_WING_II. An
            // unlimited variant here is a separate type rather than a flag on the base game.
            return new EagleWingUnlimitedGame();
        } else if (gameId == DatabaseUtils.GameInfo.EASTHAVEN.getId()) {
            return new EasthavenGame();
        } else if (gameId == DatabaseUtils.GameInfo.EASTHAVEN_EASY.getId()) {
            return new EasthavenEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.EIGHT_OFF.getId()) {
            return new EightOffGame();
        } else if (gameId == DatabaseUtils.GameInfo.EIGHT_FREE.getId()) {
            return new EightFreeGame();
        } else if (gameId == DatabaseUtils.GameInfo.EIGHT_ON.getId()) {
            return new EightOnGame();
        } else if (gameId == DatabaseUtils.GameInfo.ELEVENS.getId()) {
            return new ElevensGame();
        } else if (gameId == DatabaseUtils.GameInfo.ELEVENS_UP.getId()) {
            return new ElevensUpGame();
        } else if (gameId == DatabaseUtils.GameInfo.ELIMINATOR.getId()) {
            return new EliminatorGame();
        } else if (gameId == DatabaseUtils.GameInfo.EMPRESS_OF_INDIA.getId()) {
            return new EmpressOfIndiaGame();
        } else if (gameId == DatabaseUtils.GameInfo.FISSION.getId()) {
            return new FissionGame();
        } else if (gameId == DatabaseUtils.GameInfo.FISSION_EASY.getId()) {
            return new FissionEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.FALLING_STAR.getId()) {
            return new FallingStarGame();
        } else if (gameId == DatabaseUtils.GameInfo.FLOWER.getId()) {
            return new FlowerGame();
        } else if (gameId == DatabaseUtils.GameInfo.FLOWER_GARDEN.getId()) {
            return new FlowerGardenGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORT.getId()) {
            return new FortGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORTY_AND_EIGHT.getId()) {
            return new FortyAndEightGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORTY_THIEVES.getId()) {
            return new FortyThievesGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORTUNES_FAVOR.getId()) {
            return new FortunesFavorGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORTRESS.getId()) {
            return new FortressGame();
        } else if (gameId == DatabaseUtils.GameInfo.FORTY_NIMBLE_THEIVES.getId()) {
            // The constant is spelled FORTY_NIMBLE_THEIVES while the class is
            // FortyNimbleThievesGame. A text search for one spelling will not find the other.
            return new FortyNimbleThievesGame();
        } else if (gameId == DatabaseUtils.GameInfo.FOUR_CORNERS.getId()) {
            return new FourCornersGame();
        } else if (gameId == DatabaseUtils.GameInfo.FOURTEEN_OUT.getId()) {
            return new FourteenOutGame();
        } else if (gameId == DatabaseUtils.GameInfo.FREDS_SPIDER.getId()) {
            return new FredsSpiderGame();
        } else if (gameId == DatabaseUtils.GameInfo.FREECELL.getId()) {
            // FREECELL is the 136th condition in the chain, so opening FreeCell performs 136 getId
            // comparisons before its constructor runs. FREECELL_EASY, just after it, is a separate
            // class.
            return new FreeCellGame();
        } else if (gameId == DatabaseUtils.GameInfo.FREECELL_EASY.getId()) {
            return new FreeCellEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.FROG.getId()) {
            return new FrogGame();
        } else if (gameId == DatabaseUtils.GameInfo.GAPS.getId()) {
            return new GapsGame();
        } else if (gameId == DatabaseUtils.GameInfo.GAPS_ROYALE.getId()) {
            return new GapsRoyaleGame();
        } else if (gameId == DatabaseUtils.GameInfo.GARGANTUA.getId()) {
            return new GargantuaGame();
        } else if (gameId == DatabaseUtils.GameInfo.GENERALS_PATIENCE.getId()) {
            return new GeneralsPatienceGame();
        } else if (gameId == DatabaseUtils.GameInfo.GOLF.getId()) {
            // The golf-named games are scattered: GOLF here, HOLE_IN_ONE_EASY_GOLF and MINI_GOLF
            // under H and M, and PYRAMID_GOLF with the pyramids. Each maps to its own class.
            return new GolfGame();
        } else if (gameId == DatabaseUtils.GameInfo.GRAND_DUCHESS.getId()) {
            return new GrandDuchessGame();
        } else if (gameId == DatabaseUtils.GameInfo.GRANDFATHER.getId()) {
            return new GrandfatherGame();
        } else if (gameId == DatabaseUtils.GameInfo.GRANDFATHERS_CLOCK.getId()) {
            return new GrandfathersClockGame();
        } else if (gameId == DatabaseUtils.GameInfo.GRANDMAS_GAME.getId()) {
            return new GrandmasGame();
        } else if (gameId == DatabaseUtils.GameInfo.GRAVITY.getId()) {
            return new GravityGame();
        } else if (gameId == DatabaseUtils.GameInfo.GREAT_WHEEL.getId()) {
            return new GreatWheelGame();
        } else if (gameId == DatabaseUtils.GameInfo.GREAT_WHEEL_II.getId()) {
            return new GreatWheelIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.HARP.getId()) {
            return new HarpGame();
        } else if (gameId == DatabaseUtils.GameInfo.HEADS_AND_TAILS.getId()) {
            return new HeadsAndTailsGame();
        } else if (gameId == DatabaseUtils.GameInfo.HIDDEN_QUILT.getId()) {
            return new HiddenQuiltGame();
        } else if (gameId == DatabaseUtils.GameInfo.HOLE_IN_ONE_EASY_GOLF.getId()) {
            // HOLE_IN_ONE_EASY_GOLF is served by HoleInOneGame. The longer constant name has no
            // separate easy class behind it in this chain.
            return new HoleInOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.IDIOTS_DELIGHT.getId()) {
            return new IdiotsDelightGame();
        } else if (gameId == DatabaseUtils.GameInfo.INTELLIGENCE.getId()) {
            return new IntelligenceGame();
        } else if (gameId == DatabaseUtils.GameInfo.INTERLACE.getId()) {
            return new InterlaceGame();
        } else if (gameId == DatabaseUtils.GameInfo.JAPANESE_RUG.getId()) {
            return new JapaneseRugGame();
        } else if (gameId == DatabaseUtils.GameInfo.JOSEPHINE.getId()) {
            return new JosephineGame();
        } else if (gameId == DatabaseUtils.GameInfo.KINGS_AUDIENCE.getId()) {
            return new KingsAudienceGame();
        } else if (gameId == DatabaseUtils.GameInfo.KINGS_CORNER.getId()) {
            return new KingsCornerGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE.getId()) {
            // The KLONDIKE id builds the same class the final else falls back to. With
            // Constants.LOGGING off, an unknown id and this id therefore produce games of the same
            // type; only the GameInit attached later, which still carries the original id, tells
            // them apart. This is the 162nd comparison in the chain.
            return new KlondikeGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_ONE.getId()) {
            return new KlondikeOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_ONE_RIGHT.getId()) {
            // KLONDIKE_ONE_RIGHT, KLONDIKE_ONE_UNLIMITED_RIGHT and KLONDIKE_RIGHT each get their
            // own class. Nothing here passes a side or layout flag, so those differences live
            // inside the classes.
            return new KlondikeOneRightGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_ONE_UNLIMITED.getId()) {
            return new Klondike1UnlimitedGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_ONE_UNLIMITED_RIGHT.getId()) {
            return new Klondike1UnlimitedRightGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_RIGHT.getId()) {
            return new KlondikeRightGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_TWO.getId()) {
            return new KlondikeTwoGame();
        } else if (gameId == DatabaseUtils.GameInfo.KLONDIKE_TWO_UNLIMITED.getId()) {
            // KLONDIKE_TWO_UNLIMITED maps to Klondike2UnltdGame, the only Klondike class here
            // spelled Unltd with a digit in front. The one-card unlimited version is named
            // Klondike1UnlimitedGame, so a search for Unlimited alone misses this class.
            return new Klondike2UnltdGame();
        } else if (gameId == DatabaseUtils.GameInfo.LA_BELLE_LUCIE.getId()) {
            return new LaBelleLucieGame();
        } else if (gameId == DatabaseUtils.GameInfo.LACING.getId()) {
            return new LacingGame();
        } else if (gameId == DatabaseUtils.GameInfo.LADY_JANE.getId()) {
            return new LadyJaneGame();
        } else if (gameId == DatabaseUtils.GameInfo.LADY_OF_THE_MANOR.getId()) {
            return new LadyoftheManorGame();
        } else if (gameId == DatabaseUtils.GameInfo.LA_NIVERNAISE.getId()) {
            return new LaNivernaiseGame();
        } else if (gameId == DatabaseUtils.GameInfo.LE_BOUDOIR.getId()) {
            return new LeBoudoirGame();
        } else if (gameId == DatabaseUtils.GameInfo.LIMITED.getId()) {
            return new LimitedGame();
        } else if (gameId == DatabaseUtils.GameInfo.LITTLE_BILLEE.getId()) {
            return new LittleBilleeGame();
        } else if (gameId == DatabaseUtils.GameInfo.MAGIC_CARPET.getId()) {
            return new MagicCarpetGame();
        } else if (gameId == DatabaseUtils.GameInfo.MATRIMONY.getId()) {
            return new MatrimonyGame();
        } else if (gameId == DatabaseUtils.GameInfo.MATRIMONY_TWO.getId()) {
            // MATRIMONY_TWO is served by MatrimonyIIGame. Constant names use TWO where class names
            // use II, so search by the constant when tracing this pair.
            return new MatrimonyIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.MINI_GOLF.getId()) {
            return new MiniGolfGame();
        } else if (gameId == DatabaseUtils.GameInfo.MILLIGAN_HARP.getId()) {
            return new MilliganHarpGame();
        } else if (gameId == DatabaseUtils.GameInfo.MISS_MILLIGAN.getId()) {
            return new MissMilliganGame();
        } else if (gameId == DatabaseUtils.GameInfo.MOD_3.getId()) {
            return new Mod3Game();
        } else if (gameId == DatabaseUtils.GameInfo.MONACO.getId()) {
            return new MonacoGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONACO_EASY.getId()) {
            return new MonacoEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTANA_ADDICTION.getId()) {
            // MONTANA_ADDICTION is served by MontanaGame. The 2-suit, 5-shuffle and unlimited
            // Montana ids that follow have their own classes.
            return new MontanaGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTANA_2_SUIT.getId()) {
            return new Montana2SuitGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTANA_5_SHUFFLE.getId()) {
            return new Montana5ShuffleGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTANA_UNLIMITED.getId()) {
            return new MontanaUnlimitedGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTE_CARLO.getId()) {
            return new MonteCarloGame();
        } else if (gameId == DatabaseUtils.GameInfo.MONTE_CARLO_THIRTEEN.getId()) {
            // MONTE_CARLO_THIRTEEN builds MonteCarloThirteensGame, which is distinct from
            // MonteCarloGame just above.
            return new MonteCarloThirteensGame();
        } else if (gameId == DatabaseUtils.GameInfo.MOUNT_OLYMPUS.getId()) {
            return new MountOlympusGame();
        } else if (gameId == DatabaseUtils.GameInfo.MOUNT_OLYMPUS_CLASSIC.getId()) {
            return new MountOlympusClassicGame();
        } else if (gameId == DatabaseUtils.GameInfo.NEVADA.getId()) {
            return new NevadaGame();
        } else if (gameId == DatabaseUtils.GameInfo.NESTOR.getId()) {
            return new NestorGame();
        } else if (gameId == DatabaseUtils.GameInfo.NUMBER_10.getId()) {
            return new Number10Game();
        } else if (gameId == DatabaseUtils.GameInfo.OBELISK.getId()) {
            return new ObeliskGame();
        } else if (gameId == DatabaseUtils.GameInfo.ODD_AND_EVEN.getId()) {
            return new OddAndEvenGame();
        } else if (gameId == DatabaseUtils.GameInfo.ODD_AND_EVEN_II.getId()) {
            return new OddAndEvenIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.OLD_LONG_SINCE.getId()) {
            return new OldLongSinceGame();
        } else if (gameId == DatabaseUtils.GameInfo.TIMES_GONE_BY.getId()) {
            // OLD_LONG_SINCE and TIMES_GONE_BY are adjacent ids with separate classes.
            // TIMES_GONE_BY is placed here, under O, rather than under T.
            return new TimesGoneByGame();
        } else if (gameId == DatabaseUtils.GameInfo.OSMOSIS_DRAW_ONE.getId()) {
            return new OsmosisDrawOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.OSMOSIS_TREASURE_TROVE.getId()) {
            // OSMOSIS_TREASURE_TROVE maps to OsmosisGame, while OSMOSIS_DRAW_ONE has
            // OsmosisDrawOneGame. The plain-sounding class belongs to the longer constant name.
            return new OsmosisGame();
        } else if (gameId == DatabaseUtils.GameInfo.PALACE.getId()) {
            return new PalaceGame();
        } else if (gameId == DatabaseUtils.GameInfo.PAIR_AND_MIX.getId()) {
            return new PairAndMixGame();
        } else if (gameId == DatabaseUtils.GameInfo.PAIR_UP.getId()) {
            return new PairUpGame();
        } else if (gameId == DatabaseUtils.GameInfo.PANTHENON.getId()) {
            // The constant is spelled PANTHENON while the class is PantheonGame. A search for one
            // spelling will not find the other.
            return new PantheonGame();
        } else if (gameId == DatabaseUtils.GameInfo.PAYNES_GAME.getId()) {
            return new PaynesGame();
        } else if (gameId == DatabaseUtils.GameInfo.PAYNES_ADDICTION.getId()) {
            return new PaynesAddictionGame();
        } else if (gameId == DatabaseUtils.GameInfo.PEEK.getId()) {
            return new PeekGame();
        } else if (gameId == DatabaseUtils.GameInfo.PENGUIN_CLASSIC.getId()) {
            // PENGUIN_CLASSIC is tested before PENGUIN, and the two are different classes.
            return new PenguinClassicGame();
        } else if (gameId == DatabaseUtils.GameInfo.PENGUIN.getId()) {
            return new PenguinGame();
        } else if (gameId == DatabaseUtils.GameInfo.PERPETUAL_MOTION.getId()) {
            return new PerpetualMotionGame();
        } else if (gameId == DatabaseUtils.GameInfo.PERSIAN_PATIENCE.getId()) {
            return new PersianPatienceGame();
        } else if (gameId == DatabaseUtils.GameInfo.PICTURE_GALLERY.getId()) {
            return new PictureGalleryGame();
        } else if (gameId == DatabaseUtils.GameInfo.PIGTAIL.getId()) {
            return new PigtailGame();
        } else if (gameId == DatabaseUtils.GameInfo.PLAIT.getId()) {
            return new PlaitGame();
        } else if (gameId == DatabaseUtils.GameInfo.POKER_SQUARE.getId()) {
            return new PokerSquareGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID.getId()) {
            // The pyramid group runs from PYRAMID to PYRAMID_OF_THIEVES, each with its own class,
            // while CLIMBING_PYRAMID sits back under C. A rule change meant for all pyramid games
            // has to cover that branch too.
            return new PyramidGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_II.getId()) {
            return new PyramidIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_III.getId()) {
            return new PyramidIIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_BASE.getId()) {
            return new PyramidBaseGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_ELEVEN.getId()) {
            return new PyramidElevenGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_GOLF.getId()) {
            return new PyramidGolfGame();
        } else if (gameId == DatabaseUtils.GameInfo.PYRAMID_OF_THIEVES.getId()) {
            return new PyramidOfThievesGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUADRUPLE_ALTERNATIONS.getId()) {
            // QUADRUPLE_ALTERNATIONS belongs to the Alternations family near the top, but it is
            // placed with the QUADRUPLE_ entries. The constant's first word decides where it goes
            // in the chain.
            return new QuadrupleAlternationsGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE.getId()) {
            // QUADRUPLE_KLONDIKE and its ONE and TWO forms complete the deck-count ladder started
            // by DOUBLE_KLONDIKE and TRIPLE_KLONDIKE. Each rung is its own class with no shared
            // factory parameter.
            return new QuadrupleKlondikeGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE_ONE.getId()) {
            return new QuadrupleKlondikeOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUADRUPLE_KLONDIKE_TWO.getId()) {
            return new QuadrupleKlondikeTwoGame();
        } else if (gameId == DatabaseUtils.GameInfo.QUEEN_AND_HER_LAD.getId()) {
            return new QueenAndHerLadGame();
        } else if (gameId == DatabaseUtils.GameInfo.REFLECTION.getId()) {
            return new ReflectionGame();
        } else if (gameId == DatabaseUtils.GameInfo.RIPPLE_FAN.getId()) {
            return new RippleFanGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROUGE_ET_NOIR.getId()) {
            return new RougeEtNoirGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROWS_OF_FOUR.getId()) {
            return new RowsOfFourGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROYAL_COTILLION.getId()) {
            return new RoyalCotillionGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROYAL_COTILLION_II.getId()) {
            return new RoyalCotillionIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROYAL_MARRIAGE.getId()) {
            return new RoyalMarriageGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROYAL_PARADE.getId()) {
            return new RoyalParadeGame();
        } else if (gameId == DatabaseUtils.GameInfo.ROYAL_RENDEZVOUS.getId()) {
            return new RoyalRendezvousGame();
        } else if (gameId == DatabaseUtils.GameInfo.RUSSIAN.getId()) {
            // RUSSIAN, RUSSIAN_EASY and RUSSIAN_REVOLUTION follow the same three-class pattern as
            // the Alaska and Chinese groups.
            return new RussianGame();
        } else if (gameId == DatabaseUtils.GameInfo.RUSSIAN_EASY.getId()) {
            return new RussianEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.RUSSIAN_REVOLUTION.getId()) {
            return new RussianRevolutionGame();
        } else if (gameId == DatabaseUtils.GameInfo.SCORPION.getId()) {
            // SCORPION and SCORPION_II are separate classes, and the double and triple forms are
            // reached through earlier and later branches.
            return new ScorpionGame();
        } else if (gameId == DatabaseUtils.GameInfo.SCORPION_II.getId()) {
            return new ScorpionIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.SCOTCH_PATIENCE.getId()) {
            return new ScotchPatienceGame();
        } else if (gameId == DatabaseUtils.GameInfo.SEAHAVEN_EXPRESS.getId()) {
            return new SeahavenExpressGame();
        } else if (gameId == DatabaseUtils.GameInfo.SEAHAVEN_TOWERS.getId()) {
            return new SeahavenTowersGame();
        } else if (gameId == DatabaseUtils.GameInfo.SEVEN_QUEENS.getId()) {
            return new SevenQueensGame();
        } else if (gameId == DatabaseUtils.GameInfo.SHADOW_BLITZ.getId()) {
            return new ShadowBlitzGame();
        } else if (gameId == DatabaseUtils.GameInfo.SHADOW_PEAKS.getId()) {
            return new ShadowPeaksGame();
        } else if (gameId == DatabaseUtils.GameInfo.SHAMROCKS.getId()) {
            return new ShamrocksGame();
        } else if (gameId == DatabaseUtils.GameInfo.SIMPLE_SIMON.getId()) {
            return new SimpleSimonGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPEED_SOLITAIRE.getId()) {
            // SPEED_SOLITAIRE builds SpeedKlondikeGame, so searching for a speed class under S
            // finds it only through this constant.
            return new SpeedKlondikeGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDER.getId()) {
            // SPIDER is the 255th comparison. SPIDER_TWO_SUIT and SPIDER_ONE_SUIT follow with
            // their own classes, while FREDS_SPIDER and TARANTULA sit elsewhere in the chain.
            return new SpiderGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDER_TWO_SUIT.getId()) {
            return new Spider2SuitGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDER_ONE_SUIT.getId()) {
            return new Spider1SuitGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDERETTE.getId()) {
            // SPIDERETTE, SPIDERETTE_II and SPIDERETTE_ONE_SUIT each map to a distinct class. The
            // one-suit form uses the digit in its class name, Spiderette1SuitGame.
            return new SpideretteGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDERETTE_II.getId()) {
            return new SpideretteIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.SPIDERETTE_ONE_SUIT.getId()) {
            return new Spiderette1SuitGame();
        } else if (gameId == DatabaseUtils.GameInfo.ST_HELENA.getId()) {
            return new StHelenaGame();
        } else if (gameId == DatabaseUtils.GameInfo.STALACTITES.getId()) {
            return new StalactitesGame();
        } else if (gameId == DatabaseUtils.GameInfo.STOREHOUSE.getId()) {
            return new StorehouseGame();
        } else if (gameId == DatabaseUtils.GameInfo.SULTAN.getId()) {
            return new SultanGame();
        } else if (gameId == DatabaseUtils.GameInfo.SWALLOWS.getId()) {
            return new SwallowsGame();
        } else if (gameId == DatabaseUtils.GameInfo.SUPER_FLOWER_GARDEN.getId()) {
            return new SuperFlowerGardenGame();
        } else if (gameId == DatabaseUtils.GameInfo.TABBY_CAT.getId()) {
            return new TabbyCatGame();
        } else if (gameId == DatabaseUtils.GameInfo.TABBY_TAIL.getId()) {
            return new TabbyTailGame();
        } else if (gameId == DatabaseUtils.GameInfo.TAKE_TWO.getId()) {
            // The TAKE_TWO constant is served by Take2Game, which puts a digit where the constant
            // spells the word.
            return new Take2Game();
        } else if (gameId == DatabaseUtils.GameInfo.TARANTULA.getId()) {
            return new TarantulaGame();
        } else if (gameId == DatabaseUtils.GameInfo.TEN_TWENTY_THIRTY.getId()) {
            // TEN_TWENTY_THIRTY and its alternative version are two unrelated entry points as far
            // as this chain is concerned. Each has its own class with the longer SolitaireGame
            // suffix.
            return new TenTwentyThirtySolitaireGame();
        } else if (gameId == DatabaseUtils.GameInfo.TEN_TWENTY_THIRTY_ALTERNATIVE_VERSION.getId()) {
            return new TenTwentyThirtyAlternativeVersionSolitaireGame();
        } else if (gameId == DatabaseUtils.GameInfo.TENS.getId()) {
            return new TensGame();
        } else if (gameId == DatabaseUtils.GameInfo.TERRACE_QUEEN_OF_ITALY.getId()) {
            // TERRACE_QUEEN_OF_ITALY is served by TerraceGame, whose name carries only the first
            // word of the constant.
            return new TerraceGame();
        } else if (gameId == DatabaseUtils.GameInfo.THIEVES_OF_GIZA.getId()) {
            return new ThievesOfGizaGame();
        } else if (gameId == DatabaseUtils.GameInfo.THIEVES_OF_GIZA_CHALLENGE.getId()) {
            // THIEVES_OF_GIZA_CHALLENGE has its own class beside ThievesOfGizaGame, so the
            // challenge form is a different type, not a mode switched on the base game.
            return new ThievesOfGizaChallengeGame();
        } else if (gameId == DatabaseUtils.GameInfo.THREE_SHUFFLES_AND_A_DRAW.getId()) {
            return new ThreeShufflesDrawGame();
        } else if (gameId == DatabaseUtils.GameInfo.THREE_TOWERS.getId()) {
            return new ThreeTowersGame();
        } else if (gameId == DatabaseUtils.GameInfo.THUMB_AND_POUCH.getId()) {
            return new ThumbAndPouchGame();
        } else if (gameId == DatabaseUtils.GameInfo.TONI.getId()) {
            return new ToniGame();
        } else if (gameId == DatabaseUtils.GameInfo.TOPSY_TURVY_QUEENS.getId()) {
            return new TopsyTurvyQueensGame();
        } else if (gameId == DatabaseUtils.GameInfo.TOURNAMENT.getId()) {
            return new TournamentGame();
        } else if (gameId == DatabaseUtils.GameInfo.TREFOIL.getId()) {
            return new TrefoilGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIANGLE.getId()) {
            return new TriangleGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIANGLE_II.getId()) {
            return new TriangleIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRI_PEAKS.getId()) {
            return new TriPeaksGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_FREECELL_HARD.getId()) {
            // TRIPLE_FREECELL_HARD is tested before TRIPLE_FREECELL. As with the double pair, the
            // order changes only the comparison count.
            return new TripleFreeCellHardGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_FREECELL.getId()) {
            return new TripleFreeCellGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_KLONDIKE.getId()) {
            // TRIPLE_KLONDIKE and its ONE and TWO forms sit between the double and quadruple
            // Klondike groups in meaning, but at this point in the chain.
            return new TripleKlondikeGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_KLONDIKE_ONE.getId()) {
            return new TripleKlondikeOneGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_KLONDIKE_TWO.getId()) {
            return new TripleKlondikeTwoGame();
        } else if (gameId == DatabaseUtils.GameInfo.TRIPLE_SCORPION.getId()) {
            return new TripleScorpionGame();
        } else if (gameId == DatabaseUtils.GameInfo.TWENTY.getId()) {
            return new TwentyGame();
        } else if (gameId == DatabaseUtils.GameInfo.TWENTY_ONE_TOTAL_SPEED.getId()) {
            // TWENTY_ONE_TOTAL_SPEED maps to TotalSpeedGame, and TWENTY, just above, is an
            // unrelated class despite the shared prefix.
            return new TotalSpeedGame();
        } else if (gameId == DatabaseUtils.GameInfo.VANISHING_CROSS_4_SEASONS.getId()) {
            // VANISHING_CROSS_4_SEASONS builds VanishingCrossGame, so the second half of the
            // constant name does not appear in the class name.
            return new VanishingCrossGame();
        } else if (gameId == DatabaseUtils.GameInfo.VERTIGONE.getId()) {
            return new VertigoneGame();
        } else if (gameId == DatabaseUtils.GameInfo.VIRGINIA_REEL.getId()) {
            return new VirginiaReelGame();
        } else if (gameId == DatabaseUtils.GameInfo.VORTEX.getId()) {
            return new VortexGame();
        } else if (gameId == DatabaseUtils.GameInfo.WANING_MOON.getId()) {
            return new WaningMoonGame();
        } else if (gameId == DatabaseUtils.GameInfo.WASP.getId()) {
            return new WaspGame();
        } else if (gameId == DatabaseUtils.GameInfo.WAVE_MOTION.getId()) {
            return new WaveMotionGame();
        } else if (gameId == DatabaseUtils.GameInfo.WESTCLIFF.getId()) {
            return new WestcliffGame();
        } else if (gameId == DatabaseUtils.GameInfo.WHITEHEAD.getId()) {
            return new WhiteheadGame();
        } else if (gameId == DatabaseUtils.GameInfo.WILD_TOWERS.getId()) {
            return new WildTowersGame();
        } else if (gameId == DatabaseUtils.GameInfo.WILL_O_THE_WISP.getId()) {
            return new WillOTheWispGame();
        } else if (gameId == DatabaseUtils.GameInfo.WINDMILL.getId()) {
            return new WindmillGame();
        } else if (gameId == DatabaseUtils.GameInfo.WINDMILL_EASY.getId()) {
            return new WindmillEasyGame();
        } else if (gameId == DatabaseUtils.GameInfo.YUKON.getId()) {
            // YUKON, YUKON_II and YUKON_REVOLUTION each have their own class, and DOUBLE_YUKON is
            // further up with the DOUBLE_ entries.
            return new YukonGame();
        } else if (gameId == DatabaseUtils.GameInfo.YUKON_II.getId()) {
            return new YukonIIGame();
        } else if (gameId == DatabaseUtils.GameInfo.YUKON_REVOLUTION.getId()) {
            return new YukonRevolutionGame();
        } else if (gameId == DatabaseUtils.GameInfo.PRECEDENCE.getId()) {
            // The constant PRECEDENCE maps to the class spelled PrecendenceGame. A search for one
            // spelling will not find the other.
            return new PrecendenceGame();
        } else if (gameId == DatabaseUtils.GameInfo.SUCCESSION.getId()) {
            return new SuccessionGame();
        } else if (gameId == DatabaseUtils.GameInfo.CONCENTRATION.getId()) {
            // CONCENTRATION and the three MEMORY ids below it each get their own class. Grid sizes
            // such as 5x8 and 4x6 are part of the class names, not values passed in.
            return new ConcentrationGame();
        } else if (gameId == DatabaseUtils.GameInfo.MEMORY5X8.getId()) {
            return new Memory5x8Game();
        } else if (gameId == DatabaseUtils.GameInfo.MEMORY4X6.getId()) {
            return new Memory4x6Game();
        } else if (gameId == DatabaseUtils.GameInfo.MEMORY_TWIST6X6.getId()) {
            return new MemoryTwist6x6Game();
        } else if (gameId == DatabaseUtils.GameInfo.LABYRINTH.getId()) {
            return new LabyrinthGame();
        } else if (gameId == DatabaseUtils.GameInfo.NAPOLEON.getId()) {
            return new NapoleonGame();
        } else if (gameId == DatabaseUtils.GameInfo.NAPOLEONS_SQUARE.getId()) {
            return new NapoleonsSquareGame();
        } else if (gameId == DatabaseUtils.GameInfo.CAPTIVE_QUEENS.getId()) {
            return new CaptiveQueensGame();
        } else if (gameId == DatabaseUtils.GameInfo.BUSY_ACES.getId()) {
            return new BusyAcesGame();
        } else if (gameId == DatabaseUtils.GameInfo.ANTARES.getId()) {
            return new AntaresGame();
        } else if (gameId == DatabaseUtils.GameInfo.SARATOGA.getId()) {
            return new SaratogaGame();
        } else if (gameId == DatabaseUtils.GameInfo.TWO_RINGS.getId()) {
            return new TwoRingsGame();
        } else if (gameId == DatabaseUtils.GameInfo.GAY_GORDONS.getId()) {
            return new GayGordonsGame();
        } else if (gameId == DatabaseUtils.GameInfo.EXIT.getId()) {
            return new ExitGame();
        } else if (gameId == DatabaseUtils.GameInfo.GYPSY.getId()) {
            return new GypsyGame();
        } else if (gameId == DatabaseUtils.GameInfo.DEMONS_AND_THIEVES.getId()) {
            return new DemonsAndThievesGame();
        } else if (gameId == DatabaseUtils.GameInfo.DAILY_CHALLENGE_CALENDAR.getId()) {
            // Both DAILY_CHALLENGE_CALENDAR and DAILY_CHALLENGE build DailyChallengeCalendarGame,
            // so the built game cannot tell them apart by class. Anything that must differ has to
            // come from the GameInit, and getSolitaireGame still reports each under its own
            // GameInfo name.
            return new DailyChallengeCalendarGame();
        } else if (gameId == DatabaseUtils.GameInfo.DAILY_CHALLENGE.getId()) {
            return new DailyChallengeCalendarGame();
        } else if (gameId == DatabaseUtils.GameInfo.SHUFFLE.getId()) {
            // The SHUFFLE id never constructs a game itself. It only redirects to a GameInfo
            // picked by DatabaseUtils.getRandomGame.
            DatabaseUtils.GameInfo rnd = DatabaseUtils.getRandomGame();
            // The chain recurses with the picked id, so the pick is matched through all the
            // branches again and the result is whatever class that id maps to. The caller's
            // GameInit keeps the SHUFFLE id, because getGame receives only the int and changes
            // nothing but its return value.
            return getGame(rnd.getId());
        } else {
            // Ids that match no branch split on Constants.LOGGING. With logging on, the call
            // throws and no game is built; with it off, a default game is returned instead.
            if (Constants.LOGGING) {
                // The exception is unchecked, and getSolitaireGame does not catch it, so it
                // reaches the caller that asked for the game. The message carries the id: an id of
                // 9999 gives "Game ID not implemented: 9999".
                throw new UnsupportedOperationException("Game ID not implemented: " + gameId);
            }
            // Fallback for unmatched ids when logging is off. getSolitaireGame then attaches the
            // caller's GameInit, which still holds the unrecognised id, to this plain
            // KlondikeGame.
            return new KlondikeGame();
        }
    }

    /**
     * Builds the game for the given init,
     * sets its GameInit,
     * calls postInit
     */
    public static SolitaireGame getSolitaireGame(GameInit gameInit) {
        // Delegates with postInit set to true, so the returned game has also been announced
        // through both TrackingReporter calls.
        return getSolitaireGame(gameInit, true);
    }

    /**
     * Builds the game for gameInit.gameId and attaches gameInit. When postInit is true, it also
     * logs (only when logging is on), runs postInit with the same GameInit and sends two tracking
     * events. Passing false returns a game whose GameInit is set, without postInit having run and
     * without any event sent, which leaves both to the caller. A null gameInit fails at the first
     * field read with a NullPointerException.
     */
    public static SolitaireGame getSolitaireGame(GameInit gameInit, boolean postInit) {

        // getGame may resolve a SHUFFLE id to some other game, but it receives only this int.
        // gameInit.gameId therefore still holds the requested id when it is read again for
        // tracking below.
        SolitaireGame solitaireGame = getGame(gameInit.gameId);
        // The GameInit is attached before the postInit check, so every returned game carries it.
        // With postInit false, this is the only initialisation done here.
        solitaireGame.setGameInit(gameInit);
        if (postInit) {
            if (Constants.LOGGING) {
                // The message uses the game's toString, so its text depends on the concrete class.
                // The string is built only when Constants.LOGGING is on, and Log.DEBUG is the
                // Android debug priority.
                CrashReporter.log(Log.DEBUG, TAG, "Initializing " + solitaireGame.toString());
            }
            // postInit receives the same GameInit object already set on the game. An exception
            // here ends the method before either tracking call, so a failed initialisation is not
            // reported as a game start.
            solitaireGame.postInit(gameInit);

            // The label is the name() of the GameInfo that getById finds for the requested id,
            // with a value of 0.0. For a SHUFFLE request, it is the SHUFFLE entry's name, not the
            // random game's, because the id comes from gameInit rather than from the built object.
            TrackingReporter.sendEvent("select_content", "new_game", DatabaseUtils.GameInfo.getById(gameInit.gameId).name(),
                    0.0);

            // Reports the start after the select_content event and under the same requested-id
            // name. Each call looks the GameInfo up by id on its own.
            TrackingReporter.trackGameStart(DatabaseUtils.GameInfo.getById(gameInit.gameId).name());
        }
        // Returned whether or not postInit ran. getGame keeps no reference to it, so this caller
        // owns the only one created here.
        return solitaireGame;
    }

}

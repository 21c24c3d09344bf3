/*
 * Turns a PileType into a configured Pile for a game layout. The public get method hands its
 * arguments to createPile and then sets the requested type on the result. That way the pile
 * reports the type the caller asked for, even when a case builds its pile through another type's
 * case. createPile is one switch. Some cases construct a Pile or a specialised subclass and chain
 * setters on it. Others call createPile for a base type and then override selected settings.
 * Setters in a chain run in order, so a later call replaces the value that an earlier call or the
 * base case set.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.CanfieldPile;
import com.telvorix.solitairesdk.piles.CanfieldReservePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.HarpPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.PyramidDealtPile;
import com.telvorix.solitairesdk.piles.PyramidPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.SelectIndexOfPile;
import com.telvorix.solitairesdk.piles.TwoRingsFoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WastePile;

import java.util.List;

public class PileFactory {

	
	/**
	 * The cards list and index pass through unchanged. The final setPileType is what makes derived
	 * piles carry the requested type: MIDDLE, for example, is built by the RESERVE case and never
	 * sets a type itself, yet get returns it labelled MIDDLE. A type without a case makes
	 * createPile throw UnsupportedOperationException, which propagates from here.
	 */
	public static Pile get(Pile.PileType mPileType, List<Card> pile, int pileObjectIndex) {
		return createPile(mPileType, pile, pileObjectIndex).setPileType(mPileType);

	}

	/**
	 * Builds the pile for the given type; some types start from the pile of
	 * another type and adjust its settings.
	 * 
	 * @throws UnsupportedOperationException
	 */
	private static Pile createPile(Pile.PileType pileType, List<Card> cardPile,
			int index) {
		// Every branch returns or throws, so no case falls through to the next. Each base type
		// that a case calls back into (FOUNDATION_PILE, GOLF_WASTE, RESERVE, PYRAMID, DISCARD,
		// FREE_CELL, FREE_CELL_STACK, HEADS_AND_TAILS, GREAT_WHEEL) constructs its pile directly,
		// so the recursion is never more than one level deep.
		switch (pileType) {
		case ALGERIAN_PILE:
			// Starts from a plain Pile, so all of this type's behaviour comes from the setters in
			// this chain rather than from a subclass constructor.
			return new Pile(cardPile, index).setRuleSet(11)
					.setEmptyRuleSet(-1).setDrawLockCards(true)
					.setAceKingWrap(true)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setPileType(Pile.PileType.ALGERIAN_PILE)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		case ACES_KINGS_PILE:
			return new Pile(cardPile, index)
					.setRuleSet(0)
					.setEmptyRuleSet(-1)
					.setAllowExpand(false)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setPileType(Pile.PileType.ACES_KINGS_PILE)
					.setLockingMethod(Pile.LockingMethod.UNLOCK_ALL);
		case ALHAMBRA_DISCARD:
			return new Pile(cardPile, index)
					.setEmptyRuleSet(-1)
					.setRuleSet(11)
					.setAceKingWrap(true).setPileClass(Pile.PileClass.WASTE)
					.setPileType(Pile.PileType.ALHAMBRA_DISCARD)
					.setLockingMethod(Pile.LockingMethod.UNLOCK_ALL)
					.setDrawLockCards(true)
					.setEmptyImage(111);

		// Reuses the FOUNDATION_PILE case, then overrides its empty rule set, empty image and rule
		// set. The cast is needed to reach setTargetPileRuleSet and setUniqueSuit. It holds only
		// while the chained setters return the FoundationPile built by that case; otherwise a
		// ClassCastException is thrown.
		case ACES_KINGS_KING_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index).setEmptyRuleSet(101)
					.setEmptyImage(107)
					.setRuleSet(5))
					.setTargetPileRuleSet(5)
					.setUniqueSuit(false);
		// Differs from the king foundation only in empty image, empty rule set and rule set; the
		// target rule set 5 and the non-unique suit setting are the same.
		case ACES_KINGS_ACE_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)
					.setEmptyImage(105)
					.setEmptyRuleSet(100)
					.setRuleSet(10))
					.setTargetPileRuleSet(5)
					.setUniqueSuit(false);
		// Shares the empty rule set 100 and empty image 105 with ACES_KINGS_ACE_FOUNDATION, but
		// uses rule set 3.
		case SCOTCH_PATIENCE_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)
					.setEmptyRuleSet(100)
					.setRuleSet(3)
					.setEmptyImage(105))
					.setUniqueSuit(false)
					.setTargetPileRuleSet(5);
		case BABETTE:

			return new Pile(cardPile, index)
					.setEmptyRuleSet(0)
					.setRuleSet(0)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setLockingMethod(Pile.LockingMethod.UNLOCK_ALL);

		case ACME_PILE:
			return new Pile(cardPile, index)
					.setEmptyRuleSet(-1)
					.setEmptyImage(111)
					.setRuleSet(7).setDrawLockCards(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		// Built from GOLF_WASTE, so it keeps that DiscardPile with its rule sets, empty image and
		// card value of 10, and adds only its own type and ace-king wrapping.
		case HOLEINONE_WASTE:
			return createPile(Pile.PileType.GOLF_WASTE, cardPile, index).
					setPileType(Pile.PileType.HOLEINONE_WASTE).setAceKingWrap(true);

		case GOLF_WASTE:
			return new DiscardPile(cardPile, index)
					.setEmptyRuleSet(-1).setRuleSet(8)
					.setEmptyImage(111).setCardValue(10);
		case SPACED_WASTE:
			return new WastePile(cardPile, index)
					.setPreferedArtist(ObjectArtistFactory.PileArtist.NORMAL);
		// The cast comes directly after the base call, so the FoundationPile-only target settings
		// can head the chain, ahead of the ordinary Pile setters.
		case CANFIELD_TARGET:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)).setTargetPileRuleSet(4)
							.setUniqueSuit(false).setAceKingWrap(true)
							.setRuleSet(4)
							.setEmptyImage(111)
							.setMaxSize(13);

		case GRAND_DUCHESS:
			return new Pile(cardPile, index)
					.setEmptyImage(111)
					.setEmptyRuleSet(0)
					.setDrawLockCards(true)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setPileType(Pile.PileType.GRAND_DUCHESS)
					.setAllowExpand(false)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
		// A CELL-class pile with a max size of 1. LABYRINTH_TABLEAU builds on this case, so any
		// change here also reaches that type.
		case FREE_CELL:
			return new Pile(cardPile, index)
					.setEmptyImage(111)
					.setPileClass(Pile.PileClass.CELL)
					.setEmptyRuleSet(-1).setRuleSet(0)
					.setMaxSize(1);

		case FREE_CELL_STACK:
			return new FreeCellStackPile(cardPile, index);

		case WORKSPACE:
			return new Pile(cardPile, index)
					.setEmptyImage(111)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setPileType(Pile.PileType.WORKSPACE)
					.setEmptyRuleSet(-1)
					.setRuleSet(-1)
					.setLockingMethod(Pile.LockingMethod.UNLOCK_ALL);

		case EVEN_TARGET:
			return new EvenFoundationPile(cardPile, index);
		case ODD_TARGET:
			return new OddFoundationPile(cardPile, index);
		case UNDEALT:
			return new UnDealtPile(cardPile, index);
		// Needs no cast because every setter it calls is on Pile. Its rule set, wrapping, max size
		// of 4 and LOCK_BASE replace whatever the FOUNDATION_PILE case left in place.
		case GRANDFATHER_FOUNDATION:
			return createPile(Pile.PileType.FOUNDATION_PILE, cardPile, index)
					.setRuleSet(4).setAceKingWrap(true)
					.setMaxSize(4).setLockingMethod(Pile.LockingMethod.LOCK_BASE);

		// Keeps the ReservePile from RESERVE and changes only the locking method, to LOCK_ALL.
		case MIDDLE:
			return createPile(Pile.PileType.RESERVE, cardPile, index)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL);
		case RESERVE:
			return new ReservePile(cardPile, index);
		case BUTTON:
			return new ButtonPile(cardPile, index);
		case KLONDIKE_PILE:
			return new KlondikePile(cardPile, index);

		case CANFIELD:
			return new CanfieldPile(cardPile, index);
		case CANFIELD_RESERVE:
			return new CanfieldReservePile(cardPile, index);

		case DEALT_PILE:
			return new DealtPile(cardPile, index);
		case FOUNDATION_PILE:
			return new FoundationPile(cardPile, index);
		case LA_BELLE_LUCIE:
			return new Pile(cardPile, index).setDrawLockCards(true)
					.setEmptyRuleSet(0).setRuleSet(7)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		// Keeps the PyramidPile from PYRAMID with both rule sets forced to 0; get then relabels it
		// TRI_PEAKS.
		case TRI_PEAKS:
			return createPile(Pile.PileType.PYRAMID, cardPile, index)
					.setRuleSet(0)
					.setEmptyRuleSet(0);

		case PYRAMID:
			return new PyramidPile(cardPile, index);
		case PYRAMID_DEALT:
			return new PyramidDealtPile(cardPile, index);
		// The cast to PyramidPile is required for setRuleRank. It succeeds only while
		// setDrawLockCards returns the PyramidPile built by the PYRAMID case.
		case PYRAMID_ELEVEN:
			return ((PyramidPile) createPile(Pile.PileType.PYRAMID, cardPile, index)
					.setDrawLockCards(true)).setRuleRank(11);

		case DISCARD:
			return new DiscardPile(cardPile, index);
		// Keeps the DiscardPile from DISCARD and overrides both rule sets with 101 and the empty
		// image with -1.
		case PYRAMID_DISCARD:
			return createPile(Pile.PileType.DISCARD, cardPile, index)
					.setRuleSet(101)
					.setEmptyRuleSet(101)
					.setEmptyImage(-1);

		case BARONESS_PILE:
			return new Pile(cardPile, index)
					.setRuleSet(16)
					.setEmptyRuleSet(0)
					.setDrawLockCards(true).setAllowExpand(false)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
		// The only case built on SelectIndexOfPile, and the only one that calls
		// setSelectSingleCard.
		case DUCHESS:
			return new SelectIndexOfPile(cardPile, index)
					.setEmptyRuleSet(0)
					.setRuleSet(0)
					.setSelectSingleCard(true).setAllowExpand(false)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL);

		case VORTEX:
			return new Pile(cardPile, index).setDrawLockCards(true)
					.setAllowExpand(false)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
		case LANIVERNAISE:
			return new Pile(cardPile, index)
					.setEmptyRuleSet(0).setDrawLockCards(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		case ACES_UP_PILE:
			return new Pile(cardPile, index)
					.setEmptyRuleSet(-1).setAllowExpand(false)
					.setEmptyImage(111)
					.setDrawLockCards(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		case GREAT_WHEEL:
			return new Pile(cardPile, index)
					.setEmptyRuleSet(-1).setDrawLockCards(true)
					.setAllowExpand(false)
					.setRuleSet(7)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		case GRANDFATHER:
			return new Pile(cardPile, index)
					.setRuleSet(5).setDrawLockCards(true)
					.setAceKingWrap(true)
					.setEmptyRuleSet(-1)
					.setPileClass(Pile.PileClass.TABLEAU)
					.setPileType(Pile.PileType.GRANDFATHER)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);

		// HarpPile and setAllOrOneRules appear only in this case.
		case AMERICAN_TOAD:
			return new HarpPile(cardPile, index)
					.setAllOrOneRules(true)
					.setAceKingWrap(true)
					.setEmptyImage(111)
					.setRuleSet(7)
					.setEmptyRuleSet(-1);

		// Inherits FREE_CELL's CELL class, empty image 111, rule set 0 and max size of 1. It
		// replaces the empty rule set (-1 there, 0 here) and adds draw locking.
		case LABYRINTH_TABLEAU:
			return createPile(Pile.PileType.FREE_CELL, cardPile, index)
					.setEmptyRuleSet(0)
					.setDrawLockCards(true);

		// Constructs a KlondikePile directly rather than going through the KLONDIKE_PILE case,
		// then overrides its rule and empty settings.
		case CHAMELEON:
			return new KlondikePile(cardPile, index).setRuleSet(5)
					.setEmptyRuleSet(-1)
					.setEmptyImage(111)
					.setAceKingWrap(true).setDrawLockCards(true);

		// Keeps the FOUNDATION_PILE rule sets and changes only the empty image and the target rule
		// set, to 6.
		case KINGS_TARGET:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)
					.setEmptyImage(107))
					.setTargetPileRuleSet(6);
		// Pile-level overrides come before the cast; the FoundationPile-only target settings, base
		// target rank 1 and non-unique suit come after it.
		case FROG_TARGET:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)
					.setRuleSet(10)
					.setEmptyImage(111))
					.setTargetPileRuleSet(4)
					.setBaseTargetRank(1).setUniqueSuit(false);
		case HEADS_AND_TAILS:
			return new Pile(cardPile, index)
					.setEmptyImage(111).setDrawLockCards(true)
					.setEmptyRuleSet(-1)
					.setRuleSet(11)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
		case FISSION:
			return new Pile(cardPile, index)
					.setEmptyImage(111)
					.setRuleSet(14)
					.setEmptyRuleSet(-1).setDrawLockCards(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
		// The same as HEADS_AND_TAILS plus ace-king wrapping, so edits to that case carry over
		// here.
		case NAPOLEON_TABLEAU:
			return createPile(Pile.PileType.HEADS_AND_TAILS, cardPile, index).setAceKingWrap(true);

		case NAPOLEON_FOUNDATION_PILE:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)).setTargetPileRuleSet(5)
					.setRuleSet(11).setAceKingWrap(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_BASE);
		// The black and red foundations differ only in empty rule set (109 against 110) and rule
		// set (113 against 114).
		case EMPRESS_OF_INDIA_BLACK_FOUNDATION:
			return new FoundationPile(cardPile, index)
					.setTargetPileRuleSet(5)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL)
					.setDrawLockCards(true)
					.setEmptyRuleSet(109)
					.setRuleSet(113);

		case EMPRESS_OF_INDIA_RED_FOUNDATION:
			return new FoundationPile(cardPile, index)
					.setTargetPileRuleSet(5)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL)
					.setDrawLockCards(true)
					.setEmptyRuleSet(110)
					.setRuleSet(114);
		
		// The red and black tableaux differ only in empty rule set (106 against 107). Both cap
		// size at 2, use rule set 112 and use the rotated artist.
		case EMPRESS_OF_INDIA_RED_TABLEAU:
			return new Pile(cardPile, index)
					.setDrawLockCards(true)
					.setMaxSize(2)
					.setEmptyRuleSet(106)
					.setRuleSet(112)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST)
					.setPreferedArtist(ObjectArtistFactory.PileArtist.ROTATED_NAPOLEON_PILE);						
		
		case EMPRESS_OF_INDIA_BLACK_TABLEAU:
			return new Pile(cardPile, index)
					.setDrawLockCards(true)
					.setMaxSize(2)
					.setEmptyRuleSet(107)
					.setRuleSet(112)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST)
					.setPreferedArtist(ObjectArtistFactory.PileArtist.ROTATED_NAPOLEON_PILE);						
					
		// Each waste pile uses one number for both rule sets, and it matches the empty rule set of
		// the tableau of the same colour: 106 for red, 107 for black.
		case EMPRESS_OF_INDIA_RED_WASTE:
			return new Pile(cardPile, index)
					.setDrawLockCards(true)
					.setEmptyRuleSet(106)
					.setRuleSet(106)
					.setEmptyImage(111)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL);						
		
		case EMPRESS_OF_INDIA_BLACK_WASTE:
			return new Pile(cardPile, index)
					.setDrawLockCards(true)
					.setEmptyRuleSet(107)
					.setRuleSet(107)
					.setEmptyImage(111)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL);						
		
		case EMPRESS_OF_INDIA_UNDEALT:
			return new Pile(cardPile, index)
					.setEmptyImage(111)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST)
					.setEmptyRuleSet(0)
					.setRuleSet(0);						
		// The seven and six foundations differ in base target rank and max size (7 against 6) and
		// in rule set (4 against 7).
		case TWO_RINGS_SEVEN_FOUNDATION:
			return new TwoRingsFoundationPile(cardPile, index)
					.setTargetPileRuleSet(4)
					.setUniqueSuit(false).setBaseTargetRank(7)
					.setMaxSize(7)
					.setEmptyImage(111)
					.setRuleSet(4);
		case TWO_RINGS_SIX_FOUNDATION:
			return new TwoRingsFoundationPile(cardPile, index)
			.setTargetPileRuleSet(4)
			.setUniqueSuit(false).setBaseTargetRank(6)
			.setMaxSize(6)
			.setEmptyImage(111)
			.setRuleSet(7);
			
			
		// Beyond the foundation settings, it locks all cards, caps the size at 4 and picks a
		// dedicated artist.
		case CAPTIVE_QUEENS_QUEEN_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)).setBaseTargetRank(12).setTargetPileRuleSet(5)
					.setRuleSet(103).setEmptyRuleSet(103)
					.setPreferedArtist(ObjectArtistFactory.PileArtist.CAPTIVE_QUEENS_QUEENS_PILE)
					.setEmptyImage(111)
					.setDrawLockCards(true)
					.setLockingMethod(Pile.LockingMethod.LOCK_ALL).setMaxSize(4);
		
		case CAPTIVE_QUEENS_SIX_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)).setTargetPileRuleSet(4)
					.setBaseTargetRank(6).setMaxSize(6)
					.setRuleSet(4)
					.setEmptyImage(111);
			
		case CAPTIVE_QUEENS_FIVE_FOUNDATION:
			return ((FoundationPile) createPile(Pile.PileType.FOUNDATION_PILE,
					cardPile, index)).setTargetPileRuleSet(4)
					.setBaseTargetRank(5).setMaxSize(6)
					.setRuleSet(7)
					.setEmptyImage(111)
					.setAceKingWrap(true);
		
		// Keeps the FreeCellStackPile from FREE_CELL_STACK and only overrides the rule set, to 7.
		case DEMONS_AND_THIEVES_RIGHT_TABLEAU:
			return createPile(Pile.PileType.FREE_CELL_STACK, cardPile, index).setRuleSet(7);
		
		
		// Copies GREAT_WHEEL and adds the empty image 111.
		case NAPOLEONS_SQUARE_TABLEAU:
			return createPile(Pile.PileType.GREAT_WHEEL, cardPile, index).setEmptyImage(111);
		
		// Reached by any PileType without a case above, so a newly added type needs a case here or
		// get will throw.
		default:
			throw new UnsupportedOperationException("Unknown PileType: " + pileType);
		}
	}
}

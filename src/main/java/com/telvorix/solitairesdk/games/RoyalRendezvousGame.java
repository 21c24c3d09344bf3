/*
 * Defines a solitaire game whose piles are numbered 1 to 30: twelve foundation-type piles (1–12),
 * sixteen tableau piles of pile type ROYAL_REND (13–28), an undealt pile (29) and a dealt pile
 * (30). setupPiles creates them in ID order. The two layout maps place every one of those IDs on
 * screen, so a new pile needs an entry in setupPiles and in both maps. checkRules adds one extra
 * condition for Kings dropped on piles 1–4. playCompulsiveMoves refills an empty tableau pile from
 * the dealt pile or the undealt pile. The game is won when both stock piles and the tableau are
 * empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.Royal_RendPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class RoyalRendezvousGame extends SolitaireGame {
	/**
	 * IDs 29 and 30 come right after the 28 foundation and tableau piles; playCompulsiveMoves uses
	 * the literals 29 and 30 for these same piles.
	 */
	private static final int UNDEALT_PILE_ID = 29;
	private static final int DEALT_PILE_ID = 30;

	public RoyalRendezvousGame() {
		super(2);
		// The DEAL action moves cards from pile 29 to pile 30; setupPiles attaches this action to
		// the undealt pile.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
	}
	
	public RoyalRendezvousGame(RoyalRendezvousGame g) {
		super(g);
	}

	@Override
	public int helpPointer() {
		return 2130903306;
	}

	@Override
	public boolean checkRules(Pile sourcePile, Pile destinationPile,
			List<Card> card) {
		Integer destID = destinationPile.getPileID();
		// Only destination IDs 1–4 are restricted; every other drop, and any multi-card or
		// non-King drop on 1–4, returns true here.
		if (destID > 0 && destID < 5) { // If they are dropping a card only
			// on the foundations.
			if (card.size() == 1 && card.get(0).getCardRank() == 13) {
				// The pile four IDs higher is checked. A lone King dropped on pile 2 is accepted
				// only if pile 6 is non-empty and its top card is also a King; an empty pile 6
				// rejects it.
				Pile p = getPile(destinationPile.getPileID() + 4);
				return (p.size() > 0 && p.getLastCard().getCardRank() == 13);
			}
			return true;
		}
		return true;
	}

	@Override
	public boolean checkWinner() {
		// All three conditions must hold, so cards left in either stock pile block a win even when
		// the tableau is clear.
		return getPile(UNDEALT_PILE_ID).isEmpty()
				&& getPile(DEALT_PILE_ID).isEmpty() && emptyTableauCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new RoyalRendezvousGame(this);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(8, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		
		final int innerPadding = 10;
		
		float lpad = layout.getxScale(35);
		float rpad = layout.getxScale(35);
		float top = layout.getyScale(32);
		float bot = layout.getyScale(40);
		// Layout values 4 and 3 replace the default top and bottom margins; any other value keeps
		// 32 and 40.
		if (layout.getLayout() == 4) {	
			top = layout.getyScale(20);
			bot = layout.getyScale(10);
		}
		if (layout.getLayout() == 3) {
			top = layout.getyScale(10);
			bot = layout.getyScale(20);
		}
		// The map reads x indexes 0 to 9 and y indexes 0 to 3, so these arrays must have at least
		// ten columns and four rows.
		int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
						innerPadding, lpad, rpad);
		
		int y[] = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, top, bot);
		
		// Row 0 holds piles 1–4 in columns 3–6 and the two stock piles at the far left.
		map.put(1, new MapPoint(x[3], y[0]));
		map.put(2, new MapPoint(x[4], y[0]));
		map.put(3, new MapPoint(x[5], y[0]));
		map.put(4, new MapPoint(x[6], y[0]));
	
		// Piles 5–8 sit directly under piles 1–4, with 9–10 at the left edge and 11–12 at the
		// right edge of the same row.
		map.put(5, new MapPoint(x[3], y[1]));
		map.put(6, new MapPoint(x[4], y[1]));
		map.put(7, new MapPoint(x[5], y[1]));
		map.put(8, new MapPoint(x[6], y[1]));
		map.put(9, new MapPoint(x[0], y[1]));
		map.put(10, new MapPoint(x[1], y[1]));
		map.put(11, new MapPoint(x[8], y[1]));
		map.put(12, new MapPoint(x[9], y[1]));
		
		// Tableau piles 13–28 fill columns 1–8 of rows 2 and 3, eight piles per row.
		map.put(13, new MapPoint(x[1], y[2]));
		map.put(14, new MapPoint(x[2], y[2]));
		map.put(15, new MapPoint(x[3], y[2]));
		map.put(16, new MapPoint(x[4], y[2]));
		map.put(17, new MapPoint(x[5], y[2]));
		map.put(18, new MapPoint(x[6], y[2]));
		map.put(19, new MapPoint(x[7], y[2]));
		map.put(20, new MapPoint(x[8], y[2]));
		map.put(21, new MapPoint(x[1], y[3]));
		map.put(22, new MapPoint(x[2], y[3]));
		map.put(23, new MapPoint(x[3], y[3]));
		map.put(24, new MapPoint(x[4], y[3]));
		map.put(25, new MapPoint(x[5], y[3]));
		map.put(26, new MapPoint(x[6], y[3]));
		map.put(27, new MapPoint(x[7], y[3]));
		map.put(28, new MapPoint(x[8], y[3]));
		
		map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[0]));
		map.put(DEALT_PILE_ID, new MapPoint(x[1], y[0]));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(5, 0, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
			
		
		float lpad = layout.getxScale(5);
		float rpad = layout.getxScale(5);
		float lpad1 = layout.getxScale(15);
		float rpad1 = layout.getxScale(15);

		// Six rows run down the screen. The top padding comes from the portrait margin and the
		// bottom padding is 1.5 control-strip thicknesses.
		Grid grid = new Grid(6, layout, Grid.GridLayout.Y)
				.setLeftOrTopPadding(layout.getPortraitTopMargin(layout.getLayout()))
				.setRightOrBottomPadding((float) (layout.getControlStripThickness() * 1.5))
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
				
		// Spaces 2 and 4 are widened by 2 and 1.5 times, which sets the gaps around rows 2 and 4.
		int[] y = grid
				.setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2)
				.setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 1.5f)
				.get();
		
		// x has the inset 5 edge padding and serves the tableau and stock; x2 has the wider 15
		// padding and serves piles 1–12.
		int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
				8, lpad, rpad);
		int x2[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
				6, lpad1, rpad1);

		// foundations
		map.put(1, new MapPoint(x2[1], y[0]));
		map.put(2, new MapPoint(x2[2], y[0]));
		map.put(3, new MapPoint(x2[3], y[0]));
		map.put(4, new MapPoint(x2[4], y[0]));

		// Unlike landscape, piles 5–8 go in row 2 below row 1 (piles 9–12), with 9–12 placed in x2
		// columns 0, 1, 4 and 5.
		map.put(5, new MapPoint(x2[1], y[2]));
		map.put(6, new MapPoint(x2[2], y[2]));
		map.put(7, new MapPoint(x2[3], y[2]));
		map.put(8, new MapPoint(x2[4], y[2]));
		
		map.put(9, new MapPoint(x2[0], y[1]));
		map.put(10, new MapPoint(x2[1], y[1]));
		map.put(11, new MapPoint(x2[4], y[1]));
		map.put(12, new MapPoint(x2[5], y[1]));
		// tableau
		map.put(13, new MapPoint(x[0], y[3]));
		map.put(14, new MapPoint(x[1], y[3]));
		map.put(15, new MapPoint(x[2], y[3]));
		map.put(16, new MapPoint(x[3], y[3]));
		map.put(17, new MapPoint(x[4], y[3]));
		map.put(18, new MapPoint(x[5], y[3]));
		map.put(19, new MapPoint(x[6], y[3]));
		map.put(20, new MapPoint(x[7], y[3]));
		map.put(21, new MapPoint(x[0], y[4]));
		map.put(22, new MapPoint(x[1], y[4]));
		map.put(23, new MapPoint(x[2], y[4]));
		map.put(24, new MapPoint(x[3], y[4]));
		map.put(25, new MapPoint(x[4], y[4]));
		map.put(26, new MapPoint(x[5], y[4]));
		map.put(27, new MapPoint(x[6], y[4]));
		map.put(28, new MapPoint(x[7], y[4]));
		// reserve and deal
		map.put(UNDEALT_PILE_ID, new MapPoint(x[1], y[5]));
		map.put(DEALT_PILE_ID, new MapPoint(x[3], y[5]));
		return map;
	}


	@Override
	public boolean playCompulsiveMoves() {
		// Nothing is added while earlier moves are still queued.
		if (getMoveQueue().isEmpty()) {
			for (Pile pile : pileList) {
				if (pile.getPileType() == Pile.PileType.ROYAL_REND) {
					// Only the first empty ROYAL_REND pile in pileList order is refilled, and the
					// method returns after a single move, so several empty piles take several
					// calls.
					if (pile.size() == 0) {
						Pile to = getPile(30);
						Pile from = getPile(29);
						// The top of dealt pile 30 is used first; undealt pile 29 is used only
						// when pile 30 is empty. If both are empty, the loop continues and the
						// result is false.
						if (to.size() > 0) {
							addMove(pile, to, to.getLastCard(), true, true, 2);
							return true;
						}
						if (from.size() > 0) {
							addMove(pile, from, from.getLastCard(), true, true,
									2);
							return true;
						}
					}
				}
			}
		}
		return false;
	}



	@Override
	public void setupPiles() {
		// Piles 1–4 and 5–8 get cards from the same four lookups, (1,4), (1,1), (1,2) and (1,3).
		// Piles 9–12 use suit argument 2 with the same rank order.
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 1));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 2));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 3));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 4));
		// Piles 5–8 are capped at 7 cards and piles 9–12 at 6, with ace-king wrap turned off for
		// both.
		addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 5)).setMaxSize(7).setAceKingWrap(false);
		addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 6)).setMaxSize(7).setAceKingWrap(false);
		addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 7)).setMaxSize(7).setAceKingWrap(false);
		addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 8)).setMaxSize(7).setAceKingWrap(false);
		addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 4), 9)).setMaxSize(6).setAceKingWrap(false);
		addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 1), 10)).setMaxSize(6).setAceKingWrap(false);
		addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 2), 11)).setMaxSize(6).setAceKingWrap(false);
		addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 3), 12)).setMaxSize(6).setAceKingWrap(false);

		// Each tableau pile starts with one card. Dealing runs in ID order, so reordering these
		// calls changes which card lands where.
		addPile(new Royal_RendPile(cardDeck.deal(1), 13));
		addPile(new Royal_RendPile(cardDeck.deal(1), 14));
		addPile(new Royal_RendPile(cardDeck.deal(1), 15));
		addPile(new Royal_RendPile(cardDeck.deal(1), 16));
		addPile(new Royal_RendPile(cardDeck.deal(1), 17));
		addPile(new Royal_RendPile(cardDeck.deal(1), 18));
		addPile(new Royal_RendPile(cardDeck.deal(1), 19));
		addPile(new Royal_RendPile(cardDeck.deal(1), 20));
		addPile(new Royal_RendPile(cardDeck.deal(1), 21));
		addPile(new Royal_RendPile(cardDeck.deal(1), 22));
		addPile(new Royal_RendPile(cardDeck.deal(1), 23));
		addPile(new Royal_RendPile(cardDeck.deal(1), 24));
		addPile(new Royal_RendPile(cardDeck.deal(1), 25));
		addPile(new Royal_RendPile(cardDeck.deal(1), 26));
		addPile(new Royal_RendPile(cardDeck.deal(1), 27));
		addPile(new Royal_RendPile(cardDeck.deal(1), 28));
		// The undealt pile asks for 100 cards after the 16 tableau cards are dealt, and it is the
		// pile that triggers DEAL.
		addPile(new UnDealtPile(cardDeck.deal(100),
						UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// The dealt pile starts with one face card taken after the undealt pile is filled.
		addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
	
	}

}

/*
 * Sets up and lays out a solitaire game with eight foundation-style targets, four corner piles,
 * eight side piles, a reserve, and an undealt/dealt pair driven by a BaseDealer. The constructor
 * registers the dealer, setupPiles deals the cards into fixed pile IDs, and createCompulsiveMoves
 * refills emptied corner and side piles one move per call. createScoreManager reads back the
 * dealer registered in the constructor. The two map methods turn the same pile IDs into screen
 * positions on a seven-column grid, using five rows in portrait and four in landscape.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.CornerPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.SidePile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fort: four corner piles refilled from the reserve and eight side piles
 * refilled from the deal, built onto ace and king foundations.
 */
public class FortGame extends SolitaireGame
{
	
	/**
	 * Passed into the DealController the constructor builds. It is not final, so changing it
	 * affects every game constructed afterwards.
	 */
	private static int DEAL_MAX_COUNT = 3;

	/**
	 * These three IDs follow the twenty numbered piles and are reused as keys in both layout maps
	 * and as the dealer's source and target.
	 */
	public static final int RESERVE_PILE_ID = 21;
	public static final int UNDEALT_PILE_ID = 22;
	public static final int DEALT_PILE_ID = 23;

    public static final int MAX_CARDS_PER_DEAL = 1;

    /**
     * Handed to AutoPlay.autoPlay; neither foundation type is listed here.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[] {
		Pile.PileType.CORNER,
		Pile.PileType.SIDE,
		Pile.PileType.RESERVE,
		Pile.PileType.DEALT_PILE };
	
	public FortGame()
	{
		super(2);
		// The dealer is given the undealt and dealt pile IDs plus MAX_CARDS_PER_DEAL, and the same
		// DealController later feeds the score manager.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(DEAL_MAX_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
	}
	
	/**
	 * Registers no DEAL handler itself, so createScoreManager on a copy depends on super(game)
	 * carrying the handler over.
	 */
	public FortGame(FortGame game) {
		super(game);
	}

	@Override
	public SolitaireGame copy() {
		return new FortGame(this);
	}

	@Override
	public void setupPiles()
	{
		// The foundation card keys run (1,1) to (1,4) for IDs 1-4, and the KINGS_TARGET keys run
		// (13,1) to (13,4) for IDs 5-8.
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1),1));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2),2));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3),3));
		addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4),4));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13,1),5));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13,2),6));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13,3),7));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13,4),8));

		// The order of the deal calls fixes which cards land where: one card each to the four
		// corners, then one each to the eight sides, then 21 to the reserve, and the undealt
		// pile's request of 100 comes last.
		addPile(new CornerPile(cardDeck.deal(1),9));
		addPile(new CornerPile(cardDeck.deal(1),10));
		addPile(new CornerPile(cardDeck.deal(1),11));
		addPile(new CornerPile(cardDeck.deal(1),12));

		addPile(new SidePile(cardDeck.deal(1),13));
		addPile(new SidePile(cardDeck.deal(1),14));
		addPile(new SidePile(cardDeck.deal(1),15));
		addPile(new SidePile(cardDeck.deal(1),16));
		addPile(new SidePile(cardDeck.deal(1),17));
		addPile(new SidePile(cardDeck.deal(1),18));
		addPile(new SidePile(cardDeck.deal(1),19));
		addPile(new SidePile(cardDeck.deal(1),20));
		
		// reserve pile
		addPile(new ReservePile(cardDeck.deal(21),RESERVE_PILE_ID));
		// Starts empty and shows only its top card.
		addPile(new DealtPile(null,DEALT_PILE_ID)).setMaxVisibleCards(1);
        // Tagging the pile with DEAL routes taps on it to the BaseDealer registered in the
        // constructor.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100),UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

		
	}
	
	@Override
	public void autoPlay(ArrayList<Move> moveList)
	{
		AutoPlay.autoPlay(this, moveList,
				FortGame.AUTOPLAY_PILE_TYPES);
	}
	
	/* (non-Javadoc)
	 * @see com.telvorix.solitairesdk.basegame.SolitaireGame#isCardNeeded(com.telvorix.solitairesdk.basegame.Card)
	 */
	@Override
	public boolean isCardNeeded(Card card)
	{
		// Every card is reported as needed, whatever it is.
		return true;
	}

	@Override
	public void createCompulsiveMoves(List<Move> compulsoryList)
	{
		// empty corners are refilled from the reserve, empty sides from the dealt or undealt pile
		for(Pile pile : pileList)
		{
			if (pile.getPileType() == Pile.PileType.CORNER)
			{
				if (pile.size() == 0)
				{
					Pile reservePile = getPile(RESERVE_PILE_ID);
					// With an empty reserve, the empty corner is skipped and the scan moves on to
					// later piles.
					if (reservePile.size() > 0)
					{
						compulsoryList.add(Move.MoveBuilder.makeMove(this, pile, reservePile, reservePile.getLastCard(), true, true, 2));
						return;
					}

				}
			}
			if (pile.getPileType() == Pile.PileType.SIDE)
			{
				if (pile.size() == 0)
				{
					Pile dealtPile = getPile(DEALT_PILE_ID);
					// An empty side prefers the dealt pile's top card and falls back to the
					// undealt pile only when the dealt pile has nothing.
					if(dealtPile.size() > 0) {
						compulsoryList.add(Move.MoveBuilder.makeMove(this, pile, dealtPile, dealtPile.getLastCard(), true, true, 2));
						return;
					}
					Pile undealtPile = getPile(UNDEALT_PILE_ID);
					if (dealtPile.size() == 0 && undealtPile.size() > 0) {
						compulsoryList.add(Move.MoveBuilder.makeMove(this, pile, undealtPile, undealtPile.getLastCard(), true, true, 2));
						return;
					}

				}
			}
		}

	}

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the DEAL handler being the BaseDealer registered in the constructor;
        // any other handler type would throw ClassCastException here.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
	public boolean checkWinner()
	{
		return fullTargetCheck();
	}

	@Override
	public int helpPointer()
	{
		// help text resource
		return 2130903179;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout)
	{
		// Portrait passes an extra 0 to setCardType, which landscape does not.
		setCardType(8, 0, layout);
		int sX;
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		
		
		
		// set the left and right margins
		sX = layout.getxScale(10);
		// The left margin is 10 x-scale units and the right margin 5.
		int eX = layout.getxScale(5);

		// Vertical offset passed only to the reserve's MapPoint.
		int tS = layout.getyScale(14);
		// determine margins based on screen size
		int topMargin;
		int bottomMargin;
		// The default branch uses the same margins as case 4. For example, a control strip of 40
		// gives a top margin of 40 and a bottom margin of (int)(40*1.5f) = 60.
		switch(layout.getLayout()) {
			case 4: {
				topMargin = layout.getControlStripThickness();
				bottomMargin = (int)(layout.getControlStripThickness()*1.5f);
				break;
			}
			case 5: {
				topMargin = (int) (layout.getAdHeight() + layout.getTextHeight());
				bottomMargin = (int) (layout.getControlStripThickness() * 1.5f);
				break;
			}
			case 6: {
				topMargin = (int) (layout.getControlStripThickness() * 1.1f);
				bottomMargin = (int) (layout.getControlStripThickness() * 1.0f);
				break;
			}
			default: {
				topMargin = layout.getControlStripThickness();
				bottomMargin = (int) (layout.getControlStripThickness() * 1.5f);
			}
		}
		// Seven column positions: 0 holds piles 1-4, 6 holds piles 5-8, 1 and 5 hold the sides, 2
		// and 4 hold the corners, and 3 holds the reserve.
		int[] x = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth()).setLeftOrTopPadding(sX).setRightOrBottomPadding(eX).get();
		// Five row positions with a space modifier applied at index 3. Rows 0-3 carry the side
		// columns, and row 4 is reserved for the undealt and dealt piles.
		int[] y = c_2.h(5).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(topMargin).setRightOrBottomPadding(bottomMargin)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 2).get();
		map.put(1, new MapPoint(x[0],y[0],0,0));
		map.put(2, new MapPoint(x[0],y[1],0,0));
		map.put(3, new MapPoint(x[0],y[2],0,0));
		map.put(4, new MapPoint(x[0],y[3],0,0));
		map.put(5, new MapPoint(x[6],y[0],0,0));
		map.put(6, new MapPoint(x[6],y[1],0,0));
		map.put(7, new MapPoint(x[6],y[2],0,0));
		map.put(8, new MapPoint(x[6],y[3],0,0));
		// Corners occupy only the top row (0) and the fourth row (3), so the reserve column sits
		// between them.
		map.put(9, new MapPoint(x[2],y[0],0,0));
		map.put(10, new MapPoint(x[4],y[0],0,0));
		map.put(11, new MapPoint(x[2],y[3],0,0));
		map.put(12, new MapPoint(x[4],y[3],0,0));
		map.put(13,new MapPoint(x[1],y[0],0,0));
		map.put(14, new MapPoint(x[5],y[0],0,0));
		map.put(15,new MapPoint(x[1],y[1],0,0));
		map.put(16, new MapPoint(x[5],y[1],0,0));
		map.put(17,new MapPoint(x[1],y[2],0,0));
		map.put(18, new MapPoint(x[5],y[2],0,0));
		map.put(19,new MapPoint(x[1],y[3],0,0));
		map.put(20, new MapPoint(x[5],y[3],0,0));
		map.put(RESERVE_PILE_ID,new MapPoint(x[3],y[0],0,tS));
		// Undealt and dealt share the corner columns 2 and 4 on the extra bottom row.
		map.put(UNDEALT_PILE_ID,new MapPoint(x[2],y[4],0,0));
		map.put(DEALT_PILE_ID,new MapPoint(x[4],y[4],0,0));


		
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout)
	{
		// determine margins based on screen size

		setCardType(8, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		// Both side margins are 1.1 times the control strip thickness.
		int eX = (int)(layout.getControlStripThickness() * 1.1f);
		int sX = (int)(layout.getControlStripThickness() * 1.1f);

		int sY;
		int bY = (int)(layout.getControlStripThickness() * 1.1f);
		int tS = layout.getyScale(13);
		// deal piles sit below the second row
		int dealOffset = (int)(layout.getCardHeight() * 0.75f);

		// Only the top margin depends on the layout code, and the default uses 1.1 times the text
		// height.
		switch(layout.getLayout()) {
			case 3: {
				sY = layout.getAdHeight();
				break;
			}
			case 4: {
				sY = layout.getyScale(15);
				break;
			}
			default: {
				sY = (int)(layout.getTextHeight()*1.1f);
			}
		}

		int[] x = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth()).setLeftOrTopPadding(sX).setRightOrBottomPadding(eX).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
		// Only four rows here, so the undealt and dealt piles cannot get their own row and are
		// offset from row 1 instead.
		int[] y = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(sY).setRightOrBottomPadding(bY).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		map.put(1, new MapPoint(x[0],y[0],0,0));
		map.put(2, new MapPoint(x[0],y[1],0,0));
		map.put(3, new MapPoint(x[0],y[2],0,0));
		map.put(4, new MapPoint(x[0],y[3],0,0));
		map.put(5, new MapPoint(x[6],y[0],0,0));
		map.put(6, new MapPoint(x[6],y[1],0,0));
		map.put(7, new MapPoint(x[6],y[2],0,0));
		map.put(8, new MapPoint(x[6],y[3],0,0));
		map.put(9, new MapPoint(x[2],y[0],0,0));
		map.put(10, new MapPoint(x[4],y[0],0,0));
		map.put(11, new MapPoint(x[2],y[3],0,0));
		map.put(12, new MapPoint(x[4],y[3],0,0));
		map.put(13,new MapPoint(x[1],y[0],0,0));
		map.put(14, new MapPoint(x[5],y[0],0,0));
		map.put(15,new MapPoint(x[1],y[1],0,0));
		map.put(16, new MapPoint(x[5],y[1],0,0));
		map.put(17,new MapPoint(x[1],y[2],0,0));
		map.put(18, new MapPoint(x[5],y[2],0,0));
		map.put(19,new MapPoint(x[1],y[3],0,0));
		map.put(20, new MapPoint(x[5],y[3],0,0));
		// The reserve uses the same column and offset scheme as portrait.
		map.put(RESERVE_PILE_ID,new MapPoint(x[3],y[0],0,tS));
		// Placed in the corner columns 2 and 4, between the top and bottom corners.
		map.put(UNDEALT_PILE_ID, new MapPoint(x[2],y[1]+dealOffset,0,0));
		map.put(DEALT_PILE_ID, new MapPoint(x[4],y[1]+dealOffset,0,0));


		
		return map;
	}
}

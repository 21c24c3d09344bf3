/*
 * Builds a Klondike layout with seven tableau columns dealt 1 to 7 cards, a dealt pile, a stock
 * and four foundations that do not need a unique suit. The constructor registers a dealer on the
 * DEAL action that moves cards from pile 9 to pile 8, up to three at a time. createScoreManager
 * reads that dealer back, so the handler must be registered before a score manager is made. Both
 * screen maps put the columns on the bottom row and the dealt pile, stock and foundations on the
 * top row. The stock sits over the last column, the dealt pile one card width left of the sixth
 * column, and the foundations over the first four columns.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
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
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tableau ids are 1 to 7, the dealt pile 8, the stock 9 and the foundations 10 to 13, and both map
 * builders must produce the same ids.
 */
public class KlondikeRightGame extends SolitaireGame{
	/**
	 * Used both as the dealer's cards per deal and as the dealt pile's visible card limit.
	 */
	private static final int CARDS_TO_DEAL = 3;
	private static final int NUMBER_OF_DEALS = -1;

	/**
	 * KlondikeVegasGame reads these two ids to position its bank pile, so they must stay in line
	 * with setupPiles.
	 */
	public static final Integer DEALT_PILE_ID = 8;
	public static final Integer UNDEALT_PILE_ID = 9;

	public KlondikeRightGame() {
		super();
		// createScoreManager casts this handler to BaseDealer, so registering a handler of another
		// type here would break that cast.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(
				getNumberOfDeals()), UNDEALT_PILE_ID, DEALT_PILE_ID,
				getMaxCardsPerDeal()));
	}
	
	 @Override
	    public int helpPointer() {
	        return 2130903224;
	    }
	 
	 @Override
		public void autoPlay(ArrayList<Move> possibleMovesOut) {
			// Reuses KlondikeGame's list of pile types, so autoplay in this game considers the
			// same piles as in standard Klondike.
			AutoPlay.autoPlay(this, possibleMovesOut, KlondikeGame.AUTOPLAY_PILE_TYPES);
		}
	 
	
	
	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new KlondikeRightGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// The score manager shares the dealer's controller, so scoring sees the same deal count
		// the dealer tracks.
		BaseDealer dealer = (BaseDealer)getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealer.getDealController());
	}

	/**
	 * Offsets the dealt pile by one card width. For example, a card width of 90 and a sixth column
	 * at x 600 put the dealt pile at x 510.
	 */
	public float getDealtSpace(SolitaireLayout layout) {
		float DEALTFAN = 1.0f;
		return layout.getCardWidth() * DEALTFAN;
	}
	
	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(6, layout);
		HashMap<Integer, MapPoint> map;
		map = new HashMap<Integer, MapPoint>();
		// The left and right margins are each 0.8 control strip thicknesses, and the bottom margin
		// is 0.5 of one.
		float colstart = layout.getControlStripThickness() * 0.8f;
		float colend = layout.getControlStripThickness() * 0.8f;
		float rowstart;
		if (layout.getLayout() != 3)
			rowstart = layout.getTextHeight() * 1.1f;
		else
			rowstart = layout.getAdHeight() + layout.getyScale(5);
		float rowend = layout.getControlStripThickness() * 0.5f;
		int start = layout.getyScale(20);
		int dpRadius = layout.getxScale(18);
		int fanSize = layout.getyScale(14);
		int playCols = 7;
		int cells = 2;
		
		int x[] = c_2.i(c_2.h(playCols).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), colstart, colend)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		
		int y[] = c_2.i(c_2.h(cells).setTotalSize(layout.getScreenHeight()),
				layout.getCardHeight(), rowstart, rowend)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight()*0.2f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
		
		// Pile ids start at 1 so that they match the tableau ids given in setupPiles.
		Integer pileID = 1;
		for (int i = 0; i < playCols; i++) {
			// adds a tableau column and returns the next pile id
			pileID = c_2.D(
					new MapPoint(x[i], y[cells - 1], 0, start), fanSize, map,
					pileID, pileID + 1);
		}

		// The dealt pile comes first on the top row, then the stock over the last column, so that
		// each takes the id after the columns.
		map.put(pileID++,
				new MapPoint((int) (x[playCols - 2] - getDealtSpace(layout)),
						y[cells - 2], dpRadius, 0));
		map.put(pileID++, new MapPoint(x[playCols - 1],
				y[cells - 2], 0, 0));
		// The foundations fill the top row over the first four columns.
		for (int i = 0; i < 4; i++) {
			map.put(pileID++, new MapPoint(
					x[i], y[cells - 2], 0, 0));
		}
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		int start = layout.getyScale(20);
		int dpRadius = layout.getxScale(18);
		int fanSize = layout.getyScale(14);
		int playCols = 7;
		int cells = 2;
		setCardType(4, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Portrait mode uses scaled side margins and the layout's own row array, in place of the
		// grid used in landscape.
		float sides = layout.getxScale(2);
		int[] y;
		y = layout.getPortraitYArray(this, cells, SolitaireLayout.PortStyle.NORMAL);
		int playarea = layout.getScreenWidth();
		int[] x = calculateX(playarea, layout.getCardWidth(), playCols, sides,
				sides);
		Integer pileID = 1;
		for(int i=0;i<playCols;i++){
			// adds a tableau column and returns the next pile id
			pileID = c_2.D(
					new MapPoint(x[i], y[cells - 1], 0, start), fanSize, map,
					pileID, pileID + 1);
		}
		map.put(pileID++,
				new MapPoint((int) (x[playCols - 2] - getDealtSpace(layout)),
						y[cells - 2], dpRadius, 0));
		map.put(pileID++, new MapPoint(x[playCols - 1],
				y[cells - 2], 0, 0));
		for (int i = 0; i < 4; i++) {
			map.put(pileID++, new MapPoint(
					x[i], y[cells - 2], 0, 0));
		}
		return map;
	}

	public int getMaxCardsPerDeal(){
		return CARDS_TO_DEAL;
	}

	public int getNumberOfDeals(){
		return NUMBER_OF_DEALS;
	}

	@Override
	public boolean isCardNeeded(Card c) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, c, 2);
	}

	@Override
	public void setupPiles() {
		// The Tableau
		// Cards are placed in Piles 1 to 7. In the first column, one card is
		// dealt; in the second, two cards; and so on. All cards of a column
		// except the topmost one are locked.
		addPile(new KlondikePile(cardDeck.deal(1), 1));
		Pile pile2 = new KlondikePile(cardDeck.deal(2), 2);
		addPile(pile2);
		pile2.get(0).lockCard();
		Pile pile3 = new KlondikePile(cardDeck.deal(3), 3);
		addPile(pile3);
		pile3.get(0).lockCard();
		pile3.get(1).lockCard();
		Pile pile4 = new KlondikePile(cardDeck.deal(4), 4);
		addPile(pile4);
		pile4.get(0).lockCard();
		pile4.get(1).lockCard();
		pile4.get(2).lockCard();
		Pile pile5 = new KlondikePile(cardDeck.deal(5), 5);
		addPile(pile5);
		pile5.get(0).lockCard();
		pile5.get(1).lockCard();
		pile5.get(2).lockCard();
		pile5.get(3).lockCard();
		Pile pile6 = new KlondikePile(cardDeck.deal(6), 6);
		addPile(pile6);
		pile6.get(0).lockCard();
		pile6.get(1).lockCard();
		pile6.get(2).lockCard();
		pile6.get(3).lockCard();
		pile6.get(4).lockCard();
		Pile pile7 = new KlondikePile(cardDeck.deal(7), 7);
		addPile(pile7);
		pile7.get(0).lockCard();
		pile7.get(1).lockCard();
		pile7.get(2).lockCard();
		pile7.get(3).lockCard();
		pile7.get(4).lockCard();
		pile7.get(5).lockCard();

		// 24 card draw pile
		// The talon or stock - this is the spare deck of cards that remain
		// after dealing out to the tableau piles.

		// add dealt pile
		addPile(new DealtPile(cardDeck.deal(getMaxCardsPerDeal()), DEALT_PILE_ID))
				.setMaxVisibleCards(getMaxCardsPerDeal());

		// stock pile
		addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

		// Foundation 1
		((FoundationPile) addPile(new FoundationPile(null, 10)))
				.setUniqueSuit(false);
		// Foundation 2
		((FoundationPile) addPile(new FoundationPile(null, 11)))
				.setUniqueSuit(false);
		// Foundation 3
		((FoundationPile) addPile(new FoundationPile(null, 12)))
				.setUniqueSuit(false);
		// Foundation 4
		((FoundationPile) addPile(new FoundationPile(null, 13)))
				.setUniqueSuit(false);
	}
	
	/**
	 * Used by copy so that a cloned game keeps this class.
	 */
	public KlondikeRightGame(KlondikeRightGame game){
		super(game);
	}
	
}

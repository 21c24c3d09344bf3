/*
 * Double Canfield on top of SolitaireGame: the constructor registers a dealer that moves three
 * cards at a time from the undealt pile (16) to the dealt pile (15), and setupPiles builds sixteen
 * piles whose ids match the keys of the landscape and portrait position maps. Five CANFIELD_DOUBLE
 * playing piles (1–5), a thirteen-card reserve (6) and eight target piles (7–14) take part in
 * play. Every target's base rank comes from the one card dealt to pile 7. Scoring reads the deal
 * count from the same dealer that the constructor registers.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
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
import com.telvorix.solitairesdk.piles.CanfieldDoublePile;
import com.telvorix.solitairesdk.piles.CanfieldReservePile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Double Canfield
 */
public class DoubleCanfieldGame extends SolitaireGame {
	/**
	 * Pile ids here must agree with the numbers passed to addPile in setupPiles and with the map
	 * keys in both layout methods.
	 */
	public static final int RESERVE_PILE_ID = 6;
	public static final int UNDEALT_PILE_ID = 16;
	public static final int DEALT_PILE_ID = 15;
	public static final int CARDS_TO_DEAL = 3;
	private static final int NUMBER_OF_DEALS = -1;
	/**
	 * Autoplay only draws cards from these pile types, so targets and the undealt pile never act
	 * as sources.
	 */
	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES =
			new Pile.PileType[] { Pile.PileType.CANFIELD_DOUBLE,
			Pile.PileType.CANFIELD_RESERVE, Pile.PileType.DEALT_PILE };

	public DoubleCanfieldGame() {
		super(2);
		// The same dealer instance is later fetched and cast back in createScoreManager, so the
		// DEAL handler must stay a BaseDealer.
		BaseDealer dealer = new BaseDealer(new DealController(NUMBER_OF_DEALS),
				UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL);
		registerActionHandler(SolitaireAction.GameAction.DEAL, dealer);
	}

	/**
	 * Returns four row tops: targets, second target row, playing piles, and a bottom row one card
	 * plus 1.5 strip thicknesses above the screen bottom. Size must be at least 4 or the writes
	 * below overflow the array. Example with cardHeight 100, y0 50, screen 1000, strip 40: rows
	 * 50, 160, 280, 840.
	 */
	private int[] getPortYArray(SolitaireLayout layout, int size, SolitaireLayout.PortStyle style) {
		int offset = 0;
		// In layout 5 the ad height pushes every row down by the same amount.
		if (layout.getLayout() == 5) {
			offset = layout.getAdHeight();
		}
		int y0 = (int) layout.getTenPercentPortraitTopMargin(layout.getLayout()) + offset;
		int yBottomPos = (int) (layout.getScreenHeight() -
				layout.getControlStripThickness() * 1.5f - layout.getCardHeight());

		// Gaps are a tenth and a fifth of a card, so row 2 sits two cards plus 30% of a card below
		// y0.
		int pad1 = (int) (layout.getCardHeight() * 0.1f);
		int pad2 = (int) (layout.getCardHeight() * 0.2f);
		int y1 = y0 + layout.getCardHeight() + pad1;
		int y2 = y0 + layout.getCardHeight() * 2 + pad1 + pad2;
		int y3 = yBottomPos;
		int[] yVal = new int[size];
		yVal[0] = y0;
		yVal[1] = y1;
		yVal[2] = y2;
		yVal[3] = y3;
		return yVal;
	}

	@Override
	public void autoPlay(ArrayList<Move> moveList) {
		AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleCanfieldGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> moveList) {
		// Only an empty CANFIELD_DOUBLE pile triggers a move, and the break keeps it to one
		// reserve refill per call even if several piles are empty.
		for (Pile source : pileList) {
			if (source.getPileType() != Pile.PileType.CANFIELD_DOUBLE) {
				continue;
			}
			Pile reserve = getPile(RESERVE_PILE_ID);
			if (source.size() == 0 && reserve.size() > 0) {
				// The reserve's top card is moved onto the empty playing pile; nothing is added
				// when the reserve is empty.
				moveList.add(Move.MoveBuilder.makeMove(this, source, reserve, reserve.getLastCard(), true, true, 2));
				break;
			}
		}
	}

	@Override
	public ScoreManager createScoreManager()  {
		BaseDealer dealer = (BaseDealer) getActionHandler(
				SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealer.getDealController());
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		int layoutType = layout.getLayout();
		// Landscape mirror mode is checked before the layout switch, so it wins over any layout
		// type: 3 with ads, 2 without.
		if (layout.isLandscape() && layout.isMirrorMode() &&
				layout.isUseAds()) {
			return 3;
		} else if (layout.isLandscape() && layout.isMirrorMode() &&
				!layout.isUseAds()) {
			return 2;
		}

		switch (layoutType) {

			case 3:
			case 4:
				return 2;

			case 6:
				return 1;
			case 1:
				return 3;
			default:
				return 0;
		}
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(7, layout);
		HashMap<Integer, MapPoint> myMap = new HashMap<Integer, MapPoint>();
		int up = layout.getyScale(13); // card pile facing up
		int left = layout.getxScale(2); // based on card width
		int reserve_down_off = layout.getxScale(3); // based on card width dealt pile offset
		int reserve_right_off = layout.getxScale(5); // palyable pile offeset
		int reserve_pile_height = layout.getCardHeight();
		float targetPadTop = 0;
		float targetPadBot = 0;
		float targetCardPadding = 0;
		float playableCardPaddingLeft = 0;
		float playableCardPaddingBot = 0;
		// The default branch is written between cases 3 and 4, but a Java switch still routes
		// layout 4 to its own case; only other layouts use default.
		switch (layout.getLayout()) {
			case 3:
				targetPadTop = c_2.a(layout, 0.5f,
						layout.getAdHeight());
				targetPadBot = layout.getControlStripThickness() * 1.0f;
				playableCardPaddingLeft = layout.getxScale(50);
				playableCardPaddingBot = layout.getxScale(20);
				targetCardPadding = layout.getCardHeight() * 0.2f;
				break;
			default:
				targetPadTop = layout.getTextHeight() * 1.1f;
				targetPadBot = layout.getControlStripThickness() * 0.8f;
				playableCardPaddingLeft = layout.getControlStripThickness() * 0.7f;
				playableCardPaddingBot = layout.getControlStripThickness() *0.7f;
				targetCardPadding = layout.getCardHeight() * 0.5f;
				break;
			case 4:
				targetPadTop = layout.getTextHeight() * 0.9f;
				targetPadBot = layout.getControlStripThickness() * 1.2f;
				playableCardPaddingLeft = layout.getxScale(50);
				playableCardPaddingBot = layout.getxScale(20);
				targetCardPadding = layout.getCardHeight() * 0.2f;
				break;
		}
		// Eight evenly spaced columns across the full width hold the eight target piles; column 0
		// also holds the reserve and undealt piles.
		int[] screenPositions = new int[8];
		screenPositions = c_2.i(c_2.h(screenPositions.length).
				setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(),
				playableCardPaddingLeft, playableCardPaddingBot).
				setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).
				get();
		// creates an array of vertical grid lines for X
		// track the vResults
		int vResults[] = new int[5];

		//< -reservePile - result 0 ---------- targets---->
		// (left side -->----------------------------------- right side)
		vResults = c_2.h(vResults.length).
				setTotalSize(layout.getScreenWidth() - screenPositions[3]).
				setDefaultObjectSize(layout.getCardWidth()).
				setStartPos(screenPositions[2] + layout.getCardWidth() * 0.5f).
				setLeftOrTopPadding(0).
				setRightOrBottomPadding(layout.getControlStripThickness() * 0.8f).
				setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).
				get();

		// Three rows: 0 for targets, 1 for the playing piles and reserve, 2 for the dealt and
		// undealt piles.
		int verticalGridLines[] = new int[3];
		// creates an array of horizontal grid lines - for Y
		// track the results
		verticalGridLines = c_2.A(c_2.i(c_2.h(verticalGridLines.length).
				setTotalSize(layout.getScreenHeight()),
				reserve_pile_height,
				targetPadTop, targetPadBot),
				0, Grid.MODIFIER.FIXED,
				targetCardPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

		//<-playable piles --------------------------------------------->
		myMap.put(1, new MapPoint(vResults[0], verticalGridLines[1], 0, up));
		myMap.put(2, new MapPoint(vResults[1], verticalGridLines[1], 0, up));
		myMap.put(3, new MapPoint(vResults[2], verticalGridLines[1], 0, up));
		myMap.put(4, new MapPoint(vResults[3], verticalGridLines[1], 0, up));
		myMap.put(5, new MapPoint(vResults[4], verticalGridLines[1], 0, up));
		//<-reserve pile ------------------------->
		myMap.put(6, new MapPoint(screenPositions[0], verticalGridLines[1], left, 0));
		//<- target piles ---------------------------------------------------------->
		myMap.put(7, new MapPoint(screenPositions[0], verticalGridLines[0], 0, 0));
		myMap.put(8, new MapPoint(screenPositions[1], verticalGridLines[0], 0, 0));
		myMap.put(9, new MapPoint(screenPositions[2], verticalGridLines[0], 0, 0));
		myMap.put(10, new MapPoint(screenPositions[3], verticalGridLines[0], 0, 0));
		myMap.put(11, new MapPoint(screenPositions[4], verticalGridLines[0], 0, 0));
		myMap.put(12, new MapPoint(screenPositions[5], verticalGridLines[0], 0, 0));
		myMap.put(13, new MapPoint(screenPositions[6], verticalGridLines[0], 0, 0));
		myMap.put(14, new MapPoint(screenPositions[7], verticalGridLines[0], 0, 0));
		//<-dealt pile top right offset to the deck ---->
		myMap.put(DEALT_PILE_ID, new MapPoint(screenPositions[1] - reserve_right_off,
				verticalGridLines[2], reserve_down_off, 0));
		//< undealt - bottom left corner ---------------->
		myMap.put(UNDEALT_PILE_ID, new MapPoint(screenPositions[0],
				verticalGridLines[2], 0, 0));
		return myMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(8, layout); // portrait
		HashMap<Integer, MapPoint> myMap = new HashMap<Integer, MapPoint>();
		float playablePadLeft = layout.getxScale(35);
		float targetCardPadding = layout.getxScale(37);

		// yCards1 fans the reserve slightly; yCards2 is the larger fan for the playing piles.
		int yCards1 = layout.getyScale(4);
		int yCards2 = layout.getyScale(13);
		int drawNudge = layout.getxScale(3);
		int[] yPositions = getPortYArray(layout, 4, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);
		// When the bottom row is within 1.25 card heights of the playing row, the card type is
		// reset and the rows are computed again, since every row depends on card height.
		if (yPositions[3] - yPositions[2] <= layout.getCardHeight() * 1.25f) {
			setCardType(8, 0, layout); // portrait
			yPositions = getPortYArray(layout, 4, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);
		}

		int[] xPositions = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 5, playablePadLeft, targetCardPadding);

		// Sits 30% of a card above the bottom row.
		int deltaY = (int) (yPositions[3] - layout.getCardHeight() * 0.30f);
		int yCount = 2;
		// Playing piles share row 2 across all five columns; reserve and the first four targets
		// take row 0, and the other four targets take row 1 under columns 1–4.
		myMap.put(1, new MapPoint(xPositions[0], yPositions[yCount], 0, yCards2));
		MapPoint srcPile = new MapPoint(xPositions[1], yPositions[yCount], 0, yCards2);
		myMap.put(c_2.k(srcPile, deltaY, myMap, 2, 3), new MapPoint(xPositions[2], yPositions[yCount], 0, yCards2));
		srcPile = new MapPoint(xPositions[3], yPositions[yCount], 0, yCards2);
		myMap.put(c_2.k(srcPile, deltaY, myMap, 4, 5), new MapPoint(xPositions[4], yPositions[yCount], 0, yCards2));

		myMap.put(6, new MapPoint(xPositions[0], yPositions[0], 0, yCards1)); // reserve
		myMap.put(7, new MapPoint(xPositions[1], yPositions[0], 0, 0));
		myMap.put(8, new MapPoint(xPositions[2], yPositions[0], 0, 0));
		myMap.put(9, new MapPoint(xPositions[3], yPositions[0], 0, 0));
		myMap.put(10, new MapPoint(xPositions[4], yPositions[0], 0, 0));
		myMap.put(11, new MapPoint(xPositions[1], yPositions[1], 0, 0));
		myMap.put(12, new MapPoint(xPositions[2], yPositions[1], 0, 0));
		myMap.put(13, new MapPoint(xPositions[3], yPositions[1], 0, 0));
		myMap.put(14, new MapPoint(xPositions[4], yPositions[1], 0, 0));
		myMap.put(DEALT_PILE_ID, new MapPoint(xPositions[1], yPositions[3], drawNudge, 0)); // dealt pile
		myMap.put(UNDEALT_PILE_ID, new MapPoint(xPositions[3], yPositions[3], 0, 0)); // undealt pile
		return myMap;
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveDoubleCanfield(this, card, 4);
	}

	@Override
	public void setupPiles() {
		// Each playing pile starts with one card, dealt in id order 1 to 5.
		addPile(new CanfieldDoublePile(cardDeck.deal(1), 1));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), 2));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), 3));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), 4));
		addPile(new CanfieldDoublePile(cardDeck.deal(1), 5));

		addPile(new CanfieldReservePile(cardDeck.deal(13),
				6));
		// Pile 7 alone gets a card; piles 8–14 start empty.
		CanfieldTargetPile targetPile = new CanfieldTargetPile(cardDeck.deal(1), 7);
		addPile(targetPile);
		CanfieldTargetPile pile8 = new CanfieldTargetPile(null, 8);
		addPile(pile8);
		CanfieldTargetPile pile9 = new CanfieldTargetPile(null, 9);
		addPile(pile9);
		CanfieldTargetPile pile10 = new CanfieldTargetPile(null, 10);
		addPile(pile10);
		CanfieldTargetPile pile11 = new CanfieldTargetPile(null, 11);
		addPile(pile11);
		CanfieldTargetPile pile12 = new CanfieldTargetPile(null, 12);
		addPile(pile12);
		CanfieldTargetPile pile13 = new CanfieldTargetPile(null, 13);
		addPile(pile13);
		CanfieldTargetPile pile14 = new CanfieldTargetPile(null, 14);
		addPile(pile14);

		// This must run after pile 7 is dealt, since all eight targets copy their base rank from
		// pile 7's card.
		targetPile.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile8.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile9.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile10.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile11.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile12.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile13.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		pile14.setBaseTargetRank(targetPile.getLastCard().getCardRank());

		// The dealt pile starts with CARDS_TO_DEAL cards, and the undealt pile asks for 100 cards
		// for the stock.
		addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL),
				15)).setPreferedArtist(ObjectArtistFactory.PileArtist.CANFIELD_DEALT_PILE);
		addPile(new UnDealtPile(cardDeck.deal(100), 16)).setSolitaireAction(
				SolitaireAction.GameAction.DEAL);
	}

	@Override
	public int helpPointer() {
		return 2130903146;
	}

	/**
	 * Copying relies entirely on SolitaireGame's copy constructor.
	 */
	public DoubleCanfieldGame(DoubleCanfieldGame game) {
		super(game);
	}

}

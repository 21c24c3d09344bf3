/*
 * Builds and lays out a solitaire game whose deal action is handled by a WaveDealer wrapping a
 * DealController. setupPiles creates piles with fixed IDs: foundations 1-4, kings targets 5-8,
 * tableau piles 9-32 with four cards each, untouchable locked piles 33-56, one-card cells 57-64, a
 * deal button 65 and a text pile 66. The same controller feeds the ShuffleScoreManager and, once
 * the interface loads, reports remaining deals back to the text pile. The portrait and landscape
 * maps turn those pile IDs into screen positions, and the copy constructor rebinds the pile fields
 * by ID.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.WaveDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.LittleBilleeCellPile;
import com.telvorix.solitairesdk.piles.LittleBilleePile;
import com.telvorix.solitairesdk.piles.LockedPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;

public class LittleBilleeGame extends SolitaireGame implements DealController.DealChangeListener {

	/**
	 * Deal limit handed to the DealController that backs both the DEAL action and the score
	 * manager.
	 */
	public static final int MAX_DEAL_COUNT = 3;

    /**
     * IDs 9 to 32 span exactly the 24 tableau piles; the WaveDealer is given this range, so
     * changing the pile count means changing these bounds too.
     */
    public static final int FIRST_TABLEAU_PILE_ID = 9;
	public static final int LAST_TABLEAU_PILE_ID = 32;
	/**
	 * Locked IDs 33 to 56 sit 24 above the tableau IDs, giving one locked pile per tableau pile (9
	 * pairs with 33, 32 with 56).
	 */
	public static final int FIRST_LOCKED_PILE_ID = 33;
	public static final int LAST_LOCKED_PILE_ID = 56;
	Pile shuffleBtn;
    private TextPile shufflesLeftPile;
	Pile [] littleBilleePiles;
	Pile[] lockedPiles;

	/**
	 * The DEAL handler must be a WaveDealer, because getDealController casts to it.
	 */
	public LittleBilleeGame() {
		super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new WaveDealer(new DealController(MAX_DEAL_COUNT),
                FIRST_TABLEAU_PILE_ID, LAST_TABLEAU_PILE_ID, FIRST_LOCKED_PILE_ID));
	}

    private DealController getDealController(){
        return ((WaveDealer)(getActionHandler(SolitaireAction.GameAction.DEAL))).getDealController();
    }

	@Override
	public SolitaireGame copy() {
		return new LittleBilleeGame(this);
	}

	/**
	 * super(other) has to run first so getPile can resolve IDs against this copy's piles; each
	 * field then points at this game's pile with the same ID rather than at the other game's.
	 * Requires other to have had setupPiles run, or the field reads fail.
	 */
	public LittleBilleeGame(LittleBilleeGame other) {
		super(other);
        shuffleBtn = getPile(other.shuffleBtn.getPileID());
        shufflesLeftPile = (TextPile) getPile(other.shufflesLeftPile.getPileID());
		littleBilleePiles = new Pile[other.littleBilleePiles.length];
		for (int i = 0; i < littleBilleePiles.length; ++i) {
			littleBilleePiles[i] = getPile(other.littleBilleePiles[i]
					.getPileID());
		}
		lockedPiles = new Pile[other.lockedPiles.length];
		for (int i = 0; i < lockedPiles.length; ++i) {
			lockedPiles[i] = getPile(other.lockedPiles[i].getPileID());
		}
	}

	@Override
	public void setupPiles() {
		// foundation piles
		addPile(new FoundationPile(null, 1));
		addPile(new FoundationPile(null, 2));
		addPile(new FoundationPile(null, 3));
		addPile(new FoundationPile(null, 4));

		// target piles
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,null, 5));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,null, 6));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,null, 7));
		addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,null, 8));

		// 24 little billee piles
		littleBilleePiles = new Pile[24];
		// Literal 9 matches FIRST_TABLEAU_PILE_ID; the two must stay equal for the dealer range to
		// match the created piles.
		int pileID = 9;
		for (int i = 0; i < 24; ++i) {
			littleBilleePiles[i] = addPile(new LittleBilleePile(cardDeck
					.deal(4), pileID));
			pileID++;
		}

		// 24 locked piles
		lockedPiles = new Pile[24];
		pileID = FIRST_LOCKED_PILE_ID;
		for (int i = 0; i < 24; ++i) {
			lockedPiles[i] = addPile(new LockedPile(null, pileID));
			pileID++;
		}
		// Locked piles are made untouchable, so the player cannot act on them directly.
		for (int i = 0; i < lockedPiles.length; ++i) {
			lockedPiles[i].setAllowTouch(false);
		}

		// 8 little billee cell piles
		int firstCellPileID = LAST_LOCKED_PILE_ID + 1;
		for (int i = 8; i > 0; --i) {
			addPile(new LittleBilleeCellPile(cardDeck.deal(1), firstCellPileID));
			++firstCellPileID;
		}

		// shuffle button
		shuffleBtn = new ButtonPile(null, 65);
		shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		shuffleBtn.setEmptyImage(104);
		addPile(shuffleBtn);

        // Holds a single space until onRedealsLeftChanged writes the count.
        shufflesLeftPile = new TextPile(" ", 66);
		addPile(shufflesLeftPile); // number of free shuffles pile
	}

	@Override
	public ScoreManager createScoreManager() {
		return new ShuffleScoreManager(getDealController());
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		MapPoint mapPoint;
		HashMap<Integer, MapPoint> map;
		int cardType = 19;
		int pile;
		setCardType(cardType, 0, layout);
		map = new HashMap<Integer, MapPoint>();
		
		float topMargin = layout.getPortraitTopMargin(layout.getLayout());
		// The width is truncated to a whole number before it is stored as a float.
		float cardWidth = (int)layout.getCardWidth();
		int[] xs = null, ys = null;

		Grid  grid;

		grid = OTHelper.newGrid(9)
				.setTotalSize(layout.getScreenWidth());
		grid = OTHelper.withObjectSizeAndPadding(grid, layout.getCardWidth(), 0.0f, 0.0f);
		grid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
		xs = grid.get();

		float padding = layout.getControlStripThickness();
		float hPadding = padding * 2.0f;
		int mod = 0;

		grid = OTHelper.newGrid(2)
				.setTotalSize(layout.getScreenHeight());
		grid = OTHelper.withObjectSizeAndPadding(grid, layout.getCardHeight(), topMargin, hPadding);
		// Sets space slot 0 to a fixed 30% of card height, for example 36 for a card height of
		// 120.
		grid.setSpaceModifier(mod, Grid.MODIFIER.FIXED, 0.30F * layout.getCardHeight());
		grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		ys = grid.get();

		// Six evenly spaced columns for the tableau, inset by one and a half control-strip
		// thicknesses on each side.
		int col[] = OTHelper.newGrid(6)
				.setTotalSize(layout.getScreenWidth())
				.setDefaultObjectSize((int) cardWidth)
				.setLeftOrTopPadding(1.5F * padding)
				.setRightOrBottomPadding(1.5F * padding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		grid = OTHelper.newGrid(4)
				.setTotalSize(layout.getScreenWidth() - ys[1]);
		grid = OTHelper.withObjectSizeAndPadding(grid, layout.getCardHeight(), 0.0f, 0.0f);
		// Tableau rows begin two card heights below the cell row.
		grid.setStartPos(ys[1] + layout.getCardHeight() * 2.0f);
		grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		int row[] = grid.get();
		
		pile = 1;
		
		mapPoint = new MapPoint(xs[0], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[1], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[2], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[3], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[5], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[6], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[7], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		mapPoint = new MapPoint(xs[8], ys[0]);
		map.put(Integer.valueOf(pile++), mapPoint);

		// little billee piles 9 - 32 and locked piles 33 - 56
		int pile2 = FIRST_TABLEAU_PILE_ID;
		// Four rows of six give 24 pairs, with pile2 running from 9 to 32. Each locked pile is
		// shifted up and left by a tenth of card width on both axes, so a card width of 80 moves
		// it 8 pixels each way.
		for (int j = 0; j < 4; ++j) {
			for (int i = 0; i < 6; ++i) {
				int x = col[i];
				int y = row[j];
				int pileId = pile2;
				// places the little billee pile and returns the key of its locked pile
				Integer lockedKey = OTHelper.putAndOffset(map, Integer.valueOf(pileId), new MapPoint(x, y), pile2++, 24);
				x = (int) (col[i] - 0.1f * cardWidth);
				y = (int) (row[j] - 0.1f * cardWidth);
				map.put(lockedKey, new MapPoint(x, y));
				
			}
			
		}

		// little billee cell piles 57-64
		mapPoint = new MapPoint(xs[0], ys[1]);
		map.put(Integer.valueOf(57), mapPoint);
		mapPoint = new MapPoint(xs[1], ys[1]);
		map.put(Integer.valueOf(58), mapPoint);
		mapPoint = new MapPoint(xs[2], ys[1]);
		map.put(Integer.valueOf(59), mapPoint);
		mapPoint = new MapPoint(xs[3], ys[1]);
		map.put(Integer.valueOf(60), mapPoint);

		mapPoint = new MapPoint(xs[5], ys[1]);
		map.put(Integer.valueOf(61), mapPoint);

		mapPoint = new MapPoint(xs[6], ys[1]);
		map.put(Integer.valueOf(62), mapPoint);

		mapPoint = new MapPoint(xs[7], ys[1]);
		map.put(Integer.valueOf(63), mapPoint);

		mapPoint = new MapPoint(xs[8], ys[1]);
		map.put(Integer.valueOf(64), mapPoint);

		// The button is a card-width square in the middle top column.
		mapPoint = new MapPoint(xs[4], ys[0]);
		mapPoint.setWidth((int)layout.getCardWidth());
		mapPoint.setHeight((int)layout.getCardWidth());
		map.put(Integer.valueOf(65), mapPoint);

		// The counter sits directly below the button, one card height down.
		mapPoint = new MapPoint(xs[4], ys[0]+ (int)layout.getCardHeight());
		map.put(Integer.valueOf(66), mapPoint);
		
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		HashMap<Integer, MapPoint> map;
		MapPoint mapPoint;
		// Card type 16 is used when ads are enabled, otherwise 8.
		int cardType = layout.isUseAds() ? 16
				: 8;
		setCardType(cardType, layout);
		map = new HashMap<Integer, MapPoint>();

		int xs[], ys[];
		float padding = layout.getControlStripThickness();
		float hPadding = layout.getControlStripThickness();
		Grid grid;
		float cardSlant;
		float topY;
		float bottomPadding;
		float cardWidth = layout.getCardWidth();
		cardSlant = layout.getCardHeight() / 4;
		int descEnd = (int) (layout.getTextHeight() + cardSlant);
		// Layout 3 pushes the top row below the ad height, layout 4 uses small scaled margins, and
		// every other layout derives its margins from text height and control-strip thickness.
		switch (layout.getLayout()) {
		default:
			topY = 1.1F * layout.getTextHeight();
			bottomPadding = 1.1F * layout.getControlStripThickness();
			break;

		case 3:
			int adOffset = layout.getAdHeight();
			topY = adOffset + layout.getyScale(5);
			bottomPadding = layout.getyScale(10);
			break;

		case 4:
			topY = layout.getyScale(5);
			bottomPadding = layout.getyScale(5);
			break;
		}
		grid = OTHelper.newGrid(8)
				.setTotalSize(layout.getScreenWidth());
		grid = OTHelper.withObjectSizeAndPadding(grid, layout.getCardWidth(), padding, hPadding);
		// Multiplies spacing slots 0 and 6 by three; the cells use outer columns 0 and 7 around
		// tableau columns 1 to 6.
		grid.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 3.0F);
		grid.setSpaceModifier(6, Grid.MODIFIER.MULTIPLIER, 3.0F);
		grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		xs = grid.get();
		
		float topPadding = layout.isMirrorMode() ? cardWidth : 1.5F * cardWidth;
		int descStart = layout.isMirrorMode() ? layout.getxScale(55)
				: layout.getxScale(39);
		
		// Ten top slots: 0-3 foundations, 4 button (its width is descStart), 5 counter, 6-9
		// targets.
		grid = OTHelper.newGrid(10)
				.setTotalSize(layout.getScreenWidth());
		grid.setDefaultObjectSize((int)cardWidth);
		grid.setObjectSize(4, descStart);
		grid = OTHelper.withSpaceAndPadding(grid, 5, topPadding, padding, hPadding);
		grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		int[] topXs = grid.get();

		grid = OTHelper.newGrid(5)
				.setTotalSize(layout.getScreenHeight());
		// Five rows: row 0 for the top piles and rows 1 to 4 for the tableau and cells.
		ys = OTHelper.getPositions(grid, layout.getCardHeight(), topY, bottomPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

		// foundation piles 1-4
		Integer key = 1;
		mapPoint = new MapPoint(topXs[0], ys[0]);
		map.put(key, mapPoint);
		key = 2;
		mapPoint = new MapPoint(topXs[1], ys[0]);
		map.put(key, mapPoint);
		key = 3;
		mapPoint = new MapPoint(topXs[2], ys[0]);
		map.put(key, mapPoint);
		key = 4;
		mapPoint = new MapPoint(topXs[3], ys[0]);
		map.put(key, mapPoint);

		// target piles 5-8
		key = 5;
		mapPoint = new MapPoint(topXs[6], ys[0]);
		map.put(key, mapPoint);
		key = 6;
		mapPoint = new MapPoint(topXs[7], ys[0]);
		map.put(key, mapPoint);
		key = 7;
		mapPoint = new MapPoint(topXs[8], ys[0]);
		map.put(key, mapPoint);
		key = 8;
		mapPoint = new MapPoint(topXs[9], ys[0]);
		map.put(key, mapPoint);

		// little billee piles 9 - 32 and locked piles 33 - 56
		int pile2 = FIRST_TABLEAU_PILE_ID;
		// Both indices start at 1, because row 0 and columns 0 and 7 belong to other piles.
		for (int j = 1; j < 5; ++j) {
			for (int i = 1; i < 7; ++i) {
				int x = xs[i];
				int y = ys[j];
				int pileId = pile2;
				// places the little billee pile and returns the key of its locked pile
				Integer lockedKey = OTHelper.putAndOffset(map, Integer.valueOf(pileId), new MapPoint(x, y), pile2++, 24);
				x = (int) (xs[i] - 0.1f * cardWidth);
				y = (int) (ys[j] - 0.1f * cardWidth);
				map.put(lockedKey, new MapPoint(x, y));

			}
			
		}
		
		// little billee cell piles 57-64

		key = 57;
		mapPoint = new MapPoint(xs[0], ys[1]);
		map.put(key, mapPoint);

		key = 58;
		mapPoint = new MapPoint(xs[0], ys[2]);
		map.put(key, mapPoint);
		key = 59;
		mapPoint = new MapPoint(xs[0], ys[3]);
		map.put(key, mapPoint);
		key = 60;
		mapPoint = new MapPoint(xs[0], ys[4]);
		map.put(key, mapPoint);

		key = 61;
		mapPoint = new MapPoint(xs[7], ys[1]);
		map.put(key, mapPoint);
		key = 62;
		mapPoint = new MapPoint(xs[7], ys[2]);
		map.put(key, mapPoint);
		key = 63;
		mapPoint = new MapPoint(xs[7], ys[3]);
		map.put(key, mapPoint);
		key = 64;
		mapPoint = new MapPoint(xs[7], ys[4]);
		map.put(key, mapPoint);

		// The button drops a sixth of card width below the top row.
		mapPoint = new MapPoint(topXs[4], ys[0] + layout.getCardWidth() / 6);
		mapPoint.setWidth((int)layout.getCardWidth());
		mapPoint.setHeight((int)layout.getCardWidth());
		map.put(Integer.valueOf(65), mapPoint);
		
		// descEnd is text height plus a quarter card height; for text height 20 and card height
		// 120 the counter sits 50 below the top row.
		mapPoint = new MapPoint(topXs[5], ys[0] + descEnd );
		map.put(Integer.valueOf(66), mapPoint);
	
		
		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903233;
	}

	@Override
	public void adjustHintWeight(Move move) {
		// Every hint move in this game is marked to prefer the foundation.
		move.getMoveWeight().setPreferFoundation(true);
	}

	@Override
	public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // Until this runs, no deal changes reach the counter pile, which keeps its placeholder
        // text.
        getDealController().setDealChangeListener(this);
	}

    @Override
    public void onRedealsLeftChanged(int dealsLeft) {
        // For dealsLeft 2 this yields "2 " followed by the localized REMAINING string.
        shufflesLeftPile.setText(Integer.toString(dealsLeft) + " " + getString(SolitaireUserInterface.StringName.REMAINING));
    }
}

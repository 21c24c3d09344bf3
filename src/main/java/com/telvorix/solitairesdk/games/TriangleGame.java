/*
 * Sets up a solitaire game with 28 tableau piles in rows of seven, six, five and so on down to one
 * card, each row placed one step further from the peak. It also has an undealt pile, two dealt
 * piles and a discard pile that is placed off screen. The constructor wires a PairingMoveGenerator
 * and the DEAL and PLAY handlers to pile ids 29 to 32, and setupPiles and both map methods must
 * use those same ids. getLandscapeMap and getPortraitMap each assign peakX and peakY first and
 * then place every pile through getPeakX and getPeakY, so the peak fields are shared state that
 * must be set before those helpers run.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.RankToPileHandler;
import com.telvorix.solitairesdk.basegame.dealers.WasteDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.PyramidDealtPile;
import com.telvorix.solitairesdk.piles.PyramidDiscardPile;
import com.telvorix.solitairesdk.piles.PyramidPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * Triangle game
 */
public class TriangleGame extends PyramidSolitaireGame {

	/**
	 * Pile ids. The constructor, setupPiles and both map methods write the same numbers as
	 * literals, so any change here must be repeated in all of them.
	 */
	public static final int DEALT_PILE_ID = 30;
	public static final int DISCARD_PILE_ID = 32;
	/**
	 * Read only through getNumberOfDeals, whose result the constructor passes to the
	 * DealController. Subclasses change the deal count by overriding that method, not this
	 * constant.
	 */
	private static final int NUMBER_OF_DEALS = 1;
	public static final int UNDEALT_PILE_ID = 29;
	public static final int WASTE_PILE_ID = 31;
	/**
	 * Anchor of the layout. Both map methods write it, getPeakX and getPeakY read it, and the copy
	 * constructor takes it from the source game.
	 */
	int peakX;
	int peakY;

	/**
	 * Used by copy(). Copying the peak fields lets the new game place piles as the source did even
	 * before a map method runs on it.
	 */
	public TriangleGame(TriangleGame g) {
		super(g);
		peakX = g.peakX;
		peakY = g.peakY;
	}

	/**
	 * Each unit of start moves half a card width plus dx, so piles two starts apart sit one card
	 * width plus 2*dx apart. Example: with cardWidth 100 and dx 5, start 2 gives peakX + 110 and
	 * start -2 gives peakX - 110.
	 */
	private int getPeakX(int start, int dx, SolitaireLayout solitaireLayout) {
		return peakX + (dx + solitaireLayout.getCardWidth() / 2) * start;
	}

	/**
	 * Each row step adds half a card height minus dy, so rows overlap by about half a card and a
	 * negative dy spreads them further apart. Example: with cardHeight 140 and dy 5, start 2 gives
	 * peakY + 130.
	 */
	private int getPeakY(int start, int dy, SolitaireLayout solitaireLayout) {
		return peakY + (solitaireLayout.getCardHeight() / 2 - dy) * start;
	}

	/**
	 * Public constructor
	 */
	public TriangleGame() {
		// Assign move generator
		setMoveGenerator(new PairingMoveGenerator(32));
		// Register Action Handlers
		registerActionHandler(SolitaireAction.GameAction.DEAL, new WasteDealer(
				new DealController(getNumberOfDeals()), 29, 30, 31));
		// The DEAL handler above gets the undealt 29, dealt 30 and waste 31 ids, and this PLAY
		// handler gets the discard id 32. getNumberOfDeals is overridable and is called during
		// construction, so a subclass override runs before the subclass constructor body; it must
		// not rely on instance fields.
		registerActionHandler(SolitaireAction.GameAction.PLAY,
				new RankToPileHandler(13, 32));
	}
	
	/**
	 * Returns 1 here. TriangleIIGame overrides it to return 2.
	 */
	public int getNumberOfDeals() {
		return NUMBER_OF_DEALS;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			final SolitaireLayout solitaireLayout) {
		setCardType(7, solitaireLayout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		int ry, sx, sy;
		// Layouts 3 and 4 share all spacing and differ only in the base peakY, and both shift down
		// by the ad height. Any other layout falls to the default values. ry spaces the triangle
		// rows, sy spaces the dealt and waste piles, and sx widens the gap between neighbours.
		switch (solitaireLayout.getLayout()) {
		default:
			peakY = solitaireLayout.getyScale(2);
			peakX = solitaireLayout.getxScale(217);
			ry = solitaireLayout.getyScale(5);
			sy = solitaireLayout.getyScale(3);
			sx = solitaireLayout.getxScale(5);
			break;
		case 4:
			peakY = solitaireLayout.getyScale(-66);
			peakY += solitaireLayout.getAdHeight();
			peakX = solitaireLayout.getxScale(225);
			ry = solitaireLayout.getyScale(7);
			sy = solitaireLayout.getyScale(5);
			sx = solitaireLayout.getxScale(3);
			break;
		case 3:
			peakY = solitaireLayout.getyScale(-23);
			peakY += solitaireLayout.getAdHeight();
			peakX = solitaireLayout.getxScale(225);
			ry = solitaireLayout.getyScale(7);
			sy = solitaireLayout.getyScale(5);
			sx = solitaireLayout.getxScale(3);
			break;
		}
		// Only pile 31 gets this nonzero third MapPoint argument, 12 scaled x units.
		final int finalizeX = solitaireLayout.getxScale(12);
		// Row 1 holds piles 1 to 7 at starts 6 down to -6 in steps of 2, one row step below the
		// peak. Pile 1 is on the +x side and pile 4 sits directly under peakX.
		map.put(1, new MapPoint(getPeakX(6, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(2, new MapPoint(getPeakX(4, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(3, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(4, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(5, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(6, new MapPoint(getPeakX(-4, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));
		map.put(7, new MapPoint(getPeakX(-6, sx, solitaireLayout),
				getPeakY(1, ry, solitaireLayout), 0, 0));

		// Each later row has one pile fewer and switches between odd and even starts. Each of its
		// piles therefore sits half a step between the two piles of the row above whose
		// addTouchedPile lists it; for example, pile 8 at start 5 lies between pile 1 at 6 and
		// pile 2 at 4.
		map.put(8, new MapPoint(getPeakX(5, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));
		map.put(9, new MapPoint(getPeakX(3, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));
		map.put(10, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));
		map.put(11, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));
		map.put(12, new MapPoint(getPeakX(-3, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));
		map.put(13, new MapPoint(getPeakX(-5, sx, solitaireLayout),
				getPeakY(2, ry, solitaireLayout), 0, 0));

		map.put(14, new MapPoint(getPeakX(4, sx, solitaireLayout),
				getPeakY(3, ry, solitaireLayout), 0, 0));
		map.put(15, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(3, ry, solitaireLayout), 0, 0));
		map.put(16, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(3, ry, solitaireLayout), 0, 0));
		map.put(17, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(3, ry, solitaireLayout), 0, 0));
		map.put(18, new MapPoint(getPeakX(-4, sx, solitaireLayout),
				getPeakY(3, ry, solitaireLayout), 0, 0));

		map.put(19, new MapPoint(getPeakX(3, sx, solitaireLayout),
				getPeakY(4, ry, solitaireLayout), 0, 0));
		map.put(20, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(4, ry, solitaireLayout), 0, 0));
		map.put(21, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(4, ry, solitaireLayout), 0, 0));
		map.put(22, new MapPoint(getPeakX(-3, sx, solitaireLayout),
				getPeakY(4, ry, solitaireLayout), 0, 0));

		map.put(23, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(5, ry, solitaireLayout), 0, 0));
		map.put(24, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(5, ry, solitaireLayout), 0, 0));
		map.put(25, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(5, ry, solitaireLayout), 0, 0));
		map.put(26, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(6, ry, solitaireLayout), 0, 0));
		map.put(27, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(6, ry, solitaireLayout), 0, 0));

		// Pile 28 ends the triangle alone at start 0, seven row steps down.
		map.put(28, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(7, ry, solitaireLayout), 0, 0));

		// The undealt pile 29 sits two starts beyond pile 1, level with row 4. Piles 30 and 31 use
		// sy instead of ry at step 9, at the +x and -x ends.
		map.put(29, new MapPoint(getPeakX(8, sx, solitaireLayout),
				getPeakY(4, ry, solitaireLayout), 0, 0));
		map.put(30, new MapPoint(getPeakX(8, sx, solitaireLayout),
				getPeakY(9, sy, solitaireLayout), 0, 0));
		map.put(31, new MapPoint(getPeakX(-6, sx, solitaireLayout),
				getPeakY(9, sy, solitaireLayout), finalizeX, 0));

		// An x of screen width plus one card width puts the discard pile wholly past the right
		// edge, and it is centered vertically. The portrait map uses the same point.
		map.put(32, new MapPoint(solitaireLayout.getScreenWidth()
				+ solitaireLayout.getCardWidth(), solitaireLayout
				.getScreenHeight()
				/ 2
				- solitaireLayout.getCardHeight() / 2, 0, 0));

		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(
			final SolitaireLayout solitaireLayout) {
		// Unlike the landscape map, this one picks one peak for every layout and only varies sy.
		setCardType(4, solitaireLayout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		int sx, sy;
		peakX = c_2.c(solitaireLayout, 2, solitaireLayout.getScreenWidth() / 2);

		// Row 1 uses peakY directly, so every portrait row sits one step higher than its landscape
		// counterpart: row 2 is at step 1 and pile 28 at step 6.
		peakY = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout
				.getLayout());

		sx = solitaireLayout.getxScale(1);
		// Layouts 5 and 6 use dy = 2 scaled units. Others use -1, which makes each row step a
		// little more than half a card because getPeakY subtracts dy.
		switch (solitaireLayout.getLayout()) {
		case 5:
			sy = solitaireLayout.getyScale(2);
			break;
		case 6:
			sy = solitaireLayout.getyScale(2);
			break;
		default:
			sy = solitaireLayout.getyScale(-1);
		}
		
		// Step 11 is where waste pile 31 is placed below, the lowest pile in this map. Example:
		// with peakY 40, cardHeight 100 and a step of 52, this gives 612. The bottom edge is then
		// 712, which meets a limit of 800 - 80 - 10 = 710 on an 800-high screen with an 80-thick
		// strip, so smaller cards are chosen.
		int pile11MinY = getPeakY(11, sy, solitaireLayout);
		
		// Use smaller cards when the lowest row would run into the control strip
		if (pile11MinY + solitaireLayout.getCardHeight() >= 
				(solitaireLayout.getScreenHeight() - solitaireLayout.getControlStripThickness() 
						- (0.1f * solitaireLayout.getCardHeight()))) {
			// peakY is read again after the card type changes. getPeakX and getPeakY read the card
			// size from the layout on every call, so all placements below follow the new type;
			// pile11MinY, sx and sy are not recomputed.
			setCardType(4, 0, solitaireLayout);
			peakY = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout
					.getLayout());
		}
		
		final int finalizeX = solitaireLayout.getxScale(12);
		map.put(1, new MapPoint(getPeakX(6, sx, solitaireLayout), peakY, 0, 0));
		map.put(2, new MapPoint(getPeakX(4, sx, solitaireLayout), peakY, 0, 0));
		map.put(3, new MapPoint(getPeakX(2, sx, solitaireLayout), peakY, 0, 0));
		map.put(4, new MapPoint(getPeakX(0, sx, solitaireLayout), peakY, 0, 0));
		map.put(5, new MapPoint(getPeakX(-2, sx, solitaireLayout), peakY, 0, 0));
		map.put(6, new MapPoint(getPeakX(-4, sx, solitaireLayout), peakY, 0, 0));
		map.put(7, new MapPoint(getPeakX(-6, sx, solitaireLayout), peakY, 0, 0));

		map.put(8, new MapPoint(getPeakX(5, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));
		map.put(9, new MapPoint(getPeakX(3, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));
		map.put(10, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));
		map.put(11, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));
		map.put(12, new MapPoint(getPeakX(-3, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));
		map.put(13, new MapPoint(getPeakX(-5, sx, solitaireLayout),
				getPeakY(1, sy, solitaireLayout), 0, 0));

		map.put(14, new MapPoint(getPeakX(4, sx, solitaireLayout),
				getPeakY(2, sy, solitaireLayout), 0, 0));
		map.put(15, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(2, sy, solitaireLayout), 0, 0));
		map.put(16, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(2, sy, solitaireLayout), 0, 0));
		map.put(17, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(2, sy, solitaireLayout), 0, 0));
		map.put(18, new MapPoint(getPeakX(-4, sx, solitaireLayout),
				getPeakY(2, sy, solitaireLayout), 0, 0));

		map.put(19, new MapPoint(getPeakX(3, sx, solitaireLayout),
				getPeakY(3, sy, solitaireLayout), 0, 0));
		map.put(20, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(3, sy, solitaireLayout), 0, 0));
		map.put(21, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(3, sy, solitaireLayout), 0, 0));
		map.put(22, new MapPoint(getPeakX(-3, sx, solitaireLayout),
				getPeakY(3, sy, solitaireLayout), 0, 0));

		map.put(23, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(4, sy, solitaireLayout), 0, 0));
		map.put(24, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(4, sy, solitaireLayout), 0, 0));
		map.put(25, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(4, sy, solitaireLayout), 0, 0));
		map.put(26, new MapPoint(getPeakX(1, sx, solitaireLayout),
				getPeakY(5, sy, solitaireLayout), 0, 0));
		map.put(27, new MapPoint(getPeakX(-1, sx, solitaireLayout),
				getPeakY(5, sy, solitaireLayout), 0, 0));

		map.put(28, new MapPoint(getPeakX(0, sx, solitaireLayout),
				getPeakY(6, sy, solitaireLayout), 0, 0));

		// The undealt pile 29 and dealt pile 30 sit two starts either side of centre at step 9,
		// raised by a quarter card. Waste pile 31 goes lower at step 11 on the -x end, the height
		// checked above.
		map.put(29, new MapPoint(getPeakX(-2, sx, solitaireLayout),
				getPeakY(9, sy, solitaireLayout) - solitaireLayout.getCardHeight() / 4, 0, 0));
		map.put(30, new MapPoint(getPeakX(2, sx, solitaireLayout),
				getPeakY(9, sy, solitaireLayout) - solitaireLayout.getCardHeight() / 4, 0, 0));
		map.put(31, new MapPoint(getPeakX(-6, sx, solitaireLayout),
				getPeakY(11, sy, solitaireLayout), finalizeX,
				0));

		map.put(32, new MapPoint(solitaireLayout.getScreenWidth()
				+ solitaireLayout.getCardWidth(), solitaireLayout
				.getScreenHeight()
				/ 2
				- solitaireLayout.getCardHeight() / 2, 0, 0));

		return map;
	}

	/**
	 * Piles are added in id order and each is given a single card. Each addTouchedPile names the
	 * one or two piles of the next row that lie between it and its neighbour, so edge piles name
	 * one and pile 28 names none. The undealt pile takes what deal(30) returns, while piles 30 to
	 * 32 get null card lists.
	 */
	@Override
	public void setupPiles() {
		addPile(new PyramidPile(cardDeck.deal(1), 1))
				.addTouchedPile(8)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 2))
				.addTouchedPile(8, 9)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 3))
				.addTouchedPile(9, 10)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 4))
				.addTouchedPile(10, 11)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 5))
				.addTouchedPile(11, 12)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 6))
				.addTouchedPile(12, 13)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 7))
				.addTouchedPile(13)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 8))
				.addTouchedPile(14)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 9))
				.addTouchedPile(14, 15)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 10))
				.addTouchedPile(15, 16)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 11))
				.addTouchedPile(16, 17)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 12))
				.addTouchedPile(17, 18)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 13))
				.addTouchedPile(18)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 14))
				.addTouchedPile(19)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 15))
				.addTouchedPile(20, 19)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 16))
				.addTouchedPile(21, 20)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 17))
				.addTouchedPile(22, 21)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 18))
				.addTouchedPile(22)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 19))
				.addTouchedPile(23)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 20))
				.addTouchedPile(23, 24)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 21))
				.addTouchedPile(24, 25)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 22))
				.addTouchedPile(25)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 23))
				.addTouchedPile(26)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 24))
				.addTouchedPile(26, 27)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 25))
				.addTouchedPile(27)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 26))
				.addTouchedPile(28)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidPile(cardDeck.deal(1), 27))
				.addTouchedPile(28)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidPile(cardDeck.deal(1), 28))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		// This is the only pile marked DEAL, the action the constructor maps to the WasteDealer.
		// Every other pile is marked PLAY, which maps to the RankToPileHandler.
		addPile(new UnDealtPile(cardDeck.deal(30), 29))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(new PyramidDealtPile(null, 30))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new PyramidDealtPile(null, 31))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new PyramidDiscardPile(null, 32))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY).setCardValue(10);
	}

	@Override
	public boolean checkWinner() {
		// The win test is left wholly to the inherited emptyTableauCheck.
		return emptyTableauCheck();
	}

	@Override
	public SolitaireGame copy() {
		// The copy constructor keeps peakX and peakY. Subclasses must override this method to keep
		// their own type, as TriangleIIGame does.
		return new TriangleGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903360;
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
		// The mirror and landscape check comes first, so it returns 3 even when the layout is 1.
		// Otherwise layout 1 gives 2 and all other cases defer to the parent.
		if(solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
			return 3;
		}
		if (solitaireLayout.getLayout() == 1) {
			return 2;
		} else {
			return super.getDefaultStripPosition(solitaireLayout);
		}
	}

}

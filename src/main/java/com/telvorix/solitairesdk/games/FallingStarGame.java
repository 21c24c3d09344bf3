/*
 * Builds and runs a Falling Star deal. Eight CanfieldTargetPile foundations share the rank of the
 * one card dealt to pile 1. Eight single-card Blondes piles sit below them, next to an eleven-card
 * locked reserve and a dealt/undealt pair that the DEAL action and a SimpleDealer keep fed. Move
 * checks stop reserve-to-Blondes moves before the base rules run, and Blondes piles are locked
 * down to their last card before the base lock checks. playCompulsiveMoves refills the dealt pile
 * first, then the first empty Blondes pile, one move per call. Both maps place IDs 1-19 on the
 * same three-row plan.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.BlondesPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.LockedReservePile;

import java.util.HashMap;
import java.util.List;

/**
 *         define logic for falling stars game
 */

public class FallingStarGame extends SolitaireGame {

	public static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.BLONDES,
            Pile.PileType.RESERVE,
			Pile.PileType.DEALT_PILE, };
	/**
	 * Points at pile 17 from setupPiles; the copy constructor looks it up again by ID in the
	 * copy's own pile list through getPile.
	 */
	public LockedReservePile reservePile;
	/**
	 * Must match the ID used by SimpleDealer in the constructor, by playCompulsiveMoves and by the
	 * map entry for key 18.
	 */
	public static final int DEALT_PILE_ID = 18;//Klondyke only, draw from this
	/**
	 * Must match the ID used by SimpleDealer, by playCompulsiveMoves and by the map entry for key
	 * 19.
	 */
	public static final int UNDEALT_PILE_ID = 19;//Klondyke only, deal into this pile
    @Override
    public int helpPointer() {
        return 2130903174;
    }

	/**
	 * Every Blondes pile gets lockAllButLastCard first, and only then does the base class run its
	 * own lock checks with the same move, so any base-class lock change comes after this one.
	 */
	@Override
	public void checkPileLocks(Move move) {
		for(Pile p : pileList){
			if(p.getPileType() == Pile.PileType.BLONDES){
                p.lockAllButLastCard();
			}
		}
		super.checkPileLocks(move);
	}

	/**
	 * Only the reserve-to-Blondes pair is refused here; every other pair, such as reserve to
	 * foundation or Blondes to Blondes, goes to the inherited rules with the moving stack
	 * unchanged.
	 */
	@Override
	public boolean checkRules(Pile pile_from, Pile pile_to, List<Card> movingStack) {
		if(pile_to.getPileType() == Pile.PileType.BLONDES && pile_from.getPileType() == Pile.PileType.RESERVE){
			return false;
		}
		return super.checkRules(pile_from, pile_to, movingStack);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	/**
	 * Goes through the copy constructor so the copy's reservePile field refers to a pile of the
	 * copy, not of this game.
	 */
	@Override
	public SolitaireGame copy() {
		return new FallingStarGame(this);
	}

	/**
	 * Row 0 holds the undealt pile (19) in column 0, the dealt pile (18) in column 1 and the
	 * reserve (17) in column 3, fanned sideways by xScale. Row 1 holds foundations 1-8 in columns
	 * 0-7, and row 2 holds Blondes piles 9-16 in the same columns, fanned down by yScale.
	 */
	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout screenSize) {
		setCardType(8, screenSize);

		/**Create MapPoint HashMap**/
		HashMap<Integer, MapPoint> map = new HashMap<>();

		/**Define Grid**/
		float horzSpace = screenSize.getControlStripThickness() * 1.5f;
		float vertSpace = screenSize.getControlStripThickness() * 1.5f;
		int xScale = screenSize.getxScale(19);
		int yScale = screenSize.getyScale(13);

		int topNoticeHt;
		float top;
		float bot;
		// Layout 4 takes a fixed top margin of getyScale(30). Layout 3 adds getyScale(5) below the
		// ad height. Both use getyScale(0) at the bottom; every other layout reserves 1.1 text
		// heights at the top and one control strip at the bottom.
		switch (screenSize.getLayout()) {
			case 4:
				top = screenSize.getyScale(30);
				bot = screenSize.getyScale(0);
				break;
			case 3:
				topNoticeHt = screenSize.getAdHeight();
				top = topNoticeHt + screenSize.getyScale(5);
				bot = screenSize.getyScale(0);
				break;
			default:
				top = (screenSize.getTextHeight() * 1.1f);
				bot = screenSize.getControlStripThickness();
				break;
		}

		//Set horizontal xPos and card width
		int[] xPos = c_2.i(c_2.h(8)
				.setTotalSize(screenSize.getScreenWidth()), screenSize.getCardWidth(), horzSpace, vertSpace)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();

		//set vertical yPos, card height and selectcardheight
		int[] yPos = c_2.i(c_2.h(3)
				.setTotalSize(screenSize.getScreenHeight()), screenSize.getCardHeight(), top, bot)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, screenSize.getCardHeight()*0.3f)
				.setSpaceModifier(1, Grid.MODIFIER.FIXED, screenSize.getCardHeight()*0.3f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
				.get();

        /**Piles**/
        /**---Foundations, Row 1---**/
        map.put(1, new MapPoint(xPos[0], yPos[1]));
        map.put(2, new MapPoint(xPos[1], yPos[1]));
        map.put(3, new MapPoint(xPos[2], yPos[1]));
        map.put(4, new MapPoint(xPos[3], yPos[1]));
        map.put(5, new MapPoint(xPos[4], yPos[1]));
        map.put(6, new MapPoint(xPos[5], yPos[1]));
        map.put(7, new MapPoint(xPos[6], yPos[1]));
        map.put(8, new MapPoint(xPos[7], yPos[1]));

        /**---Blondes, Row 2---**/
        map.put(9, new MapPoint(xPos[0], yPos[2], 0, yScale));
        map.put(10, new MapPoint(xPos[1], yPos[2], 0, yScale));
        map.put(11, new MapPoint(xPos[2], yPos[2], 0, yScale));
        map.put(12, new MapPoint(xPos[3], yPos[2], 0, yScale));
        map.put(13, new MapPoint(xPos[4], yPos[2], 0, yScale));
        map.put(14, new MapPoint(xPos[5], yPos[2], 0, yScale));
        map.put(15, new MapPoint(xPos[6], yPos[2], 0, yScale));
        map.put(16, new MapPoint(xPos[7], yPos[2], 0, yScale));

        /**---Reserve, Row 0, Cell 3**/
        map.put(17, new MapPoint(xPos[3], yPos[0], xScale, 0));

        /**---Dealt and undealt piles, Row 0, Cells 1 and 0**/
        map.put(18, new MapPoint(xPos[1], yPos[0]));
        map.put(19, new MapPoint(xPos[0], yPos[0]));

        return map;
	}

	/**
	 * Places every pile ID in the same column and row as the landscape map. The differences are a
	 * zero horizontal padding on the x grid, a top margin from getPortraitTopMargin, a reserve fan
	 * of getxScale(16) instead of 19, and fixed gaps of 0.4 card heights instead of 0.3 after rows
	 * 0 and 1.
	 */
	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screenSize) {
		setCardType(8, screenSize);

		/**Create MapPoint HashMap**/
		HashMap<Integer, MapPoint> map = new HashMap<>();

		/**Define Grid**/
		float top = screenSize.getPortraitTopMargin(screenSize.getLayout());
		float bot = screenSize.getControlStripThickness();
		int xScale = screenSize.getxScale(16);
        int yScale = screenSize.getyScale(13);

		//Set horizontal xPos and card width
		int[] xPos = c_2.i(c_2.h(8)
				.setTotalSize(screenSize.getScreenWidth()), screenSize.getCardWidth(), 0.0f, 0.0f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();

		//set vertical yPos, card height and selectcardheight
		int[] yPos = c_2.i(c_2.h(3)
				.setTotalSize(screenSize.getScreenHeight()), screenSize.getCardHeight(), top, bot)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, screenSize.getCardHeight()*0.4f)
				.setSpaceModifier(1, Grid.MODIFIER.FIXED, screenSize.getCardHeight()*0.4f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
				.get();

        /**Piles**/
        /**---Foundations, Row 1---**/
        map.put(1, new MapPoint(xPos[0], yPos[1]));
        map.put(2, new MapPoint(xPos[1], yPos[1]));
        map.put(3, new MapPoint(xPos[2], yPos[1]));
        map.put(4, new MapPoint(xPos[3], yPos[1]));
        map.put(5, new MapPoint(xPos[4], yPos[1]));
        map.put(6, new MapPoint(xPos[5], yPos[1]));
        map.put(7, new MapPoint(xPos[6], yPos[1]));
        map.put(8, new MapPoint(xPos[7], yPos[1]));

        /**---Blondes, Row 2---**/
        map.put(9, new MapPoint(xPos[0], yPos[2], 0, yScale));
        map.put(10, new MapPoint(xPos[1], yPos[2], 0, yScale));
        map.put(11, new MapPoint(xPos[2], yPos[2], 0, yScale));
        map.put(12, new MapPoint(xPos[3], yPos[2], 0, yScale));
        map.put(13, new MapPoint(xPos[4], yPos[2], 0, yScale));
        map.put(14, new MapPoint(xPos[5], yPos[2], 0, yScale));
        map.put(15, new MapPoint(xPos[6], yPos[2], 0, yScale));
        map.put(16, new MapPoint(xPos[7], yPos[2], 0, yScale));

        /**---Reserve, Row 0, Cell 3**/
        map.put(17, new MapPoint(xPos[3], yPos[0], xScale, 0));

        /**---Dealt and undealt piles, Row 0, Cells 1 and 0**/
        map.put(18, new MapPoint(xPos[1], yPos[0]));
        map.put(19, new MapPoint(xPos[0], yPos[0]));

		return map;
	}
	/**
	 * Each call queues at most one move and returns true, so several empty piles need repeated
	 * calls. For example, with the dealt pile empty and five cards undealt, the first call moves
	 * the undealt top card to the dealt pile. A later call, with a Blondes pile empty, moves the
	 * dealt top card onto that pile.
	 */
	@Override
	public boolean playCompulsiveMoves() {
		/**Deal a card from the Klondyke deal if the dealt pile is empty**/
		Pile unDealtPile = getPile(UNDEALT_PILE_ID);
		Pile dealtPile = getPile(DEALT_PILE_ID);
		// Once the undealt pile is exhausted this branch is skipped, and an empty dealt pile stays
		// empty.
		if (dealtPile.size() == 0 && unDealtPile.size() > 0) {
			addMove(dealtPile, unDealtPile, unDealtPile.getLastCard(),
					true, true, 2);

			return true;
		}

		/**Fill an empty Blondes pile from the dealt pile**/
		for (Pile blondesPile : pileList) {
			// Takes the first empty Blondes pile in pileList order; the dealt-pile size is checked
			// again because the first branch may have been skipped with both draw piles empty.
			if (blondesPile.getPileType() == Pile.PileType.BLONDES
					&& blondesPile.size() == 0 && dealtPile.size() > 0) {

				addMove(blondesPile, dealtPile,
						dealtPile.getLastCard(), true, true,
						2);

				return true;
			}
		}

		return false;
	}

	/**
	 * Dealing order matters: tp1 takes the first card, and its rank becomes the base rank of all
	 * eight foundations. Next come one card to each Blondes pile, eleven to the reserve and one to
	 * the dealt pile. Finally deal(100) is requested for the undealt pile.
	 */
	@Override
	public void setupPiles() {
        CanfieldTargetPile tp1 = new CanfieldTargetPile(cardDeck.deal(1), 1);
		addPile(tp1);
        FoundationPile tp2 = new CanfieldTargetPile(null, 2);
		addPile(tp2);
		FoundationPile tp3 = new CanfieldTargetPile(null, 3);
		addPile(tp3);
		FoundationPile tp4 = new CanfieldTargetPile(null, 4);
		addPile(tp4);
		FoundationPile tp5 = new CanfieldTargetPile(null, 5);
		addPile(tp5);
		FoundationPile tp6 = new CanfieldTargetPile(null, 6);
		addPile(tp6);
		FoundationPile tp7 = new CanfieldTargetPile(null, 7);
		addPile(tp7);
		FoundationPile tp8 = new CanfieldTargetPile(null, 8);
		addPile(tp8);
		// At this point pileList holds only the eight foundations added above, because the
		// Blondes, reserve and draw piles are added after this loop.
		for(Pile p: pileList){
			if(p instanceof CanfieldTargetPile){
				((CanfieldTargetPile) p).setRuleSet(3);
			}
		}
        // Every foundation copies the rank of tp1's dealt card; if tp1 received a 5, all eight are
        // based at 5. This needs tp1 to hold a card, so it must stay after tp1's deal.
        tp1.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp2.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp3.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp4.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp5.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp6.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp7.setBaseTargetRank(tp1.getLastCard().getCardRank());
        tp8.setBaseTargetRank(tp1.getLastCard().getCardRank());
        addPile(new BlondesPile(cardDeck.deal(1), 9));
		addPile(new BlondesPile(cardDeck.deal(1), 10));
		addPile(new BlondesPile(cardDeck.deal(1), 11));
		addPile(new BlondesPile(cardDeck.deal(1), 12));
		addPile(new BlondesPile(cardDeck.deal(1), 13));
		addPile(new BlondesPile(cardDeck.deal(1), 14));
		addPile(new BlondesPile(cardDeck.deal(1), 15));
		addPile(new BlondesPile(cardDeck.deal(1), 16));
		// reservePile is assigned inside the addPile call, so the field and the pile list hold the
		// same object.
		addPile(reservePile = new LockedReservePile(cardDeck.deal(11), 17));
		/**Klondyke**/
		addPile(new DealtOnePile(cardDeck.deal(1),DEALT_PILE_ID));
		// Only the undealt pile carries the DEAL action, which the constructor's registered
		// SimpleDealer handles.
		addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
	}
	/**
	 * Registers a SimpleDealer built from UNDEALT_PILE_ID and DEALT_PILE_ID as the handler for the
	 * DEAL action.
	 */
	public FallingStarGame() {
		super(2);
		registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID,
				DEALT_PILE_ID));
	}
	/**
	 * Needs game.reservePile to be set, which means the source game has already run setupPiles.
	 */
	public FallingStarGame(FallingStarGame game) {
		super(game);
		this.reservePile = (LockedReservePile) this.getPile(game.reservePile
				.getPileID());
	}
}

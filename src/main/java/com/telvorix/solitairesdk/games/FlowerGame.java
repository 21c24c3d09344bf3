/*
 * Deals a Flower game on top of BakersDozenGame's rules: thirteen FlowerPile tableaus of four
 * cards each, with IDs 1-13, and four empty foundations, with IDs 14-17. Autoplay is given only
 * the FLOWER pile type, and isCardNeeded hands off to an AutoPlay helper with the value 2. The
 * landscape map puts the foundations down column 0, with a row of seven tableau slots beside them
 * and a lower row of six. The portrait map puts the foundations in a row at the top, with rows of
 * seven and six tableau slots below.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FlowerPile;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *         define functioning logic for flower game
 */

public class FlowerGame extends BakersDozenGame {

	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[] {
			Pile.PileType.FLOWER,
	};

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		return new FlowerGame(this);
	}

	/**
	 * Column 0 of xPos holds the foundations and columns 1-7 the top tableau row. sidePiles
	 * spreads six lower-row slots from xPos[1] to the right edge, and yPos gives four rows for the
	 * foundation column.
	 */
	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout screenSize) {
		setCardType(7, screenSize);

        //Right padding for the piles beside the foundation column
        float rightPadding;

		/**Create MapPoint HashMap**/
		HashMap<Integer, MapPoint> map = new HashMap<>();


		/**Define Grid**/
        //y-offset for card stacks
		int yScale = screenSize.getyScale(14);

		float horzSpace;
        float vertSpace;

        float top;
		float bot;

        // Layouts 3 and 4 take their spacing from xScale and their margins from yScale; all other
        // layouts use fractions of the control-strip thickness.
        int layout = screenSize.getLayout();
        if(layout == 3 || layout == 4) {
            horzSpace = screenSize.getxScale(16);
            vertSpace = screenSize.getxScale(8);
            // rightPadding always equals vertSpace, so it sets the sidePiles right edge to match
            // the gap used between columns.
            rightPadding = vertSpace;
            top = screenSize.getyScale(7);
            bot = screenSize.getyScale(5);

        } else {
            horzSpace = screenSize.getControlStripThickness() * 1.3f;
            vertSpace = screenSize.getControlStripThickness() * 0.7f;
            rightPadding = vertSpace;

            top = screenSize.getControlStripThickness() * 0.3f;
            bot = screenSize.getControlStripThickness() * 0.3f;
        }

        //Show the score and time readout in this layout
        if(layout == 1) {
            // Only layout 1 calls setScoreTimeLayout here; other landscape layouts leave the
            // previous setting untouched, for example the -1 set by getPortraitMap.
            setScoreTimeLayout(13);
        }

		//Set horizontal xPos and card width
		int[] xPos = c_2.i(c_2.h(8)
				.setTotalSize(screenSize.getScreenWidth()), screenSize.getCardWidth(), horzSpace, vertSpace)
				.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();

        //x-values for the piles beside the foundation column
        int[] sidePiles = c_2.h(6)
                .setTotalSize(screenSize.getScreenWidth() - xPos[1])
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setStartPos(xPos[1])
                .setRightOrBottomPadding(rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

		//set vertical yPos, card height and selectcardheight
        int[] yPos = c_2.z(c_2.h(4)
                .setTotalSize(screenSize.getScreenHeight()),
                screenSize.getCardHeight(),
                top,
                bot,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        //Map entry with a negative key at the top of the second column
		map.put(-78, new MapPoint(xPos[1], 0));

        // Set to getyScale(10) above the third row, which is the row where the lower tableau slots
        // start.
        int stackY = yPos[2] - screenSize.getyScale(10);
		//Flower piles along the top row
		Integer pileID = 1;
        pileID = c_2.k(new MapPoint(xPos[1], yPos[0], 0, yScale), stackY, map, pileID, 2);
        pileID = c_2.k(new MapPoint(xPos[2], yPos[0], 0, yScale), stackY, map, pileID, 3);
        pileID = c_2.k(new MapPoint(xPos[3], yPos[0], 0, yScale), stackY, map, pileID, 4);
        pileID = c_2.k(new MapPoint(xPos[4], yPos[0], 0, yScale), stackY, map, pileID, 5);
        pileID = c_2.k(new MapPoint(xPos[5], yPos[0], 0, yScale), stackY, map, pileID, 6);
        pileID = c_2.k(new MapPoint(xPos[6], yPos[0], 0, yScale), stackY, map, pileID, 7);

        //Last top-row pile, followed by the first pile of the lower row
        map.put(c_2.k(new MapPoint(xPos[7], yPos[0], 0, yScale), stackY, map, pileID, 8),
                new MapPoint(sidePiles[0], yPos[2], 0, yScale));

        //Remaining flower piles of the lower row
        map.put(9, new MapPoint(sidePiles[1], yPos[2], 0, yScale));
        map.put(10, new MapPoint(sidePiles[2], yPos[2], 0, yScale));
        map.put(11, new MapPoint(sidePiles[3], yPos[2], 0, yScale));
        map.put(12, new MapPoint(sidePiles[4], yPos[2], 0, yScale));
        map.put(13, new MapPoint(sidePiles[5], yPos[2], 0, yScale));

		/**Foundations**/
		/**---Column 0---**/
		map.put(14, new MapPoint(xPos[0], yPos[0]));
		// Foundations 14-17 take rows 0-3 of column 0 with no fan offset.
		map.put(15, new MapPoint(xPos[0], yPos[1]));
		map.put(16, new MapPoint(xPos[0], yPos[2]));
		map.put(17, new MapPoint(xPos[0], yPos[3]));

		return map;
	}

	/**
	 * Foundations 14-17 sit in one row at freeCellY[0]. Beneath them, upper tableau slots take
	 * xPos columns 0-6 and lower slots take the six evenly spread columns. setScoreTimeLayout(-1)
	 * is called on every portrait build.
	 */
	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screenSize) {
		setCardType(4, 0, screenSize);

        setScoreTimeLayout(-1);

		/**Create MapPoint HashMap**/
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		/**Define Grid**/
		float horzSpace = screenSize.getxScale(2);
		float inSpace = screenSize.getxScale(2);
		float top = screenSize.getControlStripThickness() * 1.2f;
		float bot = screenSize.getControlStripThickness() * 3.1f;
        int yScale = screenSize.getyScale(16);
        // Reserves room for a card plus three fan offsets; with a card height of 100 and yScale of
        // 20, pileHeight is 160.
        int pileHeight = screenSize.getCardHeight() + (3 * yScale);

		//Set horizontal xPos for first 7 columns
		int[] xPos = c_2.i(c_2.h(7)
				.setTotalSize(screenSize.getScreenWidth()), screenSize.getCardWidth(), horzSpace, inSpace)
				.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();

		//Set x-positions for the foundations
		int[] freeCellX = c_2.z(c_2.h(4)
                .setTotalSize(screenSize.getScreenWidth()),
                screenSize.getCardWidth(),
                horzSpace,
                inSpace,
                Grid.GridSpaceModifier.ALL_OBJECTS);

		//Set remaining horizontal xPos
		int[] columns = c_2.i(c_2.h(6)
                .setTotalSize(screenSize.getScreenWidth()),
                screenSize.getCardWidth(),
                horzSpace,
                inSpace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        //set y-positions with space left for the play piles
        Grid yGrid = c_2.j(c_2.h(3)
                .setTotalSize(screenSize.getScreenHeight())
                        .setDefaultObjectSize(pileHeight),
                0,
                screenSize.getCardHeight(),
                top,
                bot);

        //Set y-position of the foundation row - 0.3 times height of card
        int[] freeCellY = c_2.A(yGrid,
                0,
                Grid.MODIFIER.FIXED,
                screenSize.getCardHeight() * 0.3f,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        //Set y-positions for the two rows of flower piles
        int[] playSideY = c_2.h(2)
                .setTotalSize(screenSize.getScreenHeight() - freeCellY[0] - screenSize.getControlStripThickness())
                .setStartPos(freeCellY[0])
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setLeftOrTopPadding(screenSize.getCardHeight() * 1.3f)
                .get();

        // playY is getyScale(10) above the lower tableau row, and every c_2.k call in the upper
        // row gets it.
        int playY = playSideY[1] - screenSize.getyScale(10);
		//Flower piles along the upper row
		Integer pileID = 1;
        pileID = c_2.k(new MapPoint(xPos[0], playSideY[0], 0, yScale), playY, map, pileID, 2);
        pileID = c_2.k(new MapPoint(xPos[1], playSideY[0], 0, yScale), playY, map, pileID, 3);
        pileID = c_2.k(new MapPoint(xPos[2], playSideY[0], 0, yScale), playY, map, pileID, 4);
        pileID = c_2.k(new MapPoint(xPos[3], playSideY[0], 0, yScale), playY, map, pileID, 5);
        pileID = c_2.k(new MapPoint(xPos[4], playSideY[0], 0, yScale), playY, map, pileID, 6);
        pileID = c_2.k(new MapPoint(xPos[5], playSideY[0], 0, yScale), playY, map, pileID, 7);

        //Last upper-row pile, followed by the first pile of the lower row
        map.put(c_2.k(new MapPoint(xPos[6], playSideY[0], 0, yScale), playY, map, pileID, 8),
                new MapPoint(columns[0], playSideY[1], 0, yScale));

        //Remaining flower piles of the lower row
        map.put(9, new MapPoint(columns[1], playSideY[1], 0, yScale));
        map.put(10, new MapPoint(columns[2], playSideY[1], 0, yScale));
        map.put(11, new MapPoint(columns[3], playSideY[1], 0, yScale));
        map.put(12, new MapPoint(columns[4], playSideY[1], 0, yScale));
        map.put(13, new MapPoint(columns[5], playSideY[1], 0, yScale));

		//Foundations
		map.put(14, new MapPoint(freeCellX[0], freeCellY[0]));
		map.put(15, new MapPoint(freeCellX[1], freeCellY[0]));
		map.put(16, new MapPoint(freeCellX[2], freeCellY[0]));
		map.put(17, new MapPoint(freeCellX[3], freeCellY[0]));

		return map;
	}

	/**
	 * The result comes entirely from AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate with
	 * this game and the value 2.
	 */
	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,
				card, 2);
	}

	/**
	 * The thirteen tableaus are dealt in ID order, requesting 52 cards in all, and the foundations
	 * start empty; the IDs must match the keys used by both maps.
	 */
	@Override
	public void setupPiles() {
		addPile(new FlowerPile(cardDeck.deal(4), 1));
		addPile(new FlowerPile(cardDeck.deal(4), 2));
		addPile(new FlowerPile(cardDeck.deal(4), 3));
		addPile(new FlowerPile(cardDeck.deal(4), 4));
		addPile(new FlowerPile(cardDeck.deal(4), 5));
		addPile(new FlowerPile(cardDeck.deal(4), 6));
		addPile(new FlowerPile(cardDeck.deal(4), 7));
		addPile(new FlowerPile(cardDeck.deal(4), 8));
		addPile(new FlowerPile(cardDeck.deal(4), 9));
		addPile(new FlowerPile(cardDeck.deal(4), 10));
		addPile(new FlowerPile(cardDeck.deal(4), 11));
		addPile(new FlowerPile(cardDeck.deal(4), 12));
		addPile(new FlowerPile(cardDeck.deal(4), 13));
		addPile(new FoundationPile(null, 14));
		addPile(new FoundationPile(null, 15));
		addPile(new FoundationPile(null, 16));
		addPile(new FoundationPile(null, 17));
	}
    @Override
    public int helpPointer() {
        return 2130903178;
    }
    /**
     * Takes the implicit no-argument BakersDozenGame constructor and registers nothing further.
     */
    public FlowerGame() {
	}

	/**
	 * copy() depends on this constructor; everything is copied by the BakersDozenGame copy
	 * constructor, since FlowerGame adds no fields.
	 */
	public FlowerGame(FlowerGame source) {
		super(source);
	}
}

/*
 * Deals and lays out a solitaire with six Nevada piles (ids 1 to 6), four empty foundations (7 to
 * 10) and sixteen one-card reserves (11 to 26). The game counts as won when fullTargetCheck
 * succeeds. Autoplay and the needed-card test hand off to AutoPlay, and autoplay is limited to the
 * Nevada and reserve pile types. setupPiles creates the piles in id order, and the landscape and
 * portrait maps give a screen point for each id, so both must keep the same numbering. Each map
 * builds column and row position arrays from Grid objects, then places each pile by indexing those
 * arrays.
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
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.NevadaPile;
import com.telvorix.solitairesdk.piles.ReservePile;

import java.util.ArrayList;
import java.util.HashMap;

public class NevadaGame extends SolitaireGame {

    /**
     * Pile types passed to AutoPlay.autoPlay; foundations are not in the list.
     */
    private static final Pile.PileType AUTOPLAY_PILE_TYPES[] = {Pile.PileType.NEVADA, Pile.PileType.RESERVE};

    public NevadaGame() {
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Decided entirely by AutoPlay's ace-or-two rule, with the argument 4.
        return AutoPlay.goodMoveAceOrTwoRankUpSuitNone(this, card, 4);
    }

    @Override
    public boolean checkWinner() {
        // The win test is left to the base class's fullTargetCheck.
        return fullTargetCheck();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {

        // Card type 4 when ads are shown, 7 otherwise; it is set before any card width or height
        // is read below.
        if (layout.isUseAds()) {
            setCardType(4, layout);
        } else {
            setCardType(7, layout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();

        final int faceOffsetY = layout.getyScale(20);
        final int faceOffsetX = 0;
        final int layoutCode = layout.getLayout();
        // Only the default layout uses this value: 20 in mirror mode, 16 otherwise. Code 3 sets 22
        // instead, and code 4 sets no score layout at all.
        final int scoreTimeLayout = layout.isMirrorMode() ? 20 : 16;

        final float top;
        final float bottom;
        final float left;
        final float right;
        final float multiplier;
        final Grid.GridSpaceModifier modifier;
        // Code 3 pads the top by the ad height and the left by the control strip. Code 4 pads the
        // left by the control strip and the bottom by the ad height. The default uses scaled
        // margins on both sides. Codes 3 and 4 also use ALL_BOTTOM and a multiplier of 0.2 in
        // place of 1.0.
        switch (layoutCode) {
            case 3:
                top = layout.getAdHeight() * 1.1f;
                left = layout.getControlStripThickness() * 1.1f;
                bottom = layout.getTextHeight() * 1.1f;
                right = 0.1f * layout.getCardWidth();
                modifier = Grid.GridSpaceModifier.ALL_BOTTOM;
                setScoreTimeLayout(22);
                multiplier = 0.2f;
                break;
            case 4:
                top = layout.getyScale(12);
                left = 1.1f * layout.getControlStripThickness();
                bottom = layout.getAdHeight();
                right = layout.getCardWidth() * 0.1f;
                modifier = Grid.GridSpaceModifier.ALL_BOTTOM;
                multiplier = 0.2f;
                break;
            default:
                top = layout.getyScale(12);
                right = layout.getxScale(5);
                bottom = layout.getTextHeight() * 1.1f;
                left = layout.getxScale(5);
                modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
                setScoreTimeLayout(scoreTimeLayout);
                multiplier = 1.0f;
                break;
        }

        // Ten columns: 0 to 5 for piles 1 to 6, and 6 to 9 for the foundations with the reserve
        // block beneath them. The multiplier setting applies to indices 6 to 9 only.
        final int[] columnMap = c_2.h(10).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setRightOrBottomPadding(right).setLeftOrTopPadding(left)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, multiplier, 6, 7, 8, 9)
                .setGridSpaceModifier(modifier).get();

        // A one-row grid over the screen height gives rowMap[0], the top edge shared by piles 1 to
        // 10.
        final Grid topRow = c_2.i(c_2.h(1).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), top, bottom);
        final Grid.GridSpaceModifier allObjects = Grid.GridSpaceModifier.ALL_OBJECTS;
        final int[] rowMap = topRow.setGridSpaceModifier(allObjects).get();

        //reserve rows below the top row
        final Grid middle = c_2.h(4).setTotalSize(layout.getHeight() - rowMap[0] - layout.getCardHeight() - bottom)
                .setDefaultObjectSize(layout.getCardHeight() * 0.6f);
        // The four reserve rows start at rowMap[0] plus one card height, just under the
        // foundations, with a further half-card top padding. Their total size is the height left
        // after that top row and the bottom padding. Example: with rowMap[0] at 100 and a card
        // height of 200, the grid starts at 300 and the padding adds 100 more.
        final int[] reserveMap = middle.setStartPos(layout.getCardHeight() + rowMap[0])
                .setLeftOrTopPadding(layout.getCardHeight() * 0.5f).setRightOrBottomPadding(bottom)
                .setGridSpaceModifier(allObjects).get();

        //piles 1 - 6
        map.put(1, new MapPoint(columnMap[0], rowMap[0], faceOffsetX, faceOffsetY));
        map.put(2, new MapPoint(columnMap[1], rowMap[0], faceOffsetX, faceOffsetY));
        map.put(3, new MapPoint(columnMap[2], rowMap[0], faceOffsetX, faceOffsetY));
        map.put(4, new MapPoint(columnMap[3], rowMap[0], faceOffsetX, faceOffsetY));
        map.put(5, new MapPoint(columnMap[4], rowMap[0], faceOffsetX, faceOffsetY));
        map.put(6, new MapPoint(columnMap[5], rowMap[0], faceOffsetX, faceOffsetY));

        //foundations
        map.put(7, new MapPoint(columnMap[6], rowMap[0], 0, 0));
        // Foundations and reserves pass 0 for both offsets; only piles 1 to 6 use faceOffsetY.
        map.put(8, new MapPoint(columnMap[7], rowMap[0], 0, 0));
        map.put(9, new MapPoint(columnMap[8], rowMap[0], 0, 0));
        map.put(10, new MapPoint(columnMap[9], rowMap[0], 0, 0));

        //reserves
        map.put(11, new MapPoint(columnMap[6], reserveMap[0], 0, 0));
        // Reserves fill a 4 by 4 block under the foundations: id 11 + 4r + c goes to column 6 + c
        // of reserve row r. Example: id 17 gives r = 1 and c = 2, so column 8 and reserveMap[1].
        map.put(12, new MapPoint(columnMap[7], reserveMap[0], 0, 0));
        map.put(13, new MapPoint(columnMap[8], reserveMap[0], 0, 0));
        map.put(14, new MapPoint(columnMap[9], reserveMap[0], 0, 0));
        map.put(15, new MapPoint(columnMap[6], reserveMap[1], 0, 0));
        map.put(16, new MapPoint(columnMap[7], reserveMap[1], 0, 0));
        map.put(17, new MapPoint(columnMap[8], reserveMap[1], 0, 0));
        map.put(18, new MapPoint(columnMap[9], reserveMap[1], 0, 0));
        map.put(19, new MapPoint(columnMap[6], reserveMap[2], 0, 0));
        map.put(20, new MapPoint(columnMap[7], reserveMap[2], 0, 0));
        map.put(21, new MapPoint(columnMap[8], reserveMap[2], 0, 0));
        map.put(22, new MapPoint(columnMap[9], reserveMap[2], 0, 0));
        map.put(23, new MapPoint(columnMap[6], reserveMap[3], 0, 0));
        map.put(24, new MapPoint(columnMap[7], reserveMap[3], 0, 0));
        map.put(25, new MapPoint(columnMap[8], reserveMap[3], 0, 0));
        map.put(26, new MapPoint(columnMap[9], reserveMap[3], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait always uses card type 5 and score layout 2, whatever the layout code or ad
        // setting.
        setCardType(5, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        setScoreTimeLayout(2);

        float leftPadding = layout.getxScale(5);
        float rightPadding = layout.getxScale(5);
        float pileLeftPadding = layout.getCardWidth() * 0.7f;
        float pileRightPadding = layout.getCardWidth() * 0.7f;
        // Screen height less one and a half control strip thicknesses, passed into every c_2.k
        // call below.
        int miniStartY = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.5f);
        int faceOffsetY = layout.getyScale(20);
        int faceOffsetX = 0;
        int maxY = 0;

        final float reserveHeight;

        int layout_code = layout.getLayout();
        // The result becomes the top padding of rowGrid. Code 5 makes room for the ad plus a text
        // line, code 6 for the control strip, and any other code for 1.85 text heights.
        switch (layout_code) {
            case 5:
                reserveHeight = layout.getAdHeight() + layout.getTextHeight();
                break;
            case 6:
                reserveHeight = layout.getControlStripThickness() * 1.1f;
                break;
            default:
                reserveHeight = layout.getTextHeight() * 1.85f;
                break;
        }

        // columnGrid spans 8 columns for foundations and reserves. pileGrid spaces the six piles
        // evenly with 0.7 card widths at each side.
        Grid columnGrid = c_2.h(8).setDefaultObjectSize(layout.getCardWidth()).setTotalSize(layout.getScreenWidth())
                .setRightOrBottomPadding(rightPadding).setLeftOrTopPadding(leftPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        Grid pileGrid = c_2.h(6).setDefaultObjectSize(layout.getCardWidth()).setTotalSize(layout.getScreenWidth())
                .setRightOrBottomPadding(pileRightPadding).setLeftOrTopPadding(pileLeftPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        // Four short rows, each 0.3 card heights by default, with the multiplier applied to the
        // spaces at indices 0, 1 and 2.
        Grid rowGrid = c_2.h(4).setDefaultObjectSize(layout.getCardHeight() * 0.3f).setTotalSize(layout.getScreenHeight())
                .setRightOrBottomPadding(0.0f).setLeftOrTopPadding(reserveHeight)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.025f, 0, 1, 2);

        int[] mapColumnArray = columnGrid.get();
        int[] mapColumnArray2 = pileGrid.get();
        int[] mapColumnArray3 = rowGrid.get();
        // Piles 1 to 6 begin below the last reserve row: its top, plus one card height, plus
        // getyScale(15). Example: with row 3 at 400 and a card height of 200, pileStartY is 600
        // plus getyScale(15).
        int pileStartY = layout.getyScale(15) + (layout.getCardHeight() + mapColumnArray3[3]);

        //piles 1 - 6, each call yields the id of the next pile
        Integer offset = 1;
        // offset starts at 1 and is reassigned from each call. Each call gets the next pileGrid
        // column and the next number in the sequence 2 to 7.
        offset = c_2.k(new MapPoint(mapColumnArray2[0], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 2);
        offset = c_2.k(new MapPoint(mapColumnArray2[1], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 3);
        offset = c_2.k(new MapPoint(mapColumnArray2[2], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 4);
        offset = c_2.k(new MapPoint(mapColumnArray2[3], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 5);
        offset = c_2.k(new MapPoint(mapColumnArray2[4], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 6);
        offset = c_2.k(new MapPoint(mapColumnArray2[5], pileStartY, faceOffsetX, faceOffsetY), miniStartY, map, offset, 7);

        // The first top-row entry is keyed by whatever the last c_2.k call returned. Ids 8 to 14
        // then take columns 1 to 7, so all eight columns of row 0 are used.
        map.put(offset, new MapPoint(mapColumnArray[0], mapColumnArray3[0], maxY, maxY));
        map.put(8, new MapPoint(mapColumnArray[1], mapColumnArray3[0], maxY, maxY));
        map.put(9, new MapPoint(mapColumnArray[2], mapColumnArray3[0], maxY, maxY));
        map.put(10, new MapPoint(mapColumnArray[3], mapColumnArray3[0], maxY, maxY));
        map.put(11, new MapPoint(mapColumnArray[4], mapColumnArray3[0], maxY, maxY));
        map.put(12, new MapPoint(mapColumnArray[5], mapColumnArray3[0], maxY, maxY));
        map.put(13, new MapPoint(mapColumnArray[6], mapColumnArray3[0], maxY, maxY));
        map.put(14, new MapPoint(mapColumnArray[7], mapColumnArray3[0], maxY, maxY));

        // Reserves 15 to 26 fill columns 4 to 7 of rows 1 to 3, directly under ids 11 to 14 in row
        // 0.
        map.put(15, new MapPoint(mapColumnArray[4], mapColumnArray3[1], maxY, maxY));
        map.put(16, new MapPoint(mapColumnArray[5], mapColumnArray3[1], maxY, maxY));
        map.put(17, new MapPoint(mapColumnArray[6], mapColumnArray3[1], maxY, maxY));
        map.put(18, new MapPoint(mapColumnArray[7], mapColumnArray3[1], maxY, maxY));

        map.put(19, new MapPoint(mapColumnArray[4], mapColumnArray3[2], maxY, maxY));
        map.put(20, new MapPoint(mapColumnArray[5], mapColumnArray3[2], maxY, maxY));
        map.put(21, new MapPoint(mapColumnArray[6], mapColumnArray3[2], maxY, maxY));
        map.put(22, new MapPoint(mapColumnArray[7], mapColumnArray3[2], maxY, maxY));

        map.put(23, new MapPoint(mapColumnArray[4], mapColumnArray3[3], maxY, maxY));
        map.put(24, new MapPoint(mapColumnArray[5], mapColumnArray3[3], maxY, maxY));
        map.put(25, new MapPoint(mapColumnArray[6], mapColumnArray3[3], maxY, maxY));
        map.put(26, new MapPoint(mapColumnArray[7], mapColumnArray3[3], maxY, maxY));
        return map;
    }

    @Override
    public void setupPiles() {
        //normal piles
        addPile(new NevadaPile(cardDeck.deal(6), 1));
        addPile(new NevadaPile(cardDeck.deal(6), 2));
        addPile(new NevadaPile(cardDeck.deal(6), 3));
        addPile(new NevadaPile(cardDeck.deal(6), 4));
        addPile(new NevadaPile(cardDeck.deal(6), 5));
        addPile(new NevadaPile(cardDeck.deal(6), 6));

        //the foundations
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));

        //the reserves
        addPile(new ReservePile(cardDeck.deal(1), 11));
        addPile(new ReservePile(cardDeck.deal(1), 12));
        addPile(new ReservePile(cardDeck.deal(1), 13));
        addPile(new ReservePile(cardDeck.deal(1), 14));
        addPile(new ReservePile(cardDeck.deal(1), 15));
        addPile(new ReservePile(cardDeck.deal(1), 16));
        addPile(new ReservePile(cardDeck.deal(1), 17));
        addPile(new ReservePile(cardDeck.deal(1), 18));
        addPile(new ReservePile(cardDeck.deal(1), 19));
        addPile(new ReservePile(cardDeck.deal(1), 20));
        addPile(new ReservePile(cardDeck.deal(1), 21));
        addPile(new ReservePile(cardDeck.deal(1), 22));
        addPile(new ReservePile(cardDeck.deal(1), 23));
        addPile(new ReservePile(cardDeck.deal(1), 24));
        addPile(new ReservePile(cardDeck.deal(1), 25));
        addPile(new ReservePile(cardDeck.deal(1), 26));
    }

    @Override
    public SolitaireGame copy() {
        // NevadaGame holds no instance fields, so copying passes everything to super(copy).
        return new NevadaGame(this);
    }

    public NevadaGame(NevadaGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903258;
    }
}

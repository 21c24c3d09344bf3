/*
 * Builds a large FreeCell-style game: twelve dealt stack columns, twelve foundations that do not
 * require a unique suit, and eleven free cells, two of which start with a card, for 156 cards
 * dealt in all. Move checks, rejected-move handling and the autoplay pile types come from
 * FreeCellGame statics, and card need comes from an AutoPlay helper. setupPiles assigns pile ids 1
 * to 35, and both map methods key their MapPoints by those same ids, so the three must stay in
 * step. Landscape stacks foundations, free cells and tableau in three rows. Portrait splits the
 * top two rows between free cells on the left and foundations on the right, above the tableau.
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
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Cell11Game extends SolitaireGame {

    @Override
    public int helpPointer() {
        return 2130903109;
    }

    public Cell11Game() {
        super(3);
    }

    /**
     * Works only from card height and the portrait top margin. Row 1 sits 1.1 card heights below
     * row 0, and row 2 sits 1.5 card heights below row 1. For example, a 20 px margin and 100 px
     * cards give 20, 130 and 280, with each step truncated to int.
     */
    private int[] getPortYArray(SolitaireLayout sl, int nRow, SolitaireLayout.PortStyle pStyle, float leftOver) {
        int generalYSpace = (int) sl.getCardHeight();
        int topMargin = (int) sl.getPortraitTopMargin(sl.getLayout());
        int y1 = topMargin;
        int y2 = topMargin + (int) (generalYSpace * 1.1f);
        int y3 = y2 + (int) (generalYSpace * 1.5f);
        // only the first three rows are filled in
        int[] yA = new int[nRow];
        yA[0] = y1;
        yA[1] = y2;
        yA[2] = y3;
        return yA;
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        // Same AutoPlay routine as Castle, but it uses the pile type list that FreeCellGame
        // exposes.
        AutoPlay.autoPlay(this, moveList, FreeCellGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> cardList) {
        // Moves are judged by FreeCellGame's shared static check, with this game passed in.
        return FreeCellGame.checkFreecellRules(this, fromPile, toPile, cardList);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Copies through the copy constructor, which leaves the work to the superclass.
        return new Cell11Game(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        final int layout = solitaireLayout.getLayout();
        // Mirror mode in landscape returns 3 before the layout is looked at. Otherwise layout 1
        // gives 2 and every other layout gives 0.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        switch (layout) {
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sl) {

        final int FREE_COL = 12;
        final int FREE_ROW = 3;
        // With ads the card type is set from FREE_COL + 4 = 16; without ads it is set to 8.
        if (sl.isUseAds()) {
            setCardType(FREE_COL + 4, sl);
        } else {
            setCardType(8, sl);
        }

        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        final int prefY;
        final int spacey;
        final float rightMargin;
        final float leftMargin;

        rightMargin = sl.getxScale(32);
        leftMargin = sl.getxScale(16);
        spacey = sl.getyScale(11);

        // The strip size is 80% of the control strip thickness, so a 50 px strip gives 40.
        final float stripSize = sl.getControlStripThickness() * 0.8f;

        // Layout 3 starts below the ad, at ad height plus yScale(1); other layouts start at
        // yScale(5).
        switch (sl.getLayout()) {
            case 3:
                prefY = sl.getAdHeight() + sl.getyScale(1);
                break;
            default:
                prefY = sl.getyScale(5);
        }

        // Top Row
        Grid grid = c_2.h(12).setTotalSize(sl.getScreenWidth());
        grid = c_2.i(grid, sl.getCardWidth(), rightMargin, leftMargin);
        final int[] topPos = grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Second row
        final int[] secondPos = c_2.z(c_2.h(11).setTotalSize(sl.getScreenWidth()), sl.getCardWidth(), rightMargin, leftMargin, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Y pile positions
        Grid rowGrid = c_2.h(FREE_ROW).setTotalSize(sl.getScreenHeight()).setDefaultObjectSize(sl.getCardHeight());
        int normalSize = 2;
        int gapFound = 0;
        // Twelve times yScale(11), the same unit as spacey. If yScale(11) is 11 px this is 132,
        // and with 100 px cards the value passed on is 232.
        gapFound = 12 * sl.getyScale(11);
        rowGrid = c_2.j(rowGrid, normalSize, gapFound + sl.getCardHeight(), prefY, stripSize);
        rowGrid = rowGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        // ypos[0] holds the foundations, ypos[1] the free cells and ypos[2] the tableau.
        int[] ypos = rowGrid.get();

        if (sl.getLayout() == 1) {
            // Layout 1 also switches the score and time display to layout 15.
            setScoreTimeLayout(15);
        }

        // tableau
        map.put(1, new MapPoint(topPos[0], ypos[2], 0, spacey));
        map.put(2, new MapPoint(topPos[1], ypos[2], 0, spacey));
        map.put(3, new MapPoint(topPos[2], ypos[2], 0, spacey));
        map.put(4, new MapPoint(topPos[3], ypos[2], 0, spacey));
        map.put(5, new MapPoint(topPos[4], ypos[2], 0, spacey));
        map.put(6, new MapPoint(topPos[5], ypos[2], 0, spacey));
        map.put(7, new MapPoint(topPos[6], ypos[2], 0, spacey));
        map.put(8, new MapPoint(topPos[7], ypos[2], 0, spacey));
        map.put(9, new MapPoint(topPos[8], ypos[2], 0, spacey));
        map.put(10, new MapPoint(topPos[9], ypos[2], 0, spacey));
        map.put(11, new MapPoint(topPos[10], ypos[2], 0, spacey));
        map.put(12, new MapPoint(topPos[11], ypos[2], 0, spacey));

        // foundations
        map.put(13, new MapPoint(topPos[0], ypos[0], 0, 0));
        map.put(14, new MapPoint(topPos[1], ypos[0], 0, 0));
        map.put(15, new MapPoint(topPos[2], ypos[0], 0, 0));
        map.put(16, new MapPoint(topPos[3], ypos[0], 0, 0));
        map.put(17, new MapPoint(topPos[4], ypos[0], 0, 0));
        map.put(18, new MapPoint(topPos[5], ypos[0], 0, 0));
        map.put(19, new MapPoint(topPos[6], ypos[0], 0, 0));
        map.put(20, new MapPoint(topPos[7], ypos[0], 0, 0));
        map.put(21, new MapPoint(topPos[8], ypos[0], 0, 0));
        map.put(22, new MapPoint(topPos[9], ypos[0], 0, 0));
        map.put(23, new MapPoint(topPos[10], ypos[0], 0, 0));
        map.put(24, new MapPoint(topPos[11], ypos[0], 0, 0));

        // free cells in the middle row
        map.put(25, new MapPoint(secondPos[0], ypos[1], 0, 0));
        map.put(26, new MapPoint(secondPos[1], ypos[1], 0, 0));
        map.put(27, new MapPoint(secondPos[2], ypos[1], 0, 0));
        map.put(28, new MapPoint(secondPos[3], ypos[1], 0, 0));
        map.put(29, new MapPoint(secondPos[4], ypos[1], 0, 0));
        map.put(30, new MapPoint(secondPos[5], ypos[1], 0, 0));
        map.put(35, new MapPoint(secondPos[6], ypos[1], 0, 0));
        map.put(32, new MapPoint(secondPos[7], ypos[1], 0, 0));
        map.put(33, new MapPoint(secondPos[8], ypos[1], 0, 0));
        map.put(34, new MapPoint(secondPos[9], ypos[1], 0, 0));
        map.put(31 /* 11 */, new MapPoint(secondPos[10], ypos[1], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sl) {

        final int FREE_COL = 11;
        final int FREE_NO_ADS_COL = 12;
        // Portrait always sets the card type from FREE_COL + 4 = 15, with no ads check.
        setCardType(FREE_COL + 4, sl);

        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // normalY is the last MapPoint argument for the tableau piles. leftOver is twelve of
        // these, so 16 px gives 192.
        final int normalY = sl.getyScale(16);
        final int leftOver = normalY * FREE_NO_ADS_COL;
        final float rightMargin;
        final float leftMargin;

        rightMargin = sl.getxScale(0);
        leftMargin = sl.getxScale(0);
        // Twelve columns with zero margins; every portrait pile takes its x from this one array.
        final int[] topPos = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 12, leftMargin, rightMargin);

        // Four rows are requested but only indexes 0 to 2 are read: rows 0 and 1 for cells and
        // foundations, row 2 for the tableau.
        final int[] yPos = getPortYArray(sl, 4, SolitaireLayout.PortStyle.NORMAL,
                leftOver + sl.getCardHeight());

        // position for the bottom row
        map.put(1, new MapPoint(topPos[0], yPos[2], 0, normalY));
        map.put(2, new MapPoint(topPos[1], yPos[2], 0, normalY));
        map.put(3, new MapPoint(topPos[2], yPos[2], 0, normalY));
        map.put(4, new MapPoint(topPos[3], yPos[2], 0, normalY));
        map.put(5, new MapPoint(topPos[4], yPos[2], 0, normalY));
        map.put(6, new MapPoint(topPos[5], yPos[2], 0, normalY));
        map.put(7, new MapPoint(topPos[6], yPos[2], 0, normalY));
        map.put(8, new MapPoint(topPos[7], yPos[2], 0, normalY));
        map.put(9, new MapPoint(topPos[8], yPos[2], 0, normalY));
        map.put(10, new MapPoint(topPos[9], yPos[2], 0, normalY));
        map.put(11, new MapPoint(topPos[10], yPos[2], 0, normalY));
        map.put(12, new MapPoint(topPos[11], yPos[2], 0, normalY));

        // foundations, top row
        map.put(13, new MapPoint(topPos[6], yPos[0], 0, 0));
        map.put(14, new MapPoint(topPos[7], yPos[0], 0, 0));
        map.put(15, new MapPoint(topPos[8], yPos[0], 0, 0));
        map.put(16, new MapPoint(topPos[9], yPos[0], 0, 0));
        map.put(17, new MapPoint(topPos[10], yPos[0], 0, 0));
        map.put(18, new MapPoint(topPos[11], yPos[0], 0, 0));

        // foundations, second row
        map.put(19, new MapPoint(topPos[6], yPos[1], 0, 0));
        map.put(20, new MapPoint(topPos[7], yPos[1], 0, 0));
        map.put(21, new MapPoint(topPos[8], yPos[1], 0, 0));
        map.put(22, new MapPoint(topPos[9], yPos[1], 0, 0));
        map.put(23, new MapPoint(topPos[10], yPos[1], 0, 0));
        map.put(24, new MapPoint(topPos[11], yPos[1], 0, 0));

        // free cells, top row
        map.put(25, new MapPoint(topPos[0], yPos[0], 0, 0));
        map.put(26, new MapPoint(topPos[1], yPos[0], 0, 0));
        map.put(27, new MapPoint(topPos[2], yPos[0], 0, 0));
        map.put(28, new MapPoint(topPos[3], yPos[0], 0, 0));
        map.put(29, new MapPoint(topPos[4], yPos[0], 0, 0));
        map.put(30, new MapPoint(topPos[5], yPos[0], 0, 0));

        // free cells, second row
        map.put(31, new MapPoint(topPos[0], yPos[1], 0, 0));
        map.put(32, new MapPoint(topPos[1], yPos[1], 0, 0));
        map.put(33, new MapPoint(topPos[2], yPos[1], 0, 0));
        map.put(34, new MapPoint(topPos[3], yPos[1], 0, 0));
        map.put(35, new MapPoint(topPos[4], yPos[1], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(Card needed) {
        // Delegates to the shared AutoPlay helper with this game, the card and 6.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,
                needed, 6);
    }

    @Override
    public void onMoveRejected(Pile fromPile, Pile toPile, List<Card> cardList) {
        // Rejected moves are handled by the same static routine FreeCellGame uses.
        FreeCellGame.moveRejected(this, fromPile, toPile, cardList);
    }

    @Override
    public void setupPiles() {
        Pile p;

        // Twelve stack piles with ids 1 to 12. Each takes 13 cards except ids 6 and 7, which take
        // 12, for 154 cards.
        Pile f1 = new FreeCellStackPile(cardDeck.deal(13), 1);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 2);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 3);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 4);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 5);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(12), 6);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(12), 7);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 8);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 9);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 10);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 11);
        addPile(f1);
        f1 = new FreeCellStackPile(cardDeck.deal(13), 12);
        addPile(f1);

        // Twelve foundations, ids 13 to 24, each set with setUniqueSuit(false). The cast is needed
        // because p is typed as Pile.
        p = new FoundationPile(null, 13);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 14);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 15);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 16);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 17);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 18);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 19);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 20);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 21);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 22);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 23);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);
        p = new FoundationPile(null, 24);
        ((FoundationPile) p).setUniqueSuit(false);
        addPile(p);

        // Eleven free cells, ids 25 to 35. Only 25 and 31 start with a card, bringing the deal to
        // 156; the rest start empty with null.
        Pile f2 = new FreeCellPile(cardDeck.deal(1), 25);
        addPile(f2);
        f2 = new FreeCellPile(null, 26);
        addPile(f2);
        f2 = new FreeCellPile(null, 27);
        addPile(f2);
        f2 = new FreeCellPile(null, 28);
        addPile(f2);
        f2 = new FreeCellPile(null, 29);
        addPile(f2);
        f2 = new FreeCellPile(null, 30);
        addPile(f2);

        f2 = new FreeCellPile(cardDeck.deal(1), 31);
        addPile(f2);
        f2 = new FreeCellPile(null, 32);
        addPile(f2);
        f2 = new FreeCellPile(null, 33);
        addPile(f2);
        f2 = new FreeCellPile(null, 34);
        addPile(f2);
        f2 = new FreeCellPile(null, 35);
        addPile(f2);
    }

    /**
     * The copy used by copy(); all copying is done by the superclass constructor.
     */
    public Cell11Game(Cell11Game copyMe) {
        super(copyMe);
    }
}

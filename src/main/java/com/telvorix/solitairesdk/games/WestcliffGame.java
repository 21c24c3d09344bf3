/*
 * Sets up a game with four empty foundations, ten three-card tableau piles whose first two cards
 * are locked, an empty waste pile and a stock. The constructor gives the stock and waste ids to a
 * SimpleDealer. setupPiles creates the piles under integer ids, and getLandscapeMap and
 * getPortraitMap place each pile on screen under those same ids. autoPlay, checkWinner and
 * isCardNeeded hand the rule checks to AutoPlay and the base class, and copy goes through the copy
 * constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WestcliffPile;

import java.util.ArrayList;
import java.util.HashMap;

public class WestcliffGame extends SolitaireGame {

    /**
     * Stock id 16 and waste id 15 are shared by the dealer, setupPiles and both screen maps, so a
     * change here must stay consistent across all of them.
     */
    private final static int UNDEALT_PILE_ID = 16;
    private final static int DEALT_PILE_ID = 15;

    public WestcliffGame(){
        // The dealer is told which pile is the stock and which is the waste; these ids must match
        // the ones given to UnDealtPile and DealtOnePile in setupPiles.
        setDealer(new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Reuses the pile-type list declared in TopsyTurvyQueensGame, so editing that list also
        // changes autoplay in this game.
        AutoPlay.autoPlay(this, moves, TopsyTurvyQueensGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new WestcliffGame(this);
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout solitaireLayout) {
        // Shows the strip in portrait, and in landscape only when ads are off; landscape with ads
        // is the one case that returns false.
        return !solitaireLayout.isLandscape()
                || !solitaireLayout.isUseAds();
    }

    @Override
    public int helpPointer() {
        // resource id of the help text
        return 2130903377;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        SolitaireLayout solitaireLayout = layout;
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> mMap = new HashMap<>();
        float xPaddingEnd = solitaireLayout.getxScale(10);
        int yPeek = solitaireLayout.getyScale(14);

        float cardsPaddingX = solitaireLayout.getxScale(35);
        float cardsPaddingY = solitaireLayout.getxScale(35);

        float topPadding;
        float paddingX;
        float paddingY;

        // Layout 4 gets wide padding plus a small top gap, layout 3 the same padding with no top
        // gap, and any other value narrow padding with a larger top gap.
        switch (solitaireLayout.getLayout()) {
            case 4:
                paddingX = solitaireLayout.getxScale(35);
                paddingY = solitaireLayout.getyScale(35);
                topPadding = solitaireLayout.getyScale(15);
                break;
            case 3:
                topPadding = .0f;
                paddingX = solitaireLayout.getxScale(35);
                paddingY = solitaireLayout.getyScale(35);
                break;
            default:
                topPadding = solitaireLayout.getyScale(30);
                paddingY = solitaireLayout.getyScale(10);
                paddingX = solitaireLayout.getxScale(10);
                break;
        }
        int [] xStart = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(),
                10, paddingX, xPaddingEnd);
        int [] yStart = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(),
                4, topPadding, paddingY);

        // A second, seven-column grid places the top row: stock in column 0, waste in column 1,
        // column 2 left empty, and the four foundations in columns 3 to 6, all on row yStart[0].
        final int [] cardsX = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(),
                7, cardsPaddingX, cardsPaddingY);
        mMap.put(1, new MapPoint(cardsX[3], yStart[0]));
        mMap.put(2, new MapPoint(cardsX[4], yStart[0]));
        mMap.put(3, new MapPoint(cardsX[5], yStart[0]));
        mMap.put(4, new MapPoint(cardsX[6], yStart[0]));
        // The ten tableau piles fill the ten-column grid on row yStart[1]; the (0, yPeek) offset
        // fans each pile downward by yPeek per card.
        mMap.put(5, new MapPoint(xStart[0], yStart[1], 0, yPeek));
        mMap.put(6, new MapPoint(xStart[1], yStart[1], 0, yPeek));
        mMap.put(7, new MapPoint(xStart[2], yStart[1], 0, yPeek));
        mMap.put(8, new MapPoint(xStart[3], yStart[1], 0, yPeek));
        mMap.put(9, new MapPoint(xStart[4], yStart[1], 0, yPeek));
        mMap.put(10, new MapPoint(xStart[5], yStart[1], 0, yPeek));
        mMap.put(11, new MapPoint(xStart[6], yStart[1], 0, yPeek));
        mMap.put(12, new MapPoint(xStart[7], yStart[1], 0, yPeek));
        mMap.put(13, new MapPoint(xStart[8], yStart[1], 0, yPeek));
        mMap.put(14, new MapPoint(xStart[9], yStart[1], 0, yPeek));
        mMap.put(DEALT_PILE_ID, new MapPoint(cardsX[1], yStart[0]));
        mMap.put(UNDEALT_PILE_ID, new MapPoint(cardsX[0], yStart[0]));

        return mMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> mMap = new HashMap<>();

        float xPaddingStart = layout.getxScale(5);
        float xPaddingEnd = layout.getxScale(5);

        final int TOP_Y;
        // Top row y: layout 6 starts just below the control strip, layout 5 below the text and ad
        // heights, and every other layout uses the portrait top margin.
        switch (layout.getLayout()) {
            case 6:
                TOP_Y = layout.getControlStripThickness();
                break;
            case 5:
                TOP_Y = (int) (layout.getTextHeight() + layout.getAdHeight());
                break;
            default:
                TOP_Y = (int) layout.getPortraitTopMargin(layout.getLayout());
        }
        // The tableau uses five columns over two rows, while the foundations get their own
        // four-column spread across the same width.
        final int [] cardsX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 5, xPaddingStart, xPaddingEnd);
        final int [] foundationX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 4, xPaddingStart, xPaddingEnd);
        int [] topRow = new int[4];
        topRow[0] = TOP_Y;
        int yPeek = layout.getyScale(14);

        Grid grid = new Grid();
        // Three equal rows are laid out in the height left after reserving 1.3 card heights below
        // TOP_Y for the foundations and 0.3 at the bottom. With card height 100 and yPeek 20, each
        // row slot is 140 tall and the first row cannot begin before TOP_Y + 130.
        grid.setNumberOfObjects(3).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(yPeek * 2 + layout.getCardHeight())
                .setLeftOrTopPadding(topRow[0] + (layout.getCardHeight() * 1.3f))
                .setRightOrBottomPadding(layout.getCardHeight() * 0.3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        topRow[1] = (int) grid.get(0);
        topRow[2] = (int) grid.get(1);
        topRow[3] = (int) grid.get(2);
        // Each bound sits just above the following row, so a fanned pile's point is limited to the
        // space before the next row starts.
        final int upperBound2 = topRow[2] - layout.getxScale(2);
        final int lowerBound2 = topRow[3] - layout.getxScale(2);
        // Half a card height is added to the stock and waste x positions, shifting both right of
        // their columns.
        int offset = (int) (layout.getCardHeight() * 0.5f);

        //TOP ROW
        mMap.put(1, new MapPoint(foundationX[0], topRow[0]));//1
        mMap.put(2, new MapPoint(foundationX[1], topRow[0]));//2
        mMap.put(3, new MapPoint(foundationX[2], topRow[0]));//3
        mMap.put(4, new MapPoint(foundationX[3], topRow[0]));//4
        // each call adds one pile's point with its bound and yields the next pile id
        //MIDDLE ROW
        Integer nextId = c_2.k(new MapPoint(cardsX[0], topRow[1], 0, yPeek), upperBound2, mMap, 5, 6);
        nextId = c_2.k(new MapPoint(cardsX[1], topRow[1], 0, yPeek), upperBound2, mMap, nextId, 7);
        nextId = c_2.k(new MapPoint(cardsX[2], topRow[1], 0, yPeek), upperBound2, mMap, nextId, 8);
        nextId = c_2.k(new MapPoint(cardsX[3], topRow[1], 0, yPeek), upperBound2, mMap, nextId, 9);
        nextId = c_2.k(new MapPoint(cardsX[4], topRow[1], 0, yPeek), upperBound2, mMap, nextId, 10);
        //BOTTOM ROW
        nextId = c_2.k(new MapPoint(cardsX[0], topRow[2], 0, yPeek), lowerBound2, mMap, nextId, 11);
        nextId = c_2.k(new MapPoint(cardsX[1], topRow[2], 0, yPeek), lowerBound2, mMap, nextId, 12);
        nextId = c_2.k(new MapPoint(cardsX[2], topRow[2], 0, yPeek), lowerBound2, mMap, nextId, 13);
        nextId = c_2.k(new MapPoint(cardsX[3], topRow[2], 0, yPeek), lowerBound2, mMap, nextId, 14);

        // The key here is whatever the final call returns. The point stored under it sits on the
        // fourth row, offset right from column 1.
        mMap.put(c_2.k(new MapPoint(cardsX[4], topRow[2], 0, yPeek), lowerBound2, mMap, nextId, 15),
                new MapPoint(cardsX[1] + offset, topRow[3]));
        // Stock 16 goes on the same row, offset right from column 0. The literal must stay equal
        // to UNDEALT_PILE_ID.
        mMap.put(16,
                new MapPoint(cardsX[0] + offset, topRow[3]));

        return mMap;
    }

    @Override
    public void setupPiles() {
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));

        // Of the three cards dealt to each tableau pile, indices 0 and 1 are locked and only index
        // 2 is left unlocked.
        Pile p1 = new WestcliffPile(cardDeck.deal(3), 5); addPile(p1);
        p1.get(0).lockCard();
        p1.get(1).lockCard();
        Pile p2 = new WestcliffPile(cardDeck.deal(3), 6); addPile(p2);
        p2.get(0).lockCard();
        p2.get(1).lockCard();
        Pile p3 = new WestcliffPile(cardDeck.deal(3), 7); addPile(p3);
        p3.get(0).lockCard();
        p3.get(1).lockCard();
        Pile p4 = new WestcliffPile(cardDeck.deal(3), 8); addPile(p4);
        p4.get(0).lockCard();
        p4.get(1).lockCard();
        Pile p5 = new WestcliffPile(cardDeck.deal(3), 9); addPile(p5);
        p5.get(0).lockCard();
        p5.get(1).lockCard();
        Pile p6 = new WestcliffPile(cardDeck.deal(3), 10); addPile(p6);
        p6.get(0).lockCard();
        p6.get(1).lockCard();
        Pile p7 = new WestcliffPile(cardDeck.deal(3), 11); addPile(p7);
        p7.get(0).lockCard();
        p7.get(1).lockCard();
        Pile p8 = new WestcliffPile(cardDeck.deal(3), 12); addPile(p8);
        p8.get(0).lockCard();
        p8.get(1).lockCard();
        Pile p9 = new WestcliffPile(cardDeck.deal(3), 13); addPile(p9);
        p9.get(0).lockCard();
        p9.get(1).lockCard();
        Pile p10 = new WestcliffPile(cardDeck.deal(3), 14); addPile(p10);
        p10.get(0).lockCard();
        p10.get(1).lockCard();

        addPile(new DealtOnePile(null, DEALT_PILE_ID));
        // The stock receives cardDeck.deal(50) and carries the DEAL action; the waste pile above
        // starts empty.
        addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    public WestcliffGame(WestcliffGame sg){
        // Passes the source game to the base-class constructor; copy() depends on this
        // constructor.
        super(sg);
    }

    @Override
    public boolean isCardNeeded(Card c) {
        // Delegates to the AutoPlay helper with an argument of 2; the same call appears in
        // WhiteheadGame.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, c, 2);
    }
}

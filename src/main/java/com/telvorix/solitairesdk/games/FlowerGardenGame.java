/*
 * Sets up a solitaire game with six tableau columns of six cards, four empty foundations and
 * sixteen one-card reserve piles, numbered 1 to 26. It also maps each of those numbers to a screen
 * position for landscape and portrait layouts. setupPiles deals from cardDeck in pile-number
 * order, and both map methods key their points by the same numbers, so pile IDs and map keys must
 * stay in step. Auto play, the card-needed test and the win check hand off to AutoPlay helpers and
 * the base class. copy goes through the copy constructor. The portrait layout builds its rows with
 * getPortYArray and may switch to a smaller card type when the rows do not fit.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FlowerGardenPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.ReservePile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class keeps no instance fields of its own, so all game state lives in SolitaireGame and the
 * piles added by setupPiles.
 */
public class FlowerGardenGame extends SolitaireGame {

    //--------- AUTO PLAY FIELDS ---------
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.FLOWER_GARDEN,
            Pile.PileType.RESERVE
    };


    /**
     * Returns a fixed int identifier that is passed on as is.
     */
    @Override
    public int helpPointer() {
        return 2130903177;
    }


    /**
     * Leaves all setup to the base class; piles are created later by setupPiles.
     */
    public FlowerGardenGame() {
    }

    /**
     * Returns newArraySize y positions: index 0 is the top row, index 1 is one card height plus a
     * quarter card below it, and index 2 onward step down by stackOverLap. For example, with card
     * height 100 and top margin 20 (not layout 6): topOffset 25, stackOverLap 34, ySum 145. That
     * gives [0]=20, [1]=145, [2]=145-35+68=178, [3]=212, up to [16]=654. newArraySize must be at
     * least 2.
     */
    private int[] getPortYArray(SolitaireLayout mCurrentLayoutManager, int newArraySize,
                                SolitaireLayout.PortStyle portStyle) {

        // Layout 6 moves the top row up by half a card
        int topMargin = (int) (mCurrentLayoutManager.getLayout() == 6
                ? mCurrentLayoutManager.getPortraitTopMargin(mCurrentLayoutManager.getLayout())
                        - mCurrentLayoutManager.getCardHeight() * 0.5f
                : mCurrentLayoutManager.getPortraitTopMargin(mCurrentLayoutManager.getLayout()));

        // ySum starts at the top row and is moved down below it before the stacked rows are
        // computed.
        int ySum = topMargin;
        int topOffset = (int) (mCurrentLayoutManager.getCardHeight() * .25f);
        int stackOverLap = (int) (mCurrentLayoutManager.getCardHeight() * 0.34f);

        final int[] yArray = new int[newArraySize];

        ySum += mCurrentLayoutManager.getCardHeight();
        ySum += topOffset;

        // Each index is computed on its own, so filling from the end has no effect on the values.
        // Because the step is multiplied by i starting at 2, row 2 sits only about a third of a
        // card below row 1.
        for (int i = newArraySize - 1; i >= 2; i--) {
            yArray[i] = (int) (ySum - mCurrentLayoutManager.getCardHeight() * 0.35f +
                    (stackOverLap * i));
        }
        yArray[1] = ySum;
        yArray[0] = topMargin;

        return yArray;
    }

    /**
     * Hands the flower-garden and reserve pile types to the shared AutoPlay routine; foundations
     * are not in that list.
     */
    @Override
    public void autoPlay(ArrayList<Move> theList) {
        AutoPlay.autoPlay(this, theList, AUTOPLAY_PILE_TYPES);
    }

    /**
     * A win is whatever the base class fullTargetCheck reports.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Builds the copy through the copy constructor below, which passes the source to the
     * SolitaireGame copy constructor.
     */
    @Override
    public SolitaireGame copy() {
        return new FlowerGardenGame(this);
    }

    /**
     * The landscape mirror-mode check runs before the layout switch and overrides it. For example,
     * layout 2 gives 0 normally but 3 when landscape and mirrored. Layouts not listed fall to 2.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout mCurrentLayoutManager) {
        int layout = mCurrentLayoutManager.getLayout();
        if (mCurrentLayoutManager.isLandscape() && mCurrentLayoutManager.isMirrorMode()) {
            return 3;
        }
        switch (layout) {
            case 2:
            case 5:
                return 0;
            case 6:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout mCurrentLayoutManager) {

        // Picks card type 13 when ads are shown and 6 otherwise, before any size is read from the
        // layout manager.
        if (mCurrentLayoutManager.isUseAds()) {
            setCardType(13, mCurrentLayoutManager);
        } else {
            setCardType(6, mCurrentLayoutManager);
        }

        final HashMap<Integer, MapPoint> hashMap = new HashMap<>();

        // The first column starts a tenth of the control strip's thickness plus a scaled 10 in
        // from the edge.
        float xSum = mCurrentLayoutManager.getControlStripThickness() * .10f +
                mCurrentLayoutManager.getxScale(10);

        int ySum = mCurrentLayoutManager.getyScale(20);

        int xOffset = mCurrentLayoutManager.getxScale(10);
        float stripOffset = mCurrentLayoutManager.getControlStripThickness() * 1.10f;
        int xPadding;
        int yPadding, scoreTimeLayout;
        float xStart;

        // Layouts 3 and 4 use the same tight 3-unit padding and differ only in the score/time
        // layout id. All other layouts get 10 and 14. xStart comes out the same in every branch.
        switch (mCurrentLayoutManager.getLayout()) {
            case 3:
                yPadding = mCurrentLayoutManager.getyScale(3);
                xPadding = mCurrentLayoutManager.getyScale(3);
                xStart = stripOffset + xOffset;
                scoreTimeLayout = 23;
                break;

            case 4:
                yPadding = mCurrentLayoutManager.getyScale(3);
                xPadding = mCurrentLayoutManager.getyScale(3);
                xStart = xOffset + stripOffset;
                scoreTimeLayout = 29;
                break;

            default:
                yPadding = mCurrentLayoutManager.getyScale(10);
                xPadding = mCurrentLayoutManager.getyScale(14);
                xStart = xOffset + stripOffset;
                scoreTimeLayout = 9;
                break;
        }

        setScoreTimeLayout(scoreTimeLayout);

        //get the x,y based on the screen
        int[] xArray = calculateX(mCurrentLayoutManager.getScreenWidth(),
                mCurrentLayoutManager.getCardWidth(), 8, xStart, xSum);

        //hotspot options
        final int UP = 0;
        // Every horizontal hotspot value and UP are zero; only DOWN uses ySum.
        final int RIGHT = 0;
        final int LEFT = 0;
        final int DOWN = ySum;

        //Special mirror mode control strip button
        if (mCurrentLayoutManager.isMirrorMode()) {
            // In mirror mode this point moves left by the strip offset, so it lines up with the
            // shifted strip.
            hashMap.put(-78, new MapPoint((int) (xArray[1] - stripOffset), 0));
        } else {
            hashMap.put(-78, new MapPoint(xArray[1], 0));
        }

        // Gives 16 evenly spaced rows for the reserve column; only row 0 is also used for the
        // tableau.
        int[] yArray1 = calculateY(mCurrentLayoutManager,
                mCurrentLayoutManager.getScreenHeight(), mCurrentLayoutManager.getCardHeight(),
                16, yPadding, xPadding);

        // Gives 4 rows for the foundation column.
        int[] yArray2 = calculateY(mCurrentLayoutManager,
                mCurrentLayoutManager.getScreenHeight(), mCurrentLayoutManager.getCardHeight(),
                4, yPadding, xPadding);

        // The eight-column grid puts the tableau in columns 1 to 6 and leaves columns 0 and 7 for
        // the reserves and the foundations.
        hashMap.put(1, new MapPoint(xArray[1], yArray1[0], LEFT, DOWN));
        hashMap.put(2, new MapPoint(xArray[2], yArray1[0], LEFT, DOWN));
        hashMap.put(3, new MapPoint(xArray[3], yArray1[0], LEFT, DOWN));
        hashMap.put(4, new MapPoint(xArray[4], yArray1[0], LEFT, DOWN));
        hashMap.put(5, new MapPoint(xArray[5], yArray1[0], LEFT, DOWN));
        hashMap.put(6, new MapPoint(xArray[6], yArray1[0], LEFT, DOWN));

        // Foundations 7 to 10 stack down the last column, pushed right by xOffset.
        hashMap.put(7, new MapPoint(xArray[7] + xOffset, yArray2[0], RIGHT, UP));
        hashMap.put(8, new MapPoint(xArray[7] + xOffset, yArray2[1], RIGHT, UP));
        hashMap.put(9, new MapPoint(xArray[7] + xOffset, yArray2[2], RIGHT, UP));
        hashMap.put(10, new MapPoint(xArray[7] + xOffset, yArray2[3], RIGHT, UP));

        // Reserves 11 to 26 stack down the first column, pushed left by xOffset, one per row of
        // yArray1.
        hashMap.put(11, new MapPoint(xArray[0] - xOffset, yArray1[0], RIGHT, UP));
        hashMap.put(12, new MapPoint(xArray[0] - xOffset, yArray1[1], RIGHT, UP));
        hashMap.put(13, new MapPoint(xArray[0] - xOffset, yArray1[2], RIGHT, UP));
        hashMap.put(14, new MapPoint(xArray[0] - xOffset, yArray1[3], RIGHT, UP));
        hashMap.put(15, new MapPoint(xArray[0] - xOffset, yArray1[4], RIGHT, UP));
        hashMap.put(16, new MapPoint(xArray[0] - xOffset, yArray1[5], RIGHT, UP));
        hashMap.put(17, new MapPoint(xArray[0] - xOffset, yArray1[6], RIGHT, UP));
        hashMap.put(18, new MapPoint(xArray[0] - xOffset, yArray1[7], RIGHT, UP));
        hashMap.put(19, new MapPoint(xArray[0] - xOffset, yArray1[8], RIGHT, UP));
        hashMap.put(20, new MapPoint(xArray[0] - xOffset, yArray1[9], RIGHT, UP));
        hashMap.put(21, new MapPoint(xArray[0] - xOffset, yArray1[10], RIGHT, UP));
        hashMap.put(22, new MapPoint(xArray[0] - xOffset, yArray1[11], RIGHT, UP));
        hashMap.put(23, new MapPoint(xArray[0] - xOffset, yArray1[12], RIGHT, UP));
        hashMap.put(24, new MapPoint(xArray[0] - xOffset, yArray1[13], RIGHT, UP));
        hashMap.put(25, new MapPoint(xArray[0] - xOffset, yArray1[14], RIGHT, UP));
        hashMap.put(26, new MapPoint(xArray[0] - xOffset, yArray1[15], RIGHT, UP));

        return hashMap;
    }

    /**
     * Uses a seven-column grid. The top row holds the foundations, row 1 holds the tableau, and a
     * reserve column runs down the left edge.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout mCurrentLayoutManager) {
        // Sets card type 4 first, so the card sizes read below match it.
        setCardType(4, mCurrentLayoutManager);

        final HashMap<Integer, MapPoint> hashMap = new HashMap<>();

        setScoreTimeLayout(2);

        int xSum = mCurrentLayoutManager.getxScale(2);
        int xPad = mCurrentLayoutManager.getxScale(2);
        // Uses the same 0.34 card-height factor as the overlap in getPortYArray and serves as the
        // tableau's down hotspot.
        int stackOverLap = (int) (mCurrentLayoutManager.getCardHeight() * 0.34f);

        int[] xArray, yArray;

        yArray = getPortYArray(mCurrentLayoutManager, 17, SolitaireLayout.PortStyle.NORMAL);

        // Make sure the cards don't go off the screen. If they do, use smaller cards.
        if (yArray[1] - yArray[0] <= mCurrentLayoutManager.getCardHeight() * 1.05f
                || (yArray[16] + mCurrentLayoutManager.getCardHeight()
                >= mCurrentLayoutManager.getScreenHeight())) {
            // Switch to the smaller card type if not already used
            if (getCardType().getCardType() != 0) {
                // Switches to card variant 0 and rebuilds the rows, because every y value depends
                // on the card height that just changed. If variant 0 is already in use, the first
                // rows are kept even when they run past the screen.
                setCardType(4, 0, mCurrentLayoutManager);
                yArray = getPortYArray(mCurrentLayoutManager, 17, SolitaireLayout.PortStyle.NORMAL);
            }
        }

        // Seven columns: column 0 is shared by reserves and a foundation, and columns 1 to 6 hold
        // the tableau.
        xArray = calculateX(mCurrentLayoutManager.getScreenWidth(),
                mCurrentLayoutManager.getCardWidth(), 7, xSum, xPad);

        int upFlag = 0;
        int downFlag = stackOverLap;

        // Tableau columns share row 1; only these points get a nonzero down hotspot.
        hashMap.put(1, new MapPoint(xArray[1], yArray[1], upFlag, downFlag));
        hashMap.put(2, new MapPoint(xArray[2], yArray[1], upFlag, downFlag));
        hashMap.put(3, new MapPoint(xArray[3], yArray[1], upFlag, downFlag));
        hashMap.put(4, new MapPoint(xArray[4], yArray[1], upFlag, downFlag));
        hashMap.put(5, new MapPoint(xArray[5], yArray[1], upFlag, downFlag));
        hashMap.put(6, new MapPoint(xArray[6], yArray[1], upFlag, downFlag));

        // Foundations sit on the top row in every other column: 0, 2, 4 and 6.
        hashMap.put(7, new MapPoint(xArray[0], yArray[0], 0, 0));
        hashMap.put(8, new MapPoint(xArray[2], yArray[0], 0, 0));
        hashMap.put(9, new MapPoint(xArray[4], yArray[0], 0, 0));
        hashMap.put(10, new MapPoint(xArray[6], yArray[0], 0, 0));

        // Pile 11 shares row 1 with the tableau but uses column 0, which the tableau does not
        // touch. Piles 12 to 26 follow down rows 2 to 16, spaced by stackOverLap.
        hashMap.put(11, new MapPoint(xArray[0], yArray[1], 0, 0));
        hashMap.put(12, new MapPoint(xArray[0], yArray[2], 0, 0));
        hashMap.put(13, new MapPoint(xArray[0], yArray[3], 0, 0));
        hashMap.put(14, new MapPoint(xArray[0], yArray[4], 0, 0));
        hashMap.put(15, new MapPoint(xArray[0], yArray[5], 0, 0));
        hashMap.put(16, new MapPoint(xArray[0], yArray[6], 0, 0));
        hashMap.put(17, new MapPoint(xArray[0], yArray[7], 0, 0));
        hashMap.put(18, new MapPoint(xArray[0], yArray[8], 0, 0));
        hashMap.put(19, new MapPoint(xArray[0], yArray[9], 0, 0));
        hashMap.put(20, new MapPoint(xArray[0], yArray[10], 0, 0));
        hashMap.put(21, new MapPoint(xArray[0], yArray[11], 0, 0));
        hashMap.put(22, new MapPoint(xArray[0], yArray[12], 0, 0));
        hashMap.put(23, new MapPoint(xArray[0], yArray[13], 0, 0));
        hashMap.put(24, new MapPoint(xArray[0], yArray[14], 0, 0));
        hashMap.put(25, new MapPoint(xArray[0], yArray[15], 0, 0));
        hashMap.put(26, new MapPoint(xArray[0], yArray[16], 0, 0));

        return hashMap;
    }

    /**
     * Hands off to the shared AutoPlay rule with this game and the fixed argument 2.
     */
    @Override
    public boolean isCardNeeded(Card theCard) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, theCard, 2);
    }


    /**
     * Piles must be added in ID order 1 to 26 because the map keys use those numbers. In all, 36
     * tableau cards and 16 reserve cards are dealt, 52 cards in total.
     */
    @Override
    public void setupPiles() {
        //Column 1-1
        addPile(new FlowerGardenPile(cardDeck.deal(6), 1));
        //Column 1-2
        addPile(new FlowerGardenPile(cardDeck.deal(6), 2));
        //Column 1-3
        addPile(new FlowerGardenPile(cardDeck.deal(6), 3));
        //Column 1-4
        addPile(new FlowerGardenPile(cardDeck.deal(6), 4));
        //Column 1-5
        addPile(new FlowerGardenPile(cardDeck.deal(6), 5));
        //Column 1-6
        addPile(new FlowerGardenPile(cardDeck.deal(6), 6));

        //foundation 7-10
        addPile(new FoundationPile(null, 7));
        // Foundations are built with a null card list, so they start empty.
        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));

        //reserve 11-26
        addPile(new ReservePile(cardDeck.deal(1), 11))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        // addPile returns the pile it added, so the artist can be set in the same statement; each
        // reserve gets one card and the ALTERNATE_CARD artist.
        addPile(new ReservePile(cardDeck.deal(1), 12))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 13))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 14))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 15))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 16))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 17))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 18))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 19))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 20))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 21))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 22))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 23))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 24))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 25))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
        addPile(new ReservePile(cardDeck.deal(1), 26))
                .setPreferedArtist(ObjectArtistFactory.PileArtist.ALTERNATE_CARD);
    }

    /**
     * Copies state only through the base class, since this class adds no instance fields to copy.
     */
    public FlowerGardenGame(final FlowerGardenGame theOriginal) {
        super(theOriginal);
    }


}

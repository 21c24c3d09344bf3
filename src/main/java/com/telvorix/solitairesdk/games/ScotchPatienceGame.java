/*
 * Defines the Scotch Patience solitaire game: how its piles are dealt, how it detects a win, and
 * where each pile is drawn in portrait and landscape. setupPiles creates tableau piles 1 to 18 and
 * foundations 19 to 22. getPortraitMap and getLandscapeMap return maps keyed by those same pile
 * ids, so pile numbering and map keys must stay in step. Both layout methods call setCardType, and
 * may call setScoreTimeLayout, before computing positions. Those positions come from scaled sizes
 * read from SolitaireLayout, and the portrait map gets its column positions from calculateColumnX.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class ScotchPatienceGame extends SolitaireGame {

    public ScotchPatienceGame(){
        super();
    }

    public ScotchPatienceGame(ScotchPatienceGame other){
        // Copy constructor used by copy(); all state copying is left to the SolitaireGame copy
        // constructor.
        super(other);
    }

    @Override
    public SolitaireGame copy() {
        // Returns a new instance of this class, so a copy keeps this game's pile setup and layout
        // overrides.
        return new ScotchPatienceGame(this);
    }

    @Override
    public boolean defaultShowControlStrip(boolean showStrip) {
        // Returns the opposite of the value passed in, so the strip defaults to shown exactly when
        // the caller passes false.
        return !showStrip;
    }

    @Override
    public int helpPointer() {
        return 2130903313;
    }

    @Override
    public boolean checkWinner() {
        // The win test is left entirely to the base class's fullTargetCheck.
        return fullTargetCheck();
    }


    @Override
    public void setupPiles() {
        //p1-18 Piles
        for (int i = 1; i <= 18; i++){
            // Ids 1 to 18 are given in order, and each pile asks the deck for three cards, so the
            // deal order follows the pile ids. Every tableau pile gets rule set 5.
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3), i).setRuleSet(5);
        }
        //FOUNDATION PILES 19-22
        for (int i = 19; i <= 22; i++){
            // A null card list makes foundations 19 to 22 start empty; their ids match the
            // foundation keys in both layout maps.
            addPile(Pile.PileType.SCOTCH_PATIENCE_FOUNDATION, null, i);
        }

    }


    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // This check runs first, so mirrored landscape returns 3 even when getLayout() is 1.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if (solitaireLayout.getLayout() == 1){
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Card type and score/time layout are set before any sizes are read from solitaireLayout.
        setCardType(7, 0, solitaireLayout);
        setScoreTimeLayout(-1);
        HashMap<Integer, MapPoint> mark = new HashMap<Integer, MapPoint>();

        final float paddingLeft = solitaireLayout.getxScale(5);
        final float paddingRight = solitaireLayout.getxScale(5);
        final int paddingTop;
        // Layout 5 clears both the ad and the score/time text, e.g. adHeight 100 and text height
        // 40.5 give paddingTop 140 after truncation; layout 6 and every other layout use the
        // control strip thickness.
        switch (solitaireLayout.getLayout()) {
            case 6:
                paddingTop = solitaireLayout.getControlStripThickness();
                break;
            case 5:{
                float adHeight = solitaireLayout.getAdHeight();
                float scoreTimeHeight = solitaireLayout.getTextHeight();
                paddingTop = (int) (adHeight + scoreTimeHeight);
                break;
            }
            default:
                paddingTop = solitaireLayout.getControlStripThickness();
                break;
        }

        // Six tableau columns and four foundation columns span the same screen width, so the
        // foundation row is spread with wider gaps.
        final int[] x = calculateColumnX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(), 6, paddingLeft, paddingRight);
        final int[] foundation_x = calculateColumnX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(), 4, paddingLeft, paddingRight);

        // y[0] is the foundation row and y[1] to y[3] are the three tableau rows.
        final int[] y = new int[4];
        final int dx = solitaireLayout.getyScale(14);
        y[0]= paddingTop;
        // The grid places three tableau rows, each with a default size of card height plus two dx
        // steps. It starts below the foundation row plus half a text height and keeps the control
        // strip thickness clear at the bottom.
        final Grid PILE_GRID = new Grid()
                .setNumberOfObjects(3)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(dx * 2 + solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(y[0] + solitaireLayout.getCardHeight() + solitaireLayout.getTextHeight() / 2f)
                .setRightOrBottomPadding(solitaireLayout.getControlStripThickness())
                .setMinSpace(solitaireLayout.getTextHeight() / 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        y[1] = (int) PILE_GRID.get(0);
        y[2] = (int) PILE_GRID.get(1);
        y[3] = (int) PILE_GRID.get(2);
        // Each gap value is the top of the next tableau row minus a small scaled margin; the first
        // row uses y[2], the second uses y[3], and the bottom row uses neither.
        final int gapSize = y[2] - solitaireLayout.getxScale(2);
        final int gapSize2 = y[3] - solitaireLayout.getxScale(2);
        // Each call's return value becomes the i passed to the next call, while the last argument
        // runs from 2 to 13 across the first two rows.
        Integer i = 1;
        i = c_2.k(new MapPoint(x[0], y[1], 0, dx), gapSize, mark, i, 2);
        i = c_2.k(new MapPoint(x[1], y[1], 0, dx), gapSize, mark, i, 3);
        i = c_2.k(new MapPoint(x[2], y[1], 0, dx), gapSize, mark, i, 4);
        i = c_2.k(new MapPoint(x[3], y[1], 0, dx), gapSize, mark, i, 5);
        i = c_2.k(new MapPoint(x[4], y[1], 0, dx), gapSize, mark, i, 6);
        i = c_2.k(new MapPoint(x[5], y[1], 0, dx), gapSize, mark, i, 7);
        i = c_2.k(new MapPoint(x[0], y[2], 0, dx), gapSize2, mark, i, 8);
        i = c_2.k(new MapPoint(x[1], y[2], 0, dx), gapSize2, mark, i, 9);
        i = c_2.k(new MapPoint(x[2], y[2], 0, dx), gapSize2, mark, i, 10);
        i = c_2.k(new MapPoint(x[3], y[2], 0, dx), gapSize2, mark, i, 11);
        i = c_2.k(new MapPoint(x[4], y[2], 0, dx), gapSize2, mark, i, 12);

        // The value returned by the last call is the key for the first pile of the bottom row;
        // piles 14 to 18 fill the remaining five columns.
        mark.put(c_2.k(new MapPoint(x[5], y[2], 0, dx), gapSize2, mark, i, 13),
                new MapPoint(x[0], y[3], 0, dx));
        mark.put(14, new MapPoint(x[1], y[3], 0, dx));
        mark.put(15, new MapPoint(x[2], y[3], 0, dx));
        mark.put(16, new MapPoint(x[3], y[3], 0, dx));
        mark.put(17, new MapPoint(x[4], y[3], 0, dx));
        mark.put(18, new MapPoint(x[5], y[3], 0, dx));

        // Foundations sit in the top row at the four-column positions, each with 0 as its last
        // MapPoint value.
        mark.put(19, new MapPoint(foundation_x[0], y[0], 0, 0));
        mark.put(20, new MapPoint(foundation_x[1], y[0], 0, 0));
        mark.put(21, new MapPoint(foundation_x[2], y[0], 0, 0));
        mark.put(22, new MapPoint(foundation_x[3], y[0], 0, 0));


        return mark;
    }


    /**
     * Spreads NUM_COL cards across totalWidth. Both outer margins get endGap and the leftover
     * space is shared evenly between adjacent cards. The inner spacing divides by NUM_COL - 1, so
     * at least two columns are needed; the two padding arguments are not read.
     */
    public int[] calculateColumnX(final int totalWidth, final int cardWidth, final int NUM_COL,
                            final float paddingLeft, final float paddingRight) {
        final int[] x = new int[NUM_COL];
        final float totalCardWidth = cardWidth * NUM_COL;
        final float boundingBoxSize = totalWidth - totalCardWidth;
        // endGap is 1.15 times an even share of the free width. For example, width 1000, card 100
        // and 6 columns leave 400 free, so endGap is 400 / 7 * 1.15 ≈ 65.7 and the inner spacing
        // is (400 - 131.4) / 5 ≈ 53.7.
        final float endGap = boundingBoxSize / (NUM_COL + 1) * 1.15f;

        // This is how big the space is between piles
        final float spaceBetweenPiles = (boundingBoxSize - 2 * endGap) / (NUM_COL - 1);

        for (int i = 0; i < NUM_COL; i++) {
            // Continuing that example, x runs 65, 219, ... 834 after truncation, so the last card
            // ends at 934 and leaves about the same 66 pixels on the right.
            x[i] = (int) (i * (cardWidth + spaceBetweenPiles) + endGap);
        }
        return x;
    }


    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            final SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> mark = new HashMap<>();


        final int spacePiles = solitaireLayout.getyScale(14);
        final float numa, numb;
        final int adScoreTimeLayout;
        final int scoreTimeLayout;

        int landscapeLayout = solitaireLayout.getLayout();

        // Mirror mode uses 16 for both score/time choices; otherwise layout 3 gets 3 and the
        // default case gets 9.
        if (solitaireLayout.isMirrorMode()) {
            adScoreTimeLayout = 16;
            scoreTimeLayout = 16;
        } else {
            adScoreTimeLayout = 3;
            scoreTimeLayout = 9;
        }
        // Layout 3 adds the ad height to the first value passed with the card height. Layout 4
        // uses smaller values and does not call setScoreTimeLayout, so whatever was set earlier
        // stays in place.
        switch (landscapeLayout) {
            case 3: {
                numa = solitaireLayout.getyScale(7) + solitaireLayout.getAdHeight();
                numb = solitaireLayout.getyScale(5);
                setScoreTimeLayout(adScoreTimeLayout);
                break;
            }
            case 4:
                numa = solitaireLayout.getyScale(7);
                numb = solitaireLayout.getyScale(5);
                break;

            default:
                numa = solitaireLayout.getyScale(10);
                numb = solitaireLayout.getyScale(10);
                setScoreTimeLayout(scoreTimeLayout);
        }

        // Ten columns, with the first space scaled by a multiplier of 2: column 0 holds the
        // foundations and columns 1 to 9 the tableau.
        final int[] x = c_2.i(
                c_2.h(10)
                        .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), 0, 0)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Key -78 is outside the pile ids; it stores the first tableau column's x with y 0.
        mark.put(-78, new MapPoint(x[1], 0));


        // Four rows: the foundations use all four of them, and the tableau rows start at y[0] and
        // y[2].
        final int[] y = c_2.i(
                new Grid()
                        .setNumberOfObjects(4)
                        .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), numa, numb)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        // The gap value is the top of the second tableau row minus a scaled margin.
        final int gapSize = y[2] - solitaireLayout.getyScale(10);
        // Same threading of i as in portrait, here with final arguments 2 to 10 across the nine
        // top-row columns.
        Integer i = 1;
        i = c_2.k(new MapPoint(x[1], y[0], 0, spacePiles), gapSize, mark, i, 2);
        i = c_2.k(new MapPoint(x[2], y[0], 0, spacePiles), gapSize, mark, i, 3);
        i = c_2.k(new MapPoint(x[3], y[0], 0, spacePiles), gapSize, mark, i, 4);
        i = c_2.k(new MapPoint(x[4], y[0], 0, spacePiles), gapSize, mark, i, 5);
        i = c_2.k(new MapPoint(x[5], y[0], 0, spacePiles), gapSize, mark, i, 6);
        i = c_2.k(new MapPoint(x[6], y[0], 0, spacePiles), gapSize, mark, i, 7);
        i = c_2.k(new MapPoint(x[7], y[0], 0, spacePiles), gapSize, mark, i, 8);
        i = c_2.k(new MapPoint(x[8], y[0], 0, spacePiles), gapSize, mark, i, 9);

        // The returned value keys the first pile of the lower tableau row at x[1]; piles 11 to 18
        // follow across x[2] to x[9].
        mark.put(c_2.k(new MapPoint(x[9], y[0], 0, spacePiles), gapSize, mark, i, 10),
                new MapPoint(x[1], y[2], 0, spacePiles));
        mark.put(11, new MapPoint(x[2], y[2], 0, spacePiles));
        mark.put(12, new MapPoint(x[3], y[2], 0, spacePiles));
        mark.put(13, new MapPoint(x[4], y[2], 0, spacePiles));
        mark.put(14, new MapPoint(x[5], y[2], 0, spacePiles));
        mark.put(15, new MapPoint(x[6], y[2], 0, spacePiles));
        mark.put(16, new MapPoint(x[7], y[2], 0, spacePiles));
        mark.put(17, new MapPoint(x[8], y[2], 0, spacePiles));
        mark.put(18, new MapPoint(x[9], y[2], 0, spacePiles));

        // Foundations 19 to 22 are stacked down column 0, one per grid row.
        mark.put(19, new MapPoint(x[0], y[0], 0, 0));
        mark.put(20, new MapPoint(x[0], y[1], 0, 0));
        mark.put(21, new MapPoint(x[0], y[2], 0, 0));
        mark.put(22, new MapPoint(x[0], y[3], 0, 0));


        return mark;


    }

}

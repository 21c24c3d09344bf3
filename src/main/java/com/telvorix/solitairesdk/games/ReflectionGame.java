/*
 * Lays out a pairing game of fourteen piles and a discard pile. Piles 1 to 7 get 6 cards on odd
 * ids and 7 on even ids, 45 in all, and piles 8 to 14 get one card each, for 52 cards in total.
 * The class defines no checkRules of its own: it sets a PairingMoveGenerator for DISCARD_PILE_ID
 * and declares a win once every card is in the discard. Both maps stagger piles 1 to 7 by lowering
 * odd ids, place piles 8 to 14 on a lower row and set the discard apart from them. The portrait
 * map falls back to card type 0 when its rows would crowd.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;

import java.util.HashMap;

public class ReflectionGame extends SolitaireGame {
    /**
     * setupPiles builds the discard with the literal 15, so that literal and this id must agree.
     */
    public static final int DISCARD_PILE_ID = 15;

    public ReflectionGame(ReflectionGame solitaireGame) {
        super(solitaireGame);
    }

    public ReflectionGame() {
        super();
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public int helpPointer() {
        return R.array.instructionpointer_reflection;
    }

    @Override
    public SolitaireGame copy() {
        return new ReflectionGame(this);
    }

    @Override
    public void setupPiles() {

        Pile p;

        // Pile id is i+1, so even i gives ids 1, 3, 5 and 7 six cards each, and odd i gives ids 2,
        // 4 and 6 seven cards each.
        for (int i = 0 ; i < 7 ; i++) {
            int count = 6;
            if(i%2 != 0) {
                count = 7;
            }
            p = new ReflectionPile(cardDeck.deal(count), i+1);
            this.addPile(p);
        }

        for (int i = 0 ; i < 7 ; i++) {
            // These one-card piles take ids 8 to 14, filling the gap up to the discard id.
            p = new ReflectionPile(cardDeck.deal(1), 8 + i);
            this.addPile(p);
        }

        p = new DiscardPile(null, 15);
        this.addPile(p);
        // The card value is set to 10 after the discard pile has been added.
        p.setCardValue(10);
    }

    @Override
    public boolean checkWinner() {
        // The win needs all 45 + 7 = 52 dealt cards in the discard.
        return getPile(DISCARD_PILE_ID).size() == 52;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sLayout) {
        setCardType(6, sLayout);
        HashMap<Integer, MapPoint> mMap = new HashMap<Integer, MapPoint>();

        final int FOUNDATION_OFFSET_Y = sLayout.getyScale(20);
        final int DISCARD_OFFSET_Y = sLayout.getyScale(60);
        final float xOffsetHorizontal = sLayout.getxScale(20);
        final float xOffsetVertical = sLayout.getxScale(10);
        final float retX = sLayout.getTextHeight() * 1.1f;
        final float headX = sLayout.getyScale(10);
        final int cardValueYOffset = sLayout.getyScale(20);

        final int width = sLayout.getScreenWidth();
        final int height = sLayout.getScreenHeight();
        final int cardWidth = sLayout.getCardWidth();
        final int cardHeight = sLayout.getCardHeight();

        // There are eight columns: seven for the piles plus one for the discard. Of the four rows,
        // only rows 0 and 3 are used.
        final int xGridWidth = 8;
        final int xGridHeight = 4;

        int[] xGrid = calculateX(width, cardWidth, xGridWidth, xOffsetHorizontal, xOffsetVertical);
        int[] yGrid = calculateY(sLayout, height, cardHeight, xGridHeight, retX, headX);

        // Odd ids drop by FOUNDATION_OFFSET_Y while even ids stay on row 0, giving a zig-zag.
        // These seven piles also carry cardValueYOffset as their last argument.
        mMap.put(1, new MapPoint(xGrid[0], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(2, new MapPoint(xGrid[1], yGrid[0], 0, cardValueYOffset));
        mMap.put(3, new MapPoint(xGrid[2], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(4, new MapPoint(xGrid[3], yGrid[0], 0, cardValueYOffset));
        mMap.put(5, new MapPoint(xGrid[4], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(6, new MapPoint(xGrid[5], yGrid[0], 0, cardValueYOffset));
        mMap.put(7, new MapPoint(xGrid[6], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));

        // The one-card piles sit on the bottom row, raised by FOUNDATION_OFFSET_Y.
        mMap.put(8, new MapPoint(xGrid[0], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(9, new MapPoint(xGrid[1], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(10, new MapPoint(xGrid[2], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(11, new MapPoint(xGrid[3], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(12, new MapPoint(xGrid[4], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(13, new MapPoint(xGrid[5], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));
        mMap.put(14, new MapPoint(xGrid[6], yGrid[3] - FOUNDATION_OFFSET_Y, 0, 0));

        // The discard sits alone in the eighth column, raised further by DISCARD_OFFSET_Y.
        mMap.put(DISCARD_PILE_ID, new MapPoint(xGrid[7], yGrid[3] - DISCARD_OFFSET_Y, 0, 0));

        return mMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sLayout) {
        setCardType(4, sLayout);
        HashMap<Integer, MapPoint> mMap = new HashMap<Integer, MapPoint>();

        final int FOUNDATION_OFFSET_Y = sLayout.getyScale(20);
        final int cardValueYOffset = sLayout.getyScale(20);


        final int yGridHeight = 3; /* piles are in 3 rows */

        //see if the portrait layout fits; if not, change the card type
        SolitaireLayout.PortStyle portStyle = SolitaireLayout.PortStyle.NORMAL;
        // The first try keeps the current card type.
        int[] yGrid = getPortYArray(sLayout, yGridHeight, portStyle);
        // The test checks that the first row, its staggered drop room and one card height fit
        // above the second row. With a scaled 20 of 20, a top of 100 and a 150-pixel card, 100 +
        // 20*3*2 + 150 = 370 must stay below yGrid[1]. If card type 0 is already in use, nothing
        // changes even when the test fails.
        if(yGrid[0] + FOUNDATION_OFFSET_Y * yGridHeight * 2 + sLayout.getCardHeight() >= yGrid[1]) {
            if(getCardType().getCardType() != 0) {
                setCardType(4, 0, sLayout);
                // The rows are recomputed because getPortYArray reads the card height from
                // sLayout.
                yGrid = getPortYArray(sLayout, yGridHeight, portStyle);
            }
        }

        final int width = sLayout.getScreenWidth();
        // Width and card width are read after any card-type change, so the columns match the final
        // card size.
        final int cardWidth = sLayout.getCardWidth();

        final int xGridLength = 7;
        // The free width is split into eight equal gaps; for example, a 1080-pixel screen with
        // 140-pixel cards gives (1080 - 980) / 8 = 12 after integer division.
        final int xOffsetVertical = (width - (xGridLength * cardWidth)) / (xGridLength + 1);
        final float xOffsetHorizontal = xOffsetVertical;

        int[] xGrid = calculateX(width, cardWidth, xGridLength, xOffsetHorizontal, xOffsetVertical);

        mMap.put(1, new MapPoint(xGrid[0], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(2, new MapPoint(xGrid[1], yGrid[0], 0, cardValueYOffset));
        mMap.put(3, new MapPoint(xGrid[2], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(4, new MapPoint(xGrid[3], yGrid[0], 0, cardValueYOffset));
        mMap.put(5, new MapPoint(xGrid[4], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));
        mMap.put(6, new MapPoint(xGrid[5], yGrid[0], 0, cardValueYOffset));
        mMap.put(7, new MapPoint(xGrid[6], yGrid[0] + FOUNDATION_OFFSET_Y, 0, cardValueYOffset));

        mMap.put(8, new MapPoint(xGrid[0], yGrid[1], 0, 0));
        mMap.put(9, new MapPoint(xGrid[1], yGrid[1], 0, 0));
        mMap.put(10, new MapPoint(xGrid[2], yGrid[1], 0, 0));
        mMap.put(11, new MapPoint(xGrid[3], yGrid[1], 0, 0));
        mMap.put(12, new MapPoint(xGrid[4], yGrid[1], 0, 0));
        mMap.put(13, new MapPoint(xGrid[5], yGrid[1], 0, 0));
        mMap.put(14, new MapPoint(xGrid[6], yGrid[1], 0, 0));

        // The discard sits under column 3, the middle of seven, on the third row.
        mMap.put(DISCARD_PILE_ID, new MapPoint(xGrid[3], yGrid[2], 0, 0));

        return mMap;
    }

    //helper method for figuring out the pile locations
    private int[] getPortYArray(SolitaireLayout sLayout, int yGridHeight, SolitaireLayout.PortStyle style) {
        int retX = (int) sLayout.getPortraitTopMargin(sLayout.getLayout());
        // Twice the card height is reserved as room below the rows.
        int headY = (int) (sLayout.getCardHeight()* 2.0f);

        // midY is half of the height left after the top margin and that reserve.
        int midY = (sLayout.getScreenHeight() - (retX + headY)) / 2;

        // As an example, a 1920-pixel screen, 200-pixel card and 100 top margin give midY (1920 -
        // 500) / 2 = 710. With that, secondY is 360 + 710 = 1070 and lastY is 1920 - 400 - 40 =
        // 1480.
        int secondY = (int) (sLayout.getCardHeight() * 1.8f + midY);
        int lastY = (int) (sLayout.getScreenHeight() - headY - sLayout.getCardHeight() * 0.2f);
        // lastY equals the screen height only when both subtracted terms come to zero, such as
        // with a zero card height. In that case the last row is placed at 0.
        if(sLayout.getScreenHeight() == lastY) {
            lastY = 0;
        }

        // The caller must pass at least 3, since indexes 0 to 2 are always written.
        int[] yGrid = new int[yGridHeight];
        yGrid[2] = lastY;
        yGrid[1] = secondY;
        yGrid[0] = retX;

        return yGrid;
    }
}

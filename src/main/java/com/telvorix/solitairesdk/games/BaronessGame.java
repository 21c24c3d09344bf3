/*
 * Sets up Baroness with five tableau piles (ids 1 to 5), two extra piles (6 and 7) that start
 * empty, an undealt stock (8) and a discard pile (9), and lays them out for landscape and
 * portrait. The constructor registers a BaronessDealer for DEAL and a RankToPileHandler for PLAY
 * against these ids, and setupPiles marks each pile with the action its taps trigger. Portrait
 * placement uses its own three-row y array from getPortYArray and switches card size once if the
 * top two rows crowd together. The game is won once all 52 cards reach the discard pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaronessDealer;
import com.telvorix.solitairesdk.basegame.dealers.RankToPileHandler;
import com.telvorix.solitairesdk.basegame.movegenerator.BaronessMoveGenerator;

import java.util.HashMap;

public class BaronessGame extends SolitaireGame {

    /**
     * These ids key the piles in setupPiles, both layout maps and the handlers. Ids 1 to 5 must
     * stay contiguous because the setup loop and the dealer use that range.
     */
    public static final int FIST_TABLEAU_ID = 1;
    public static final int LAST_TABLEAU_ID = 5;
    public static final int FINAL_PILE_ONE = 6;
    public static final int FINAL_PILE_TWO = 7;
    public static final int UNDEALT_PILE_ID = 8;
    public static final int DISCARD_PILE_ID = 9;

    public BaronessGame() {

        setMoveGenerator(new BaronessMoveGenerator(DISCARD_PILE_ID));
        // Only ids 1 to 5 are handed to the dealer, so piles 6 and 7 lie outside its range.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaronessDealer(UNDEALT_PILE_ID, FIST_TABLEAU_ID, LAST_TABLEAU_ID));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new RankToPileHandler(13, DISCARD_PILE_ID));

    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean checkWinner() {
        // Completion depends only on the discard count.
        return (getPile(DISCARD_PILE_ID).size() == 52);
    }

    @Override
    public SolitaireGame copy() {
        return new BaronessGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {

        setCardType(6, layout);

        HashMap<Integer, MapPoint> returnMap = new HashMap<Integer, MapPoint>();

        final int xMarginLandLeft = layout.getxScale(50);
        final int xMarginLandRight = layout.getxScale(50);
        final int yMarginLandTop = layout.getyScale(20);
        final int yMarginLandBottom = layout.getyScale(5);
        final int yOffset = layout.getyScale(20);

        final int DISPLAY_X = 7;
        final int DISPLAY_Y = 3;

        final int screenWidth = layout.getScreenWidth();
        final int screenHeight = layout.getScreenHeight();

        final int cardWidth = layout.getCardWidth();
        final int cardHeight = layout.getCardHeight();

        // Landscape computes seven columns and three rows.
        final int[] landscapeX = calculateX(screenWidth, cardWidth, DISPLAY_X,
                xMarginLandLeft, xMarginLandRight);

        final int[] landscapeY = calculateY(layout, screenHeight,
                cardHeight, DISPLAY_Y, yMarginLandTop, yMarginLandBottom);

        final int discardOffset = layout.getxScale(15);

        // The tableau takes columns 1 to 5 on row 0. The two extra piles stack in column 0 on rows
        // 1 and 2, below the stock, which is shifted discardOffset left of column 0. The discard
        // sits discardOffset right of column 6.
        returnMap.put(FIST_TABLEAU_ID, new MapPoint(landscapeX[1], landscapeY[0], 0, yOffset));
        returnMap.put(2, new MapPoint(landscapeX[2], landscapeY[0], 0, yOffset));
        returnMap.put(3, new MapPoint(landscapeX[3], landscapeY[0], 0, yOffset));
        returnMap.put(4, new MapPoint(landscapeX[4], landscapeY[0], 0, yOffset));
        returnMap.put(LAST_TABLEAU_ID, new MapPoint(landscapeX[5], landscapeY[0], 0, yOffset));
        returnMap.put(FINAL_PILE_ONE, new MapPoint(landscapeX[0], landscapeY[1], 0, yOffset));
        returnMap.put(FINAL_PILE_TWO, new MapPoint(landscapeX[0], landscapeY[2], 0, yOffset));
        returnMap.put(UNDEALT_PILE_ID, new MapPoint(landscapeX[0] - discardOffset, landscapeY[0], 2, 2));
        returnMap.put(DISCARD_PILE_ID, new MapPoint(landscapeX[6] + discardOffset, landscapeY[0], 0, 0));

        return returnMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        setCardType(6, layout);

        final HashMap<Integer, MapPoint> returnMap = new HashMap<Integer, MapPoint>();

        final int xMarginPortLeft = layout.getxScale(20);
        final int xMarginPortRight = layout.getxScale(20);
        final int yOffset = layout.getyScale(17);

        final int DISPLAY_X = 5;

        final int screenWidth = layout.getScreenWidth();

        final int cardWidth = layout.getCardWidth();

        int[] portraitY;

        // The layout's generic portrait rows are replaced by getPortYArray, which pins the rows to
        // the control strip at the top and to the screen bottom.
        portraitY = getPortYArray(layout);

        // Rows too close together: switch card size and recompute
        if (portraitY[1] - portraitY[0] <= layout.getCardHeight() * .1f) {
            // With a 100-pixel card the switch happens when rows 0 and 1 are 10 pixels or less
            // apart. The y array is rebuilt afterwards because the bottom and middle rows both
            // depend on card height.
            setCardType(6, 0, layout);
            portraitY = getPortYArray(layout);
        }

        final int[] portraitX = calculateX(screenWidth, cardWidth, DISPLAY_X,  xMarginPortLeft, xMarginPortRight);

        final int  yOffsetUndiscard = layout.getyScale(25);
        // half_card_width is read after any card type switch, so the discard shift uses the card
        // size now in force.
        final int half_card_width = layout.getCardWidth() / 2;

        returnMap.put(FIST_TABLEAU_ID, new MapPoint(portraitX[0], portraitY[0], 0, yOffset));
        returnMap.put(2, new MapPoint(portraitX[1], portraitY[0], 0, yOffset));
        returnMap.put(3, new MapPoint(portraitX[2], portraitY[0], 0, yOffset));
        returnMap.put(4, new MapPoint(portraitX[3], portraitY[0], 0, yOffset));
        returnMap.put(LAST_TABLEAU_ID, new MapPoint(portraitX[4], portraitY[0], 0, yOffset));
        // The extra piles sit in columns 3 and 4, lifted yOffsetUndiscard above the bottom row.
        // The stock and discard take columns 0 and 1 on the bottom row. The middle row is used
        // only for the spacing check, never for placement.
        returnMap.put(FINAL_PILE_ONE, new MapPoint(portraitX[3], portraitY[2] - yOffsetUndiscard, 0, yOffset));
        returnMap.put(FINAL_PILE_TWO, new MapPoint(portraitX[4], portraitY[2] - yOffsetUndiscard, 0, yOffset));
        returnMap.put(UNDEALT_PILE_ID, new MapPoint(portraitX[0], portraitY[2], layout.getxScale(1), layout.getyScale(0)));
        returnMap.put(DISCARD_PILE_ID, new MapPoint(portraitX[1] + half_card_width, portraitY[2], 0, 0));
        return returnMap;
    }

    @Override
    public void setupPiles() {

        // Piles 1 to 4 get one card each. Pile 5 is added separately because it alone also gets
        // setEmptyRuleSet(-1).
        for (int i = FIST_TABLEAU_ID; i <= LAST_TABLEAU_ID - 1; i++) {
            addPile(Pile.PileType.BARONESS_PILE,cardDeck.deal(1), i).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

        addPile(Pile.PileType.BARONESS_PILE,cardDeck.deal(1), LAST_TABLEAU_ID).setEmptyRuleSet(-1).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The two extra piles start with no cards but still send their taps to PLAY.
        addPile(Pile.PileType.BARONESS_PILE,null, FINAL_PILE_ONE).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.BARONESS_PILE,null, FINAL_PILE_TWO).setSolitaireAction(SolitaireAction.GameAction.PLAY);


        // The stock is added after every tableau card has been dealt, and it asks the deck for 100
        // cards.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        addPile(Pile.PileType.DISCARD, null, DISCARD_PILE_ID).setRuleSet(101).setEmptyRuleSet(101).setCardValue(10);

    }

    public BaronessGame(BaronessGame baronessGame) {
        super(baronessGame);
    }

    @Override
    public int helpPointer() {
        return 2130903070;
    }

    /**
     * Builds the three portrait rows from screen metrics. The top row starts below the control
     * strip, plus the ad height when ads are on at location 0. The bottom row leaves 1.6 strip
     * thicknesses and one card height at the foot of the screen, and the middle row sits one and a
     * half card heights above it. Example: screen 1000, strip 50, card height 100 and no ads give
     * top 50, bottom (int)(1000 - 80) - 100 = 820, and middle 820 - 50 - 100 = 670.
     */
    private int[] getPortYArray(SolitaireLayout layout) {
        int topRowY;

        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            topRowY = layout.getControlStripThickness() + layout.getAdHeight();
        } else {
            topRowY = layout.getControlStripThickness();
        }

        int bottomRowY = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.6f) - layout.getCardHeight();

        int middleRowY = bottomRowY - (int) (layout.getCardHeight() * .5f) - layout.getCardHeight();

        int[] returnArray = new int[3];
        returnArray[0] = topRowY;
        returnArray[1] = middleRowY;
        returnArray[2] = bottomRowY;

        return returnArray;
    }
}

/*
 * Sets up a timed round in which cards are tapped off ten tableau piles and played against a
 * single target pile, fed from an undealt pile. The constructor wires a DEAL handler between the
 * undealt pile (11) and the target pile (12), a one-tap PLAY handler, and a move generator keyed
 * to the target. It also fixes a 60-second end time with drag and drop turned off. setupPiles
 * deals every pile, adds a finish button under id 13, and records each tableau pile's bottom card
 * for both the move generator and the score manager. The round counts as won once every battlement
 * and short battlement pile is empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.BattlementBlitzMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.BattlementBlitzScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BattlementPile;
import com.telvorix.solitairesdk.piles.BattlementShortPile;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.Vector;

public class BattlementBlitzGame extends SpeedSolitaireGame {

    /**
     * Pile id number.
     */
    private static final int TARGET_PILE_ID = 12;
    /**
     * Map key of the finish button. setupPiles creates that ButtonPile with the literal 13, so the
     * two values must stay equal.
     */
    private static final int ID_FINISH_BTN = 13;

    /**
     * Pile id number.
     */
    private static final int UNDEALT_PILE_ID = 11;

    /**
     * Base score passed to the score manager.
     */
    public static final int BASE_SCORE = 100;
    /**
     * Passed, together with BASE_SCORE, to the score manager in createScoreManager.
     */
    private static final int SCORE_SECONDS_LEFT = 10;

    public static final int PILE_REMOVAL_BONUS = 2000;
    public static final int SHORT_PILE_REMOVAL_BONUS = 500;
    public static final int BOARD_CLEARING_BONUS = 5000;

    /**
     * Round length handed to setEndTime in the constructor.
     */
    private static final int GAME_TIME = 60;

    /**
     * Portrait uses card type 7 on a six-column grid, with four row positions from getPortYArray.
     * Piles 1 and 2 form a centre pair at the top, a group of four sits down each side, the
     * undealt and target piles share the third row, and the finish button sits at the bottom.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        float mPileXMarginStart = solitaireLayout.getxScale(5);
        float mPileXMarginEnd = solitaireLayout.getxScale(5);
        int adjustedHeight = solitaireLayout.getyScale(20);
        // Height of a four-card column whose three upper cards are each offset by adjustedHeight:
        // for example, 3 * 20 + 120 = 140 with those scaled values. getPortYArray spaces the
        // middle rows by this amount.
        int stackSize = adjustedHeight * 3 + solitaireLayout.getCardHeight();
        int[] y = getPortYArray(solitaireLayout, 4, SolitaireLayout.PortStyle.NORMAL, stackSize);
        int xPilesPerRow = 6;
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), xPilesPerRow, mPileXMarginStart, mPileXMarginEnd);
        int stackOffset = solitaireLayout.getyScale(40);
        int buttonOffset = solitaireLayout.getCardHeight() - solitaireLayout.getyScale(30);

        // Half the gap between columns 1 and 2, added to x[2] to place the finish button. For
        // example, x[1] = 100 and x[2] = 300 give centerOffset 100 and a button x of 400.
        int centerOffset = (x[2] - x[1]) / 2;
        int certOffset = 0;
        // Layout 6 moves the finish button a further half card height down.
        if (solitaireLayout.getLayout() == 6) {
            certOffset = (int) (solitaireLayout.getCardHeight() * 0.5f);
        }

        mapPoints.put(1, new MapPoint(x[2], y[0], 0, adjustedHeight));
        mapPoints.put(2, new MapPoint(x[3], y[0], 0, adjustedHeight));

        // Short piles 3 and 4 (left) and 7 and 8 (right) start stackOffset below y[0]. The
        // four-card piles 5, 6 and 9, 10 sit under them at y[1].
        mapPoints.put(3, new MapPoint(x[0], y[0] + stackOffset, 0, adjustedHeight));
        mapPoints.put(4, new MapPoint(x[1], y[0] + stackOffset, 0, adjustedHeight));

        mapPoints.put(5, new MapPoint(x[0], y[1], 0, adjustedHeight));
        mapPoints.put(6, new MapPoint(x[1], y[1], 0, adjustedHeight));

        mapPoints.put(7, new MapPoint(x[4], y[0] + stackOffset, 0, adjustedHeight));
        mapPoints.put(8, new MapPoint(x[5], y[0] + stackOffset, 0, adjustedHeight));

        mapPoints.put(9, new MapPoint(x[4], y[1], 0, adjustedHeight));
        mapPoints.put(10, new MapPoint(x[5], y[1], 0, adjustedHeight));

        // The undealt pile (11) and the target pile (12) get no card offset and sit in columns 1
        // and 4 of the third row.
        mapPoints.put(11, new MapPoint(x[1], y[2], 0, 0));
        mapPoints.put(12, new MapPoint(x[4], y[2], 0, 0));

        int xx = x[2] + centerOffset;
        int yy = y[3] + buttonOffset + certOffset;
        MapPoint mp = new MapPoint(xx, yy, 0, 0);
        mp.setWidth(solitaireLayout.getyScale(52));
        mp.setHeight(solitaireLayout.getyScale(30));
        mapPoints.put(ID_FINISH_BTN, mp);

        return mapPoints;
    }

    /**
     * Landscape puts all ten tableau piles in one row of a ten-column grid, with short piles 3, 4,
     * 7 and 8 lowered by backOffset. The undealt and target piles go in the bottom row, and the
     * finish button goes in column 8.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        float mPileXMarginStart = solitaireLayout.getxScale(5);
        float mPileXMarginEnd = solitaireLayout.getxScale(5);
        float mPileYMarginStart = solitaireLayout.getyScale(5);
        float mPileYMarginEnd = solitaireLayout.getyScale(10);
        int xPilesPerRow = 10;
        int yPilesPerCol = 5;

        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), xPilesPerRow, mPileXMarginStart, mPileXMarginEnd);
        int[] y = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), yPilesPerCol, mPileYMarginStart, mPileYMarginEnd);

        int adjustedHeight = solitaireLayout.getyScale(20);
        int backOffset = solitaireLayout.getyScale(40);
        int stackOffset = solitaireLayout.getyScale(10);
        int certOffset = 0;
        int shift = 0;
        // Layout 3 lifts the tableau by shift and the bottom row by half a card height. Layout 4
        // leaves both at zero, and any other layout lifts only the bottom row.
        switch (solitaireLayout.getLayout()) {
            case 3:
                shift = solitaireLayout.getyScale(20);
                certOffset = (int) (solitaireLayout.getCardHeight() * 0.5f);
                break;
            case 4:
                break;
            default:
                certOffset = (int) (solitaireLayout.getCardHeight() * 0.5f);
                break;
        }

        mapPoints.put(1, new MapPoint(x[0], y[1] - shift, 0, adjustedHeight));
        mapPoints.put(2, new MapPoint(x[1], y[1] - shift, 0, adjustedHeight));

        mapPoints.put(3, new MapPoint(x[2], y[1] + backOffset - shift, 0, adjustedHeight));
        mapPoints.put(4, new MapPoint(x[3], y[1] + backOffset - shift, 0, adjustedHeight));

        mapPoints.put(5, new MapPoint(x[4], y[1] - shift, 0, adjustedHeight));
        mapPoints.put(6, new MapPoint(x[5], y[1] - shift, 0, adjustedHeight));

        mapPoints.put(7, new MapPoint(x[6], y[1] + backOffset - shift, 0, adjustedHeight));
        mapPoints.put(8, new MapPoint(x[7], y[1] + backOffset - shift, 0, adjustedHeight));

        mapPoints.put(9, new MapPoint(x[8], y[1] - shift, 0, adjustedHeight));
        mapPoints.put(10, new MapPoint(x[9], y[1] - shift, 0, adjustedHeight));

        mapPoints.put(11, new MapPoint(x[3], y[4] - certOffset, 0, 0));
        mapPoints.put(12, new MapPoint(x[6], y[4] - certOffset, 0, 0));

        int xx = x[8];
        // The button's y starts from the bottom row, minus stackOffset, plus the card height less
        // 30 scaled units, minus certOffset. This gives it the same lift as piles 11 and 12.
        int yy = y[4] - stackOffset + solitaireLayout.getCardHeight() - solitaireLayout.getyScale(30) - certOffset;
        MapPoint mp = new MapPoint(xx, yy, 0, 0);
        mp.setWidth(solitaireLayout.getxScale(52));
        mp.setHeight(solitaireLayout.getxScale(30));
        mapPoints.put(ID_FINISH_BTN, mp);

        return mapPoints;
    }

    /**
     * Builds four row positions: the top row, two middle rows each spaced by stackOffset, and the
     * bottom row. Indices 0 to 3 are always written, so yPilesPerCol must be at least 4 or the
     * array store throws.
     */
    private int[] getPortYArray(SolitaireLayout solitaireLayout, int yPilesPerCol, SolitaireLayout.PortStyle portStyle, float stackOffset) {
        int mPilePortYMarginStart = (int) (solitaireLayout.getCardHeight() * 0.75f);
        // With ads at location 0, the layout's portrait top margin replaces the default of 0.75
        // card heights.
        if (solitaireLayout.isUseAds() && solitaireLayout.getAdLocation() == 0) {
            mPilePortYMarginStart = (int) (solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout()) * 1f);
        }
        int mPilePortYMiddleMarginStart = (int) (solitaireLayout.getCardHeight() * 0.4f);

        int mPilePortYMarginEnd = (int) (solitaireLayout.getControlStripThickness() * 1.5f);
        int yBottom = (int) (solitaireLayout.getScreenHeight() - mPilePortYMarginEnd - (solitaireLayout.getCardHeight() * 1.0f));
        // If the card type has a nonzero ratio algorithm, and yBottom falls below half a card
        // height or either margin is too small, the card type is reset with ratio algorithm 0 and
        // the array is recomputed. These checks run only while getRatioAlgorithm() is nonzero.
        if (getCardType().getRatioAlgorithm() != 0) {
            if (yBottom < solitaireLayout.getCardHeight() * 0.5f) {//must not be able to go much lower
                setCardType(getCardType().getCardType(), 0, solitaireLayout);
                return getPortYArray(solitaireLayout, yPilesPerCol, portStyle, stackOffset);
            }
            if (mPilePortYMarginStart < (solitaireLayout.getCardHeight() * 0.2f) + solitaireLayout.getControlStripThickness() ||
                    mPilePortYMarginEnd < solitaireLayout.getControlStripThickness() * 1.5f) {
                setCardType(getCardType().getCardType(), 0, solitaireLayout);
                return getPortYArray(solitaireLayout, yPilesPerCol, portStyle, stackOffset);
            }
        }
        // When the bottom row lands exactly on the top margin, both values are set to 0.
        if (yBottom == mPilePortYMarginStart) {
            mPilePortYMarginStart = yBottom = (int) 0;
        }
        // For example, a top margin of 90, a middle gap of 48 and a stackOffset of 180 give firstY
        // 318 and lastY 546.
        int firstY = (int) (mPilePortYMarginStart + mPilePortYMiddleMarginStart + stackOffset);
        int lastY = (int) (firstY + mPilePortYMiddleMarginStart + stackOffset);

        int[] y = new int[yPilesPerCol];
        y[0] = mPilePortYMarginStart;
        y[1] = firstY;
        y[2] = lastY;
        y[3] = yBottom;
        return y;
    }

    /**
     * Constructor.
     */
    public BattlementBlitzGame() {
        // Create and register (for game) the DEAL action handler.
        SimpleDealer dealHandler = new SimpleDealer(UNDEALT_PILE_ID, TARGET_PILE_ID);
        // The DEAL handler is built from the undealt and target pile ids, so a deal acts between
        // piles 11 and 12.
        registerActionHandler(SolitaireAction.GameAction.DEAL, dealHandler);
        // Create and register play action handler.
        OneTapHandler actionHandler = new OneTapHandler();
        registerActionHandler(SolitaireAction.GameAction.PLAY, actionHandler);
        // Set the move generator for this game.
        setMoveGenerator(new BattlementBlitzMoveGenerator(TARGET_PILE_ID));
        // Sets the winning score to 30000. Because NO_DRAG_AND_DROP is set just below, tapping
        // through OneTapHandler is the only way to play.
        setWinningScore(30000);

        setEndTime(GAME_TIME);// 60 seconds for this game
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
    }

    /**
     * Constructor.
     */
    public BattlementBlitzGame(BattlementBlitzGame copyGame) {
        // Call super class to copy the game.
        super(copyGame);
    }

    /**
     * Deals 4 cards to each of piles 1, 2, 5, 6, 9 and 10 and 2 to each of piles 3, 4, 7 and 8,
     * which is 32 cards. Then 19 go to the undealt pile and 1 to the target pile, 52 in total.
     * Every tableau pile's tap action is PLAY.
     */
    @Override
    public void setupPiles() {
        Pile pile = addPile(new BattlementPile(cardDeck.deal(4), 1));
        pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile2 = addPile(new BattlementPile(cardDeck.deal(4), 2));
        pile2.setSolitaireAction(SolitaireAction.GameAction.PLAY);

        Pile pile5Pile = addPile(new BattlementPile(cardDeck.deal(4), 5));
        pile5Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile6 = addPile(new BattlementPile(cardDeck.deal(4), 6));
        pile6.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile9Pile = addPile(new BattlementPile(cardDeck.deal(4), 9));
        pile9Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile10Pile = addPile(new BattlementPile(cardDeck.deal(4), 10));
        pile10Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);

        Pile pile3Pile = addPile(new BattlementShortPile(cardDeck.deal(2), 3));
        pile3Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile4 = addPile(new BattlementShortPile(cardDeck.deal(2), 4));
        pile4.setSolitaireAction(SolitaireAction.GameAction.PLAY);

        Pile pile7Pile = addPile(new BattlementShortPile(cardDeck.deal(2), 7));
        pile7Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        Pile pile8Pile = addPile(new BattlementShortPile(cardDeck.deal(2), 8));
        pile8Pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);

        Pile undealtPile = addPile(new UnDealtPile(cardDeck.deal(19), UNDEALT_PILE_ID));
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        addPile(new HoleInOneWastePile(cardDeck
                .deal(1), TARGET_PILE_ID));

        // The finish button holds no cards, and its tap action is FINISH.
        Pile btn = new ButtonPile(null, 13);
        btn.setEmptyImage(122);
        addPile(btn).setSolitaireAction(SolitaireAction.GameAction.FINISH);

        // This must run after all ten tableau piles are added, since getPile(i) for i = 1 to 10
        // has to find each one and read its card at index 0. The casts below hold because the
        // constructor sets a BattlementBlitzMoveGenerator and createScoreManager returns a
        // BattlementBlitzScoreManager, and both receive the same vector.
        Vector<Integer> cardIds = new Vector<Integer>();//save initial cards
        for (int i = 1; i <= 10; i++) {
            Pile p = getPile(i);
            cardIds.add(p.get(0).getCardId());//save each pile's bottom card
        }
        ((BattlementBlitzMoveGenerator) getMoveGenerator()).setCardIds(cardIds);
        ((BattlementBlitzScoreManager) getScoreManager()).setCardIds(cardIds);
    }

    @Override
    public SolitaireGame copy() {
        return new BattlementBlitzGame(this);
    }


    @Override
    public int helpPointer() {
        return R.array.BattlementBlitz;
    }

    /**
     * Built with the undealt and target pile ids, BASE_SCORE 100 and SCORE_SECONDS_LEFT 10.
     * setupPiles later casts it back to hand over the bottom-card ids.
     */
    @Override
    public ScoreManager createScoreManager() {
        return new BattlementBlitzScoreManager(UNDEALT_PILE_ID, TARGET_PILE_ID,
            BASE_SCORE, SCORE_SECONDS_LEFT);
    }

    /**
     * Layouts 1, 4 and 6 default the control strip to position 1, and every other layout uses 0.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int layoutType = layout.getLayout();
        switch (layoutType) {
            case 1:
            case 4:
            case 6:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Determines if the player has won the game.
     * @return If all cards have been removed from all piles true is returned,
     * otherwise false is returned.
     */
    private boolean applyPileRemovalBonus() {
        // Only BATTLEMENT and BATTLEMENT_SHORT piles are checked, so the undealt, target and
        // button piles may still hold cards. The first non-empty tableau pile ends the scan with
        // false, and if none is found the result is true.
        for (Pile currentPile : pileList) {
            switch (currentPile.getPileType()) {
                case BATTLEMENT:
                case BATTLEMENT_SHORT: {
                    if (currentPile.size() > 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The normal win check and the speed win check below both use the same empty-tableau test.
     */
    @Override
    public boolean isWinner() {
        return applyPileRemovalBonus();
    }

    @Override
    public boolean checkSpeedWinner() {
        return applyPileRemovalBonus();
    }
}

/*
 * Sets up a timed Three Towers game with 28 one-card tableau piles in four rows of 3, 6, 9 and 10,
 * plus a waste target (29), an undealt stock (30) and a finish button (31). The constructor wires
 * stock taps to deal onto the target, single taps to play, and a move generator aimed at the
 * target. setupPiles creates the piles by id, records for each upper pile the two overlapping
 * piles in the next row, and passes the three peak cards' ids to that move generator. After each
 * move, checkPileLocks locks or unlocks PYRAMID piles from that covering. getLandscapeMap and
 * getPortraitMap place the same ids on a grid of half-card steps from getPeakX and getPeakY.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.BattlementBlitzMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ThreeTowersScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.ThreeTowersPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class ThreeTowersGame extends SpeedSolitaireGame {

    /**
     * The private scoring constants are used only as arguments to ThreeTowersScoreManager in
     * createScoreManager, so their meaning is set by that class.
     */
    private static final int PEAK_BONUS = 1000;
    private static final int SCORE_SECONDS_LEFT = 10;
    /**
     * Passed to setEndTime in the constructor.
     */
    private static final int GAME_TIME = 200;
    private static final int LEFT_OVER_SCORE = 10;
    public static final int BASE_SCORE = 10;
    /**
     * Pile ids run 1–28 for the tableau, then 29 target, 30 undealt and 31 button; both map
     * methods key their MapPoints by these same numbers, so ids and map keys must change together.
     */
    public static final int UNDEALT_PILE_ID = 30;
    public static final int TARGET_PILE_ID = 29;
    public static final int FINISH_BUTTON_ID = 31;
    /**
     * Must stay contiguous and ascending, because setupPiles walks from firstElement to
     * lastElement with i++ and fetches each pile by id.
     */
    public static final Vector<Integer> PEAK_PILE_IDS =
            new Vector<>(Arrays.asList(1, 2, 3));

    public ThreeTowersGame() {
        // Deal taps move cards from the undealt pile to the target.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(
                UNDEALT_PILE_ID, TARGET_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
        // The generator is given the target id, and setupPiles later casts getMoveGenerator() back
        // to this type, so replacing it here breaks that cast.
        setMoveGenerator(new BattlementBlitzMoveGenerator(TARGET_PILE_ID));
        // The score threshold is pinned at the largest int; both win checks below use
        // emptyTableauCheck instead.
        setWinningScore(Integer.MAX_VALUE);
        setEndTime(GAME_TIME);
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
    }

    /**
     * This class has only static fields, so the superclass copy carries all per-game state.
     */
    public ThreeTowersGame(ThreeTowersGame game) {
        super(game);
    }

    /**
     * Each column unit is half a card plus xScale(1). With cardWidth 70 and xScale(1) 3 the step
     * is 38, so col -6 lands at center - 228. Cols two apart sit one card width plus two gaps
     * apart, which lets odd and even columns stagger by half a card between rows.
     */
    private int getPeakX(int center, SolitaireLayout s, int col) {
        return center + (s.getxScale(1) + s.getCardWidth() / 2) * col;
    }

    /**
     * Each row step is half a card height plus a gap, so rows overlap by about half a card. The
     * gap is yScale(1) when ads are shown, otherwise the larger yScale(3). With cardHeight 100 and
     * yScale(3) 9, row 1 is offset + 59.
     */
    private int getPeakY(int offset, SolitaireLayout s, int row) {

        if (s.isUseAds()) {
            return offset + (s.getyScale(1) + s.getCardHeight() / 2) * row;
        } else {
            return offset + (s.getyScale(3) + s.getCardHeight() / 2) * row;
        }
    }

    /**
     * The lock state is recomputed both ways on every call, so a covered pile unlocks as soon as
     * isPileCovered stops reporting it covered.
     */
    @Override
    public void checkPileLocks(Move move) {
        super.checkPileLocks(move);
        for (final Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.PYRAMID) {
                if (isPileCovered(pile.getPileID())) {
                    pile.lockPile();
                } else {
                    pile.unlockPile();
                }
            }
        }
    }

    /**
     * Same condition as isWinner: the timed game counts as won only when the tableau is empty.
     */
    @Override
    public boolean checkSpeedWinner() {
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new ThreeTowersGame(this);
    }

    /**
     * The target id fills both pile-id parameters after the undealt id.
     */
    @Override
    public ScoreManager createScoreManager() {

        return new ThreeTowersScoreManager(UNDEALT_PILE_ID, TARGET_PILE_ID,
                TARGET_PILE_ID, BASE_SCORE, PEAK_BONUS, SCORE_SECONDS_LEFT,
                LEFT_OVER_SCORE);

    }

    /**
     * Landscape with mirror mode and ads is checked first and wins over the layout value. Layouts
     * 1, 3 and 4 get fixed positions, and everything else falls back to the superclass.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int l = layout.getLayout();
        if (layout.isLandscape() && layout.isMirrorMode()
                && layout.isUseAds()) {
            return 3;
        } else if (l == 1) {
            return 1;
        } else if (l == 4
                || l == 3) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape top row depends on the layout: layout 3 clears the ad height plus yScale(20),
        // layout 4 uses yScale(30), and all others use yScale(40).
        setCardType(7, layout);

        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final int col4 = c_2.c(layout, 2,layout.getScreenWidth() / 2);
        int height = layout.getyScale(15);
        final int row4;
        int l = layout.getLayout();
        if (l == 3) {
            row4 = layout.getAdHeight() + layout.getyScale(20);
        } else if (l == 4) {
            row4 = layout.getyScale(30);
        } else {
            row4 = layout.getyScale(40);
        }

        //row1
        map.put(1, new MapPoint(getPeakX(col4, layout, -6),
                row4, 0, 0));
        // The peaks sit at cols -6, 0 and 6, each centred over its row-2 pair (-7/-5, -1/1, 5/7),
        // which matches the addTouchedPile pairs in setupPiles.
        map.put(2, new MapPoint(col4, row4, 0, 0));
        map.put(3, new MapPoint(getPeakX(col4, layout, 6),
                row4, 0, 0));

        //row2
        map.put(4, new MapPoint(getPeakX(col4, layout, -7),
                getPeakY(row4, layout, 1), 0, 0));
        // Row 2 has six piles in three pairs two units apart.
        map.put(5, new MapPoint(getPeakX(col4, layout, -5),
                getPeakY(row4, layout, 1), 0, 0));
        map.put(6, new MapPoint(getPeakX(col4, layout, -1),
                getPeakY(row4, layout, 1), 0, 0));
        map.put(7, new MapPoint(getPeakX(col4, layout, 1),
                getPeakY(row4, layout, 1), 0, 0));
        map.put(8, new MapPoint(getPeakX(col4, layout, 5),
                getPeakY(row4, layout, 1), 0, 0));
        map.put(9, new MapPoint(getPeakX(col4, layout, 7),
                getPeakY(row4, layout, 1), 0, 0));

        //row3
        map.put(10, new MapPoint(getPeakX(col4, layout, -8),
                getPeakY(row4, layout, 2), 0, 0));
        // Row 3 holds nine piles on even cols -8 to 8. A row-2 pile at col c is covered by the
        // row-3 piles at c-1 and c+1.
        map.put(11, new MapPoint(getPeakX(col4, layout, -6),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(12, new MapPoint(getPeakX(col4, layout, -4),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(13, new MapPoint(getPeakX(col4, layout, -2),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(14, new MapPoint(getPeakX(col4, layout, 0),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(15, new MapPoint(getPeakX(col4, layout, 2),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(16, new MapPoint(getPeakX(col4, layout, 4),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(17, new MapPoint(getPeakX(col4, layout, 6),
                getPeakY(row4, layout, 2), 0, 0));
        map.put(18, new MapPoint(getPeakX(col4, layout, 8),
                getPeakY(row4, layout, 2), 0, 0));
        //row4
        map.put(19, new MapPoint(getPeakX(col4, layout, -9),
                getPeakY(row4, layout, 3), 0, 0));
        // Row 4 holds ten piles on odd cols -9 to 9, and none of them has touched piles.
        map.put(20, new MapPoint(getPeakX(col4, layout, -7),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(21, new MapPoint(getPeakX(col4, layout, -5),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(22, new MapPoint(getPeakX(col4, layout, -3),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(23, new MapPoint(getPeakX(col4, layout, -1),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(24, new MapPoint(getPeakX(col4, layout, 1),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(25, new MapPoint(getPeakX(col4, layout, 3),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(26, new MapPoint(getPeakX(col4, layout, 5),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(27, new MapPoint(getPeakX(col4, layout, 7),
                getPeakY(row4, layout, 3), 0, 0));
        map.put(28, new MapPoint(getPeakX(col4, layout, 9),
                getPeakY(row4, layout, 3), 0, 0));


        // The target and stock sit at row 5 plus the extra yScale(15) gap, mirrored at cols +3 and
        // -3 below the tableau.
        map.put(29, new MapPoint(getPeakX(col4, layout, 3),
                getPeakY(row4, layout, 5) + height, 0, 0));
        map.put(30, new MapPoint(getPeakX(col4, layout, -3),
                getPeakY(row4, layout, 5) + height, 5, 0));
        // The button goes one row lower at col 7, and both its sides are sized in xScale units.
        MapPoint button = new MapPoint(getPeakX(col4, layout, 7),
                getPeakY(row4, layout, 6), 0, 0);
        button.setHeight(layout.getxScale(30));
        button.setWidth(layout.getxScale(52));

        map.put(31, button);
        return map;
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Card sizes are read from the layout after this call, so it must come before any
        // getCardHeight use below.
        setCardType(14, 1, layout);

        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final int col = c_2.c(layout, 2,layout.getScreenWidth() / 2);
        //make sure we have enough room to display
        final float r3x = layout.getPortraitTopMargin(layout.getLayout());
        // The top row starts half a card height below the portrait top margin.
        int row3 = (int) (r3x + layout.getCardHeight() * .5f);
        // getPeakY is linear in row, so these differences are 5 and 4 row steps whatever row3 is.
        // With a step of 60 and cardHeight 100 they are 300 and 240, and each must exceed 120.
        int distanceToRow2 = getPeakY(row3, layout, 8) -
                getPeakY(row3, layout, 3);
        int distanceToRow1 = getPeakY(row3, layout, 12) -
            getPeakY(row3, layout, 8);
        if (distanceToRow2 > layout.getCardHeight() * 1.2f &&
                distanceToRow1 > layout.getCardHeight() * 1.2f) {
            //all good
        } else {
            //not enough room: switch card type and recompute the top row
            setCardType(14, 0, layout);
            // After switching card type, only row3 is recomputed from the new margin and card
            // height; the distances are not rechecked.
            float newTopMargin = layout.getPortraitTopMargin(layout.getLayout());
            row3 = (int) (newTopMargin + layout.getCardHeight() * .5f);
        }

        //row1
        final int row1 = row3;
        map.put(1, new MapPoint(getPeakX(col, layout, -6),
                row1, 0, 0));
        map.put(2, new MapPoint(col, row1, 0, 0));
        map.put(3, new MapPoint(getPeakX(col, layout, 6),
                row1, 0, 0));

        //row2
        map.put(4, new MapPoint(getPeakX(col, layout, -7),
                getPeakY(row3, layout, 1), 0, 0));
        map.put(5, new MapPoint(getPeakX(col, layout, -5),
                getPeakY(row3, layout, 1), 0, 0));
        map.put(6, new MapPoint(getPeakX(col, layout, -1),
                getPeakY(row3, layout, 1), 0, 0));
        map.put(7, new MapPoint(getPeakX(col, layout, 1),
                getPeakY(row3, layout, 1), 0, 0));
        map.put(8, new MapPoint(getPeakX(col, layout, 5),
                getPeakY(row3, layout, 1), 0, 0));
        map.put(9, new MapPoint(getPeakX(col, layout, 7),
                getPeakY(row3, layout, 1), 0, 0));

        //row3
        map.put(10, new MapPoint(getPeakX(col, layout, -8),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(11, new MapPoint(getPeakX(col, layout, -6),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(12, new MapPoint(getPeakX(col, layout, -4),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(13, new MapPoint(getPeakX(col, layout, -2),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(14, new MapPoint(getPeakX(col, layout, 0),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(15, new MapPoint(getPeakX(col, layout, 2),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(16, new MapPoint(getPeakX(col, layout, 4),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(17, new MapPoint(getPeakX(col, layout, 6),
                getPeakY(row3, layout, 2), 0, 0));
        map.put(18, new MapPoint(getPeakX(col, layout, 8),
                getPeakY(row3, layout, 2), 0, 0));
        //row4
        map.put(19, new MapPoint(getPeakX(col, layout, -9),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(20, new MapPoint(getPeakX(col, layout, -7),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(21, new MapPoint(getPeakX(col, layout, -5),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(22, new MapPoint(getPeakX(col, layout, -3),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(23, new MapPoint(getPeakX(col, layout, -1),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(24, new MapPoint(getPeakX(col, layout, 1),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(25, new MapPoint(getPeakX(col, layout, 3),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(26, new MapPoint(getPeakX(col, layout, 5),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(27, new MapPoint(getPeakX(col, layout, 7),
                getPeakY(row3, layout, 3), 0, 0));
        map.put(28, new MapPoint(getPeakX(col, layout, 9),
                getPeakY(row3, layout, 3), 0, 0));


        // In portrait the target is at col -3 and the stock at +3, both at row 8, the reverse
        // sides from landscape.
        map.put(29, new MapPoint(getPeakX(col, layout, -3),
                getPeakY(row3, layout, 8), 0, 0));
        map.put(30, new MapPoint(getPeakX(col, layout, 3),
                getPeakY(row3, layout, 8), 5, 0));
        // The portrait button is at col -1, row 12, and is sized in yScale units, unlike
        // landscape.
        MapPoint button = new MapPoint(getPeakX(col, layout, -1),
                getPeakY(row3, layout, 12), 0, 0);
        button.setHeight(layout.getyScale(30));
        button.setWidth(layout.getyScale(52));

        map.put(31, button);
        return map;
    }

    @Override
    public boolean isWinner() {
        return emptyTableauCheck();
    }

    /**
     * Piles are dealt one card each in id order, so the peaks receive the first three cards. The
     * stock is created after all single-card piles.
     */
    @Override
    public void setupPiles() {

        // Touched piles name the two next-row piles under this one, and checkPileLocks relies on
        // them to decide coverage.
        addPile(new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(0)))
                .addTouchedPile(4, 5).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(1)))
                .addTouchedPile(6, 7).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(2)))
                .addTouchedPile(8, 9).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 4))
                .addTouchedPile(10, 11).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 5))
                .addTouchedPile(11, 12).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 6))
                .addTouchedPile(13, 14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 7))
                .addTouchedPile(14, 15).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 8))
                .addTouchedPile(16, 17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 9))
                .addTouchedPile(17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 10))
                .addTouchedPile(19, 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 11))
                .addTouchedPile(20, 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 12))
                .addTouchedPile(21, 22).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 13))
                .addTouchedPile(22, 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 14))
                .addTouchedPile(23, 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 15))
                .addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 16))
                .addTouchedPile(25, 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 17))
                .addTouchedPile(26, 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new ThreeTowersPile(cardDeck.deal(1), 18))
                .addTouchedPile(27, 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        // Bottom-row piles get no touched piles, so they start playable.
        addPile(new ThreeTowersPile(cardDeck.deal(1), 19))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 20))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 21))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 22))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 23))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 24))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 25))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 26))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 27))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new ThreeTowersPile(cardDeck.deal(1), 28))
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);

        // The target starts with one face card from the deck.
        addPile(Pile.PileType.HOLEINONE_WASTE, cardDeck.deal(1),
                TARGET_PILE_ID);
        // The stock is filled only after the 29 single-card piles, with a request for 100 cards.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).
                setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The finish button holds no cards (null list) and triggers FINISH when tapped.
        addPile(new ButtonPile(null, FINISH_BUTTON_ID)).setSolitaireAction(SolitaireAction.GameAction.FINISH).setEmptyImage(122);

        //setup battlement auto play
        Vector<Integer> topCardIds = new Vector<>();
        // This collects the single card id of each peak pile, ids 1 to 3, so this loop must run
        // after those piles exist.
        for (int i = PEAK_PILE_IDS.firstElement();
             i <= PEAK_PILE_IDS.lastElement();
             i++) {
            topCardIds.add(getPile(i).get(0).getCardId());
        }
        ((BattlementBlitzMoveGenerator) getMoveGenerator()).setCardIds(topCardIds);
    }

    @Override
    public int helpPointer() {
        return 2130903350;
    }
}

/*
 * Sets up and runs the Crazy Quilt game: eight locked foundations (four starting from rank 1, four
 * from rank 13), a checkerboard of 64 one-card quilt piles, and a stock with its dealt pile whose
 * deals are capped by a DealController. setupPiles deals the board and records each quilt pile in
 * an 8x8 grid. That grid drives checkPileLocks, which after each move unlocks a quilt pile only
 * when an end of its row or column line is open. The portrait and landscape maps place every pile
 * by its ID, with IDs 9 to 72 filling the grid row by row. The copy constructor rebinds the grid
 * and stock fields by ID.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.CrazyQuiltDealtPile;
import com.telvorix.solitairesdk.piles.CrazyQuiltPile;
import com.telvorix.solitairesdk.piles.CrazyQuiltShortPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;

/**
 * Pile IDs are shared by setupPiles, both maps and the dealer: 1-8 foundations, 9-72 quilt, 73
 * stock, 74 dealt pile; changing an ID in one place means changing it in all of them.
 */
public class CrazyQuiltGame extends SolitaireGame {

    //Dealt/undealt stock
    KlondikeUnDealtPile undealtPile;
    /**
     * Gets ID 74, the second pile ID given to the dealer in the constructor; set in setupPiles and
     * rebound in the copy constructor.
     */
    private CrazyQuiltDealtPile dealtPile;
    //A two dimension array to hold the piles for easy look-up.
    private Pile[][] pileGrid = new Pile[8][8];
    //The max number of times the stock can deal cards
    private static int MAX_DEAL_COUNT = 2;

    public CrazyQuiltGame() {
        super(2);
        // The dealer is bound to pile IDs 73 and 74, which setupPiles later gives to the undealt
        // and dealt piles, and its DealController is sized from getMaxDealCount, so the stock can
        // deal at most MAX_DEAL_COUNT (2) times.
        setDealer(new BaseDealer(new DealController(getMaxDealCount()), 73, 74, 1));
    }

    /**
     * Read once in the constructor to size the DealController, so changing MAX_DEAL_COUNT
     * afterwards does not affect a game already built.
     */
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }

    /**
     * Recomputes the lock of all 64 quilt piles from the current grid on every call, so a pile
     * locked earlier unlocks as soon as a needed neighbour empties; the base class lock checks run
     * only after that.
     */
    @Override
    public void checkPileLocks(Move move) {
        //check each pile in the grid for locking
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                final Pile currentPile = pileGrid[row][col];
                if (checkLock(currentPile)) {
                    currentPile.unlockPile();
                }
                else {
                    currentPile.lockPile();
                }
            }
        }
        super.checkPileLocks(move);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public ScoreManager createScoreManager() {
        // Relies on the constructor having installed a BaseDealer as the DEAL action handler; any
        // other handler type would make this cast throw. The score manager shares that dealer's
        // DealController and so sees the same deal limit.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor, which rebinds the grid and stock fields through
        // getPile on the new game.
        return new CrazyQuiltGame(this);
    }

    /**
     * Returns true when the pile should be unlocked. It first finds the pile's row and column by a
     * linear scan of the grid; a pile not in the grid leaves both at 0 and is treated as the
     * top-left corner, which is always unlocked. Piles whose row plus column is odd are free when
     * the left or right neighbour is empty; those with an even sum are free when the pile above or
     * below is empty. Piles on the matching outer edge are always free.
     */
    private boolean checkLock(Pile currentPile) {
        int col = 0;
        int row = 0;
        boolean searching = true;
        // The searching flag stops the outer loop once the inner break has found the pile.
        for (int r = 0; r < 8 && searching; r++) {
            for (int c = 0; c < 8; c++) {
                if (pileGrid[r][c] == currentPile) {
                    row = r;
                    col = c;
                    searching = false;
                    break;
                }
            }
        }
        // Row plus column is odd here, which in setupPiles' order is each CrazyQuiltShortPile.
        // Example: row 2, col 3 (ID 28) lands here and unlocks if pileGrid[2][2] or pileGrid[2][4]
        // is empty.
        if ((col % 2) == 0 && (row % 2) != 0 || ((col % 2) != 0 && (row % 2) == 0)) {
            // "true" piles (not those on the corners)
            if (col > 0 && col < 7) {
                if (col > 0) {
                    //check pile to left
                    if (pileGrid[row][col - 1].size() == 0) {
                        return true;
                    }
                }
                if (col < 7) {
                    //check pile to right
                    if (pileGrid[row][col + 1].size() == 0) {
                        return true;
                    }
                }
            }
            else {
                // Columns 0 and 7 have an open side, so these piles are never locked.
                return true;
            }
        }
        else {
            //  "false" piles (aligned with corners)
            if (row > 0 && row < 7) {
                // Even sum here, each CrazyQuiltPile. Example: row 3, col 3 (ID 36) unlocks if
                // pileGrid[2][3] or pileGrid[4][3] is empty.
                if (row > 0) {
                    //check pile above
                    if (pileGrid[row - 1][col].size() == 0) {
                        return true;
                    }
                }
                if (row < 7) {
                    //check pile below
                    if (pileGrid[row + 1][col].size() == 0) {
                        return true;
                    }
                }
            }
            else {
                // Rows 0 and 7 are open above or below, so these piles are always unlocked.
                return true;
            }
        }
        // Reached only for an inner pile whose two checked neighbours both hold cards, which keeps
        // it locked.
        return false;
    }

    @Override
    public boolean autoMoveRule(Pile pile) {
        // Besides the base rule, the dealt pile is also accepted as a source for automatic moves.
        return super.autoMoveRule(pile) || pile.getPileType() == Pile.PileType.CRAZY_QUILT_DEALT;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Every hint in this game is weighted toward foundation moves, whatever the move.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Card type 14 is fixed for portrait; landscape switches between 14 and 16 depending on
        // ads.
        setCardType(14, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float offset = layout.getControlStripThickness();
        float topMargin;
        // Layout variations 5 and 6 push the top row down from their own bases by a quarter or 0.3
        // of a card height; the rest use the ten-percent margin alone.
        switch (layout.getLayout()) {
            case 5:
                topMargin = layout.getTenPercentPortraitTopMargin(layout.getLayout()) + layout.getCardHeight() * 0.25f;
                break;
            case 6:
                topMargin = layout.getControlStripThickness() + layout.getCardHeight() * 0.3f;
                break;
            default:
                topMargin = layout.getTenPercentPortraitTopMargin(layout.getLayout());
                break;
        }
        //row positions for the top row of foundations and stock
        int[] y = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(),
                9, topMargin, offset);
        //columns for the two stock piles and the eight foundations
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                10, 0, 0);
        // Eight evenly spaced column positions across the full screen width, one per quilt column,
        // with no padding at either side.
        int[] cellX = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), 0.0f, 0.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // strip is a quarter card height: foundations sit strip above y[0] and the two stock piles
        // strip below it, so the top band is staggered.
        int strip = (int) (layout.getCardHeight() * 0.25f);
        int topPad = y[0] + strip;
        // The quilt must start below the lower stock row, which ends one card height after topPad.
        int bottomPad = topPad + layout.getCardHeight();
        int margin = layout.isUseAds() ? (int) (layout.getControlStripThickness() * 1.1f) : layout.getControlStripThickness();
        // buffer is half the vertical space left after subtracting the screen width, the top band
        // and the bottom margin, never below 0. Example: height 2000, width 1000, bottomPad 300
        // and margin 100 leave 600, so buffer is 300.
        int buffer = Math.max(0, (layout.getScreenHeight() - layout.getScreenWidth() - bottomPad - margin) / 2);
        // Rows use the card width as their object size, matching the columns. Half the buffer goes
        // above and one and a half below, so with buffer 300 the paddings are 450 and 550 and the
        // grid sits above the middle of the free space.
        int[] cellY = c_2.h(8).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(bottomPad + (buffer * 0.5f)).setRightOrBottomPadding(margin + buffer * 1.5f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Foundations 1 to 8 take columns 2 to 9 of the ten-column row; columns 0 and 1 are left
        // for stock IDs 73 and 74.
        map.put(1, new MapPoint(x[2], y[0] - strip));
        map.put(2, new MapPoint(x[3], y[0] - strip));
        map.put(3, new MapPoint(x[4], y[0] - strip));
        map.put(4, new MapPoint(x[5], y[0] - strip));
        map.put(5, new MapPoint(x[6], y[0] - strip));
        map.put(6, new MapPoint(x[7], y[0] - strip));
        map.put(7, new MapPoint(x[8], y[0] - strip));
        map.put(8, new MapPoint(x[9], y[0] - strip));
        // Quilt IDs map row by row: ID n goes to cellX[(n - 9) % 8], cellY[(n - 9) / 8], the same
        // order setupPiles uses to fill pileGrid, so ID 30 is column 5 of row 2.
        map.put(9, new MapPoint(cellX[0], cellY[0]));
        map.put(10, new MapPoint(cellX[1], cellY[0]));
        map.put(11, new MapPoint(cellX[2], cellY[0]));
        map.put(12, new MapPoint(cellX[3], cellY[0]));
        map.put(13, new MapPoint(cellX[4], cellY[0]));
        map.put(14, new MapPoint(cellX[5], cellY[0]));
        map.put(15, new MapPoint(cellX[6], cellY[0]));
        map.put(16, new MapPoint(cellX[7], cellY[0]));
        map.put(17, new MapPoint(cellX[0], cellY[1]));
        map.put(18, new MapPoint(cellX[1], cellY[1]));
        map.put(19, new MapPoint(cellX[2], cellY[1]));
        map.put(20, new MapPoint(cellX[3], cellY[1]));
        map.put(21, new MapPoint(cellX[4], cellY[1]));
        map.put(22, new MapPoint(cellX[5], cellY[1]));
        map.put(23, new MapPoint(cellX[6], cellY[1]));
        map.put(24, new MapPoint(cellX[7], cellY[1]));
        map.put(25, new MapPoint(cellX[0], cellY[2]));
        map.put(26, new MapPoint(cellX[1], cellY[2]));
        map.put(27, new MapPoint(cellX[2], cellY[2]));
        map.put(28, new MapPoint(cellX[3], cellY[2]));
        map.put(29, new MapPoint(cellX[4], cellY[2]));
        map.put(30, new MapPoint(cellX[5], cellY[2]));
        map.put(31, new MapPoint(cellX[6], cellY[2]));
        map.put(32, new MapPoint(cellX[7], cellY[2]));
        map.put(33, new MapPoint(cellX[0], cellY[3]));
        map.put(34, new MapPoint(cellX[1], cellY[3]));
        map.put(35, new MapPoint(cellX[2], cellY[3]));
        map.put(36, new MapPoint(cellX[3], cellY[3]));
        map.put(37, new MapPoint(cellX[4], cellY[3]));
        map.put(38, new MapPoint(cellX[5], cellY[3]));
        map.put(39, new MapPoint(cellX[6], cellY[3]));
        map.put(40, new MapPoint(cellX[7], cellY[3]));
        map.put(41, new MapPoint(cellX[0], cellY[4]));
        map.put(42, new MapPoint(cellX[1], cellY[4]));
        map.put(43, new MapPoint(cellX[2], cellY[4]));
        map.put(44, new MapPoint(cellX[3], cellY[4]));
        map.put(45, new MapPoint(cellX[4], cellY[4]));
        map.put(46, new MapPoint(cellX[5], cellY[4]));
        map.put(47, new MapPoint(cellX[6], cellY[4]));
        map.put(48, new MapPoint(cellX[7], cellY[4]));
        map.put(49, new MapPoint(cellX[0], cellY[5]));
        map.put(50, new MapPoint(cellX[1], cellY[5]));
        map.put(51, new MapPoint(cellX[2], cellY[5]));
        map.put(52, new MapPoint(cellX[3], cellY[5]));
        map.put(53, new MapPoint(cellX[4], cellY[5]));
        map.put(54, new MapPoint(cellX[5], cellY[5]));
        map.put(55, new MapPoint(cellX[6], cellY[5]));
        map.put(56, new MapPoint(cellX[7], cellY[5]));
        map.put(57, new MapPoint(cellX[0], cellY[6]));
        map.put(58, new MapPoint(cellX[1], cellY[6]));
        map.put(59, new MapPoint(cellX[2], cellY[6]));
        map.put(60, new MapPoint(cellX[3], cellY[6]));
        map.put(61, new MapPoint(cellX[4], cellY[6]));
        map.put(62, new MapPoint(cellX[5], cellY[6]));
        map.put(63, new MapPoint(cellX[6], cellY[6]));
        map.put(64, new MapPoint(cellX[7], cellY[6]));
        map.put(65, new MapPoint(cellX[0], cellY[7]));
        map.put(66, new MapPoint(cellX[1], cellY[7]));
        map.put(67, new MapPoint(cellX[2], cellY[7]));
        map.put(68, new MapPoint(cellX[3], cellY[7]));
        map.put(69, new MapPoint(cellX[4], cellY[7]));
        map.put(70, new MapPoint(cellX[5], cellY[7]));
        map.put(71, new MapPoint(cellX[6], cellY[7]));
        map.put(72, new MapPoint(cellX[7], cellY[7]));
        // The stock and dealt piles sit under columns 0 and 1, strip below y[0].
        map.put(73, new MapPoint(x[0], y[0] + strip));
        map.put(74, new MapPoint(x[1], y[0] + strip));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        if (layout.isUseAds()) {
            setCardType(16, 0, layout);
        }
        else {
            setCardType(14, 0, layout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //gridTop is the top padding of the 8x8 quilt grid
        float xpad = layout.getxScale(100), xPadding, yPadding, topMargin, gridTop;
        int pads, rows;
        // pads and rows only feed setScoreTimeLayout; mirror mode picks 20 and 16, otherwise 16
        // and 3.
        if (layout.isMirrorMode()) {
            pads = 20;
            rows = 16;
        }
        else {
            pads = 16;
            rows = 3;
        }
        // Variations 3 and 4 reserve a control strip plus a card width at the side and drop the
        // top margin; only 3 starts the grid below the ad height. Case 3 passes rows and the
        // default passes pads to setScoreTimeLayout, while case 4 always uses 20.
        switch (layout.getLayout()) {
            case 3:
                int strip = layout.getControlStripThickness();
                xPadding = strip + layout.getCardWidth();
                yPadding = layout.getCardHeight() * 0.8f;
                topMargin = 0;
                gridTop = layout.getAdHeight();
                setScoreTimeLayout(rows);
                break;
            case 4:
                int stript = layout.getControlStripThickness();
                xPadding = stript + layout.getCardWidth();
                yPadding = layout.getCardHeight() * 0.8f;
                topMargin = 0;
                gridTop = 0;
                setScoreTimeLayout(20);
                break;
            default:
                xPadding = layout.getxScale(40);
                yPadding = layout.getxScale(10);
                topMargin = layout.getyScale(10);
                gridTop = 0;
                setScoreTimeLayout(pads);
                break;
        }
        //two columns for the stock and the foundations on the left of the quilt
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                11, xPadding, xpad);
        // Six row positions: y[0] holds the stock row and y[1] to y[4] the four foundation rows.
        int[] y = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(),
                6, yPadding, topMargin);
        // outerLeft is where the quilt may begin, right of column x[1]; with ads it starts a tenth
        // of a card earlier, and column 1 piles shift right by outerRight, a fifth of a card
        // width.
        int outerLeft, outerRight;
        if (layout.isUseAds()) {
            outerLeft = (int) (x[1] + layout.getCardWidth() * 0.9f);
            outerRight = (int) (layout.getCardWidth() * 0.2f);
        }
        else {
            outerLeft = x[1] + layout.getCardWidth();
            outerRight = 0;
        }
        // buffer is half the horizontal space left after the layout height, the left columns and
        // the control strip, clamped at 0, so the quilt is centred in what remains. Example: width
        // 2400, height 1000, outerLeft 500 and strip 100 leave 800, so buffer is 400.
        int buffer = Math.max(0, (layout.getScreenWidth() - layout.getHeight() - outerLeft - layout.getControlStripThickness()) / 2);
        int rightExtra, leftExtra;
        // With ads each side gets a further 0.8 card width, narrowing the quilt; in the example
        // without ads the paddings are 900 on the left and 500 on the right.
        if (layout.isUseAds()) {
            leftExtra = (int) ((buffer + outerLeft) + layout.getCardWidth() * 0.8f);
            rightExtra = (int) (buffer + layout.getControlStripThickness() + layout.getCardWidth() * 0.8f);
        }
        else {
            leftExtra = buffer + outerLeft;
            rightExtra = buffer + layout.getControlStripThickness();
        }
        int[] cellX = c_2.h(8).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftExtra).setRightOrBottomPadding(rightExtra)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Rows also use the card width as object size, and the bottom padding adds back the
        // difference between card height and width below the last row.
        int[] cellY = c_2.h(8).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(gridTop).setRightOrBottomPadding(layout.getCardHeight() - layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Foundations drop a fifth of a card height below their row positions; the stock row at
        // y[0] does not.
        int heightOffset = (int) (layout.getCardHeight() * 0.2f);
        // IDs 1 to 4 stack in the column at x[1] and IDs 5 to 8 in the one at x[0], each on rows
        // y[1] to y[4].
        map.put(1, new MapPoint(x[1] + outerRight, y[1] + heightOffset));
        map.put(2, new MapPoint(x[1] + outerRight, y[2] + heightOffset));
        map.put(3, new MapPoint(x[1] + outerRight, y[3] + heightOffset));
        map.put(4, new MapPoint(x[1] + outerRight, y[4] + heightOffset));
        map.put(5, new MapPoint(x[0], y[1] + heightOffset));
        map.put(6, new MapPoint(x[0], y[2] + heightOffset));
        map.put(7, new MapPoint(x[0], y[3] + heightOffset));
        map.put(8, new MapPoint(x[0], y[4] + heightOffset));
        // Same row-major mapping as portrait: ID n at cellX[(n - 9) % 8], cellY[(n - 9) / 8].
        map.put(9, new MapPoint(cellX[0], cellY[0]));
        map.put(10, new MapPoint(cellX[1], cellY[0]));
        map.put(11, new MapPoint(cellX[2], cellY[0]));
        map.put(12, new MapPoint(cellX[3], cellY[0]));
        map.put(13, new MapPoint(cellX[4], cellY[0]));
        map.put(14, new MapPoint(cellX[5], cellY[0]));
        map.put(15, new MapPoint(cellX[6], cellY[0]));
        map.put(16, new MapPoint(cellX[7], cellY[0]));
        map.put(17, new MapPoint(cellX[0], cellY[1]));
        map.put(18, new MapPoint(cellX[1], cellY[1]));
        map.put(19, new MapPoint(cellX[2], cellY[1]));
        map.put(20, new MapPoint(cellX[3], cellY[1]));
        map.put(21, new MapPoint(cellX[4], cellY[1]));
        map.put(22, new MapPoint(cellX[5], cellY[1]));
        map.put(23, new MapPoint(cellX[6], cellY[1]));
        map.put(24, new MapPoint(cellX[7], cellY[1]));
        map.put(25, new MapPoint(cellX[0], cellY[2]));
        map.put(26, new MapPoint(cellX[1], cellY[2]));
        map.put(27, new MapPoint(cellX[2], cellY[2]));
        map.put(28, new MapPoint(cellX[3], cellY[2]));
        map.put(29, new MapPoint(cellX[4], cellY[2]));
        map.put(30, new MapPoint(cellX[5], cellY[2]));
        map.put(31, new MapPoint(cellX[6], cellY[2]));
        map.put(32, new MapPoint(cellX[7], cellY[2]));
        map.put(33, new MapPoint(cellX[0], cellY[3]));
        map.put(34, new MapPoint(cellX[1], cellY[3]));
        map.put(35, new MapPoint(cellX[2], cellY[3]));
        map.put(36, new MapPoint(cellX[3], cellY[3]));
        map.put(37, new MapPoint(cellX[4], cellY[3]));
        map.put(38, new MapPoint(cellX[5], cellY[3]));
        map.put(39, new MapPoint(cellX[6], cellY[3]));
        map.put(40, new MapPoint(cellX[7], cellY[3]));
        map.put(41, new MapPoint(cellX[0], cellY[4]));
        map.put(42, new MapPoint(cellX[1], cellY[4]));
        map.put(43, new MapPoint(cellX[2], cellY[4]));
        map.put(44, new MapPoint(cellX[3], cellY[4]));
        map.put(45, new MapPoint(cellX[4], cellY[4]));
        map.put(46, new MapPoint(cellX[5], cellY[4]));
        map.put(47, new MapPoint(cellX[6], cellY[4]));
        map.put(48, new MapPoint(cellX[7], cellY[4]));
        map.put(49, new MapPoint(cellX[0], cellY[5]));
        map.put(50, new MapPoint(cellX[1], cellY[5]));
        map.put(51, new MapPoint(cellX[2], cellY[5]));
        map.put(52, new MapPoint(cellX[3], cellY[5]));
        map.put(53, new MapPoint(cellX[4], cellY[5]));
        map.put(54, new MapPoint(cellX[5], cellY[5]));
        map.put(55, new MapPoint(cellX[6], cellY[5]));
        map.put(56, new MapPoint(cellX[7], cellY[5]));
        map.put(57, new MapPoint(cellX[0], cellY[6]));
        map.put(58, new MapPoint(cellX[1], cellY[6]));
        map.put(59, new MapPoint(cellX[2], cellY[6]));
        map.put(60, new MapPoint(cellX[3], cellY[6]));
        map.put(61, new MapPoint(cellX[4], cellY[6]));
        map.put(62, new MapPoint(cellX[5], cellY[6]));
        map.put(63, new MapPoint(cellX[6], cellY[6]));
        map.put(64, new MapPoint(cellX[7], cellY[6]));
        map.put(65, new MapPoint(cellX[0], cellY[7]));
        map.put(66, new MapPoint(cellX[1], cellY[7]));
        map.put(67, new MapPoint(cellX[2], cellY[7]));
        map.put(68, new MapPoint(cellX[3], cellY[7]));
        map.put(69, new MapPoint(cellX[4], cellY[7]));
        map.put(70, new MapPoint(cellX[5], cellY[7]));
        map.put(71, new MapPoint(cellX[6], cellY[7]));
        map.put(72, new MapPoint(cellX[7], cellY[7]));
        // Stock at column 0 and dealt pile at column 1 on the top row, with the same outerRight
        // shift as foundations 1 to 4.
        map.put(73, new MapPoint(x[0], y[0]));
        map.put(74, new MapPoint(x[1] + outerRight, y[0]));
        return map;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Landscape mirror mode is decided first and overrides the variation: 3 with ads, 2
        // without.
        int variation = layout.getLayout();
        if (layout.isLandscape() && layout.isMirrorMode() && layout.isUseAds()) {
            return 3;
        }
        if (layout.isLandscape() && layout.isMirrorMode() && !layout.isUseAds()) {
            return 2;
        }
        // Otherwise variation 1 gives 3, variations 3 and 4 give 2, and any other gives 0; a
        // landscape, non-mirror layout of variation 4 thus returns 2.
        switch (variation) {
            case 1:
                return 3;
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void setupPiles() {
        //Foundations built up from the aces
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 1)).lockPile();
        // All eight foundations are created locked with their first card; the suits run 4, 2, 1, 3
        // in both halves, so IDs 1 and 5 share a suit, as do 2 and 6, and so on.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2)).lockPile();
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 3)).lockPile();
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 4)).lockPile();
        //Foundations built down from the kings
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 4), 5)).lockPile();
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 2), 6)).lockPile();
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 1), 7)).lockPile();
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 3), 8)).lockPile();
        //CrazyQuilt Piles
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 9));
        // Quilt piles 9 to 72 each get one card and alternate types so that row plus column parity
        // decides the type: even-sum cells are CrazyQuiltPile, odd-sum cells CrazyQuiltShortPile,
        // and each new row starts with the other type. checkLock depends on this pattern.
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 10));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 11));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 12));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 13));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 14));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 15));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 16));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 17));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 18));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 19));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 20));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 21));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 22));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 23));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 24));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 25));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 26));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 27));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 28));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 29));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 30));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 31));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 32));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 33));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 34));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 35));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 36));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 37));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 38));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 39));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 40));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 41));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 42));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 43));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 44));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 45));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 46));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 47));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 48));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 49));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 50));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 51));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 52));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 53));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 54));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 55));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 56));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 57));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 58));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 59));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 60));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 61));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 62));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 63));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 64));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 65));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 66));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 67));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 68));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 69));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 70));
        addPile(new CrazyQuiltShortPile(cardDeck.deal(1), 71));
        addPile(new CrazyQuiltPile(cardDeck.deal(1), 72));
        //Fill in pile grid
        int row = 0, col = 0;
        // Walks pileList in the order piles were added, so only the 64 quilt piles go in, row by
        // row from ID 9, and foundations are skipped by type. The loop assumes exactly 64 quilt
        // piles: a 65th would index row 8 and throw.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.CRAZY_QUILT_PILE || pile.getPileType() == Pile.PileType.CRAZY_QUILT_SHORT) {
                pileGrid[row][col] = pile;
                col++;
                if (col > 7) {
                    col = 0;
                    row++;
                }
            }
        }
        //Deal pile for new game
        (undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 73)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // IDs 73 and 74 must match the IDs passed to BaseDealer in the constructor and the map
        // keys in both layouts.
        addPile(undealtPile);
        // Created with no starting cards passed in.
        dealtPile = new CrazyQuiltDealtPile(null, 74);
        addPile(dealtPile);
    }

    @Override
    public int helpPointer() {
        return 2130903126;
    }

    /**
     * Runs after super(copy); every field here is looked up by pile ID through getPile on this
     * game, so the fields follow this game's own pile set.
     */
    public CrazyQuiltGame(CrazyQuiltGame copy) {
        super(copy);
        undealtPile = (KlondikeUnDealtPile) getPile(copy.undealtPile.getPileID());
        dealtPile = (CrazyQuiltDealtPile) getPile(copy.dealtPile.getPileID());
        //Fill in pile grid
        pileGrid = new Pile[8][8];
        for (int row = 0; row < copy.pileGrid.length; row++) {
            for (int col = 0; col < copy.pileGrid[row].length; col++) {
                // Each cell keeps its source position, so checkLock sees the same layout; a null
                // cell in the source grid would throw here.
                pileGrid[row][col] = getPile(copy.pileGrid[row][col].getPileID());
            }
        }
    }
}

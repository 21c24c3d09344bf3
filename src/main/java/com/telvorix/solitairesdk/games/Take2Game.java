/*
 * Sets up a timed pairing solitaire: 33 single-card piles in six overlapping rows, with a dealt
 * card, a stock, a waste pile and a finish button below them. setupPiles deals one card into each
 * numbered pile and records which lower piles cover each upper one. The landscape and portrait map
 * methods first set the peakX/peakY fields and then place every pile id through getPeakX and
 * getPeakY, which read those fields. doOnMoveCompleted scores pairs dropped on the waste, and
 * calculateSpeedScore adds a clearing bonus and a time bonus at the end; clearing the pyramid
 * piles also drops the winning threshold to zero.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.Take2Dealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.Take2DealtOnePile;
import com.telvorix.solitairesdk.piles.Take2Pile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class Take2Game extends SpeedSolitaireGame {
    public static final int FIRST_TABLEAU_PILE_ID = 1;
    public static final int LAST_TABLEAU_PILE_ID = 33;
    /**
     * Tableau ids run without gaps from 1 to 33, so this is 33; ids 34 to 37 follow for the other
     * piles.
     */
    public static final int NUMBER_OF_TABLEAU_PILES = LAST_TABLEAU_PILE_ID - FIRST_TABLEAU_PILE_ID + 1;
    public static final int DEALT_PILE_ID = 34;
    public static final int UNDEALT_PILE_ID = 35;
    public static final int WASTE_PILE_ID = 36;
    public static final int FINISH_BUTTON_ID = 37;

    /**
     * Worked scoring: a same-rank pair gives 2500 and an adjacent-rank pair 500; a cleared board
     * with 20 seconds left adds 10000 plus 20 * 100 = 2000 at the end.
     */
    private static final int BOARD_CLEARING_BONUS = 10000;
    private static final int PAIR_SCORE = 2500;
    private static final int BASE_SCORE = 500;
    private static final int SCORE_SECONDS_LEFT = 100;
    private static final int GAME_TIME = 90;

    /**
     * getWinningScore returns this only while some pyramid pile other than the dealt pile still
     * holds cards; once they are cleared it returns 0.
     */
    private static final int WINNING_SCORE = 999999999;
    /**
     * Screen position of pile 3, the middle of the top row, which every other tableau position is
     * offset from; each map method recomputes it.
     */
    private int peakX;
    private int peakY;

    /**
     * The DEAL handler is reached through the stock pile, which setupPiles tags with the DEAL
     * action; the move generator is given the waste id as the target pairs are moved to.
     */
    public Take2Game() {
        super();
        setWinningScore(WINNING_SCORE);
        setEndTime(GAME_TIME);
        setMoveGenerator(new PairingMoveGenerator(WASTE_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.DEAL, new Take2Dealer());
    }

    /**
     * Copies the peak coordinates as well, so a copied game lays out its piles where the source
     * last placed them.
     */
    private Take2Game(Take2Game source) {
        super(source);
        peakX = source.peakX;
        peakY = source.peakY;
    }

    @Override
    public SolitaireGame copy() {
        return new Take2Game(this);
    }

    @Override
    public void setupPiles() {
        // Each call deals one card in call order, so pile 1 gets the first card; the trailing ids
        // are the piles in the row below that overlap it, e.g. pile 1 is covered by 6 and 7, while
        // edge pile 6 is covered only by 12.
        addTableauPile(1, 6, 7);
        addTableauPile(2, 7, 8);
        addTableauPile(3, 8, 9);
        addTableauPile(4, 9, 10);
        addTableauPile(5, 10, 11);
        addTableauPile(6, 12);
        addTableauPile(7, 12, 13);
        addTableauPile(8, 13, 14);
        addTableauPile(9, 14, 15);
        addTableauPile(10, 15, 16);
        addTableauPile(11, 16);
        addTableauPile(12, 17, 18);
        addTableauPile(13, 18, 19);
        addTableauPile(14, 19, 20);
        addTableauPile(15, 20, 21);
        addTableauPile(16, 21, 22);
        addTableauPile(17, 23);
        addTableauPile(18, 23, 24);
        addTableauPile(19, 24, 25);
        addTableauPile(20, 25, 26);
        addTableauPile(21, 26, 27);
        addTableauPile(22, 27);
        addTableauPile(23, 28, 29);
        addTableauPile(24, 29, 30);
        addTableauPile(25, 30, 31);
        addTableauPile(26, 31, 32);
        addTableauPile(27, 32, 33);
        // Bottom row piles are not covering any other pile
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(28)));
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(29)));
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(30)));
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(31)));
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(32)));
        addPile(new Take2Pile(cardDeck.deal(1), Integer.valueOf(33)));
        // The dealt pile gets the next single card, after all 33 tableau cards have been taken
        // from the deck.
        addPile(new Take2DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        // The stock asks for 100 cards after the 34 singles, and tapping it fires the DEAL action
        // handled by the dealer registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The waste starts empty and is set to wrap ace and king, which matters to the
        // rank-difference check in doOnMoveCompleted.
        addPile(new DiscardPile(null, WASTE_PILE_ID)).setAceKingWrap(true);
        addPile(new ButtonPile(null, FINISH_BUTTON_ID)).setEmptyImage(122)
                .setSolitaireAction(SolitaireAction.GameAction.FINISH);
    }

    /**
     * Adds a tableau pile holding one card and registers the piles that cover it
     *
     * @param startPile id of the new pile
     * @param cascadePiles ids of the piles lying on top of it
     */
    private void addTableauPile(int startPile, Integer... cascadePiles) {
        // The covering ids are stored on the new pile so lock checks can tell whether a card is
        // still overlapped.
        addPile(new Take2Pile(cardDeck.deal(1), startPile))
                .addTouchedPile(cascadePiles);
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public void doOnMoveCompleted(Move move) {
        Pile destPile = move.getDestinationPile(this);
        // Only a two-card move onto the waste is scored, and the top two waste cards are the pair
        // just placed; e.g. 7 on 7 adds 2500, 8 on 7 adds 500, 9 on 7 adds nothing.
        if (destPile == getPile(Take2Game.WASTE_PILE_ID) && move.getMovesInGroup() == 2) {
            if (destPile.getLastCard().getCardRank() == destPile.get(destPile.size() - 2).getCardRank()) {
                addScore(PAIR_SCORE);
            } else if (Math.abs(destPile.rankDiff(destPile.getLastCard(), destPile.get(destPile.size() - 2))) == 1) {
                addScore(BASE_SCORE);
            }
        }
    }


    /**
     * Calculate the x location of a tableau pile relative to the peak using chord position
     *
     * @param chordLocation horizontal offset from the peak in half card steps
     * @return x location of the pile
     */
    private int getPeakX(SolitaireLayout layout, int chordLocation) {
        // Each chord step is half a card width plus a small gap; with cardWidth 100 and
        // getxScale(5) = 10 the step is 60, so chord -4 lands at peakX - 240.
        return peakX + (layout.getxScale(5) + layout.getCardWidth() / 2) * chordLocation;
    }

    /**
     * Calculate the y location of a tableau pile relative to the peak using chord position
     *
     * @param chordPosition row below the peak
     * @return y location of the pile
     */
    private int getPeakY(SolitaireLayout layout, int chordPosition) {
        // Rows step down by half a card height minus a small gap, so rows overlap; with cardHeight
        // 200 and getyScale(5) = 10 the stride is 90 and row 5 sits at peakY + 450.
        return peakY + (layout.getCardHeight() / 2 - layout.getyScale(5)) * chordPosition;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> pileLocations = new HashMap<Integer, MapPoint>();

        // peakX and peakY must be set before any getPeakX/getPeakY call below, since both helpers
        // read these fields.
        peakX = layout.getxScale(215);
        // Only the top offset depends on the layout; layout 3 also changes the score and time
        // layout.
        switch (layout.getLayout()) {
            case 3:
                peakY = layout.getyScale(55);
                setScoreTimeLayout(18);
                break;
            case 4:
                peakY = layout.getyScale(5);
                break;
            default:
                peakY = layout.getyScale(20);
        }
        int yVerticalSpace15 = layout.getyScale(15);
        int yVerticalSpace7 = layout.getyScale(7);

        //chord row
        pileLocations.put(1, new MapPoint(getPeakX(layout, -4), peakY, 0, 0));
        pileLocations.put(2, new MapPoint(getPeakX(layout, -2), peakY, 0, 0));
        pileLocations.put(3, new MapPoint(getPeakX(layout, 0), peakY, 0, 0));
        pileLocations.put(4, new MapPoint(getPeakX(layout, 2), peakY, 0, 0));
        pileLocations.put(5, new MapPoint(getPeakX(layout, 4), peakY, 0, 0));
        //First row
        pileLocations.put(6, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 1), 0, 0));
        pileLocations.put(7, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 1), 0, 0));
        pileLocations.put(8, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 1), 0, 0));
        pileLocations.put(9, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 1), 0, 0));
        pileLocations.put(10, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 1), 0, 0));
        pileLocations.put(11, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 1), 0, 0));
        //Second row
        pileLocations.put(12, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 2), 0, 0));
        pileLocations.put(13, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 2), 0, 0));
        pileLocations.put(14, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 2), 0, 0));
        pileLocations.put(15, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 2), 0, 0));
        pileLocations.put(16, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 2), 0, 0));
        //Third row
        pileLocations.put(17, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 3), 0, 0));
        pileLocations.put(18, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 3), 0, 0));
        pileLocations.put(19, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 3), 0, 0));
        pileLocations.put(20, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 3), 0, 0));
        pileLocations.put(21, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 3), 0, 0));
        pileLocations.put(22, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 3), 0, 0));
        //Fourth row
        pileLocations.put(23, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 4), 0, 0));
        pileLocations.put(24, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 4), 0, 0));
        pileLocations.put(25, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 4), 0, 0));
        pileLocations.put(26, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 4), 0, 0));
        pileLocations.put(27, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 4), 0, 0));
        //Fifth row
        pileLocations.put(28, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 5), 0, 0));
        pileLocations.put(29, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 5), 0, 0));
        pileLocations.put(30, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 5), 0, 0));
        pileLocations.put(31, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 5), 0, 0));
        pileLocations.put(32, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 5), 0, 0));
        pileLocations.put(33, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 5), 0, 0));


        // Dealt, stock and waste share one row two steps below the bottom tableau row plus extra
        // spacing, at chords 0, 3 and 8.
        pileLocations.put(DEALT_PILE_ID, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 7) + yVerticalSpace15, 0, 0));
        pileLocations.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 7) + yVerticalSpace15, 4, 0));
        pileLocations.put(WASTE_PILE_ID, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 7) + yVerticalSpace15, 0, 0));
        // The finish button sits one row lower and to the left, with an explicit size since it is
        // not a card.
        MapPoint button = new MapPoint(getPeakX(layout, -6), getPeakY(layout, 8) + yVerticalSpace7, 0, 0);
        button.setHeight(layout.getxScale(30));
        button.setWidth(layout.getxScale(52));
        pileLocations.put(FINISH_BUTTON_ID, button);
        return pileLocations;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait reuses the landscape tableau offsets but places the bottom piles on a computed
        // grid instead of chord positions.
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> pileLocations = new HashMap<Integer, MapPoint>();

        setScoreTimeLayout(2);
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // Example: with cardHeight 200 the peak sits 40 below the top margin, or 10 below it for
        // layout 6.
        peakY = (int) (layout.getPortraitTopMargin(layout.getLayout()) + (layout.getLayout() != 6 ? 0.20f * layout.getCardHeight() : 0.05f * layout.getCardHeight()));
        int dealtPadding = (int) (0.5f * layout.getCardWidth());
        int leftWidePadding = (int) (0.2f * layout.getCardWidth());
        int rightWidePadding = (int) (0.2f * layout.getCardWidth());

        // Splits the screen width into six card columns with 0.2 card widths of padding on each
        // side; only columns 0, 2 and 3 are used below.
        int[] bottomX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 6, leftWidePadding, rightWidePadding);
        float cardPadding = layout.getCardHeight() * 0.50f;
        float controlPadding = layout.getControlStripThickness() * 1.5f;
        // The vertical grid spans from the bottom edge of the fifth tableau row to the screen
        // bottom, so it relies on peakY already being set above.
        Grid bottomBtn = c_2.h(2).setTotalSize(layout.getScreenHeight() - (layout.getCardHeight() + getPeakY(layout, 5))).setStartPos(layout.getCardHeight() + getPeakY(layout, 5));
        // Returns two y positions: index 0 for the row of cards, index 1 for the finish button.
        int[] bottomY = c_2.i(bottomBtn, layout.getCardHeight(), cardPadding, controlPadding)
                .setObjectSize(1, layout.getyScale(30)).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setMinSpace(0.4f * layout.getCardHeight()).get();



        pileLocations.put(1, new MapPoint(getPeakX(layout, -4), peakY, 0, 0));
        pileLocations.put(2, new MapPoint(getPeakX(layout, -2), peakY, 0, 0));
        pileLocations.put(3, new MapPoint(getPeakX(layout, 0), peakY, 0, 0));
        pileLocations.put(4, new MapPoint(getPeakX(layout, 2), peakY, 0, 0));
        pileLocations.put(5, new MapPoint(getPeakX(layout, 4), peakY, 0, 0));
        //First row
        pileLocations.put(6, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 1), 0, 0));
        pileLocations.put(7, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 1), 0, 0));
        pileLocations.put(8, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 1), 0, 0));
        pileLocations.put(9, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 1), 0, 0));
        pileLocations.put(10, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 1), 0, 0));
        pileLocations.put(11, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 1), 0, 0));
        //Second row
        pileLocations.put(12, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 2), 0, 0));
        pileLocations.put(13, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 2), 0, 0));
        pileLocations.put(14, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 2), 0, 0));
        pileLocations.put(15, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 2), 0, 0));
        pileLocations.put(16, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 2), 0, 0));
        //Third row
        pileLocations.put(17, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 3), 0, 0));
        pileLocations.put(18, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 3), 0, 0));
        pileLocations.put(19, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 3), 0, 0));
        pileLocations.put(20, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 3), 0, 0));
        pileLocations.put(21, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 3), 0, 0));
        pileLocations.put(22, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 3), 0, 0));
        //Fourth row
        pileLocations.put(23, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 4), 0, 0));
        pileLocations.put(24, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 4), 0, 0));
        pileLocations.put(25, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 4), 0, 0));
        pileLocations.put(26, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 4), 0, 0));
        pileLocations.put(27, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 4), 0, 0));
        //Fifth row
        pileLocations.put(28, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 5), 0, 0));
        pileLocations.put(29, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 5), 0, 0));
        pileLocations.put(30, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 5), 0, 0));
        pileLocations.put(31, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 5), 0, 0));
        pileLocations.put(32, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 5), 0, 0));
        pileLocations.put(33, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 5), 0, 0));


        // The waste takes the left column, and the dealt pile and stock are shifted half a card
        // right of columns 2 and 3.
        pileLocations.put(WASTE_PILE_ID, new MapPoint(bottomX[0], bottomY[0], 0, 0));
        pileLocations.put(DEALT_PILE_ID, new MapPoint(bottomX[2] + dealtPadding, bottomY[0], 0, 0));
        pileLocations.put(UNDEALT_PILE_ID, new MapPoint(bottomX[3] + dealtPadding, bottomY[0], 4, 0));
        MapPoint finishButtonPosition = new MapPoint(bottomX[0], bottomY[1], 0, 0);
        finishButtonPosition.setHeight(layout.getyScale(30));
        finishButtonPosition.setWidth(layout.getyScale(52));
        pileLocations.put(FINISH_BUTTON_ID, finishButtonPosition);
        return pileLocations;
    }

    @Override
    public int helpPointer() {
        return 2130903341;
    }


    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape is checked first, so it wins over the layout 1 case.
        if (layout.isMirrorMode() && layout.isLandscape())
            return 3;
        if (layout.getLayout() == 1)
            return 2;
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public boolean checkSpeedWinner() {
        return pileRemovalBonus();
    }

    @Override
    public void calculateSpeedScore() {
        // The clearing bonus is added first, then seconds left times 100 are added to the total; a
        // fractional seconds value is truncated by the cast.
        if (pileRemovalBonus())
            addScore(BOARD_CLEARING_BONUS);
        setGameScore((int) getSecondsLeft() * SCORE_SECONDS_LEFT + getGameScore());
    }

    @Override
    public void checkPileLocks(Move move) {
        // The base lock check runs first, then the pyramid-specific pass updates the same game's
        // piles.
        super.checkPileLocks(move);
        //See if any pyramid piles are locked
        PyramidSolitaireGame.pyramidLockCheck(this, false, true);
    }

    /**
     * Returns false at the first non-empty pyramid-type pile, skipping the dealt pile so its card
     * never blocks the bonus; with no such pile it returns true.
     */
    private boolean pileRemovalBonus() {
        for (Pile pile : pileList) {
            if (pile != getPile(Take2Game.DEALT_PILE_ID) &&  pile.getPileType() == Pile.PileType.PYRAMID && pile.size() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getWinningScore() {
        // Dropping the threshold to 0 makes any score reach it once the board is cleared;
        // otherwise the constructor's value applies.
        if (pileRemovalBonus()) return 0;
        else return super.getWinningScore();
    }
}

/*
 * Runs Clock solitaire. Twelve clock piles of four cards each have an allowed rank of 1 to 12, a
 * king pile starts empty, a dealt pile holds one card and an undealt pile holds three, for 52
 * cards in all. Play uses tap moves only: drag-and-drop, undo, auto move, deal animation and
 * restart are all turned off. The win test asks every clock pile whether all its cards have the
 * right rank. After each move, a fourth card on the king pile ends the game with a game-over
 * message if that test fails. Landscape places the twelve piles on grid cells; portrait places
 * them on a circle around the king pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.ClockMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ClockScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ClockKingPile;
import com.telvorix.solitairesdk.piles.ClockPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;

public class ClockGame extends SolitaireGame {

    public static final int KING_PILE_ID = 13;
    public static final int DEALT_PILE_ID = 14;
    public static final int UNDEALT_PILE_ID = 15;
    /**
     * Same value as Math.PI. It is used for both the portrait angles and the point-to-radian
     * conversion.
     */
    private static final double PI = 3.141592653589793;

    public ClockGame() {
        super();

        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        setMoveGenerator(new ClockMoveGenerator());
    }

    @Override
    public boolean checkWinner() {
        // Returns true if no CLOCK pile reports a wrong rank. Piles of any other type are ignored.
        for(Pile pile: pileList) {
            if(pile.getPileType() == Pile.PileType.CLOCK) {
                ClockPile clockPile = (ClockPile)pile;
                if(!clockPile.allCardsCorrectRank()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new ClockGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new ClockScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror mode in landscape is checked first, so it takes priority over layout 1.
        if(solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if(solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            final SolitaireLayout solitaireLayout) {

        setCardType(7, 0, solitaireLayout);

        final HashMap<Integer, MapPoint> map = new HashMap<>();

        int controlStrip = solitaireLayout.getControlStripThickness();
        float topPadding = controlStrip * 1.1f;

        float dealtY = solitaireLayout.getyScale(5);
        int kingY = solitaireLayout.getyScale(3);
        int cardWidth = solitaireLayout.getCardWidth();

        // These defaults serve every layout except 3 and 4, which replace them in the switch
        // below.
        float topOrLeftPadding = 1.1f;
        float topOrLeftXOffset = 1.3f;
        float topOrLeftYOffset = solitaireLayout.getyScale(5);
        float rowObjectScale = 0.2f;
        float dealtSpacing = 0.25f;
        float sixthColumnSpacing = 0.9f;
        float lastColumnSpacing = 0.7f;
        float middleRowSpacing = 0.6f;

        switch(solitaireLayout.getLayout()) {
            case 3:
                // Layout 3 takes its vertical offset from the ad height, then picks up layout 4's
                // compact spacing.
                topOrLeftYOffset = solitaireLayout.getAdHeight() * topOrLeftPadding;
                // falls through: layouts 3 and 4 share the compact spacing
            case 4:
                topOrLeftXOffset = 1.2f;
                rowObjectScale = 0.1f;
                dealtSpacing = 0.05f;
                sixthColumnSpacing = 0.7f;
                lastColumnSpacing = 0.9f;
                middleRowSpacing = 0.4f;
                break;
        }

        // Eight columns: 0-6 hold the clock and 7 holds the dealt and undealt piles. Columns 0 and
        // 5 are 0.4 card widths wide and column 6 is a full card width.
        Grid colGrid = c_2.h(8).
                setDefaultObjectSize((int) (cardWidth * topOrLeftXOffset)).
                setTotalSize(solitaireLayout.getScreenWidth()).
                setLeftOrTopPadding(topPadding).
                setObjectSize(0, cardWidth * 0.4f).
                setObjectSize(5, cardWidth * 0.4f).
                setObjectSize(6, (float) cardWidth).
                setSpaceModifier(Grid.MODIFIER.FIXED, 0f, 0, 1, 2, 3, 4, 5).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, sixthColumnSpacing, 6).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, lastColumnSpacing, 7).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Seven rows trace the clock from top to bottom. Rows 2, 3 and 6 are a full card height.
        Grid row1 = c_2.C(c_2.h(7).
                        setDefaultObjectSize(
                                solitaireLayout.getCardHeight() *
                                                rowObjectScale),
                solitaireLayout.getScreenHeight(), topOrLeftYOffset, dealtY).
                setObjectSize(2, solitaireLayout.getCardHeight()).
                setObjectSize(3, solitaireLayout.getCardHeight()).
                setObjectSize(6, solitaireLayout.getCardHeight()).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.1f, 0, 5).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, middleRowSpacing, 2, 3).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);


        Grid row2 = c_2.C(c_2.h(2).
                        setDefaultObjectSize(solitaireLayout.getCardHeight()),
                solitaireLayout.getScreenHeight(), topOrLeftYOffset, dealtY).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, dealtSpacing, 0).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        final int[] cols = colGrid.get();
        final int[] rows1 = row1.get();
        final int[] rows2 = row2.get();

        if(solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(21);
        }

        // The column and row picks form a ring: 12 sits at column 3 row 0, 3 at column 6 row 3, 6
        // at column 3 row 6 and 9 at column 0 row 3. The king pile below takes the centre cell,
        // column 3 row 3.
        map.put(1, new MapPoint(cols[4], rows1[1], 0, 0)); //1:00
        map.put(2, new MapPoint(cols[5], rows1[2], 0, 0)); //2:00
        map.put(3, new MapPoint(cols[6], rows1[3], 0, 0)); //3:00
        map.put(4, new MapPoint(cols[5], rows1[4], 0, 0)); //4:00
        map.put(5, new MapPoint(cols[4], rows1[5], 0, 0)); //5:00
        map.put(6, new MapPoint(cols[3], rows1[6], 0, 0)); //6:00
        map.put(7, new MapPoint(cols[2], rows1[5], 0, 0)); //7:00
        map.put(8, new MapPoint(cols[1], rows1[4], 0, 0)); //8:00
        map.put(9, new MapPoint(cols[0], rows1[3], 0, 0)); //9:00
        map.put(10, new MapPoint(cols[1], rows1[2], 0, 0)); //10:00
        map.put(11, new MapPoint(cols[2], rows1[1], 0, 0)); //11:00
        map.put(12, new MapPoint(cols[3], rows1[0], 0, 0));   //12:00

        map.put(KING_PILE_ID, new MapPoint(cols[3], rows1[3], 0, kingY));
        map.put(DEALT_PILE_ID, new MapPoint(cols[7], rows2[1], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(cols[7], rows2[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            final SolitaireLayout solitaireLayout) {

        setCardType(4, 0, solitaireLayout);

        final HashMap<Integer, MapPoint> map = new HashMap<>();

        int kingY = solitaireLayout.getyScale(3);
        double fullTurn = PI;

        // The circle radius is three card widths.
        int radius = solitaireLayout.getCardWidth() * 3;

        float scaledCardHeight = solitaireLayout.getCardWidth() * 0.5f;

        Grid row1 = c_2.C(c_2.h(2).
                        setDefaultObjectSize(solitaireLayout.getCardWidth()),
                solitaireLayout.getScreenWidth(), scaledCardHeight, scaledCardHeight).
                setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 4.0f, 0).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // This width covers the circle's diameter plus one card, since each pile's position is its
        // card's corner and not its centre.
        final int baseRadius = solitaireLayout.getCardWidth() + radius * 2;

        Grid row2 = c_2.h(1).
                setDefaultObjectSize(baseRadius).
                setTotalSize(solitaireLayout.getScreenWidth()).
                setLeftOrTopPadding(0f).
                setRightOrBottomPadding(0f).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        float panelHeight;
        int adHeight = solitaireLayout.getAdHeight();
        float controlStripHeight = solitaireLayout.getControlStripThickness();
        float padding = controlStripHeight * 1.1f;

        // Layout 5 computes the panel height from the ad height. Layout 6 swaps the roles, using
        // the control strip for the panel height and the text height for the padding.
        switch(solitaireLayout.getLayout()) {
            case 5:
                panelHeight = c_2.a(solitaireLayout, 1.1f, adHeight);
                break;
            case 6:
                panelHeight = controlStripHeight * 1.1f;
                padding = solitaireLayout.getTextHeight() * 1.1f;
                break;
            default:
                panelHeight = solitaireLayout.getTextHeight() * 1.1f;
                break;
        }

        Grid col2 = c_2.C(
                c_2.h(2).setDefaultObjectSize(solitaireLayout.getCardHeight()),
                                solitaireLayout.getScreenHeight(), panelHeight, padding).
                        setObjectSize(0, solitaireLayout.getCardHeight() + radius * 2).
                        setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2.0f, 0).
                        setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);


        final int[] rows = row1.get();
        final int[] cols = row2.get();
        final int[] rows2 = col2.get();

        for(int i = 1; i <= 12; i++) {
            // Hour 12 gets PI/3 - 11PI/6, which is PI/2 after a full turn: x = r and y = 0, so it
            // sits at the top centre. Hour 3 gets angle 0: x = 2r and y = -r, the right edge
            // halfway down. Hour 6 gets -PI/2: y = -2r, the bottom.
            double angle = fullTurn / 3 - convertPointToRadian(i);
            int x = (int) ((Math.cos(angle) * radius) + radius);
            int y = (int) ((Math.sin(angle) * radius) - radius);
            // y is subtracted, so a positive sine moves a pile up the screen. The ring's centre is
            // (cols[0] + r, rows2[0] + r), the point where the king pile is placed.
            map.put(i, new MapPoint(cols[0] + x, rows2[0] - y, 0, 0));
        }

        map.put(KING_PILE_ID, new MapPoint(cols[0] + radius, rows2[0] + radius, 0, kingY));
        map.put(DEALT_PILE_ID, new MapPoint(rows[0], rows2[1], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(rows[1], rows2[1], 0, 0));

        return map;
    }

    private double convertPointToRadian(int point) {
        // Hours are 30 degrees apart: point 1 maps to 0 and point 4 to PI/2.
        return (point - 1) * PI / 6.0;
    }

    @Override
    public int helpPointer() {
        return R.array.help_clock;
    }

    @Override
    public boolean isUseAutoMove() {
        return false;
    }

    @Override
    public boolean isAnimateDeal() {
        return false;
    }

    @Override
    public boolean isUseUndo() {
        return false;
    }

    @Override
    public SolitaireMessage getUndoMessage() {
        // Undo is turned off, so this is the message shown if undo is attempted.
        return SolitaireMessage.UNDO_NOT_ALLOWED_PAST_POINT;
    }

    @Override
    public void onMoveCompleted(Move move) {
        // The parent's handling runs first. The king count is then checked after the move has
        // landed.
        super.onMoveCompleted(move);
        // The fourth king is the end of play. If the clock piles are all correct, no message is
        // shown here.
        if(getPile(KING_PILE_ID).size() == 4) {
            if(!checkWinner()) {
                displayMessage(SolitaireMessage.GAME_OVER, new MessageData());
            }
        }
    }

    @Override
    public void setupPiles() {
        setRestartAllowed(false);
        setUseAutoMove(false);

        for (int i = 1; i <= 12; i++) {
            // Each clock pile takes four cards and is told the rank that belongs on it. Deal order
            // matters: the 48 clock cards come first, then 1 card for the dealt pile, then 3 for
            // the undealt pile.
            addPile(new ClockPile(cardDeck.deal(4), i).setAllowedRank(i));
        }
        // The king pile starts with no cards and locks all of its cards.
        addPile(new ClockKingPile(null, KING_PILE_ID)).
                setLockingMethod(Pile.LockingMethod.LOCK_ALL).
                setDrawLockCards(true);

        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).
                setMaxVisibleCards(1).
                setEmptyRuleSet(0);

        addPile(new KlondikeUnDealtPile(cardDeck.deal(3), UNDEALT_PILE_ID));
    }

    public ClockGame(ClockGame c) {
        super(c);
    }

}

/*
 * Sets up and lays out a golf-style game of seven tapped tableau piles, a waste pile and a stock.
 * Dragging is turned off. Tapping a tableau pile fires PLAY, which a OneTapHandler handles;
 * tapping the stock fires DEAL, which a SimpleDealer handles by moving cards from pile 9 to pile
 * 8; tapping the waste fires UNDO. Scoring uses a SequenceScoreManager, and the game is won when
 * emptyTableauCheck passes. The landscape and portrait maps place the seven tableaus as a row
 * whose outer columns sit lower, with the waste and stock on a lower row.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SequenceScoreManager;
import com.telvorix.solitairesdk.piles.GolfUnDealtPile;
import com.telvorix.solitairesdk.piles.GolfWastePile;
import com.telvorix.solitairesdk.piles.VortexPile;

import java.util.HashMap;

/**
 * Mini golf
 */

public class MiniGolfGame extends SolitaireGame {

    public static final int UNDEALT_PILE_ID = 9;
    public static final int DEAL_PILE_ID = 8;

    public MiniGolfGame() {
        // Because drag and drop is disabled, every move comes from the tap actions registered
        // below.
        setTouchStyle(SolitaireGame.TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(
                SolitaireAction.GameAction.DEAL,
                new SimpleDealer(UNDEALT_PILE_ID, DEAL_PILE_ID));
        registerActionHandler(
                SolitaireAction.GameAction.PLAY,
                new OneTapHandler());
    }

    @Override
    public int helpPointer() {
        return 2130903242;
    }

    @Override
    public boolean checkWinner() {
        // The game is won once emptyTableauCheck passes; the foundations are not checked.
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new MiniGolfGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SequenceScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // The mirror-and-landscape check comes first, so it returns 3 even when the layout type is
        // 1. Layout 1 returns 2 only outside that case.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        // Equal left and right borders keep the seven columns centred.
        final float horizontalRightHandBorder = layout.getxScale(42);
        final float horizontalLeftHandBorder = layout.getxScale(42);
        final float verticalTopBorder = layout.getyScale(22);
        final float verticalBottomBorder = layout.getyScale(22);
        //measure of how much the frame pile is offset
        final int frameOffset = layout.getyScale(40);
        final int gapOffset = layout.getyScale(20);
        final int cardVerticalSpacing = layout.getyScale(20);

        final int[] columns =
                calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                        7, horizontalRightHandBorder, horizontalLeftHandBorder);
        final int[] rows =
                calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(),
                        4, verticalTopBorder, verticalBottomBorder);

        // Piles 1 and 7 drop by frameOffset and piles 2 and 6 by gapOffset, while piles 3 to 5
        // stay at rows[0]. This puts the outer piles lower than the middle ones.
        map.put(1, new MapPoint(columns[0], rows[0] + frameOffset, 0, cardVerticalSpacing));
        map.put(2, new MapPoint(columns[1], rows[0] + gapOffset, 0, cardVerticalSpacing));
        map.put(3, new MapPoint(columns[2], rows[0], 0, cardVerticalSpacing));
        map.put(4, new MapPoint(columns[3], rows[0], 0, cardVerticalSpacing));
        map.put(5, new MapPoint(columns[4], rows[0], 0, cardVerticalSpacing));
        map.put(6, new MapPoint(columns[5], rows[0] + gapOffset, 0, cardVerticalSpacing));
        map.put(7, new MapPoint(columns[6], rows[0] + frameOffset, 0, cardVerticalSpacing));
        // The waste (pile 8) and stock (pile 9) sit on the fourth row, in columns 4 and 2. The
        // stock alone gets a small offset of 2 in each direction.
        map.put(8, new MapPoint(columns[4], rows[3], 0, 0));
        map.put(9, new MapPoint(columns[2], rows[3],
                2,
                2));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float horizontalRightHandBorder = layout.getxScale(2);
        final float horizontalLeftHandBorder = layout.getxScale(2);
        final float verticalTopBorder = layout.getyScale(70);
        final float verticalBottomBorder = layout.getyScale(40);
        //measure of how much the frame pile is offset
        final int frameOffset = layout.getyScale(50);
        final int gapOffset = layout.getyScale(25);
        final int cardVerticalSpacing = layout.getyScale(25);

        final int[] columns =
                calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                        7, horizontalRightHandBorder, horizontalLeftHandBorder);
        // Portrait uses six rows instead of four, with larger top and bottom borders. The pile
        // shape follows the same offset pattern as in landscape.
        final int[] rows = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(),
                6, verticalTopBorder, verticalBottomBorder);

        map.put(1, new MapPoint(columns[0], rows[0] + frameOffset, 0, cardVerticalSpacing));
        map.put(2, new MapPoint(columns[1], rows[0] + gapOffset, 0, cardVerticalSpacing));
        map.put(3, new MapPoint(columns[2], rows[0], 0, cardVerticalSpacing));
        map.put(4, new MapPoint(columns[3], rows[0], 0, cardVerticalSpacing));
        map.put(5, new MapPoint(columns[4], rows[0], 0, cardVerticalSpacing));
        map.put(6, new MapPoint(columns[5], rows[0] + gapOffset, 0, cardVerticalSpacing));
        map.put(7, new MapPoint(columns[6], rows[0] + frameOffset, 0, cardVerticalSpacing));

        // In portrait, the waste and stock spread out to columns 5 and 1 on the fifth row.
        map.put(8, new MapPoint(columns[5], rows[4], 0, 0));
        map.put(9, new MapPoint(columns[1], rows[4],
                2, 2));
        return map;
    }

    @Override
    public void setupPiles() {
        // The tableau takes 3, 4, 5, 5, 5, 4 and 3 cards, for a total of 29, with the longest
        // piles in the middle.
        addPile(new VortexPile(cardDeck.deal(3), 1)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(4), 2)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(5), 3)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(5), 4)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(5), 5)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(4), 6)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 7)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The waste starts empty (null), and tapping it fires UNDO.
        addPile(new GolfWastePile(null, DEAL_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.UNDO);
        addPile(new GolfUnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)).
                setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Builds a copy of another game; this constructor is called by copy(). It needs no extra
     * fields relinked, because this class keeps no pile references of its own.
     */
    public MiniGolfGame(final MiniGolfGame that) {
        super(that);
    }
}

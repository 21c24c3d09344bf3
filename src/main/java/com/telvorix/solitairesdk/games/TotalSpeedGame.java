/*
 * Runs a timed speed solitaire variant built from four target piles that total card values, a
 * 51-card undealt stock, a one-card dealt pile, a discard pile, a finish button and a discard pile
 * drawn off screen. setupPiles creates the piles under fixed ids, and the landscape and portrait
 * maps place each of those ids on screen. Each call to createCompulsiveMoves adds automatic moves.
 * A target pile summing to exactly 21 is swept to the off-screen discard, and an empty dealt pile
 * is refilled from the stock. The game counts as won once the stock and the dealt pile are both
 * empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.TotalSpeedScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.TotalSpeedDiscardPile;
import com.telvorix.solitairesdk.piles.TotalSpeedTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class TotalSpeedGame extends SpeedSolitaireGame {

    // logical pile ids
    public static final int DEALT_PILE_ID = 6;
    /**
     * These ids must match the keys used in both layout maps and the ids given to addPile; 1 to 4
     * are the target piles and 8 is the button.
     */
    public static final int UNDEALT_PILE_ID = 5;
    public static final int DISCARD_PILE_ID = 7;
    public static final int OFF_SCREEN_DISCARD_ID = 9;

    /**
     * Passed to setEndTime by the no-argument constructor only.
     */
    public static final int GAME_TIME = 100;

    private static final int WINNING_SCORE = 15000;

    public TotalSpeedGame() {
        setWinningScore(WINNING_SCORE);
        setEndTime(GAME_TIME);
    }

    /**
     * Only delegates to super(game); it does not call setWinningScore or setEndTime itself.
     */
    public TotalSpeedGame(TotalSpeedGame game) {
        super(game);
    }

    @Override
    public boolean checkSpeedWinner() {
        // Target pile contents are not checked, so emptying the stock and playing the last dealt
        // card is enough to win.
        return getPile(UNDEALT_PILE_ID).size() == 0 && getPile(DEALT_PILE_ID).size() == 0;
    }

    @Override
    public SolitaireGame copy() {
        return new TotalSpeedGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> possibleMoves) {
        for (Pile pile1 : pileList) {
            if (pile1.getPileType() == Pile.PileType.TOTAL_SPEED_TARGET) {
                // The total must be exactly 21; for example 10 + 5 + 6 qualifies, while 22 does
                // not.
                if (((TotalSpeedTargetPile) pile1).sumOfCards() == 21) {
                    // Argument order follows the deal move below: destination first, then source,
                    // then the card, here the card at index 0 of the target pile.
                    final Move move = new Move(OFF_SCREEN_DISCARD_ID, pile1.getPileID().intValue(),
                            pile1.get(0).getCardId());
                    // Lock checking is turned off for this automatic clear.
                    move.setCheckLocks(false);
                    possibleMoves.add(move);
                }
            }
        }
        // Deal a card when the dealt pile is empty
        if (getPile(DEALT_PILE_ID).isEmpty() && !getPile(UNDEALT_PILE_ID).isEmpty()) {
        	// Fires only when the dealt pile is empty, so at most one dealt card is present; the
        	// stock's last card is the one dealt.
        	possibleMoves.add(new Move(DEALT_PILE_ID, UNDEALT_PILE_ID, getPile(UNDEALT_PILE_ID).getLastCard().getCardId()));
        }
        MoveGroupUtils.assignGroupIndicesFrom(possibleMoves, 2);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new TotalSpeedScoreManager();
    }

    @Override
    public boolean getDefaultOneTapRule() {
        return false;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape gets position 3, layout 1 gets 2, and every other layout uses the
        // base class value.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(layout);
        }

    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout l) {
        setCardType(DEALT_PILE_ID, l);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        final float minOverlapB = l.getxScale(15);
        final float minOverlapT = l.getxScale(5);
        final int tabDiff = l.getyScale(15);
        // Keeps the bottom row 20% of a card height above y[4]; with a 150-pixel card, rowSpace is
        // 30.
        final int rowSpace = (int) (l.getCardHeight() * .20f);
        final int layout = l.getLayout();
        final float minOverlapTop, minOverlapBottom;
        final int topBorder;
        // Layouts 3 and 4 use a smaller top overlap and a larger bottom overlap than the other
        // landscape layouts.
        if (layout == 3 || layout == 4) {
            minOverlapTop = l.getyScale(1);
            minOverlapBottom = l.getyScale(28);
            topBorder = l.getyScale(1);
        } else {
            minOverlapTop = l.getyScale(5);
            minOverlapBottom = l.getyScale(25);
            topBorder = l.getyScale(1);
        }
        // Eight columns are computed, but the targets use only columns 2 to 5 and the button uses
        // column 6.
        final int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(),
                8, minOverlapB, minOverlapT);
        final int[] y = calculateY(l, l.getScreenHeight(),
                l.getCardHeight(), 5, minOverlapTop,
                minOverlapBottom);
        // Half a column gap; if x[1] is 100 and x[2] is 180, then cardOverlap is 40 and the
        // undealt pile sits at 220.
        final int cardOverlap = (x[2] - x[1])/2;

        // target piles
        map.put(1, new MapPoint(x[2], y[1] + topBorder, 0, tabDiff)
                .setMaxHeight(y[4] - rowSpace));
        map.put(2, new MapPoint(x[3], y[1] + topBorder, 0, tabDiff)
                .setMaxHeight(y[4] - rowSpace));
        map.put(3, new MapPoint(x[4], y[1] + topBorder, 0, tabDiff)
                .setMaxHeight(y[4] - rowSpace));
        map.put(4, new MapPoint(x[5], y[1] + topBorder, 0, tabDiff)
                .setMaxHeight(y[4] - rowSpace));

        // bottom piles
        map.put(5, new MapPoint(x[2] + cardOverlap, y[4] - rowSpace, 0, 0));
        map.put(6, new MapPoint(x[3] + cardOverlap, y[4] - rowSpace, 0, 0));
        // Only the discard pile gets a nonzero last argument: 5 here and 6 in portrait.
        map.put(7, new MapPoint(x[4] + cardOverlap, y[4] - rowSpace, 0, 5));

        // button pile
        final MapPoint buttonPoint = new MapPoint(x[6], (int)(y[4] + l.getCardHeight() - l.getTextHeight() - rowSpace), 0, 0);
        buttonPoint.setHeight(l.getxScale(30));
        buttonPoint.setWidth(l.getxScale(52));
        map.put(8, buttonPoint);


        // offscreen discard
        map.put(9, new MapPoint(l.getScreenWidth(), l.getScreenHeight()/2 - l.getCardHeight()/2));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout l) {
        setCardType(DEALT_PILE_ID, l);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        // Portrait passes negative overlaps to calculateX.
        final float minOverlapB = l.getxScale(-15);
        final float minOverlapT = l.getxScale(-15);
        final float bottomBorder = l.getyScale(50);
        final int tabDiff = l.getyScale(15);
        final float topBorder;
        final int layout = l.getLayout();
        // Layout 6 uses a top border of 40 scaled units, layout 5 uses 30, and all others use 50.
        if (layout == 6) {
            topBorder = l.getyScale(40);
        } else if (layout == 5) {
            topBorder = l.getyScale(30);
        } else {
            topBorder = l.getyScale(50);
        }

        // Six columns; the targets fill columns 1 to 4.
        final int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 6,
                minOverlapB, minOverlapT);
        final int[] y = calculateY(l, l.getScreenHeight(),
                l.getCardHeight(), 4, topBorder,
                bottomBorder);
        final int yOffBot = l.getyScale(50);

        // target piles
        map.put(1, new MapPoint(x[1], y[0] + yOffBot, 0, tabDiff));
        map.put(2, new MapPoint(x[2], y[0] + yOffBot, 0, tabDiff));
        map.put(3, new MapPoint(x[3], y[0] + yOffBot, 0, tabDiff));
        map.put(4, new MapPoint(x[4], y[0] + yOffBot, 0, tabDiff));

        //bottom row
        final int xOffBot = l.getxScale(20);
        final int xOffBot2 = l.getxScale(30);
        final int xOffBot3 = l.getxScale(40);
        final int yOffTop = l.getyScale(20);

        // bottom piles
        map.put(5, new MapPoint(x[1] + xOffBot, y[2] + yOffTop, 0, 0));
        map.put(6, new MapPoint(x[2] + xOffBot2, y[2] + yOffTop, 0, 0));
        map.put(7, new MapPoint(x[3] + xOffBot3, y[2] + yOffTop, 0, 6));

        /* button */
        final MapPoint buttonPoint = new MapPoint(x[2] + xOffBot2, (int)(y[3] + l.getCardHeight() - l.getTextHeight()), 0, 0);
        buttonPoint.setHeight(l.getyScale(30));
        buttonPoint.setWidth(l.getyScale(52));
        map.put(8, buttonPoint);

        // offscreen discard
        map.put(9, new MapPoint(l.getScreenWidth(), l.getScreenHeight()/2 - l.getCardHeight()/2));

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903355;
    }

    @Override
    public void setupPiles() {
        // target
        addPile(new TotalSpeedTargetPile(null, Integer.valueOf(1)));
        addPile(new TotalSpeedTargetPile(null, Integer.valueOf(2)));
        addPile(new TotalSpeedTargetPile(null, Integer.valueOf(3)));
        addPile(new TotalSpeedTargetPile(null, Integer.valueOf(4)));
        // Together with the single dealt card this uses all 52 cards, leaving nothing else in the
        // deck.
        addPile(new UnDealtPile(cardDeck.deal(51),
                Integer.valueOf(UNDEALT_PILE_ID)));
        addPile(new DealtPile(cardDeck.deal(1),
                Integer.valueOf(DEALT_PILE_ID))).setMaxVisibleCards(1);
        addPile(new TotalSpeedDiscardPile(null, Integer.valueOf(DISCARD_PILE_ID)));
        // Tapping this pile triggers the FINISH action.
        addPile(new ButtonPile(null, Integer.valueOf(8))).setEmptyImage(122).setSolitaireAction(SolitaireAction.GameAction.FINISH);
        // Receives the target piles cleared at 21.
        addPile(new DiscardPile(null, Integer.valueOf(OFF_SCREEN_DISCARD_ID)));
    }

}

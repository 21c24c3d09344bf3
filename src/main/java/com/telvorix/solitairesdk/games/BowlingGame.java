/*
 * Runs a bowling-themed solitaire with ten pin piles in a triangle, a dealt pile fed one card at a
 * time from an undealt stock, and two ball piles. checkRules allows a card onto an empty pin only
 * if it ranks above every covered lower-numbered pin and below every covered higher-numbered pin,
 * and onto a covered pin only on a matching rank. After moves, createCompulsiveMoves first shifts
 * cards from ball pile two to ball pile one, then lets updateGame return every other pile to the
 * undealt stock for a new frame, and otherwise deals one card. The layout maps place piles on a
 * grid of half-card columns and card-height rows, and the score sheet comes from
 * BowlingScoreManager.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.scoring.BowlingScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.Frame;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BowlingBallPile;
import com.telvorix.solitairesdk.piles.BowlingPile;
import com.telvorix.solitairesdk.piles.BowlingScoreSheet;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class BowlingGame extends SolitaireGame {

    /**
     * Pile ids that follow the ten pin piles, which setupPiles creates with ids 1 to 10.
     */
    public static final int DEALT_PILE_ID = 11;
    public static final int UNDEALT_PILE_ID = 12;
    public static final int BALL_PILE_ONE = 13;
    public static final int BALL_PILE_TWO = 14;
    /**
     * isWinner compares the game score to this; only the no-argument constructor applies it.
     */
    private static final int WINNING_SCORE = 200;

    public BowlingGame() {
        setWinningScore(WINNING_SCORE);
    }

    public BowlingGame(BowlingGame game) {
        super(game);
    }

    @Override
    public boolean getDefaultOneTapRule() {
        return false;
    }

    @Override
    public int helpPointer() {
        return 2130903086;
    }

    /**
     * True when every BOWLING pile holds at least one card, and also true if there are no such
     * piles.
     */
    private boolean allPinsDown() {
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.BOWLING && pile.size() == 0)
                return false;
        }
        return true;
    }

    @Override
    public boolean isRestartAllowed() {
        return false;
    }

    /**
     * Each step of m is half a card width plus padding from xCenter, e.g. width 100, pad 5, m = -3
     * gives xCenter - 165; odd and even m alternate between rows to form the triangle.
     */
    private int getPeakX(int xCenter, SolitaireLayout layout, int m, int xTwoPad) {
        int result = (layout.getCardWidth() / 2) + xTwoPad;
        return result * m + xCenter;
    }

    /**
     * Each step of m is one card height plus padding below yTop, e.g. height 140, pad 5, m = 3
     * gives yTop + 435.
     */
    private int getPeakY(int yTop, SolitaireLayout layout, int m, int yPad) {
        int result = layout.getCardHeight() + yPad;
        return result * m + yTop;
    }

    /**
     * Builds one move per non-empty pile other than the undealt pile, carrying that pile from
     * index 0 into the undealt pile.
     */
    private void nextFrame(List<Move> moves) {
        Pile undealtPile = getPile(UNDEALT_PILE_ID);
        for (Pile pile : pileList) {
            if (!pile.equals(undealtPile) && pile.size() > 0)
                moves.add(Move.MoveBuilder.makeMove(
                        this,
                        undealtPile,
                        pile,
                        pile.get(0),
                        false,
                        false,
                        2));
        }
        // Only the move that getFromEnd(1, moves) picks is tagged SHUFFLE, so the group carries a
        // single shuffle; the size check avoids reading from an empty list.
        if (moves.size() > 0) {
            Move last = (Move) StringUtils.getFromEnd(1, moves);
            last.setMoveAction(MoveAction.SHUFFLE);
        }
        MoveGroupUtils.setGroupLocks(moves);
    }

    /**
     * A frame ends when all pins are covered or ball pile two holds three cards, but never once
     * checkWinner reports the game over, so the final frame is not reset.
     */
    private void updateGame(List<Move> moves) {
        if (!checkWinner() && (
                allPinsDown() || getPile(BALL_PILE_TWO).size() == 3))
            nextFrame(moves);
    }

    @Override
    public void adjustHintWeight(Move move) {
        // adj = 50 - 10 * diff - current weight, so weight plus adj equals 50 - 10 * diff; a rank
        // 7 card on pin 7 gets 50, a rank 9 card on pin 7 gets 30.
        if (move.getDestinationPile(this).getPileType() == Pile.PileType.BOWLING) {
            int diff = Math.abs(move.getSourceFirstCard(this).getCardRank() -
                    ((BowlingPile) move.getDestinationPile(this)).getPin());
            int adj = (-diff * 10) + 50 - move.getWeight();
            move.getMoveWeight().setAdjustment(adj);
        }
    }

    @Override
    public boolean checkRules(Pile source, Pile destination, List<Card> cards) {
        if (destination.getPileType() == Pile.PileType.BOWLING) {
            // A covered pin takes only a card of the same rank as its top card.
            if (destination.size() > 0)
                return cards.get(0).getCardRank() == destination.getLastCard().getCardRank();
            int i;
            // Every covered pin numbered below the target must show a strictly lower rank, e.g.
            // target pin 5 with pin 3 showing 6 rejects a rank 6 card.
            for (i = 1; i < ((BowlingPile) destination).getPin(); i++) {
                Pile p = getPin(i);
                // getPin returns null when no pile carries that pin number, so the gap is skipped.
                if (p == null)
                    continue;
                if (p.size() > 0)
                    if (p.getLastCard().getCardRank() >= cards.get(0).getCardRank())
                        return false;
            }
            // Every covered pin numbered above the target must show a strictly higher rank, e.g.
            // target pin 5 with pin 8 showing 4 rejects a rank 4 card.
            for (i = 10; i > ((BowlingPile) destination).getPin(); i--) {
                Pile p = getPin(i);
                if (p == null)
                    continue;
                if (p.size() > 0)
                    if (p.getLastCard().getCardRank() <= cards.get(0).getCardRank())
                        return false;
            }
            return true;
        }

        // Non-pin destinations use the base game's rules.
        return super.checkRules(source, destination, cards);
    }

    @Override
    public boolean checkWinner() {
        // Index 9 of the zero-based frame list is the tenth frame; while it is unplayed the game
        // cannot be over.
        Frame frame = (Frame) getScoreSheet().getFrames().get(9);
        if (frame.getState() == Frame.FrameState.NOT_PLAYED)
            return false;
        boolean spare = false;
        // A tenth frame in any state other than NORMAL, with three cards in ball pile one, also
        // ends the game.
        if (frame.getState() != Frame.FrameState.NORMAL &&
                getPile(BALL_PILE_ONE).size() == 3) {
            spare = true;
        }
        // Ends on ten pins down for getPinsDown(3), three cards in ball pile two, or the case
        // above.
        return frame.getPinsDown(3) == 10 || getPile(BALL_PILE_TWO).size() == 3 || spare;
    }

    @Override
    public SolitaireGame copy() {
        return new BowlingGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        //automatically move the top card of ball pile two into ball pile one
        Pile ball1 = getPile(BALL_PILE_ONE);
        Pile ball2 = getPile(BALL_PILE_TWO);
        // Ball pile one holds at most three cards, and only one card moves per call, so refilling
        // takes several passes before anything else runs.
        if (ball2.size() > 0 && ball1.size() < 3) {
            moves.add(Move.MoveBuilder.makeMove(
                    this,
                    ball1,
                    ball2,
                    ball2.getLastCard(),
                    false,
                    true,
                    2));
            return;
        }
        // Frame checks happen only after the ball piles have settled.
        updateGame(moves);
        // If a frame reset was queued, dealing waits for a later call.
        if (moves.size() > 0)
            return;
        //Deal the next undealt card when the dealt pile is empty
        Pile undealt = getPile(UNDEALT_PILE_ID);
        if (getPile(DEALT_PILE_ID).size() == 0
                && undealt.size() > 0) {
            Move m = Move.MoveBuilder.makeMove(
                    this,
                    getPile(DEALT_PILE_ID),
                    undealt,
                    undealt.getLastCard(),
                    false,
                    true,
                    2);
            // The deal made while the undealt pile holds 52 cards is tagged CLEAR_UNDO.
            if (undealt.size() == 52)
                m.setMoveAction(MoveAction.CLEAR_UNDO);
            moves.add(m);
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        return new BowlingScoreManager();
    }

    /**
     * Passes the y of row 3, the row of pile id 10, to the score manager with the layout.
     */
    public void createScoreSheet(int yTop, SolitaireLayout layout) {
        int yPad = layout.getyScale(5);
        int yPinPeak = getPeakY(yTop, layout, 3, yPad);
        ((BowlingScoreManager) getScoreManager()).updateLayout(layout, yPinPeak);
    }

    @Override
    public boolean endGameHook() {
        // Shows the win as a dialog and returns false.
        reportWin(WinListener.WinType.DIALOG);
        return false;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape uses strip position 3, layout type 1 uses 2, and all others use the
        // base choice.
        if (layout.isMirrorMode() && layout.isLandscape())
            return 3;
        else if (layout.getLayout() == 1)
            return 2;
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout params) {
        setCardType(7, params);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int xCenter = params.getxScale(130);
        int undealtXOffset = params.getxScale(310);
        int ballXOffset = params.getxScale(330);
        int xPad = params.getxScale(5);
        int yPad = params.getxScale(5);
        int layoutType = params.getLayout();
        int scoreSheetHeight = params.getyScale(60);
        int scoreSheetWidth = params.getxScale(275);
        int scoreTimeAdTop;
        int scoreTimeDefault;
        int scoreTimeAdBottom;
        // Mirror mode uses 20 for every ad placement; otherwise the value depends on where the ad
        // sits.
        if (params.isMirrorMode()) {
            scoreTimeAdTop = 20;
            scoreTimeDefault = 20;
            scoreTimeAdBottom = 20;
        } else {
            scoreTimeAdBottom = 17;
            scoreTimeDefault = 16;
            scoreTimeAdTop = 28;
        }
        int yTop;
        int bottomMargin;
        int yBottom;
        // Layout 3 pushes the top rows down by the ad height, while layout 4 adds the ad height to
        // the bottom margin instead.
        if (layoutType == 3) {
            yTop = params.getAdHeight() + params.getyScale(10);
            yBottom = params.getyScale(90) + params.getAdHeight();
            setScoreTimeLayout(scoreTimeAdTop);
            bottomMargin = params.getyScale(10);
        } else if (layoutType == 4) {
            yTop = params.getyScale(10);
            yBottom = params.getyScale(90);
            setScoreTimeLayout(scoreTimeAdBottom);
            bottomMargin = params.getAdHeight() + yTop;
        } else {
            yTop = params.getyScale(15);
            yBottom = params.getyScale(90);
            setScoreTimeLayout(scoreTimeDefault);
            bottomMargin = yTop;
        }
        createScoreSheet(yTop, params);
        if (params.isMirrorMode()) {
            // The sheet is anchored to the bottom, e.g. height 800, sheet 60, margin 15 gives y
            // 725.
            int scoreSheetY = params.getHeight() - scoreSheetHeight - bottomMargin;
            getScoreSheet().update(0, scoreSheetY, scoreSheetHeight, scoreSheetWidth, params.getScale());
        } else {
            int scoreSheetX = params.getxScale(205);
            int scoreSheetY = params.getHeight() - scoreSheetHeight - bottomMargin;
            getScoreSheet().update(scoreSheetX, scoreSheetY, scoreSheetHeight, scoreSheetWidth, params.getScale());
        }
        // Ids 1 to 4 form the four-wide top row at columns -3, -1, 1, 3, ids 5 to 7 and 8 to 9
        // step in by half a column each row, and id 10 sits alone at xCenter on row 3.
        map.put(1, new MapPoint(getPeakX(xCenter, params, -3, xPad), yTop, 0, 0));
        map.put(2, new MapPoint(getPeakX(xCenter, params, -1, xPad), yTop, 0, 0));
        map.put(3, new MapPoint(getPeakX(xCenter, params, 1, xPad), yTop, 0, 0));
        map.put(4, new MapPoint(getPeakX(xCenter, params, 3, xPad), yTop, 0, 0));
        map.put(5, new MapPoint(getPeakX(xCenter, params, -2, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(6, new MapPoint(getPeakX(xCenter, params, 0, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(7, new MapPoint(getPeakX(xCenter, params, 2, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(8, new MapPoint(getPeakX(xCenter, params, -1, xPad), getPeakY(yTop, params, 2, yPad), 0, 0));
        map.put(9, new MapPoint(getPeakX(xCenter, params, 1, xPad), getPeakY(yTop, params, 2, yPad), 0, 0));
        map.put(10, new MapPoint(xCenter, getPeakY(yTop, params, 3, yPad), 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(undealtXOffset, yTop, 0, 0));
        // The undealt and ball-two piles sit one card width plus an offset to the right, and the
        // ball piles share the lower yBottom row.
        map.put(UNDEALT_PILE_ID, new MapPoint(params.getCardWidth() + ballXOffset, yTop, 0, 0));
        map.put(BALL_PILE_ONE, new MapPoint(undealtXOffset, yBottom, 0, 10));
        map.put(BALL_PILE_TWO, new MapPoint(params.getCardWidth() + ballXOffset, yBottom, 0, 10));

        return map;
    }

    /**
     * Linear search over all piles by pin number, not by pile id; null when none matches.
     */
    public BowlingPile getPin(int p) {
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.BOWLING) {
                BowlingPile bowlingPile = (BowlingPile) pile;
                if (bowlingPile.getPin() == p)
                    return bowlingPile;
            }
        }
        return null;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout params) {
        int x;
        int y;
        int height;

        // With ads, card type 4 is used; otherwise type 7 with an extra argument of 2.
        if (params.isUseAds())
            setCardType(4, params);
        else setCardType(7, 2, params);
        int pileFourY;
        HashMap<Integer, MapPoint> map = new HashMap<>();
        x = params.getxScale(22);
        int width = params.getxScale(275);

        // Layout 5 places the score sheet below the ad and the text, layout 6 at a fixed scaled
        // offset, and others below the text with a taller sheet.
        switch (params.getLayout()) {
            case 5:
                y = (int) (params.getTextHeight() + params.getAdHeight());
                height = params.getyScale(45);
                break;
            case 6:
                y = params.getyScale(32);
                height = params.getyScale(45);
                break;
            default:
                y = (int) params.getTextHeight();
                height = params.getyScale(60);
                break;
        }

        int xCenter = params.getxScale(140);

        // The pin triangle starts one sheet height below the value c_2.a returns, using 0.7f with
        // ads in layout 6 and 0.9f otherwise.
        int yTop = (int) ((params.isUseAds() && params.getLayout() == 6
                ? c_2.a(params, 0.7f, y)
                : c_2.a(params, 0.9f, y)) + height);

        createScoreSheet(yTop, params);
        getScoreSheet().update(x, y, height, width, params.getScale());

        int xPad = params.getxScale(5);
        int yPad = params.getyScale(4);
        int yOffset;
        pileFourY = getPeakY(yTop, params, 4, yPad);
        // If row 4's bottom edge comes within a tenth of a card height of the control strip, and
        // card type is not already 0, cards switch to type 0 and the gap shrinks from 20 to 5
        // scaled units.
        if (pileFourY + params.getCardHeight() >= (
                params.getScreenHeight() - params.getControlStripThickness()) -
                (params.getCardHeight() * 0.1f)
                && getCardType().getCardType() != 0) {
            setCardType(7, 0, params);
            yOffset = params.getyScale(5);
        } else {
            yOffset = params.getyScale(20);
        }

        map.put(1, new MapPoint(getPeakX(xCenter, params, -3, xPad), yTop, 0, 0));
        map.put(2, new MapPoint(getPeakX(xCenter, params, -1, xPad), yTop, 0, 0));
        map.put(3, new MapPoint(getPeakX(xCenter, params, 1, xPad), yTop, 0, 0));
        map.put(4, new MapPoint(getPeakX(xCenter, params, 3, xPad), yTop, 0, 0));
        map.put(5, new MapPoint(getPeakX(xCenter, params, -2, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(6, new MapPoint(getPeakX(xCenter, params, 0, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(7, new MapPoint(getPeakX(xCenter, params, 2, xPad), getPeakY(yTop, params, 1, yPad), 0, 0));
        map.put(8, new MapPoint(getPeakX(xCenter, params, -1, xPad), getPeakY(yTop, params, 2, yPad), 0, 0));
        map.put(9, new MapPoint(getPeakX(xCenter, params, 1, xPad), getPeakY(yTop, params, 2, yPad), 0, 0));
        map.put(10, new MapPoint(xCenter, getPeakY(yTop, params, 3, yPad), 0, 0));

        // Dealt, undealt and both ball piles share row 4 at columns -3, -1, 1 and 3, below the
        // pins.
        map.put(DEALT_PILE_ID, new MapPoint(getPeakX(xCenter, params, -3, xPad), getPeakY(yTop, params, 4, yPad) + yOffset, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(xCenter, params, -1, xPad), getPeakY(yTop, params, 4, yPad) + yOffset, 0, 0));
        map.put(BALL_PILE_ONE, new MapPoint(getPeakX(xCenter, params, 1, xPad), getPeakY(yTop, params, 4, yPad) + yOffset, 0, 10));
        map.put(BALL_PILE_TWO, new MapPoint(getPeakX(xCenter, params, 3, xPad), getPeakY(yTop, params, 4, yPad) + yOffset, 0, 10));
        return map;
    }

    public BowlingScoreSheet getScoreSheet() {
        return ((BowlingScoreManager) getScoreManager()).getScoreSheet();
    }

    @Override
    public boolean isWinner() {
        // Reaching the threshold exactly counts, e.g. 200 with the default.
        return getGameScore() >= getWinningScore();
    }

    @Override
    public void onMoveCompleted(Move move) {
        // Undoing the last move also clears the undo history.
        if (move.isUndo() && move.isLast())
            clearUndo();
    }

    @Override
    public void setupPiles() {
        BowlingPile bp;
        bp = (BowlingPile) addPile(new BowlingPile(null, 1));
        bp.setPin(7);
        bp = (BowlingPile) addPile(new BowlingPile(null, 2));
        bp.setPin(8);
        bp = (BowlingPile) addPile(new BowlingPile(null, 3));
        bp.setPin(9);
        bp = (BowlingPile) addPile(new BowlingPile(null, 4));
        bp.setPin(10);
        bp = (BowlingPile) addPile(new BowlingPile(null, 5));
        bp.setPin(4);
        bp = (BowlingPile) addPile(new BowlingPile(null, 6));
        bp.setPin(5);
        bp = (BowlingPile) addPile(new BowlingPile(null, 7));
        bp.setPin(6);
        bp = (BowlingPile) addPile(new BowlingPile(null, 8));
        bp.setPin(2);
        bp = (BowlingPile) addPile(new BowlingPile(null, 9));
        bp.setPin(3);
        bp = (BowlingPile) addPile(new BowlingPile(null, 10));
        bp.setPin(1);

        // The dealt pile starts with one card and shows only its top card.
        Pile dealtPile = addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID));
        dealtPile.setMaxVisibleCards(1);
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID));

        // Both ball piles start empty and fill only through moves.
        addPile(new BowlingBallPile(null, BALL_PILE_ONE));
        addPile(new BowlingBallPile(null, BALL_PILE_TWO));
    }
}

/*
 * Runs a solitaire game with eighteen LA_BELLE_LUCIE tableau piles dealt from one deck, four
 * foundations, a shuffle button pile, a draw button pile and a text pile showing shuffles left;
 * the game is won when fullTargetCheck passes. A shuffle press reaches shuffleLaBelle, which
 * gathers every non-empty tableau pile onto the shuffle button pile, and multiMove then deals that
 * pile back in threes to the emptied piles. When the DealController has no redeals left,
 * setTopMove switches to draw mode. There the draw button puts custom into pile-select mode, and a
 * tap on a buried card starts a three-move chain, linked through extraInfo and the selectedCard
 * field, that lifts that card to the top of its pile. onMoveCompleted ends draw mode when the
 * chain finishes and restores it on undo, while onUndo and onRedo keep the DealController in step
 * with the move history.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;
import java.util.List;

public class ThreeShufflesDrawGame extends SolitaireGame implements
        DealController.DealChangeListener {
    private static final int MAX_SHUFFLES = 3;
    private static final int TEXT_PILE_ID = 24;
    private static final int SHUFFLE_BTN_ID = 23;
    private static final int DRAW_BTN_ID = 25;
    /**
     * Negative codes stored in a move's extraInfo to tell multiMove which draw step to build next;
     * a positive extraInfo instead means a redeal, and its value is the number of the next move in
     * the group.
     */
    private static final int DRAW_STEP_2 = -1;
    private static final int DRAW_STEP_3 = -2;
    /**
     * Counts the redeals left out of getMaxShuffles(); undo and redo are forwarded to it so the
     * count follows the move history.
     */
    private DealController dealController;
    private String strLeft;
    /**
     * True once the last redeal is used; while set, shuffle() does nothing.
     */
    private boolean drawMode;
    /**
     * Set by a tap on the draw button; while set, setTopMove changes nothing.
     */
    private boolean pileSelectMode;
    private int topMoveUndo;
    /**
     * Card id chosen in custom and read later by multiMove for the DRAW_STEP_2 step, so it must
     * survive between those calls and is copied into clones.
     */
    private int selectedCard;

    /**
     * Restart is disabled, and the controller is built with getMaxShuffles() redeals.
     */
    public ThreeShufflesDrawGame() {
        setRestartAllowed(false);
        dealController = new DealController(getMaxShuffles());
    }

    /**
     * Turning draw mode on hides the shuffle button and shows the draw button; turning it off
     * hides the draw button but leaves the shuffle button hidden.
     */
    private void setTopMove(boolean set) {
        if (pileSelectMode)
            return;
        if (set) {
            getPile(SHUFFLE_BTN_ID).setShow(false);
            getPile(DRAW_BTN_ID).setShow(true);
        } else {
            getPile(DRAW_BTN_ID).setShow(false);
        }
        drawMode = set;
    }

    /**
     * Does nothing once the controller says no redeal is allowed; otherwise it counts one redeal
     * and, if that was the last, enters draw mode right away.
     */
    private void shuffleLaBelle(List<Move> moves) {
        if (dealController.canRedeal()) {
            dealController.nextDeal(DRAW_STEP_3);
            if (dealController.getRedealsLeft() == 0) {
                setTopMove(true);
            }
            // Moves are numbered from 1, one per non-empty tableau pile, each taking that pile
            // from its bottom card up; with 18 non-empty piles they are numbered 1 to 18 and
            // numMoves ends at 19.
            int numMoves = 1;
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.LA_BELLE_LUCIE && pile.size() > 0) {
                    Move m = Move.MoveBuilder.makeMove(this, getPile(SHUFFLE_BTN_ID), pile, pile.get(0),
                            false, false, numMoves);
                    moves.add(m);
                    ++numMoves;
                }
            }
            // Marks one move as a SHUFFLE multi-move carrying the next move number (19 in the
            // example above), so multiMove continues the group's numbering for the deal-back
            // moves.
            if (!moves.isEmpty()) {
                Move m = (Move) StringUtils.getFromEnd(1, moves);
                m.setMoveAction(MoveAction.SHUFFLE);
                m.setMultiMove(true);
                m.setExtraInfo(numMoves);
            }
        }
    }

    @Override
    public void adjustHintWeight(Move m) {
        m.getMoveWeight().setPreferFoundation(true);
    }

    /**
     * Spreads pilesPerLine cards across totalWidth, with each outer gap 1.15 times an even share
     * of the free space; e.g. width 600, card 80, 6 piles: free space 120, outer gap about 19.7,
     * inner gap about 16.1, giving x values 19, 115, 211, 307, 403 and 500.
     */
    public int[] calculateColumnX(float totalWidth, float cardWidth,
                               int pilesPerLine, float leftMargin, float rightMargin) {
        int[] xValues = new int[pilesPerLine];
        float totalSpace = ((totalWidth - ((float) cardWidth) * pilesPerLine));
        float spaceLeft = ((totalSpace / (1 + pilesPerLine)) * 1.15f);
        float spaceBetween = (totalSpace - (2 * spaceLeft)) / (pilesPerLine - 1);
        for (int i = 0; i < xValues.length; ++i) {
            xValues[i] = (int) ((cardWidth + spaceBetween) * i + spaceLeft);
        }
        return xValues;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new ThreeShufflesDrawGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new ShuffleScoreManager(dealController);
    }

    @Override
    public void custom(SolitaireAction sAction, List<Move> moves) {
        Pile pile = getPile(sAction.getPileId());
        // Only a pile holding two or more cards has anything to reorder; any other tap falls
        // through to the draw-button check.
        if (drawMode && pileSelectMode && pile.size() > 1) {
            selectedCard = sAction.getCard(this).getCardId();
            // Tapping the top card builds no move, so pile-select mode stays on until a buried
            // card is chosen.
            if (!pile.get(pile.size() - 1).equals(getCard(selectedCard))) {
                Move move = Move.MoveBuilder.makeMove(this, getPile(SHUFFLE_BTN_ID), pile,
                        pile.get(pile.getCardPile().indexOf(getCard(selectedCard)) + 1), false, false, 1);
                // First move of the chain: every card above the selected one goes to the shuffle
                // button pile, and DRAW_STEP_2 tells multiMove what follows.
                move.setExtraInfo(DRAW_STEP_2);
                move.setExtraPile(pile);
                move.setMultiMove(true);
                moves.add(move);
            }
        } else if (pile == getPile(DRAW_BTN_ID)) {
            // Only enters pile-select mode; the reorder itself starts on the next tap of a tableau
            // pile.
            pileSelectMode = true;
            displayMessage(SolitaireMessage.SELECT_PILE_TO_REORDER);
        }
    }

    @Override
    public boolean defaultShowControlStrip(boolean singleCardDraw) {
        return !singleCardDraw;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout s) {
        if (s.isMirrorMode() && s.isLandscape()) {
            return 3;
        } else if (s.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(s);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout s) {
        HashMap<Integer, MapPoint> mapPoints;
        // The shuffle button's empty image is set here and again in the portrait map, because each
        // orientation sets its own.
        setCardType(7, s);
        float topBorder;
        float bottomBorder;
        float leftBorder;
        float rightBorder;
        final int xStartGoal = 1;
        final int xStart = s.getxScale(8);
        final int yEnd = s.getScreenHeight() - s.getyScale(42);
        final int yIncrement = s.getyScale(14);
        getPile(SHUFFLE_BTN_ID).setEmptyImage(120);
        int scoreLayout;
        int row1Stack;
        int row2Stack = 6;
        if (s.isMirrorMode()) {
            scoreLayout = 16;
            row1Stack = 16;
        } else {
            scoreLayout = 3;
            row1Stack = 9;
        }
        // Both halves of this test require mirror mode, so the text pile moves to column 3
        // whenever mirror mode is on.
        if ((s.isMirrorMode() && s.isUseAds())
                || (s.isMirrorMode() && !s.isUseAds())) {
            row2Stack = 3;
        }
        // Layout 1 is also used for any unlisted layout; layout 3 pushes the top border below the
        // ad height.
        switch (s.getLayout()) {
            default:
            case 1:
                leftBorder = s.getxScale(16);
                rightBorder = s.getxScale(8);
                topBorder = s.getyScale(10);
                bottomBorder = s.getyScale(10);
                setScoreTimeLayout(row1Stack);
                break;
            case 3:
                leftBorder = s.getxScale(16);
                rightBorder = s.getxScale(8);
                topBorder = s.getAdHeight() + s.getyScale(7);
                bottomBorder = s.getyScale(5);
                setScoreTimeLayout(scoreLayout);
                break;
            case 4:
                leftBorder = s.getxScale(16);
                rightBorder = s.getxScale(8);
                topBorder = s.getyScale(7);
                bottomBorder = s.getyScale(5);
                setScoreTimeLayout(31);
                break;
        }
        // noinspection SuspiciousNameCombination
        Grid xGrid = c_2.C(
                c_2.h(10).setDefaultObjectSize(s.getCardWidth()),
                s.getScreenWidth(), leftBorder,
                rightBorder);
        // Ten columns with the space before column 0 doubled; column 0 holds the foundations and
        // columns 1 to 9 the tableau.
        int[] xPoints = xGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2).get();
        int[] yPoints = c_2.z(c_2.h(4).setTotalSize(s.getScreenHeight()), s.getCardHeight(), topBorder, bottomBorder, Grid.GridSpaceModifier.ALL_OBJECTS);
        // Upper-row tableau piles use a limit 10 scaled units above the lower row.
        int row2BottomLimit = yPoints[2] - s.getyScale(10);
        mapPoints = new HashMap<>();
        mapPoints.put(-78, new MapPoint(xPoints[1], 0));
        // Each call's return value is passed to the next call as its id argument, so the pile ids
        // in the upper row run on from one column to the next.
        int top = c_2.k(new MapPoint(xPoints[1], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, xStartGoal, 2);
        top = c_2.k(new MapPoint(xPoints[2], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 3);
        top = c_2.k(new MapPoint(xPoints[3], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 4);
        top = c_2.k(new MapPoint(xPoints[4], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 5);
        top = c_2.k(new MapPoint(xPoints[5], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 6);
        top = c_2.k(new MapPoint(xPoints[6], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 7);
        top = c_2.k(new MapPoint(xPoints[7], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 8);
        top = c_2.k(new MapPoint(xPoints[8], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 9);
        top = c_2.k(new MapPoint(xPoints[9], yPoints[0], 0, yIncrement), row2BottomLimit, mapPoints, top, 10);
        mapPoints.put(top, new MapPoint(xPoints[1], yPoints[2], 0, yIncrement));
        mapPoints.put(11, new MapPoint(xPoints[2], yPoints[2], 0, yIncrement));
        mapPoints.put(12, new MapPoint(xPoints[3], yPoints[2], 0, yIncrement));
        mapPoints.put(13, new MapPoint(xPoints[4], yPoints[2], 0, yIncrement));
        mapPoints.put(14, new MapPoint(xPoints[5], yPoints[2], 0, yIncrement));
        mapPoints.put(15, new MapPoint(xPoints[6], yPoints[2], 0, yIncrement));
        top = c_2.k(new MapPoint(xPoints[7], yPoints[2], 0, yIncrement), yEnd, mapPoints, 16, 17);
        mapPoints.put(top, new MapPoint(xPoints[8], yPoints[2], 0, yIncrement));
        mapPoints.put(18, new MapPoint(xPoints[9], yPoints[2], 0, yIncrement));
        // Foundations 19 to 22 are stacked down column 0, pulled left by xStart, one per row.
        mapPoints.put(19, new MapPoint(xPoints[0] - xStart, yPoints[0], 0, 0));
        mapPoints.put(20, new MapPoint(xPoints[0] - xStart, yPoints[1], 0, 0));
        mapPoints.put(21, new MapPoint(xPoints[0] - xStart, yPoints[2], 0, 0));
        mapPoints.put(22, new MapPoint(xPoints[0] - xStart, yPoints[3], 0, 0));
        final int BUTTON_ROW_Y = s.getScreenHeight() - s.getyScale(33);
        final MapPoint mapPoint = new MapPoint(xPoints[7], BUTTON_ROW_Y, 0, 0);
        mapPoint.setWidth(s.getyScale(52)); //52
        mapPoint.setHeight(s.getyScale(30)); //30
        // Shuffle and draw buttons share one spot; setTopMove shows only one of them at a time.
        mapPoints.put(SHUFFLE_BTN_ID, mapPoint);
        mapPoints.put(DRAW_BTN_ID, mapPoint);
        // The text pile sits under the button row, in column 3 in mirror mode and column 6
        // otherwise.
        final MapPoint textPoint = new MapPoint(xPoints[row2Stack] - s.getyScale(5),
                (int) (s.getyScale(30) + BUTTON_ROW_Y - s.getTextHeight() * .4));
        textPoint.setWidth(s.getCardWidth());
        mapPoints.put(TEXT_PILE_ID, textPoint);
        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout s) {

        // Portrait puts three tableau rows of six columns under a top row of foundations, text and
        // shuffle button.
        setCardType(7, 0, s);
        getPile(SHUFFLE_BTN_ID).setEmptyImage(104);

        setScoreTimeLayout(-1);
        float topBorder;
        float leftBorder;
        float rightBorder;
        final int maxX = 6;
        final int maxY = 3;
        final int xStartGoal = 1;
        final int yStart = 4;
        final int xIncrement = 0;
        final int yIncrement = s.getyScale(14);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        leftBorder = s.getxScale(5);
        rightBorder = s.getxScale(5);
        switch (s.getLayout()) {
            default:
            case 6:
                topBorder = s.getControlStripThickness();
                break;
            case 5:
                topBorder = s.getAdHeight() + s.getTextHeight();
                break;
            case 2:
                topBorder = s.getControlStripThickness();
                break;
        }
        int[] xPoints = calculateColumnX(s.getScreenWidth(), s.getCardWidth(), maxX, leftBorder, rightBorder);
        int[] yPoints = new int[yStart];
        yPoints[0] = (int) topBorder;
        // Each grid slot is a card height plus two fan offsets; the grid starts below the top
        // row's card plus half a text height and ends above the control strip.
        final Grid yGrid = new Grid().setNumberOfObjects(maxY)
                .setTotalSize(s.getScreenHeight())
                .setDefaultObjectSize(yIncrement * 2 + s.getCardHeight())
                .setLeftOrTopPadding(yPoints[0] + s.getCardHeight() + s.getTextHeight() / 2.0f)
                .setRightOrBottomPadding(s.getControlStripThickness())
                .setMinSpace(s.getTextHeight() / 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        yPoints[1] = (int) yGrid.get(0);
        yPoints[2] = (int) yGrid.get(1);
        yPoints[3] = (int) yGrid.get(2);
        // Each row's fan limit sits 2 scaled units above the next row's top, so fanned cards stop
        // before the following row.
        int row1BottomLimit = yPoints[2] - s.getxScale(2);
        int row2BottomLimit = yPoints[3] - s.getxScale(2);
        // As in landscape, each call's return value becomes the next call's id argument.
        int top = c_2.k(new MapPoint(xPoints[0], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, xStartGoal, 2);
        top = c_2.k(new MapPoint(xPoints[1], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, top, 3);
        top = c_2.k(new MapPoint(xPoints[2], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, top, 4);
        top = c_2.k(new MapPoint(xPoints[3], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, top, 5);
        top = c_2.k(new MapPoint(xPoints[4], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, top, 6);
        top = c_2.k(new MapPoint(xPoints[5], yPoints[1], xIncrement, yIncrement), row1BottomLimit, map, top, 7);
        top = c_2.k(new MapPoint(xPoints[0], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 8);
        top = c_2.k(new MapPoint(xPoints[1], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 9);
        top = c_2.k(new MapPoint(xPoints[2], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 10);
        top = c_2.k(new MapPoint(xPoints[3], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 11);
        top = c_2.k(new MapPoint(xPoints[4], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 12);
        top = c_2.k(new MapPoint(xPoints[5], yPoints[2], xIncrement, yIncrement), row2BottomLimit, map, top, 13);

        map.put(top, new MapPoint(xPoints[0], yPoints[3], xIncrement, yIncrement));
        map.put(14, new MapPoint(xPoints[1], yPoints[3], xIncrement, yIncrement));
        map.put(15, new MapPoint(xPoints[2], yPoints[3], xIncrement, yIncrement));
        map.put(16, new MapPoint(xPoints[3], yPoints[3], xIncrement, yIncrement));
        map.put(17, new MapPoint(xPoints[4], yPoints[3], xIncrement, yIncrement));
        map.put(18, new MapPoint(xPoints[5], yPoints[3], xIncrement, yIncrement));
        // Foundations take columns 0 to 3 of the top row, the text pile column 4 and the shuffle
        // button column 5.
        map.put(19, new MapPoint(xPoints[0], yPoints[0], 0, 0));
        map.put(20, new MapPoint(xPoints[1], yPoints[0], 0, 0));
        map.put(21, new MapPoint(xPoints[2], yPoints[0], 0, 0));
        map.put(22, new MapPoint(xPoints[3], yPoints[0], 0, 0));
        final MapPoint mapPoint = new MapPoint(xPoints[5], yPoints[0], 0, 0);
        mapPoint.setHeight(s.getCardWidth() * Math.round(1.0434783f));
        mapPoint.setWidth(s.getCardWidth());
        map.put(SHUFFLE_BTN_ID, mapPoint);
        map.put(TEXT_PILE_ID, new MapPoint(xPoints[4], (int) (yPoints[0] + s.getCardHeight() / 2 + s.getTextDescent())));
        // In portrait the draw button sits against the right screen edge rather than sharing the
        // shuffle button's spot.
        final MapPoint textPoint = new MapPoint(s.getScreenWidth() - s.getyScale(52) - s.getxScale(5),
                yPoints[0], 0, 0);
        textPoint.setHeight(s.getyScale(30));
        textPoint.setWidth(s.getyScale(52));
        map.put(DRAW_BTN_ID, textPoint);
        return map;
    }

    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public void multiMove(Move move, List<Move> moves) {
        int moveID = move.getExtraInfo();
        // A positive id is a redeal: empty tableau piles, in pileList order, each take up to three
        // cards from the shuffle button pile until it runs out.
        if (moveID > 0) {
            int remainingCards = getPile(SHUFFLE_BTN_ID).size();
            if (remainingCards > 0) {
                for (Pile pile : pileList) {
                    if (pile.getPileType() == Pile.PileType.LA_BELLE_LUCIE && pile.size() == 0) {
                        // With 50 cards to deal and 18 empty piles, 16 piles get 3 cards, the 17th
                        // gets 2 and the loop breaks.
                        int dealt = remainingCards < 3 ? remainingCards : 3;
                        // The moves are only built here, not applied, so remainingCards tracks the
                        // shrinking pile and each move picks its cards as the top dealt cards of
                        // what is still left.
                        Move m = Move.MoveBuilder.makeMove(this, pile, getPile(SHUFFLE_BTN_ID),
                                getPile(SHUFFLE_BTN_ID).get(remainingCards - dealt), false, false,
                                moveID++);
                        moves.add(m);
                        // Each deal move is marked CLEAR_UNDO.
                        m.setMoveAction(MoveAction.CLEAR_UNDO);
                        remainingCards -= dealt;
                        if (remainingCards <= 0) {
                            break;
                        }
                    }
                }
            }
        } else if (moveID == DRAW_STEP_2) {
            // Second move of the chain: the selected card, now on top of its pile, goes to the
            // shuffle button pile; DRAW_STEP_3 asks for the last step.
            Pile pile = getPile(move.getExtraPile());
            Move m = Move.MoveBuilder.makeMove(this, getPile(SHUFFLE_BTN_ID), pile, getCard(selectedCard),
                    false, false, 2);
            m.setExtraInfo(DRAW_STEP_3);
            m.setExtraPile(pile);
            m.setMultiMove(true);
            moves.add(m);
        } else if (moveID == DRAW_STEP_3) {
            // Last move of the chain: the shuffle button pile goes back from its first card; with
            // the shuffle pile otherwise empty, pile A, B, C, D with B selected becomes A, C, D,
            // B.
            Move m = Move.MoveBuilder.makeMove(this, getPile(move.getExtraPile()), getPile(SHUFFLE_BTN_ID),
                    getPile(SHUFFLE_BTN_ID).get(0), true, false, 3);
            moves.add(m);
        } else {
            // Zero or any other negative id has no step, and the id is put in the exception
            // message.
            throw new UnsupportedOperationException(Integer.toString(moveID));
        }
        // Every branch ends here, so each batch of generated moves gets its group locks set.
        MoveGroupUtils.setGroupLocks(moves);
    }

    @Override
    public void onMoveCompleted(Move move) {
        super.onMoveCompleted(move);
        // Only the chain's second move carries DRAW_STEP_3, so this fires once per reorder.
        if (move.getExtraInfo() == DRAW_STEP_3) {
            if (move.isUndo()) {
                // setTopMove runs while pileSelectMode is still false; if pileSelectMode were set
                // first, the guard would stop draw mode from being restored.
                setTopMove(true);
                pileSelectMode = true;
            } else {
                // pileSelectMode must be cleared first, or setTopMove would return early and leave
                // the draw button showing; after this no further draw is possible.
                pileSelectMode = false;
                setTopMove(false);
            }
        }
    }

    @Override
    public void onRedealsLeftChanged(int left) {
        // Shows "N " plus the remaining string while redeals are left, and a blank text once none
        // remain.
        if (left > 0) {
            ((TextPile) getPile(TEXT_PILE_ID)).setText(shuffleText());
        } else {
            ((TextPile) getPile(TEXT_PILE_ID)).setText("");
        }
    }

    @Override
    public void onRedo(Move m) {
        // Passes the move's undo pointer so the redeal count follows redo.
        dealController.redo(m.getUndoPointer());
    }

    @Override
    public void onUndo(Move m) {
        dealController.undo(m.getUndoPointer());
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // The listener and the remaining string are set only here, so the shuffle text depends on
        // this having run.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        dealController.setDealChangeListener(this);
    }

    /**
     * Override to add piles specific to the game you are creating.
     */
    @Override
    public void setupPiles() {
        // Seventeen piles of three plus one of a single card use 52 cards; each tableau pile sends
        // taps to custom.
        for (int i = 1; i <= 17; ++i) {
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3), i).setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
        }

        addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(1), 18).setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
        for (int i = 19; i <= 22; ++i) {
            addPile(Pile.PileType.FOUNDATION_PILE, null, i);
        }
        // A tap on the shuffle button fires the SHUFFLE action, which reaches shuffle().
        addPile(new ButtonPile(null, SHUFFLE_BTN_ID)).setEmptyImage(120).setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        addPile(new TextPile("", TEXT_PILE_ID)).setAllowTouch(false);
        // The draw button sends taps to custom and stays hidden until setTopMove shows it.
        addPile(new ButtonPile(null, DRAW_BTN_ID)).setSolitaireAction(SolitaireAction.GameAction.CUSTOM).setEmptyImage(125).setShow(false);
    }

    @Override
    public void shuffle(SolitaireAction sAction, List<Move> moves) {
        // In draw mode no redeals remain, so shuffle presses build no moves.
        if (!drawMode) {
            shuffleLaBelle(moves);
        }
    }

    /**
     * Uses the count from the controller and strLeft, which is set in onUserInterfaceLoaded.
     */
    public String shuffleText() {
        return Integer.toString(dealController.getRedealsLeft()) + " "
                + strLeft;
    }

    public ThreeShufflesDrawGame(ThreeShufflesDrawGame g) {
        super(g);
        // A new controller is built from the original's, so the clone keeps its own redeal state
        // along with the draw flags and selected card.
        this.dealController = new DealController(g.dealController);
        this.strLeft = g.strLeft;
        this.drawMode = g.drawMode;
        this.pileSelectMode = g.pileSelectMode;
        this.topMoveUndo = g.topMoveUndo;
        this.selectedCard = g.selectedCard;
    }

    @Override
    public int helpPointer() {
        return 2130903349;
    }


}

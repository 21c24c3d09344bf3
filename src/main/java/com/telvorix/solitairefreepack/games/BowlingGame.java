/*
 * Plays ten-frame bowling with cards. Ten pin piles form a triangle, a dealt pile shows the
 * current card, and two ball piles collect the cards for each ball. Each successful touch deals a
 * new card and sets up a multi-move, and the multiMove override runs updateGame. updateGame counts
 * covered pins, records the ball on the score sheet, advances frame and ball through nextFrame,
 * and recomputes cumulative scores with updateScore. The game ends after the tenth frame, and win
 * statistics are recorded only at WINNING_SCORE or above.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BowlingBallPile;
import com.telvorix.solitairefreepack.piles.BowlingPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BowlingGame extends SolitaireGame {

    private static final long serialVersionUID = 8559497575567240084L;
    private static final int WINNING_SCORE = 200;
    /**
     * frame is 0-based, from 0 to 9. ball is 1 or 2 in frames 0 to 8 and reaches 3 only in the
     * tenth frame, where nextFrame increments ball instead of starting a new frame.
     */
    private int frame = 0, ball = 1;
    /**
     * Set only by endGame. checkWinner and update both read it.
     */
    private boolean gameOver;
    Pile dealtPile, undealtPile;
    /**
     * Each ball pile is complete at three cards. updateGame moves cards from ball2Pile into
     * ball1Pile until ball1Pile holds three.
     */
    private BowlingBallPile ball1Pile, ball2Pile;
    /**
     * Pixel anchor of the pin triangle. setupPiles sets it before any call to getPeakX or
     * getPeakY.
     */
    int peakX, peakY;
    private BowlingScoreSheet scoreSheet;

    public BowlingGame(Context context) {
        super(context);
        setWinningScore(WINNING_SCORE);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        peakX = (int) (130 * getxScale());
        peakY = (int) (15 * getyScale());

        //7 8 9 10
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(-3), peakY, 0, 0))).setPin(7);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(-1), peakY, 0, 0))).setPin(8);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(1), peakY, 0, 0))).setPin(9);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(3), peakY, 0, 0))).setPin(10);

        //4 5 6
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(-2), getPeakY(1), 0, 0))).setPin(4);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(0), getPeakY(1), 0, 0))).setPin(5);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(2), getPeakY(1), 0, 0))).setPin(6);

        //2 3
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(-1), getPeakY(2), 0, 0))).setPin(2);
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, getPeakX(1), getPeakY(2), 0, 0))).setPin(3);

        //head pin
        ((BowlingPile) addPile(new BowlingPile(null, cardHeight, cardWidth, peakX, getPeakY(3), 0, 0))).setPin(1);

        // The dealt pile starts with one card, and the stock takes a request for 100 more.
        dealtPile = addPile(new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, (int) (310 * getxScale()), peakY, 0, 0));

        undealtPile = addPile(new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int) (cardWidth + 330 * getxScale()), peakY, 0, 0));

        ball1Pile = (BowlingBallPile) addPile(new BowlingBallPile(null, cardHeight, cardWidth, (int) (310 * getxScale()), (int) (90 * getyScale()), 0, 10));
        ball2Pile = (BowlingBallPile) addPile(new BowlingBallPile(null, cardHeight, cardWidth, (int) (cardWidth + 330 * getxScale()), (int) (90 * getyScale()), 0, 10));
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 2;
    }

    @Override
    public void saveUndo(Pile toPile, Pile fromPile, CopyOnWriteArrayList<Card> c, int moveNumber) {
        // Once undoPointer exceeds 1, the history is cleared before the new entry is stored.
        if (undoPointer > 1)
            clearUndo();
        super.saveUndo(toPile, fromPile, c, moveNumber);
    }

    @Override
    protected void createCanvas(Canvas canvas) {
        super.createCanvas(canvas);
        // Drawn after the base canvas, so the score sheet appears on top.
        getScoreSheet().draw(canvas);
    }

    private void updateGame() {
        // ball1Pile fills first. While it has fewer than three cards, any card on ball2Pile is
        // moved across, and the undo entry for that move is cleared.
        if (ball2Pile.size() > 0 && ball1Pile.size() < 3) {
            makeMoveNow(ball1Pile, ball2Pile, ball2Pile.getLastCard(), false, false, true, 2, false);
            clearUndo();
        }

        switch (ball) {

            case 1:
                // Three cards on ball1Pile end the first ball. pinsDown counts pin piles that hold
                // a card, so 6 covered pins records 6.
                if (ball1Pile.size() == 3) {
                    ball = 2;
                    getScoreSheet().getFrameInfo()[frame].ball1 = pinsDown();
                } else {
                    // All ten pins covered before the third card is a strike. It records 10 and
                    // moves on with no second ball.
                    if (allPinsDown()) {
                        getScoreSheet().getFrameInfo()[frame].ball1 = 10;
                        nextFrame();
                    }
                }
                break;
            case 2:
                if (frame < 9) {
                    if (ball2Pile.size() == 3) {
                        ball = 3;
                        // The second ball scores only the extra pins: 9 covered after a first ball
                        // of 6 records 3.
                        getScoreSheet().getFrameInfo()[frame].ball2 = pinsDown() - getScoreSheet().getFrameInfo()[frame].ball1;
                        nextFrame();
                    } else {
                        if (allPinsDown()) {
                            getScoreSheet().getFrameInfo()[frame].ball2 = 10 - getScoreSheet().getFrameInfo()[frame].ball1;
                            nextFrame();
                        }
                    }
                } else {
                    // In the tenth frame, three cards on ball2Pile mean no strike or spare was
                    // earned, so the game ends.
                    if (ball2Pile.size() == 3) {
                        getScoreSheet().getFrameInfo()[frame].ball2 = pinsDown() - getScoreSheet().getFrameInfo()[frame].ball1;
                        endGame();
                    } else {
                        // After a tenth-frame strike the pins were reset and ball is now 2, so
                        // this ball counts from zero. pinsDown is used as is, and nextFrame moves
                        // on to ball 3.
                        if (ball1Pile.size() == 3 && getScoreSheet().getFrameInfo()[frame].ball1 == 10) {
                            getScoreSheet().getFrameInfo()[frame].ball2 = pinsDown();
                            nextFrame();
                        } else if (allPinsDown()) {
                            if (getScoreSheet().getFrameInfo()[frame].ball1 == 10)
                                getScoreSheet().getFrameInfo()[frame].ball2 = 10;
                            else
                                getScoreSheet().getFrameInfo()[frame].ball2 = 10 - getScoreSheet().getFrameInfo()[frame].ball1;
                            nextFrame();
                        }
                    }
                }
                break;
            case 3:
                // The third tenth-frame ball ends the game when ball1Pile reaches three cards or
                // when all pins are covered.
                if (ball1Pile.size() == 3) {
                    getScoreSheet().getFrameInfo()[frame].ball3 = pinsDown();
                    endGame();
                }
                if (allPinsDown()) {
                    getScoreSheet().getFrameInfo()[frame].ball3 = 10;
                    endGame();
                }

        }
        // Scores are refreshed after every update, not only at the end of a frame.
        updateScore();
    }

    private void endGame() {
        // Final scores are computed before the state changes. setGameState receives 3, the same
        // value update returns once gameOver is set.
        updateScore();
        gameOver = true;
        setGameState(3);
    }

    @Override
    public boolean checkWinner() {
        return gameOver;
    }

    @Override
    protected void updateWinStats() {
        // Only games reaching 200 points count towards win statistics. Lower scores still end the
        // game.
        if (getGameScore() >= getWinningScore())
            super.updateWinStats();
    }

    @Override
    public int update() {
        // Once gameOver is set, update returns 3 without calling the base update.
        return gameOver ? 3 : super.update();
    }

    @Override
    public boolean endGameHook() {
        showWinDialog();
        return false;
    }

    /**
     * This method implements a "simple" bowling score calculation for the bowling game.
     */
    private void updateScore() {
        // Covers every finished frame, plus the current frame once its second ball has started
        // (ball > 1 means ball1 is known). Each entry is cumulative: the frame's own total plus
        // the previous entry.
        for (int i = 0; i < frame || (i == frame && ball > 1); i++) {
            //i<frame already completed the frame so we know it an accurate score
            //if i==frame and ball 2 then we know both ball one and 2 scored
            if (i == 0) {
                getScoreSheet().getFrameScores()[i] = getScoreSheet().getFrameInfo()[i].getTotalScore();
            } else {
                getScoreSheet().getFrameScores()[i] = getScoreSheet().getFrameInfo()[i].getTotalScore() + getScoreSheet().getFrameScores()[i - 1];
            }

            // Strike and spare bonuses apply only to frames 0 to 8. The tenth frame gets no bonus
            // here.
            if (i < 9) {
                //a strike
                if (getScoreSheet().getFrameInfo()[i].ball1 == 10) {
                    //add next frame ball 1
                    getScoreSheet().getFrameScores()[i] += getScoreSheet().getFrameInfo()[i + 1].ball1;
                    if (getScoreSheet().getFrameInfo()[i + 1].ball1 < 10) {
                        //add next frame ball 2
                        getScoreSheet().getFrameScores()[i] += getScoreSheet().getFrameInfo()[i + 1].ball2;
                    } else {
                        // For two strikes in a row, frame 8 has no frame i+2, so its bonus comes
                        // from the tenth frame's second ball. Other frames take the next-but-one
                        // frame's first ball. Example: strikes in frames 0 and 1, then 7 in frame
                        // 2, give frame 0 a bonus of 10 + 7.
                        if (i == 8)
                            getScoreSheet().getFrameScores()[i] += getScoreSheet().getFrameInfo()[i + 1].ball2;
                        else
                            getScoreSheet().getFrameScores()[i] += getScoreSheet().getFrameInfo()[i + 2].ball1;
                        //next frame is a strike
                        //add first ball of frame i+2
                    }
                } else if (getScoreSheet().getFrameInfo()[i].ball1 + getScoreSheet().getFrameInfo()[i].ball2 == 10) {
                    //spare
                    //add the first ball of the next frame
                    getScoreSheet().getFrameScores()[i] += getScoreSheet().getFrameInfo()[i + 1].ball1;
                }
            }
        }
    }

    @Override
    public void caclulateScore() {
        // The game score is the larger of the current and previous cumulative entries, because
        // updateScore does not fill the current entry until its second ball. In frame 3 on ball 1,
        // entry 3 may still be lower, so entry 2 is used. While frame is 0 the score stays 0.
        setGameScore(0);
        if (frame > 0) {
            int thisFrame = getScoreSheet().getFrameScores()[frame];
            int lastFrame = getScoreSheet().getFrameScores()[frame - 1];
            if (lastFrame > thisFrame)
                addScore(lastFrame);
            else
                addScore(thisFrame);
        }
    }

    private void nextFrame() {
        // In frames 0 to 8 this starts a new frame at ball 1. In the tenth frame it only advances
        // ball, which gives the bonus balls.
        if (frame < 9) {
            frame++;
            ball = 1;
        } else
            ball++;
        // Every other non-empty pile sends cards back to the stock, starting from its first card.
        for (Pile p : pileList) {
            if (!p.equals(undealtPile)) {
                if (p.size() > 0) {
                    makeMoveNow(undealtPile, p, p.get(0), false, false, false, 1, false);
                }
            }
        }
        // The stock is reshuffled and one fresh card is dealt to dealtPile. Undo is then cleared,
        // so the reset cannot be undone.
        undealtPile.shuffle();
        makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), false, false, true, 1);
        clearUndo();
    }

    @Override
    public void multiMove(int extraInfo, Pile extraPile) {
        updateGame();
    }

    @Override
    public boolean isRestartAllowed() {
        return false;
    }

    private int pinsDown() {
        // A pin counts as down when its pile holds at least one card.
        int count = 0;
        for (Pile p : pileList) {
            if (p instanceof BowlingPile) {
                if (p.size() > 0)
                    count++;
            }
        }
        return count;
    }

    private boolean allPinsDown() {
        for (Pile p : pileList) {
            if (p instanceof BowlingPile) {
                if (p.size() == 0)
                    return false;
            }
        }
        return true;
    }

    @Override
    public boolean onSuccessFullTouch(Pile touchedPile) {
        boolean returnValue = super.onSuccessFullTouch(touchedPile);
        if (touchedPile != null) {
            // Each successful touch on a pile deals the next stock card to dealtPile and flags the
            // move thread for a multi-move. That is the path that leads to updateGame through
            // multiMove.
            makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, false, true, 2);
            moveThread.setMultiMove(true);
        }
        return returnValue;
    }

    private int getPeakX(int slot) {
        int baseSpace = (int) (5 * getxScale());
        // Adjacent slots are half a card plus a scaled gap apart, so odd and even slots interleave
        // between rows. With cardWidth 40 and xScale 1, slot -3 gives 130 - 3 * 25 = 55.
        return peakX + slot * (cardWidth / 2 + baseSpace);
    }

    private int getPeakY(int row) {
        int baseSpace = (int) (7 * getyScale());
        // Rows step down by a full card height plus a scaled gap, and row 3 holds the head pin.
        return peakY + (row) * (cardHeight + baseSpace);
    }

    public void setScoreSheet(BowlingScoreSheet scoreSheet) {
        this.scoreSheet = scoreSheet;
    }

    public BowlingScoreSheet getScoreSheet() {
        // The sheet is created on first use with a scaled position and size, so this getter never
        // returns null.
        if (scoreSheet == null)
            this.scoreSheet = new BowlingScoreSheet((int) (205 * getxScale()), (int) (210 * getyScale()), (int) (60 * getyScale()), (int) (275 * getxScale()), getxScale());
        return this.scoreSheet;
    }

    public BowlingPile getPin(int i) {
        // Linear search by pin number. Returns null when no pin pile carries that number.
        for (Pile p : pileList) {
            if (p instanceof BowlingPile) {
                if (((BowlingPile) p).getPin() == i)
                    return (BowlingPile) p;
            }
        }
        return null;
    }

    @Override
    public int helpPointer() {
        return R.string.bowlinginstructions;
    }
}

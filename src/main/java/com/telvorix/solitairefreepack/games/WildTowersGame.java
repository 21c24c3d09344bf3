/*
 * Runs a timed game in which single cards are cleared from four rows of overlapping one-card piles
 * onto a target pile, with a stock and a wild card to draw from. setupPiles places 28 pyramid
 * piles around a centred peak, then puts the target, the stock, the wild card and a finish button
 * below them. userTouch handles every press itself. A tower card the target accepts is moved there
 * and scores a growing streak, a stock draw resets the streak, and the finish button ends the
 * game. The game is won when every pyramid pile is empty, and calculateScore then adds the time,
 * wild-card and leftover-stock bonuses.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.PyramidPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WildPile;

import java.util.Calendar;

public class WildTowersGame extends SpeedSolitaireGame {

    /**
     * Streak step: the nth tower card cleared in a row without a stock draw scores n times this,
     * for example 200, then 400, then 600.
     */
    public static final int BASE_SCORE = 200;

    private static final long serialVersionUID = -8294877596017634631L;

    private static final int GAME_TIME = 200;

    /**
     * Points per whole second left on the clock, added by calculateScore.
     */
    private static final int SCORE_SECONDS_LEFT = 10;

    /**
     * Added once at the end if the wild pile still holds its card.
     */
    private static final int WILD_PILE_BONUS = 5000;

    /**
     * Extra points for clearing a pile in the top row, meaning one whose y equals peakY.
     */
    private static final int PEAK_BONUS = 10000;

    /**
     * Points for each card still in the stock at the end.
     */
    private static final int LEFT_OVER_SCORE = 1000;

    /**
     * Initial winning score; calculateScore lowers it below the final score when all towers are
     * cleared.
     */
    private static final int WINNING_SCORE = 999999999;

    /**
     * Position of the centre top pile; every pile position is computed as an offset from these two
     * values.
     */
    int peakX, peakY;

    public Pile finishButton;

    private Pile wildPile;

    public HoleInOneTargetPile golfTargetPile;

    /**
     * Current streak value: it grows by BASE_SCORE per cleared tower card and is reset to 0 by
     * each stock draw.
     */
    private int scoreInc;

    public Pile unDealtPile;

    public WildTowersGame(Context context) {
        super(context);
        this.setTimeLeft(GAME_TIME);
        this.setWinningScore(WINNING_SCORE);
        // setScoreInc is final, so this constructor call can't reach a subclass override.
        this.setScoreInc(0);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // peakX is half a card left of the screen centre, so slot 0 is centred.
        peakX = getScreenWidth() / 2 - getCardWidth() / 2;
        peakY = (int) (40.0f * getyScale());

        // The 28 pyramid piles hold one card each, in four rows. Row 0 has 3 piles at slots -6, 0
        // and 6; row 1 has 6 at ±7, ±5 and ±1; row 2 has 9 at even slots -8 to 8; row 3 has 10 at
        // odd slots -9 to 9. Slots and rows step by half a card, so the cards overlap.
        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-6), peakY, 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, peakX,
                peakY, 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(6), peakY, 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-7), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-5), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-1), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(1), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(5), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(7), getPeakY(1), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-8), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-6), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-4), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-2), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(0), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(2), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(4), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(6), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(8), getPeakY(2), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-9), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-7), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-5), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-3), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(-1), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(1), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(3), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(5), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(7), getPeakY(3), 0, 0));

        addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
                getPeakX(9), getPeakY(3), 0, 0));

        // Lock state isn't drawn on pyramid cards, but the unlock check in userTouch still
        // applies.
        for (Pile p : pileList) {
            if (p instanceof PyramidPile)
                p.setDrawLockCards(false);
        }

        // The target, stock and wild piles share row 5, below the towers, at slots 0, -3 and 3.
        golfTargetPile = new HoleInOneTargetPile(cardDeck.deal(1), cardHeight,
                cardWidth, (int) (getPeakX(0) + 10.0f * getxScale()),
                (int) (getPeakY(5) + 15.0f * getyScale()), 0, 0);
        addPile(golfTargetPile);

        unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
                cardWidth, getPeakX(-3),
                (int) (getPeakY(5) + 15.0f * getyScale()), 3, 0);
        addPile(unDealtPile);

        // The wild pile starts with a single default Card, and calculateScore gives
        // WILD_PILE_BONUS only if it still holds a card.
        wildPile = new WildPile(Pile.returnCardPile(new Card()), cardHeight,
                cardWidth, getPeakX(3),
                (int) (getPeakY(5) + 15.0f * getyScale()), 0, 0);
        addPile(wildPile);

        // The button holds no cards, and its size is taken from the bitmap it shows.
        finishButton = new ButtonPile(null, this.getBitmapManager().get(122)
                .getHeight(), this.getBitmapManager().get(122).getWidth(),
                getPeakX(7), getPeakY(6), 0, 0);
        ((ButtonPile) finishButton).setBtnImage(122);
        addPile(finishButton);

    }

    @Override
    public boolean userTouch(MotionEvent event) {
        final int eventAction = event.getAction();

        int X = (int) event.getX();
        int Y = (int) event.getY();

        // After game over, touches go to the base handler; before that, no touch reaches it.
        if (gameOver) {
            return super.userTouch(event);
        } else {

            if (eventAction == MotionEvent.ACTION_DOWN) {
                // Every pile is tested against the touch point. The finish-button and wild-pile
                // branches stop the scan, while the stock and tower branches let it continue.
                for (Pile p : pileList) {
                    if (p.isTouched(X, Y)) {
                        if (p == finishButton) {
                            endGame();
                            break;
                        }
                        if (p == wildPile) {
                            if (wildPile.size() > 0)
                                makeMove(golfTargetPile, wildPile,
                                        wildPile.getLastCard(), true, false, true);
                            break;
                        }
                        if (p == unDealtPile
                                && unDealtPile.getCardPile().size() > 0) {
                            // A stock draw moves the top card onto the target without checking the
                            // target's rules here, and it resets the streak to 0.
                            makeMove(golfTargetPile, unDealtPile,
                                    unDealtPile.getLastCard(), true, false, true)
                                    .setEndSound(4);
                            setScoreInc(0);
                            continue;
                        }
                        if (p.getCardPile().size() > 0) {
                            // Only the card at index 0 is checked for being unlocked, and the top
                            // card must pass the target's checkRules. For example, after a stock
                            // draw, three tower cards score 200, 400 and 600. A fourth from the
                            // top row would add 800 plus PEAK_BONUS.
                            if (((Card) p.getCardPile().get(0)).isUnLocked()) {
                                if (golfTargetPile.checkRules(p.getCardPile()
                                        .get(p.getCardPile().size() - 1))) {
                                    makeMove(golfTargetPile, p,
                                            p.getLastCard(), true, false, true);
                                    setScoreInc(getScoreInc()
                                            + WildTowersGame.BASE_SCORE);
                                    addScore(getScoreInc());
                                    if (p.getYStart() == peakY) {
                                        addScore(PEAK_BONUS);
                                        getSoundManager().play(8);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // The win check is returned for every event type, not only for presses.
            return checkWinner();
        }
    }

    @Override
    protected boolean checkSpeedWinner() {
        return isWinner();
    }

    /**
     * Winning means every pyramid pile is empty; the stock, wild and target piles don't count.
     */
    public boolean isWinner() {
        for (Pile p : pileList) {
            if (p instanceof PyramidPile && p.size() > 0) {
                return false;
            }

        }
        return true;
    }

    @Override
    public void calculateScore() {
        // getTimeLeft holds the end time, so subtracting the current time gives the milliseconds
        // remaining. Integer division drops the part-second, and a past deadline is clamped to 0.
        // For example, 12,500 ms left gives 12 s and 120 points.
        long secondsLeft = (getTimeLeft().getTimeInMillis() - Calendar
                .getInstance().getTimeInMillis()) / 1000;
        if (secondsLeft < 1)
            secondsLeft = 0;
        this.setGameScore((int) (this.getGameScore() + SCORE_SECONDS_LEFT
                * secondsLeft));
        if (wildPile.size() > 0)
            addScore(WILD_PILE_BONUS);
        addScore(unDealtPile.size() * LEFT_OVER_SCORE);

        // On a win, the winning score is set to one below the current score, so the final score is
        // above it.
        if (isWinner()) {
            this.setWinningScore(this.getGameScore() - 1);
        }
    }

    private int getPeakX(int slot) {
        // The horizontal step per slot is half a card width plus a gap. The gap is the truncated
        // xScale (0 below 1.0, 1 at exactly 1.0), or 5 when xScale exceeds 1. For example,
        // cardWidth 80 and xScale 1.5 give a step of 45, so slot -6 is peakX - 270.
        int baseSpace = (int) (getxScale() * 1.0f);
        if (getxScale() > 1.0f)
            baseSpace = 5;
        return peakX + (cardWidth / 2 + baseSpace) * slot;
    }

    private int getPeakY(int row) {
        // The row step is half a card height plus 3 * yScale truncated. For example, cardHeight
        // 100 and yScale 1.0 give 53, so row 3 is at peakY + 159.
        int baseSpace = (int) (3.0f * getyScale());
        return peakY + (cardHeight / 2 + baseSpace) * row;
    }

    public final void setScoreInc(int scoreInc) {
        this.scoreInc = scoreInc;
    }

    public int getScoreInc() {
        return scoreInc;
    }

    @Override
    public int helpPointer() {
        return R.string.wildtowersinstructions;
    }

}

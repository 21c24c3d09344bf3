/*
 * Runs a timed golf-style game in which nine face-up tableau piles form a stepped ridge. The
 * player taps tableau cards onto a single target pile, or taps the undealt pile to turn its top
 * card onto that target. Dragging is disabled, so each tap is handled in onActionDown, which also
 * updates the move count, sound and score. A chain of tableau plays doubles the score increment
 * each time, and a draw resets it. The game ends from the finish button or once every tableau pile
 * is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.ShadowPile;
import com.telvorix.solitairefreepack.piles.ShadowShortPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class ShadowBlitzGame extends SpeedSolitaireGame {

    private static final long serialVersionUID = 4627078992992027803L;

    private static final int GAME_TIME = 70;

    private static final int WINNING_SCORE = 50000;

    /**
     * Score increment restored on every draw; the first tableau play after a draw doubles it to
     * 100.
     */
    public static final int BASE_SCORE = 50;

    public HoleInOneTargetPile golfTargetPile;

    public Pile unDealtPile;

    public Pile finishButton;

    public static final int PILE_REMOVAL_BONUS = 2000;

    public static final int SHORT_PILE_REMOVAL_BONUS = 1000;

    private static final int BOARD_CLEARING_BONUS = 5000;

    private static final int SCORE_SECONDS_LEFT = 10;

    public ShadowBlitzGame(Context c) {
        super(c);

        setWinningScore(WINNING_SCORE);
        setTimeLeft(GAME_TIME);
        setScoreInc(BASE_SCORE);
    }

    /**
     * Left empty so dragging cards does nothing; all play happens through taps.
     */
    @Override
    public void onUserTouchMove(int x, int y) {

    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        int HorizontalCardSpacing = 9;
        int[] X = calculateX(getScreenWidth(), cardWidth, HorizontalCardSpacing,
                5 * getxScale(), 5 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 5,
                5 * getyScale(), 10 * getyScale());

        // Vertical offsets stagger the piles so the two-card piles sit lowest and the five-card
        // pile in the middle sits highest.
        int twentyheight = (int) (20 * getyScale());
        int fortyheight = (int) (40 * getyScale());
        int cardYSpace = twentyheight;

        addPile(new ShadowShortPile(cardDeck.deal(3), cardHeight, cardWidth,
                X[0], Y[1] + twentyheight, 0, cardYSpace));

        addPile(new ShadowShortPile(cardDeck.deal(2), cardHeight, cardWidth,
                X[1], Y[1] + fortyheight, 0, cardYSpace));

        addPile(new ShadowShortPile(cardDeck.deal(3), cardHeight, cardWidth,
                X[2], Y[1] + twentyheight, 0, cardYSpace));

        addPile(new ShadowPile(cardDeck.deal(4), cardHeight, cardWidth, X[3],
                Y[1], 0, cardYSpace));

        addPile(new ShadowPile(cardDeck.deal(5), cardHeight, cardWidth, X[4],
                Y[1] - twentyheight, 0, cardYSpace));

        addPile(new ShadowPile(cardDeck.deal(4), cardHeight, cardWidth, X[5],
                Y[1], 0, cardYSpace));

        addPile(new ShadowShortPile(cardDeck.deal(3), cardHeight, cardWidth,
                X[6], Y[1] + twentyheight, 0, cardYSpace));

        addPile(new ShadowShortPile(cardDeck.deal(2), cardHeight, cardWidth,
                X[7], Y[1] + fortyheight, 0, cardYSpace));

        addPile(new ShadowShortPile(cardDeck.deal(3), cardHeight, cardWidth,
                X[8], Y[1] + twentyheight, 0, cardYSpace));

        // Runs before the undealt pile, target and button are added, so only the nine tableau
        // piles stop drawing lock cards.
        for (Pile p : pileList) {
            p.setDrawLockCards(false);
        }

        unDealtPile = new UnDealtPile(cardDeck.deal(51), cardHeight, cardWidth,
                X[3], Y[4], 0, 0);
        addPile(unDealtPile);

        golfTargetPile = new HoleInOneTargetPile(cardDeck.deal(1), cardHeight,
                cardWidth, X[5], Y[4], 0, 0);
        addPile(golfTargetPile);

        // add the finish pile
        finishButton = new ButtonPile(null, getBitmapManager().get(122)
                .getHeight(), getBitmapManager().get(122).getWidth(), X[7],
                (int) (Y[4] - 10 * getyScale() + cardHeight -
                        getBitmapManager().get(122).getHeight()),
                0, 0);
        ((ButtonPile) finishButton).setBtnImage(122);
        addPile(finishButton);
    }

    private int scoreInc;

    @Override
    public void onActionDown(int x, int y) {

        for (Pile p : pileList) {
            // The loop does not stop after a draw or a play; only the finish button breaks out of
            // it.
            if (p.isTouched(x, y)) {
                if (p == finishButton) {
                    endGame();
                    break;
                } else if (p == unDealtPile && unDealtPile.getCardPile().size() > 0) {
                    golfTargetPile
                            .addPile(unDealtPile.removePile(unDealtPile
                                    .getCardPile().get(
                                            unDealtPile.getCardPile().size() - 1)));
                    setMoveCount(getMoveCount() + 1);
                    getSoundManager().play(4);
                    // Drawing earns no points and resets the increment to BASE_SCORE.
                    setScoreInc(ShadowBlitzGame.BASE_SCORE);
                } else if (p.getCardPile().size() > 0
                        && golfTargetPile.checkRules(p.getCardPile().get(
                                p.getCardPile().size() - 1))) {
                    golfTargetPile
                            .addPile(p.removePile(p.getCardPile().get(p
                                    .getCardPile().size() - 1)));
                    setMoveCount(getMoveCount() + 1);
                    getSoundManager().play(2);
                    // Each consecutive play doubles the increment before adding it: after a draw,
                    // plays add 100, then 200, then 400.
                    setScoreInc(getScoreInc() * 2);
                    addScore(getScoreInc());
                }
            }
        }

    }

    public final void setScoreInc(int scoreInc) {
        this.scoreInc = scoreInc;
    }

    public int getScoreInc() {
        return scoreInc;
    }

    @Override
    public void calculateScore() {
        if (pileRemovalBonus()) {
            addScore(BOARD_CLEARING_BONUS);
        }

        // Remaining time is the deadline held by getTimeLeft minus now. Integer division floors it
        // to whole seconds and negative values become zero, so 12,400 ms left adds 12 times 10,
        // which is 120 points.
        long millis = getTimeLeft().getTimeInMillis()
                - Calendar.getInstance().getTimeInMillis();

        long seconds = (millis / 1000L);
        if (seconds < 1) {
            seconds = 0;
        }

        setGameScore(getGameScore() + ((int) seconds * SCORE_SECONDS_LEFT));
    }

    private boolean pileRemovalBonus() {
        // True when every ShadowPile and ShadowShortPile is empty, which also drives
        // checkSpeedWinner and the automatic end in onActionUp.
        for (Pile p : pileList) {
            if ((p instanceof ShadowPile || p instanceof ShadowShortPile)
                    && p.size() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean checkSpeedWinner() {
        return pileRemovalBonus();
    }

    @Override
    public boolean onActionUp(Pile startPile, int tx, int ty) {
        checkPileLocks(false);
        if (pileRemovalBonus()) {
            endGame();
        }
        return false;
    }

    @Override
    public int helpPointer() {
        return R.string.shadowblitzinstructions;
    }
}

/*
 * One position of a Clock layout that collects cards of its allowedRank. A single card dropped
 * here goes under the stack locked, and the new top card is unlocked. When the king pile, or a
 * pile whose cards all match, gets a card while the dealt pile is empty, the game deals one more
 * card. getScore counts matching cards, and threadSafeDraw writes the rank as text, or a win or
 * game-over message on the complete king pile, using a lazily built paint.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.ClockGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class ClockPile extends Pile {
    private static final long serialVersionUID = 7989520944455103214L;
    /**
     * The rank this pile collects; checkRules, getScore, addPile and drawing all compare against
     * it. rankToString labels 1 to 12, and 13 selects the end-of-game messages.
     */
    private int allowedRank;
    /**
     * Marked transient, so it is not serialized; getTextPaint rebuilds it whenever it is null.
     */
    private transient Paint textPaint;

    public ClockPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt,
                     int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        // A new pile starts fully locked; addPile later unlocks only the top card.
        lockPile();
        setAllowExpand(false);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {

        // Only one card of exactly the allowed rank passes. A pile with allowed rank 5 refuses a 7
        // and any run of two cards.
        return (newPile.size() == 1 && newPile.get(newPile.size() - 1).getCardRank() == getAllowedRank());
    }

    @Override
    public int getScore(int gameState) {
        // Each matching card counts 1, so a complete pile of four matching cards scores 4 whatever
        // gameState is.
        int score = 0;
        for (Card c : getCardPile()) {
            if (c.getCardRank() == getAllowedRank()) {
                score++;
            }
        }
        return score;
    }

    @Override
    public void addPile(CopyOnWriteArrayList<Card> newPile) {
        // True when the cards come back to the pile they were taken from. A returned card goes
        // under the pile only if it matches the rank.
        boolean floatingReturn = (this == gameRef.lastPile);
        if ((newPile.size() == 1)
                && (!floatingReturn || newPile.get(0).getCardRank() == allowedRank)) {
            // Put the card under the pile and expose the top one
            newPile.get(0).lockCard();
            // The card is locked before it goes to the bottom, so it stays locked there once the
            // card now on top is unlocked.
            addUnderPile(newPile);
            getLastCard().unLockCard();
            // The cast requires a ClockGame. Any card reaching the king pile triggers this check,
            // whereas other piles trigger it only when every card matches; either way a card is
            // dealt only if the dealt pile is empty.
            if (getAllowedRank() == 13 || allCardsCorrectRank()) {
                if (((ClockGame) gameRef).dealtPile.size() == 0) {
                    gameRef.dealNewCards(1);
                }

            }
        } else {
            // Reached for a multi-card pile, or for a non-matching card returned to its own pile;
            // the cards are added on top in the normal way.
            super.addPile(newPile);
            if (!floatingReturn) {
                // Cards arriving from elsewhere relock the whole pile, while a returned card keeps
                // its existing lock state.
                lockPile();
            }
        }
    }

    @Override
    public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {

        // A pile of four cards that all match is complete, and it is drawn as text only, with no
        // card bitmaps.
        if ((size() == 4 && allCardsCorrectRank())) {
            if (getAllowedRank() == 13) {
                // On the complete king pile, the win text shows while not every pile is locked,
                // and the game-over text shows once allPilesLocked reports true.
                if (!((ClockGame) gameRef).allPilesLocked()) {
                    // Text is centred by subtracting half its measured width from the pile's
                    // horizontal middle. The baseline is pushed down by half the measured width of
                    // "A" from the vertical middle.
                    canvas.drawText(
                            gameRef.getContext().getString(
                                    R.string.you_win_),
                            getXStart()
                                    + getCardWidth()
                                    / 2
                                    - getTextPaint()
                                    .measureText(
                                            gameRef.getContext()
                                                    .getString(
                                                            R.string.you_win_))
                                    / 2, getYStart()
                                    + getCardHeight() / 2
                                    + getTextPaint().measureText("A") / 2,
                            getTextPaint());
                } else {
                    canvas.drawText(
                            gameRef.getContext().getString(
                                    R.string.game_over),
                            getXStart()
                                    + getCardWidth()
                                    / 2
                                    - getTextPaint()
                                    .measureText(
                                            gameRef.getContext()
                                                    .getString(
                                                            R.string.game_over))
                                    / 2, getYStart()
                                    + getCardHeight() / 2
                                    + getTextPaint().measureText("A") / 2,
                            getTextPaint());
                }
            } else {
                // Complete piles of ranks 1 to 12 show only their Roman numeral.
                canvas.drawText(rankToString(getAllowedRank()),
                        getXStart() + getCardWidth() / 2
                                - getTextPaint().measureText(rankToString(getAllowedRank())) / 2,
                        getYStart() + getCardHeight() / 2
                                + getTextPaint().measureText("A") / 2, getTextPaint());
            }
        } else {
            super.threadSafeDraw(canvas, bitmapManager);
            // Otherwise the cards are drawn normally, and the numeral is written over them when
            // the top card is locked.
            if (size() > 0 && getLastCard().isLocked()) {

                canvas.drawText(rankToString(getAllowedRank()),
                        getXStart() + getCardWidth() / 2
                                - getTextPaint().measureText(rankToString(getAllowedRank())) / 2,
                        getYStart() + getCardHeight() / 2
                                + getTextPaint().measureText("A") / 2, getTextPaint());
            }
        }
    }

    /**
     * Maps ranks 1 to 12 to Roman numeral strings from the app's resources; 13 and any value
     * outside 1 to 12 fall to the default text.
     */
    private String rankToString(int rank) {
        String val;
        switch (rank) {
            case 12:
                val = gameRef.getContext().getString(R.string.Roman_xii);
                break;
            case 11:
                val = gameRef.getContext().getString(R.string.Roman_xi);
                break;
            case 10:
                val = gameRef.getContext().getString(R.string.Roman_x);
                break;
            case 9:
                val = gameRef.getContext().getString(R.string.Roman_ix);
                break;
            case 8:
                val = gameRef.getContext().getString(R.string.Roman_viii);
                break;
            case 7:
                val = gameRef.getContext().getString(R.string.Roman_vii);
                break;
            case 6:
                val = gameRef.getContext().getString(R.string.Roman_vi);
                break;
            case 5:
                val = gameRef.getContext().getString(R.string.Roman_v);
                break;
            case 4:
                val = gameRef.getContext().getString(R.string.Roman_iv);
                break;
            case 3:
                val = gameRef.getContext().getString(R.string.Roman_iii);
                break;
            case 2:
                val = gameRef.getContext().getString(R.string.Roman_ii);
                break;
            case 1:
                val = gameRef.getContext().getString(R.string.Roman_i);
                break;
            default:
                val = "Opps";
                break;
        }

        return val;
    }

    /**
     * Also returns true for an empty pile, since the loop finds no mismatch. threadSafeDraw adds a
     * size check of 4, but addPile does not.
     */
    public boolean allCardsCorrectRank() {
        for (Card c : getCardPile()) {
            if (c.getCardRank() != getAllowedRank()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param allowedRank the allowedRank to set
     */
    public void setAllowedRank(int allowedRank) {
        this.allowedRank = allowedRank;
    }

    /**
     * @return the allowedRank
     */
    public int getAllowedRank() {
        return allowedRank;
    }

    /**
     * @param textPaint the textPaint to set
     */
    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    /**
     * @return the textPaint
     */
    public Paint getTextPaint() {
        // Built on first call: white text of size 20 scaled by gameRef's x scale (30 at a scale of
        // 1.5), with a black shadow offset by 1 pixel. setTextPaint can replace it.
        if (textPaint == null) {
            float scale = gameRef.getxScale();
            textPaint = new Paint();
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(20f * scale);
            textPaint.setShadowLayer(2, 1, 1, 0xFF000000);
            textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        }
        return textPaint;
    }

}

/*
 * Lays out a La Belle Lucie deal: eighteen fans of three cards, the last holding one, in two rows
 * of nine, with four foundations in the left column and a shuffle button that redeals the fans up
 * to three times. A tap on the button calls shuffle. shuffle moves every non-empty fan onto the
 * button pile and sets the move thread's multi-move flag. multiMove sets that flag again while it
 * still deals; each call reshuffles the button pile and deals up to three cards into the next
 * empty fan. createCanvas draws the count of redeals left beside the button.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.LaBelleLuciePile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class LaBelleLucieGame extends SolitaireGame {

    private static final long serialVersionUID = -644646614126093987L;
    Pile shuffleBtn;
    /**
     * Redeals left: shuffle decrements it, createCanvas shows it, and at 0 the button does
     * nothing.
     */
    private int shufflesLeft = 3;
    /**
     * Button position in unscaled units; setupPiles multiplies these fields by the screen scale in
     * place.
     */
    private int shuffleBtnX = 380;
    private int shuffleBtnY = 264;

    public LaBelleLucieGame(Context context) {
        super(context);
        setRestartAllowed(false);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Ten columns: X[0] holds the foundations and X[1] to X[9] hold the two rows of fans at
        // Y[0] and Y[2].
        int X[] = calculateX(getScreenWidth(), cardWidth, 10, 16 * getxScale(), 8 * getxScale());
        int Y[] = calculateY(getScreenHeight(), cardHeight, 4, 10 * getyScale(), 10 * getyScale());

        setScoreX((int) (24 * getxScale() + getCardWidth()));
        setTimeX((int) (24 * getxScale() + getCardWidth()));
        setTimeY((int) (getScreenHeight() - 20 * getyScale()));

        int cardYSpace = (int) (14 * getyScale());
        int Xoffset = (int) (8 * getxScale());

        // Seventeen fans of three plus one fan of one account for 52 cards.
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[1], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[3], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[4], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[5], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[6], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[7], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[8], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[9], Y[0], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[1], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[3], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[4], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[5], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[6], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[7], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(3), cardHeight, cardWidth, X[8], Y[2], 0,
                cardYSpace));
        addPile(new LaBelleLuciePile(cardDeck.deal(1), cardHeight, cardWidth, X[9], Y[2], 0,
                cardYSpace));

        // The foundations are shifted left by Xoffset, away from the first fan column.
        addPile(new TargetPile(null, cardHeight, cardWidth, X[0] - Xoffset, Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[0] - Xoffset, Y[1], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[0] - Xoffset, Y[2], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[0] - Xoffset, Y[3], 0, 0));

        shuffleBtnX = (int) (shuffleBtnX * getxScale());
        shuffleBtnY = (int) (shuffleBtnY * getyScale());

        // The button pile takes its size from bitmap 120, which is also the image it draws.
        shuffleBtn = new ButtonPile(null, getBitmapManager().get(120).getHeight(),
                getBitmapManager().get(120).getWidth(), shuffleBtnX, shuffleBtnY, 0,
                0);
        ((ButtonPile) shuffleBtn).setBtnImage(120);
        addPile(shuffleBtn);

    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 1;
    }

    @Override
    protected boolean defaultShowControlStrip() {
        return false;
    }

    @Override
    protected void createCanvas(Canvas canvas) {
        super.createCanvas(canvas);
        if (shuffleBtn != null) {
            // The label offsets are scaled by screen width and height against fixed base sizes, so
            // the text keeps the same place beside the button.
            float scale = scale(getScreenWidth(), 480);
            String displayShuffles = shufflesLeft + getContext().getString(R.string._remaining);
            canvas.drawText(displayShuffles, shuffleBtn.getXStart() - (scale * 75), shuffleBtn
                    .getYStart()
                    + (21 * scale(getScreenHeight(), 295)), getTextPaint());
        }
    }

    @Override
    public boolean checkWinner() {

        return fullTargetCheck();
    }

    @Override
    public void onActionDown(int X, int Y) {
        // Only a tap on the shuffle button starts a redeal; every other tap gets the base
        // handling.
        if (touchedPile(X, Y) == shuffleBtn) {
            shuffle();
        } else {
            super.onActionDown(X, Y);
        }
    }

    private void shuffle() {
        if (shufflesLeft > 0) {
            shufflesLeft--;
            // move the piles with cards to the shuffle button
            for (Pile p : pileList) {
                if (p instanceof LaBelleLuciePile && p.size() > 0) {
                    // Passing the bottom card moves the whole fan, in the same way that multiMove
                    // passes the card three from the top to move three cards.
                    makeMove(shuffleBtn, p, p.get(0), false, false, false);
                }
            }
            // The flag is set only after every fan has been gathered, which hands the redeal to
            // multiMove.
            moveThread.setMultiMove(true);
        }
    }

    @Override
    public void multiMove(int extraInfo, Pile extraPile) {
        // Each call deals one fan, reshuffling first, and the last fan may get fewer than three
        // cards. With 7 cards left, successive calls move from indices 4, 1 and 0 for 3, 3 and 1
        // cards; the next call finds size 0 and stops.
        int size = shuffleBtn.size();
        boolean moreMoves = false;
        if (size > 0) {
            shuffleBtn.shuffle();
            int numberOfCards = 3;
            if (numberOfCards > size) {
                numberOfCards = size;
            }

            for (Pile p : pileList) {
                // All fans are empty after gathering, so they refill in pileList order, one per
                // call.
                if (p instanceof LaBelleLuciePile && (p.size() == 0)) {
                    makeMove(p, shuffleBtn, shuffleBtn.get(size - numberOfCards), false, false,
                            true);
                    moreMoves = true;
                    break;
                }
            }
        }

        if (moreMoves) {
            moveThread.setMultiMove(true);
        } else {
            // Once no fan is filled, the flag is left unset and the undo history is cleared.
            clearUndo();
        }

    }

    @Override
    public int helpPointer() {

        return R.string.labellelucieinstructions;
    }

}

/*
 * Runs a game of nineteen three-card tableau piles with eight preseeded finish piles on either
 * side, the remaining cards in a draw pile, and a shuffle button. Whenever a tableau pile empties,
 * checkPileLocks refills it with up to three cards from the draw pile. Pressing the button while
 * shuffles remain clears the undo history, gathers every tableau card into the draw pile and flags
 * a multi-move on the move thread. multiMove then shuffles the draw pile and deals it back three
 * cards per pile. createCanvas shows the number of shuffles left beside the button, and restarting
 * is refused.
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
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class IntelligenceGame extends SolitaireGame {

    private static final long serialVersionUID = 7344267927806872045L;
    private UnDealtPile undealtPile;
    /**
     * Starts at 2 and is only ever decreased; deal does nothing once it reaches 0.
     */
    private int shufflesLeft = 2;
    /**
     * Button position in unscaled units. setupPiles overwrites both fields with their
     * screen-scaled values.
     */
    private int shuffleBtnX = 310;
    private int shuffleBtnY = 264;
    Pile shuffleBtn;

    public IntelligenceGame(final Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Twelve columns: the two outer columns hold the finish piles, and the ten middle columns
        // hold the tableau piles.
        final int[] X = this.calculateX(getScreenWidth(), cardWidth, 12, getxScale() * 10, getxScale() * 10);
        final int[] Y = this.calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 10, getyScale() * 22);
        final int cardYSpace = (int) (12 * this.getyScale());
        // These offsets push the finish piles outward from their columns and lower the draw pile
        // below its row.
        final int Xoffset = (int) (6 * getxScale());
        final int Yoffset = (int) (12 * getyScale());

        // Each finish pile starts with one card taken from the deck by getCardbySuitAndRank. Four
        // piles go in the left column and four in the right.
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 4), this.cardHeight, this.cardWidth,
                X[0] - Xoffset, Y[0], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 2), this.cardHeight, this.cardWidth,
                X[0] - Xoffset, Y[1], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 1), this.cardHeight, this.cardWidth,
                X[0] - Xoffset, Y[2], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 3), this.cardHeight, this.cardWidth,
                X[0] - Xoffset, Y[3], 0, 0));

        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 3), this.cardHeight, this.cardWidth,
                X[11] + Xoffset, Y[0], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 1), this.cardHeight, this.cardWidth,
                X[11] + Xoffset, Y[1], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 2), this.cardHeight, this.cardWidth,
                X[11] + Xoffset, Y[2], 0, 0));
        this.addPile(new TargetPile(this.cardDeck.getCardbySuitAndRank(1, 4), this.cardHeight, this.cardWidth,
                X[11] + Xoffset, Y[3], 0, 0));

        // Ten tableau piles go on the first row in columns 1 to 10, then nine on the third row in
        // columns 1 to 9. Each is dealt three cards, 57 cards in all.
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[1], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[2], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[3], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[4], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[5], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[6], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[7], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[8], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[9], Y[0], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[10], Y[0], 0,
                cardYSpace));

        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[1], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[2], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[3], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[4], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[5], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[6], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[7], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[8], Y[2], 0,
                cardYSpace));
        this.addPile(new LaBelleLuciePile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[9], Y[2], 0,
                cardYSpace));

        // The draw pile takes column 10 of the third row, the slot the nine-pile row leaves free,
        // lowered by Yoffset.
        this.undealtPile = new UnDealtPile(this.cardDeck.deal(100), this.cardHeight, this.cardWidth, X[10], Y[2] + Yoffset, 0, 0);
        this.addPile(this.undealtPile);

        // scale shuffle button position to the screen
        shuffleBtnX = (int) (shuffleBtnX * getxScale());
        shuffleBtnY = (int) (shuffleBtnY * getyScale());
        // add shuffle btn
        shuffleBtn = new ButtonPile(null, getBitmapManager().get(120).getHeight(), getBitmapManager().get(120).getWidth(),
                shuffleBtnX, shuffleBtnY, 0, 0);
        ((ButtonPile) shuffleBtn).setBtnImage(120);
        addPile(shuffleBtn);
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 3;
    }

    @Override
    protected boolean defaultShowControlStrip() {
        return false;
    }

    @Override
    public void onActionDown(final int X, final int Y) {
        // The shuffle button is checked before the base handler, so pressing it never starts a
        // card move.
        if (this.touchedPile(X, Y) == this.shuffleBtn) {
            this.deal();
        } else {
            super.onActionDown(X, Y);
        }
    }

    private void deal() {
        if (this.shufflesLeft > 0) {
            this.shufflesLeft--;

            // History is cleared before gathering, so neither the shuffle nor any earlier move can
            // be undone afterwards.
            this.clearUndo();

            // move the cards of all the tableau piles to the undealt pile
            for (final Pile p : pileList) {
                if (p instanceof LaBelleLuciePile && p.size() > 0) {
                    // Moving from index 0 takes the whole stack of each non-empty tableau pile.
                    this.makeMove(this.undealtPile, p, p.get(0), false, false, false);
                }
            }

            this.moveThread.setMultiMove(true);
            this.moveThread.setMoveSpeed(5);

        }
    }

    /**
     * Draws the number of shuffles left next to the shuffle button
     */
    @Override
    protected void createCanvas(final Canvas canvas) {
        super.createCanvas(canvas);
        // add num shuffles on end of button
        if (shuffleBtn != null) {
            // Offsets are scaled against a 480-wide, 295-high reference so the label keeps its
            // place to the left of the button on any screen size.
            final float scale = scale(getScreenWidth(), 480);
            final String displayShuffles;
            displayShuffles = this.shufflesLeft
                    + this.getContext().getString(R.string._remaining);
            canvas.drawText(displayShuffles, shuffleBtn.getXStart() - 75 * scale,
                    shuffleBtn.getYStart() + 21 * scale(getScreenHeight(), 295), this.getTextPaint());
        }
    }

    @Override
    public synchronized void checkPileLocks(final Boolean runAutoPlay) {
        super.checkPileLocks(runAutoPlay);

        // check for empty piles and auto fill
        for (final Pile p : pileList) {
            // Runs after every base lock check. Each empty tableau pile gets the top min(3, size)
            // draw cards, moving from index size - count. Example: with 5 cards it moves from
            // index 2, taking cards 2 to 4; with 2 cards it moves from index 0 and takes both;
            // with none it skips.
            if (p instanceof LaBelleLuciePile && p.size() == 0) {
                int size = this.undealtPile.size();
                if (size > 3)
                    size = 3;
                if (size > 0) {
                    this.makeMove(p, this.undealtPile, this.undealtPile.get(this.undealtPile.size() - size), true,
                            false, true, 2);
                }
            }
        }
    }

    @Override
    public boolean checkWinner() {
        return this.fullTargetCheck();
    }

    @Override
    public boolean isRestartAllowed() {
        return false;
    }

    /**
     * Shuffles the undealt pile and deals it back onto the tableau piles in
     * sets of three, putting any leftover cards on the last filled pile
     */
    @Override
    public void multiMove(final int extraInfo, final Pile extraPile) {
        // The queue is paused while the moves below are queued. size is read once after shuffling,
        // and every index is measured from it.
        this.getMoveQueue().pause();
        this.undealtPile.shuffle();
        int size = this.undealtPile.size();
        int cardSets = size / 3;
        int cardsLeft = size % 3;
        int pass = 0;
        // Piles receive groups in list order, counting down from the top of the draw pile. Example
        // with 8 cards: the first pile gets indices 5 to 7 and the second 2 to 4. On the third
        // pass cardSets is 0, so pass drops back to 2 and the move starts at 8 - 6 - 2 = 0, giving
        // the third pile the two leftover cards; later piles get nothing.
        for (final Pile p : pileList) {
            if (p instanceof LaBelleLuciePile) {
                pass++;
                if (cardSets > 0) {
                    cardSets--;
                    this.makeMove(p, this.undealtPile, this.undealtPile.get(size - pass * 3), false, false, true);
                } else if (cardsLeft > 0) {
                    pass--;
                    this.makeMove(p, this.undealtPile, this.undealtPile.get(size - pass * 3 - cardsLeft), false, false,
                            true);
                    cardsLeft = 0;
                }
            }
        }
        this.getMoveQueue().resume();
        this.moveThread.setMoveSpeed(5);
    }

    @Override
    public int helpPointer() {
        return R.string.intelligenceinstructions;
    }
}

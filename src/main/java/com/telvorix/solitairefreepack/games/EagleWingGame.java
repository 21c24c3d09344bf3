/*
 * Sets up and runs an Eagle Wing layout: eight one-card tableau piles in a V shape, a 13-card
 * reserve, four Canfield-style targets, a dealt pile and a stock. All four targets share a base
 * rank, taken from the card dealt to the first target. Tapping the stock calls deal(), which
 * either turns one card onto the dealt pile or, once the stock is empty, moves the dealt pile back
 * to the stock. dealCount records those recycles, and undo and redo adjust it. checkPileLocks
 * refills an empty tableau pile from the reserve before running the base lock check.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CanfieldTargetPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.EagleWingPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class EagleWingGame extends SolitaireGame {

    private static final long serialVersionUID = -4622643421349928195L;
    Pile dealtPile;
    Pile undealtPile;
    private Pile reservePile;
    /**
     * Counts recycles of the dealt pile back into the stock; deal() allows a recycle only while
     * this is below 2, so there are at most two.
     */
    private int dealCount;

    public EagleWingGame(Context c) {
        super(c);
        setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        int[] X = calculateX(getScreenWidth(), cardWidth, 8, 10.0f * getxScale(), 10.0f * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 7, 25 * getyScale(), 30.0f * getyScale());
        int cardYSpace = (int) (20 * getyScale());
        int i;
        i = 0;
        // Row indices for columns 0 to 7 run 2,3,4,5,5,4,3,2, so the deepest piles sit in the
        // middle and the outer piles rise, forming the V.
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[2], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[3], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[4], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[5], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[5], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[4], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[3], 0, cardYSpace));
        i++;
        addPile(new EagleWingPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[2], 0, cardYSpace));

        X = calculateX(getScreenWidth(), cardWidth, 7, 30.0f * getxScale(), 30.0f * getxScale());
        Y = calculateY(getScreenHeight(), cardHeight, 6, 10.0f * getxScale(), 30.0f * getxScale());
        i = 0;
        // The reserve takes 13 cards and uses a second, coarser grid, placed at column 3, row 2;
        // with a zero fan offset its cards sit stacked.
        reservePile = addPile(new Pile(cardDeck.deal(13), cardHeight, cardWidth, X[i + 3], Y[i + 2], 0, 0));
        i = 0;
        // Only this first target gets a dealt card; its rank becomes the base rank, and each later
        // target copies it from this pile.
        CanfieldTargetPile target = (CanfieldTargetPile) addPile(new CanfieldTargetPile(cardDeck.deal(1), cardHeight,
                cardWidth, X[i], Y[i], 0, 0));
        target.setBaseTargetRank(target.getLastCard().getCardRank());
        // Each later target uses Y[i - i], which is always Y[0], so all four targets share the top
        // row while X advances.
        i++;
        ((TargetPile) (addPile(new CanfieldTargetPile(null, cardHeight, cardWidth, X[i], Y[i - 1], 0, 0))))
                .setBaseTargetRank(target.getLastCard().getCardRank());
        i++;
        ((TargetPile) (addPile(new CanfieldTargetPile(null, cardHeight, cardWidth, X[i], Y[i - 2], 0, 0))))
                .setBaseTargetRank(target.getLastCard().getCardRank());
        i++;
        ((TargetPile) (addPile(new CanfieldTargetPile(null, cardHeight, cardWidth, X[i], Y[i - 3], 0, 0))))
                .setBaseTargetRank(target.getLastCard().getCardRank());
        // leave one column free between the targets and the stock
        i++;
        i++;
        // Here i is 5, so the dealt pile sits at X[5], Y[0], and it starts with one card.
        dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[i - 5], 0, 0);
        i++;
        addPile(dealtPile);
        // The stock sits at X[6], Y[0]; its addPile override sends incoming cards through
        // addUnderPile instead of the default add.
        undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[i], Y[i - 6], 0, 0) {
            private static final long serialVersionUID = 8287993195622354924L;

            @Override
            public void addPile(CopyOnWriteArrayList<Card> newPile) {
                addUnderPile(newPile);
            }
        };
        addPile(undealtPile);
    }

    @Override
    public synchronized void checkPileLocks(Boolean runAutoPlay) {
        // The refill runs only when no move is queued, so it never overlaps a move that is still
        // pending.
        if (getMoveQueue().isEmpty()) {

            for (Pile p : pileList) {
                if (p instanceof EagleWingPile && p.size() == 0 && reservePile.size() > 0) {
                    // The reserve's top card goes to the first empty tableau pile in pileList
                    // order; the break limits each call to one refill.
                    makeMove(p, reservePile, reservePile.getLastCard(), true, true, true, 2);
                    break;
                }
            }
        }
        super.checkPileLocks(runAutoPlay);
    }

    @Override
    public void onActionDown(int X, int Y) {
        // Taps on the stock skip the base touch handling entirely.
        if (undealtPile.isTouched(X, Y)) {
            deal();
        } else {
            super.onActionDown(X, Y);
        }
    }

    private void deal() {
        clearLastCard();
        // With cards in the stock, the card at index 0 moves to the dealt pile, limited to one
        // card; the queue is paused while the move is built and configured, then resumed.
        if (undealtPile.size() > 0) {
            getMoveQueue().pause();
            makeMove(dealtPile, undealtPile, undealtPile.get(0), true, true, true).setCardsToTransfer(1);
            getMoveQueue().resume();
        } else if (dealtPile.size() > 0 && (getDealCount() < 2)) {
            // Moving from index 0 returns the whole dealt pile to the stock. For example,
            // dealCount goes 0 to 1, then 1 to 2, and after that taps on an empty stock do
            // nothing.
            makeMove(undealtPile, dealtPile, dealtPile.get(0), true, true, true);
            dealCount++;
        }
    }

    @Override
    public void undo() {
        // If the step being undone moved more than one card into the stock, it counts as a recycle
        // and the count is reduced; single-card moves into the stock are not counted.
        if (undoPointer > 0) {
            if ((undoPileTo.get(undoPointer - 1) == undealtPile) && (undoPile.get(undoPointer - 1).size() > 1))
                setDealCount(getDealCount() - 1);
        }
        super.undo();
    }

    @Override
    public void redo() {
        if (undoPointer < maxUndo) {
            // This mirrors undo but reads the entry at undoPointer, which is the step about to be
            // replayed.
            if ((undoPileTo.get(undoPointer) == undealtPile) && (undoPile.get(undoPointer).size() > 1))
                setDealCount(getDealCount() + 1);
        }
        super.redo();
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return R.string.eaglewinginstructions;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getDealCount() {
        return dealCount;
    }

}

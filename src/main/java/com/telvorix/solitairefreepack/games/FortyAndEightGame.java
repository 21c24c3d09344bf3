/*
 * Sets up and plays Forty and Eight from two decks: eight targets across the top that accept mixed
 * suits, eight tableau columns of five cards, a dealt pile and a stock on the left. Tableau piles
 * use rule set 7, with expansion turned off. A tap on the stock deals one card through
 * dealNewCards, and taps on an empty stock advance dealCount, which limits redealing. undo, redo
 * and restartGame keep dealCount in step with the moves.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class FortyAndEightGame extends SolitaireGame {

    private static final long serialVersionUID = -2001379151660562295L;
    private int dealCount;
    Pile dealtPile;
    Pile undealtPile;

    public FortyAndEightGame(Context c) {
        super(c, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        int cardsInRow = 9;
        int cardsInCol = 4;
        int i;
        // Column 0 holds the stock and dealt pile, and columns 1 to 8 hold the targets and the
        // tableau.
        int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 35.0f * getxScale(), 35.0f * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 8 * getyScale(), 25.0f * getyScale());
        int cardYSpace = (int) (15 * getyScale());
        addPile(new TargetPile(null, cardHeight, cardWidth, X[1], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));

        // TargetPiles in this game don't have to be all the same suit
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                p = (TargetPile) p;
                ((TargetPile) p).setUniqueSuit(false);
            }
        }

        i = 1;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));

        // FortyAndEight uses rule set 7 for the tableau
        for (Pile p : pileList) {
            if (p instanceof FreeCellStackPile) {
                p.setRuleSet(7);
                p.setEmptyRuleSet(-1);
                p.setAllowExpand(false);
            }
        }

        // The dealt pile sits left of column 0 and below row 1, with the stock under it on row 2.
        dealtPile = new DealtPile(null, cardHeight, cardWidth, (int) (X[0] - 10 * getxScale()), (int) (Y[1] + 30
                * getyScale()), 1, 0);
        addPile(dealtPile);
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int) (X[0] - 10 * getxScale()),
                (int) (Y[2] + 30 * getyScale()), 0, 0);
        addPile(undealtPile);
    }

    @Override
    public void onActionDown(int X, int Y) {
        Pile p = touchedPile(X, Y);
        if (p instanceof UnDealtPile) {
            // For example, when the stock has cards, a tap deals one. On the first tap with an
            // empty stock, dealCount goes 0 to 1 and dealNewCards runs. On the next empty tap it
            // goes 1 to 2 and no deal happens. After that the outer test fails, so taps do
            // nothing.
            int uSize = undealtPile.size();
            if ((getDealCount() < 2) || (uSize > 0)) {
                if (uSize == 0)
                    setDealCount(getDealCount() + 1);
                if ((dealCount < 2) || (uSize > 0))
                    dealNewCards(1);
            }
        } else
            super.onActionDown(X, Y);
    }

    @Override
    public void undo() {
        if (undoPointer > 0) {
            // An undone step that put more than one card back into the stock counts as a redeal,
            // so the count drops.
            if ((undoPileTo.get(undoPointer - 1) == undealtPile) && (undoPile.get(undoPointer - 1).size() > 1))
                setDealCount(getDealCount() - 1);
        }
        super.undo();
    }

    @Override
    public void redo() {
        if (undoPointer < maxUndo) {
            // This reads the entry at undoPointer, the step to be replayed, and recounts the
            // redeal.
            if ((undoPileTo.get(undoPointer) == undealtPile) && (undoPile.get(undoPointer).size() > 1))
                setDealCount(getDealCount() + 1);
        }
        super.redo();
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public void restartGame() {
        super.restartGame();
        // The reset comes after the base restart so the new deal starts with no redeals used.
        setDealCount(0);
    }

    @Override
    public int helpPointer() {
        return R.string.fortyandeightinstructions;
    }
}

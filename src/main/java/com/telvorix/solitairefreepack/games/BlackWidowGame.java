/*
 * Builds a ten-pile tableau above a stock and eight hidden discard piles, then leaves most play to
 * the base game's handlers. Touching the stock while it still holds cards deals one card onto each
 * tableau pile through deal(). Every other touch falls through to the base class. The game counts
 * as won when every pile except the discard piles is empty, and that includes the stock.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BlackWidowPile;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class BlackWidowGame extends SolitaireGame {

    private static final long serialVersionUID = -1736058186152682418L;
    /**
     * Eight discard slots along the top row. setupPiles hides their top card and sets each to card
     * value 1.
     */
    DiscardPile discard1;
    DiscardPile discard2;
    DiscardPile discard3;
    DiscardPile discard4;
    DiscardPile discard5;
    DiscardPile discard6;
    DiscardPile discard7;
    DiscardPile discard8;
    /**
     * The stock. deal() draws from it and onActionDown checks its size, so setupPiles must assign
     * it first.
     */
    Pile undealtPile;

    public BlackWidowGame(Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Eleven columns: column 0 holds the stock, columns 1 to 10 hold the tableau, and columns
        // 2 to 9 hold the discards.
        int[] X = calculateX(getScreenWidth(), cardWidth, 11,
                15 * getxScale(), 5 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 5,
                5 * getyScale(), 15 * getyScale());

        int cardYSpace = (int) (14 * getyScale());

        // Tableau sizes run 5,4,4,5,4,4,5,4,4,5, which places 44 cards across the ten piles.
        addPile(new BlackWidowPile(cardDeck.deal(5), cardHeight, cardWidth,
                X[1], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[2], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[3], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(5), cardHeight, cardWidth,
                X[4], Y[1], 0, cardYSpace));
        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[5], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[6], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(5), cardHeight, cardWidth,
                X[7], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[8], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(4), cardHeight, cardWidth,
                X[9], Y[1], 0, cardYSpace));

        addPile(new BlackWidowPile(cardDeck.deal(5), cardHeight, cardWidth,
                X[10], Y[1], 0, cardYSpace));

        // The stock asks the deck for 100 cards. It is placed under column 0, shifted left and
        // down by scaled amounts, with a 2-pixel offset between its cards.
        undealtPile = addPile(new UnDealtPile(cardDeck.deal(100), cardHeight,
                cardWidth, (int) (X[0] - 10 * getxScale()), (int) (Y[3] + (17 * getyScale())), 2, 2));

        discard1 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[2], Y[0], 0, 0));
        discard1.setShowTopCard(false);
        discard2 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[3], Y[0], 0, 0));
        discard2.setShowTopCard(false);
        discard3 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[4], Y[0], 0, 0));
        discard3.setShowTopCard(false);
        discard4 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[5], Y[0], 0, 0));
        discard4.setShowTopCard(false);
        discard5 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[6], Y[0], 0, 0));
        discard5.setShowTopCard(false);
        discard6 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[7], Y[0], 0, 0));
        discard6.setShowTopCard(false);
        discard7 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[8], Y[0], 0, 0));
        discard7.setShowTopCard(false);
        discard8 = (DiscardPile) addPile(new DiscardPile(null, cardHeight,
                cardWidth, X[9], Y[0], 0, 0));
        discard8.setShowTopCard(false);

        discard1.setCardValue(1);
        discard2.setCardValue(1);
        discard3.setCardValue(1);
        discard4.setCardValue(1);
        discard5.setCardValue(1);
        discard6.setCardValue(1);
        discard7.setCardValue(1);
        discard8.setCardValue(1);
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 1;
    }

    @Override
    public void onActionDown(int X, int Y) {
        if (undealtPile.size() > 0
                && touchedPile(X, Y) == undealtPile) {
            // The last card is cleared before dealing. When the stock is empty, the touch goes to
            // the base handler instead.
            clearLastCard();
            deal();
        } else {
            super.onActionDown(X, Y);
        }
    }

    /**
     * Takes cards off the top of the stock in pileList order: the n-th tableau pile met gets the
     * card at index size - n. With 30 cards left, the first pile gets index 29, the second index
     * 28 and the tenth index 20. size is read once, so every index refers to the stock as it stood
     * before these moves. count is also passed to makeMove as its last argument.
     */
    private void deal() {
        int size = undealtPile.size();
        if (size > 0) {
            int count = 0;
            for (Pile p : pileList) {
                if (p instanceof BlackWidowPile) {
                    count++;
                    makeMove(p, undealtPile, undealtPile.get(size - count), true, false, true, count);
                }
            }
        }
    }

    @Override
    public boolean checkWinner() {
        // Starts true and turns false on any non-empty pile that is not a discard, so the tableau
        // and the stock must both be empty.
        boolean isWinner = true;
        for (Pile p : pileList) {
            if (p.size() > 0 && !(p instanceof DiscardPile))
                isWinner = false;
        }
        return isWinner;
    }

    @Override
    public int helpPointer() {
        return R.string.blackwidowinstructions;
    }
}

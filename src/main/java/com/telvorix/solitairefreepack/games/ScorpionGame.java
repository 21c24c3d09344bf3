/*
 * Deals seven seven-card ScorpionPiles in columns 1 to 7, locking the bottom three cards of the
 * first four, and puts an UnDealtPile from cardDeck.deal(4) in column 0. Touching that stock sends
 * its top three cards, one each, onto the first three tableau piles; every other touch goes to the
 * base handling. The game is won when four piles each hold a complete 13-card run from rank 13
 * down to rank 1.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ScorpionPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class ScorpionGame extends SolitaireGame {
    private static final long serialVersionUID = 1345782084395764866L;
    Pile undealtPile;

    public ScorpionGame(Context context) {
        super(context);
        setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // An 8 by 4 grid: column 0 is kept for the stock, columns 1 to 7 for the tableau, and row
        // 3 places the stock near the bottom.
        int cardsInRow = 8;
        int cardsInCol = 4;
        int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 20
                * getxScale(), 10 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol,
                10 * getyScale(), 25 * getyScale());
        setTimeX((int) (10 * getxScale()));
        setTimeY((int) (4 + getTextPaint().getTextSize()));
        // Vertical step between overlapping cards in a tableau column, 21 px at scale 1.
        int cardYSpace = (int) (21 * getyScale());
        // addPile first tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[1],
                Y[0], 0, cardYSpace));
        ((Card) pileList.get(0).getCardPile().get(0)).lockCard();
        ((Card) pileList.get(0).getCardPile().get(1)).lockCard();
        ((Card) pileList.get(0).getCardPile().get(2)).lockCard();

        // addPile second tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[2],
                Y[0], 0, cardYSpace));
        ((Card) pileList.get(1).getCardPile().get(0)).lockCard();
        ((Card) pileList.get(1).getCardPile().get(1)).lockCard();
        ((Card) pileList.get(1).getCardPile().get(2)).lockCard();

        // addPile third tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[3],
                Y[0], 0, cardYSpace));
        ((Card) pileList.get(2).getCardPile().get(0)).lockCard();
        ((Card) pileList.get(2).getCardPile().get(1)).lockCard();
        ((Card) pileList.get(2).getCardPile().get(2)).lockCard();

        // addPile fourth tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[4],
                Y[0], 0, cardYSpace));
        ((Card) pileList.get(3).getCardPile().get(0)).lockCard();
        ((Card) pileList.get(3).getCardPile().get(1)).lockCard();
        ((Card) pileList.get(3).getCardPile().get(2)).lockCard();

        // addPile fifth tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[5],
                Y[0], 0, cardYSpace));

        // addPile sixth tableau

        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[6],
                Y[0], 0, cardYSpace));

        // addPile seventh tableau
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[7],
                Y[0], 0, cardYSpace));

        // The stock is nudged 10 scaled px left and 15 up from the column 0, row 3 grid point.
        undealtPile = new UnDealtPile(cardDeck.deal(4), cardHeight, cardWidth,
                (int) (X[0] - 10 * getxScale()), (int) (Y[3] - 15 * getyScale()), 0,
                0);
        addPile(undealtPile);
    }

    @Override
    public boolean checkWinner() {
        // Counts complete runs; every pile in pileList is checked, whatever its type.
        int count = 0;
        for (Pile p : pileList) {
            // Only piles of exactly 13 cards are checked, so a run with extra cards on it does not
            // count.
            if (p.size() == 13) {
                boolean complete = true;
                // check that the cards are in order numerically
                for (int i = 0; i < 13; i++) {
                    // Index 0 must be rank 13 and index 12 rank 1, e.g. index 4 must hold rank 9.
                    if (((Card) p.getCardPile().get(i)).getCardRank() != 13 - i)
                        complete = false;
                }
                if (complete)
                    count++;
            }
        }
        // Four complete runs account for all 52 cards.
        if (count == 4)
            return true;
        return false;
    }

    @Override
    public void onActionDown(int X, int Y) {
        Pile tPile = touchedPile(X, Y);
        if (tPile == undealtPile) {
            deal();
        } else {
            super.onActionDown(X, Y);
        }
    }

    private void deal() {
        // With an empty stock the touch does nothing.
        if (undealtPile.size() > 0) {
            getMoveQueue().pause();
            undealtPile.unlockPile();
            // Index size()-1 goes to pile 0, size()-2 to pile 1 and size()-3 to pile 2, so the
            // stock needs at least three cards; pileList indexes 0 to 2 are the first three
            // tableaux because they were added first.
            makeMove(pileList.get(0), undealtPile,
                    undealtPile.get(undealtPile.size() - 1), true, false, false,
                    1);
            makeMove(pileList.get(1), undealtPile,
                    undealtPile.get(undealtPile.size() - 2), true, false, false,
                    2);
            makeMove(pileList.get(2), undealtPile,
                    undealtPile.get(undealtPile.size() - 3), true, false, true, 3);
            getMoveQueue().resume();
        }
    }

    @Override
    public int helpPointer() {
        return R.string.scorpioninstructions;
    }
}

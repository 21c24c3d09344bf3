/*
 * Sets up eight BristolPile columns of three cards each, fanned downward, and four empty
 * TargetPile piles at the top right. At the top left are an UnDealtPile and three empty DealtPile
 * piles. Touching the UnDealtPile deals up to three of its top cards, one to each DealtPile,
 * through the move queue; every other touch goes to the base class. The win test is delegated to
 * fullTargetCheck().
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BristolPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class BristolGame extends SolitaireGame {
    private static final long serialVersionUID = 2172176817601649667L;
    DealtPile dealtPile1;
    DealtPile dealtPile2;
    DealtPile dealtPile3;
    /**
     * Compared by identity in onActionDown() to decide when to deal.
     */
    UnDealtPile undealtPile;

    /**
     * Constructor
     * 
     * @param context
     */
    public BristolGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        int[] X = calculateX(getScreenWidth(), cardWidth, 8, 25 * getxScale(),
                25 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
                7 * getxScale(), 7 * getxScale());

        // vertical deal
        int cardYSpace = (int)(20 * getyScale());

        // Shifts the target piles right and the stock and dealt piles left by the same scaled
        // amount.
        int cardXoffset = (int)(20 * getxScale());

        // Each column takes three cards from cardDeck and fans them downward by cardYSpace.
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[0], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace));
        addPile(new BristolPile(cardDeck.deal(3), cardHeight, cardWidth, X[7], Y[1], 0, cardYSpace));

        // 4 Target Piles
        addPile(new TargetPile(null, cardHeight, cardWidth, X[4] + cardXoffset,
                Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[5] + cardXoffset,
                Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[6] + cardXoffset,
                Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[7] + cardXoffset,
                Y[0], 0, 0));

        // 3 displace piles
        dealtPile1 = new DealtPile(null, cardHeight, cardWidth, X[1]
                - cardXoffset, Y[0], 0, 0);
        addPile(dealtPile1);
        dealtPile2 = new DealtPile(null, cardHeight, cardWidth, X[2]
                - cardXoffset, Y[0], 0, 0);
        addPile(dealtPile2);
        dealtPile3 = new DealtPile(null, cardHeight, cardWidth, X[3]
                - cardXoffset, Y[0], 0, 0);
        addPile(dealtPile3);

        // UnDealt pile
        undealtPile = new UnDealtPile(cardDeck.deal(50), cardHeight, cardWidth,
                X[0] - cardXoffset, Y[0], 0, 0);
        addPile(undealtPile);
    }

    @Override
    public boolean checkWinner() {
        // count all full target piles, if =the number the game is over.
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return R.string.bristolinstructions;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // A touch on the stock always calls deal(), which moves nothing once the stock is empty.
        if (touchedPile(X, Y) == undealtPile) {
            deal();
        } else {
            super.onActionDown(X, Y);
        }

    }

    /**
     * The moves are made between pause() and resume() of the move queue, and resume() is reached
     * on every branch. The top card goes to dealtPile1, the next to dealtPile2 and the third to
     * dealtPile3. With 2 cards left only dealtPile1 and dealtPile2 receive one, with 1 card only
     * dealtPile1, and with 0 none.
     */
    private void deal() {
        getMoveQueue().pause();
        if (undealtPile.size() > 2) {
            makeMove(dealtPile1, undealtPile, undealtPile.get(undealtPile
                    .size() - 1), true, true, true, 1);
            makeMove(dealtPile2, undealtPile, undealtPile.get(undealtPile
                    .size() - 2), true, true, true, 2);
            makeMove(dealtPile3, undealtPile, undealtPile.get(undealtPile
                    .size() - 3), true, true, true, 3);
        } else {
            if (undealtPile.size() > 1) {
                makeMove(dealtPile1, undealtPile, undealtPile.get(undealtPile
                        .size() - 1), true, true, true, 1);
                makeMove(dealtPile2, undealtPile, undealtPile.get(undealtPile
                        .size() - 2), true, true, true, 2);
            } else {
                if (undealtPile.size() == 1) {
                    makeMove(dealtPile1, undealtPile, undealtPile.get(undealtPile
                            .size() - 1), true, true, true, 1);
                }
            }
        }
        getMoveQueue().resume();
    }
}

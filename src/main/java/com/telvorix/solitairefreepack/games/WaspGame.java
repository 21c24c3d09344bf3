/*
 * Sets up and runs a large-card game with seven tableau columns of seven cards each and a small
 * reserve that is dealt onto the first three columns when touched. setupPiles lays the columns
 * along the top row of an eight-column, four-row grid and locks the bottom three cards of the
 * first four columns. It then puts the reserve in the leftmost column of the last grid row.
 * onActionDown sends touches on the reserve to deal and all other touches to the base class.
 * checkWinner looks for four piles that each hold a complete run from rank 13 down to rank 1.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ScorpionPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class WaspGame extends SolitaireGame {

    private static final long serialVersionUID = -1705407078097048349L;
    UnDealtPile undealtPile;

    public WaspGame(Context context) {
        super(context);
        setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        int cardsInRow = 8;
        int cardsInCol = 4;
        int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow,
                20.0f * getxScale(), 10.0f * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol,
                10.0f * getyScale(), 25.0f * getyScale());

        this.setTimeX((int) (10.0f * getxScale()));
        this.setTimeY((int) (4.0f + getTextPaint().getTextSize()));
        int cardYSpace = (int) (21.0f * getyScale());

        // Columns fill grid columns 1 to 7, leaving column 0 free for the reserve, and each is
        // fanned down by cardYSpace. For the first four columns, cards at indices 0 to 2 are
        // locked right after the pile is added.
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[1], Y[0], 0,
                cardYSpace));
        pileList.get(0).getCardPile().get(0).lockCard();
        pileList.get(0).getCardPile().get(1).lockCard();
        pileList.get(0).getCardPile().get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[2], Y[0],
                0, cardYSpace));
        pileList.get(1).getCardPile().get(0).lockCard();
        pileList.get(1).getCardPile().get(1).lockCard();
        pileList.get(1).getCardPile().get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[3], Y[0],
                0, cardYSpace));
        pileList.get(2).getCardPile().get(0).lockCard();
        pileList.get(2).getCardPile().get(1).lockCard();
        pileList.get(2).getCardPile().get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[4], Y[0],
                0, cardYSpace));
        pileList.get(3).getCardPile().get(0).lockCard();
        pileList.get(3).getCardPile().get(1).lockCard();
        pileList.get(3).getCardPile().get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[5], Y[0],
                0, cardYSpace));
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[0],
                0, cardYSpace));
        addPile(new ScorpionPile(cardDeck.deal(7), cardHeight, cardWidth, X[7], Y[0],
                0, cardYSpace));

        // This runs before the reserve is added, so the -1 empty-pile rule goes on the piles added
        // so far but never on the reserve.
        for (Pile p : pileList) {
            p.setEmptyRuleSet(-1);
        }

        undealtPile = new UnDealtPile(cardDeck.deal(4), cardHeight, cardWidth,
                (int) (X[0] - 10.0f * getxScale()), (int) (Y[3] - 15.0f
                        * getyScale()), 0, 0);
        addPile(undealtPile);
    }

    @Override
    public boolean checkWinner() {
        // A pile counts only if it holds exactly 13 cards and index i has rank 13 - i, so rank 13
        // is at the bottom and rank 1 on top. For example, a 13-card pile with a 12 at index 0 is
        // skipped.
        int count = 0;
        for (Pile p : pileList) {
            if (p.size() == 13) {
                boolean complete = true;
                for (int i = 0; i < 13; i++) {
                    if (p.getCardPile().get(i).getCardRank() != 13 - i)
                        complete = false;
                }
                if (complete) {
                    count++;
                }
            }
        }
        if (count == 4)
            return true;

        return false;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // A touch on the reserve is handled only here, and the base onActionDown is not called for
        // it.
        if (touchedPile(X, Y) == undealtPile) {
            deal();
        } else
            super.onActionDown(X, Y);
    }

    private void deal() {
        // With two or fewer cards left, touching the reserve does nothing. The move queue is
        // paused around the three moves, and the reserve is unlocked so its cards can move.
        // Offsets 1, 2 and 3 from the end pick three different cards only while the reserve's size
        // stays the same across the three calls. The top card goes to the first pile, the next to
        // the second and the third to the third.
        if (undealtPile.size() > 2) {
            getMoveQueue().pause();
            undealtPile.unlockPile();
            makeMove(pileList.get(0), undealtPile,
                    undealtPile.get(undealtPile.size() - 1), true,
                    false, false, 1);
            makeMove(pileList.get(1), undealtPile,
                    undealtPile.get(undealtPile.size() - 2), true,
                    false, false, 2);
            makeMove(pileList.get(2), undealtPile,
                    undealtPile.get(undealtPile.size() - 3), true,
                    false, true, 3);
            getMoveQueue().resume();
        }
    }

    @Override
    public int helpPointer() {
        return R.string.waspinstructions;
    }

}

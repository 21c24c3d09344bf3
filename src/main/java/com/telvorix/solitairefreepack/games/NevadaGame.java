/*
 * Deals a Nevada layout of six fanned columns of six cards on the left, four empty target piles at
 * top right and sixteen single cards in a four-by-four grid below the targets, 52 cards in all.
 * The game is won when each of the four target piles holds 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.NevadaPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class NevadaGame extends SolitaireGame {
    private static final long serialVersionUID = 2052528928952837492L;

    public NevadaGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Ten columns: X[0] to X[5] for the fanned piles, X[6] to X[9] for targets and grid.
        final int[] X = calculateX(getScreenWidth(), cardWidth, 10, 5 * getxScale(),
                5 * getxScale());
        // Six rows; row Y[1] is left empty, leaving a gap between the targets and the grid.
        final int[] Y = calculateY(getScreenHeight(), cardHeight, 6, 10 * getyScale(),
                10 * getyScale());
        // Time text sits at the left edge, 22 scaled units above the bottom of the screen.
        setTimeX(2);
        setTimeY((int) (getScreenHeight() - 22 * getyScale()));
        // Vertical offset between overlapping cards in each fanned column.
        final int cardYSpace = (int) (20 * getyScale());

        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[0], Y[0], 0, cardYSpace));
        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[1], Y[0], 0, cardYSpace));
        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[2], Y[0], 0, cardYSpace));
        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[3], Y[0], 0, cardYSpace));
        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[4], Y[0], 0, cardYSpace));
        addPile(new NevadaPile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[0], 0, cardYSpace));

        // Target piles start empty and fill only through play.
        addPile(new TargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0));

        // Plain piles hold one card each, filled row by row from Y[2] down to Y[5].
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[2], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[2], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[2], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[9], Y[2], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[3], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[3], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[3], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[9], Y[3], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[4], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[4], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[4], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[9], Y[4], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[5], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[5], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[5], 0, 0));
        addPile(new Pile(cardDeck.deal(1), cardHeight, cardWidth, X[9], Y[5], 0, 0));

    }

    @Override
    public boolean checkWinner() {
        // Counts target piles with exactly 13 cards; all four full means the 52 cards are on the
        // targets.
        int count13 = 0;
        for (final Pile p : pileList) {
            if (p instanceof TargetPile) {
                if (p.size() == 13)
                    count13++;
            }
        }
        if (count13 == 4)
            return true;
        return false;
    }
    
    public int helpPointer(){
        return R.string.nevadainstructions;
    }
}

/*
 * Sets up and runs a two-target layout: the base game is built with 2, sixteen play piles receive
 * 104 cards in all, and two empty target piles sit at the top. Play is by single taps. Tapping a
 * play pile sends its last card to the first target whose checkRules accepts it. checkWinner
 * reports a win once both targets hold 52 cards each, and taps on a target pile go to the base
 * handler.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BinaryGalaxyPile;
import com.telvorix.solitairefreepack.piles.BinaryGalaxyTargetPile;

public class BinaryGalaxyGame extends SolitaireGame {

    private static final long serialVersionUID = 4010415670657017648L;

    public BinaryGalaxyGame(Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        final int numCells = 9;
        final int numRows = 5;

        // X gives nine column positions and Y five row positions. Only rows 0, 1 and 3 are used,
        // and the lower row uses columns 1 to 7, so it sits centred under the nine-column row
        // above.
        int[] X = calculateX(getScreenWidth(), 45, numCells, 9 * getxScale(), 9 * getxScale());
        int[] Y = calculateY(getScreenHeight(), 61, numRows, 5 * getyScale(), 17 * getyScale());
        // Scaled vertical offset between stacked cards in a play pile.
        int cardYSpace = (int) (10 * getyScale());

        // Both targets start empty and sit over columns 3 and 5, symmetric about the middle column
        // 4.
        addPile(new BinaryGalaxyTargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
        addPile(new BinaryGalaxyTargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));

        // Upper row: nine piles of six cards each, 54 cards in total.
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[0], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[7], Y[1], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6), cardHeight, cardWidth, X[8], Y[1], 0, cardYSpace));

        // Lower row: the middle pile (column 4) gets eight cards and the other six get seven, 50
        // cards in total. With the 54 above, that makes 104 cards dealt.
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[1], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[2], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[3], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(8), cardHeight, cardWidth, X[4], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[5], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[3], 0, cardYSpace));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7), cardHeight, cardWidth, X[7], Y[3], 0, cardYSpace));

    }

    @Override
    protected boolean defaultShowControlStrip() {
        return false;
    }

    @Override
    public boolean checkWinner() {
        // Counts target piles holding exactly 52 cards. Both must reach 52, so every one of the
        // 104 dealt cards must end on a target.
        int count = 0;
        for (Pile p : pileList) {
            if (p instanceof BinaryGalaxyTargetPile && p.size() == 52)
                count++;
        }
        return count == 2;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // touching a playing pile moves its last card to the first target pile that accepts it
        Pile tPile = touchedPile(X, Y);
        // Only non-target taps are handled here. Targets are checked in pileList order, so the one
        // added first takes the card when both accept it.
        if (!(tPile instanceof BinaryGalaxyTargetPile)) {
            for (Pile p : pileList) {
                if (p instanceof BinaryGalaxyTargetPile && p.checkRules(tPile.getLastCard())) {
                    makeMove(p, tPile, tPile.getLastCard(), true, true, true);
                    return;
                }
            }
            // When no target accepts the card, the tap is consumed here and never reaches
            // super.onActionDown.
            return;
        }
        super.onActionDown(X, Y);
    }

    @Override
    public int helpPointer() {
        return R.string.binarygalaxyinstructions;
    }
}

/*
 * Lays out a Lady of the Manor table and leaves play to the base game. setupPiles builds eight
 * LadyTargetPile foundations, four LadyPile columns of twelve dealt cards, and twelve plain piles,
 * one for each rank from 2 to 13. checkWinner hands the result to fullTargetCheck. Every pile sits
 * on a grid of ten columns and four rows from calculateX and calculateY, so positions depend only
 * on screen size, card size and the scale factors. super.setupPiles runs before any pile is added.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.LadyPile;
import com.telvorix.solitairefreepack.piles.LadyTargetPile;

public class LadyoftheManorGame extends SolitaireGame {

    private static final long serialVersionUID = -2361891109847851619L;

    public LadyoftheManorGame(Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Ten column positions with 15 scaled units of margin on each side; only indices 1 to 8
        // are used below, so the two outer columns stay empty.
        int[] X = calculateX(getScreenWidth(), cardWidth, 10,
                15 * getxScale(), 15 * getxScale());
        // Four rows: row 3 holds the foundations, row 1 the dealt columns, and rows 0 to 2 the
        // rank piles.
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
                15 * getyScale(), 32 * getyScale());
        // Vertical step between stacked cards in the dealt columns, 7 scaled units.
        int cardYSpace = (int) (7 * getyScale());
        // Foundations fill columns 1 to 8 of the bottom row, each seeded with one card from
        // getCardbySuitAndRank; the second argument runs 4, 2, 1, 3 and then repeats for the
        // second four.
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 4),
                cardHeight, cardWidth, X[1], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 
                cardHeight, cardWidth, X[2], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 1),
                cardHeight, cardWidth, X[3], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 
                cardHeight, cardWidth, X[4], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 4),
                cardHeight, cardWidth, X[5], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 
                cardHeight, cardWidth, X[6], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 1),
                cardHeight, cardWidth, X[7], Y[3], 0, 0));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 
                cardHeight, cardWidth, X[8], Y[3], 0, 0));



        // Four columns of twelve cards, 48 dealt in all, fanned downward by cardYSpace in columns
        // 3 to 6.
        addPile(new LadyPile(cardDeck.deal(12), cardHeight, cardWidth,
                X[3], Y[1], 0, cardYSpace));
        addPile(new LadyPile(cardDeck.deal(12), cardHeight, cardWidth,
                X[4], Y[1], 0, cardYSpace));
        addPile(new LadyPile(cardDeck.deal(12), cardHeight, cardWidth,
                X[5], Y[1], 0, cardYSpace));
        addPile(new LadyPile(cardDeck.deal(12), cardHeight, cardWidth,
                X[6], Y[1], 0, cardYSpace));

        // one pile per rank
        addPile(new Pile(cardDeck.getCardsbyRank(2), cardHeight, cardWidth,
                X[1], Y[2], 0, 0));
        // The rank piles form a U around the dealt columns: ranks 2 to 4 climb column 1 from row 2
        // to row 0, ranks 5 to 11 run along row 0 from column 2 to column 8, and ranks 12 and 13
        // come down column 8 to row 2, each lying flat with no card offset.
        addPile(new Pile(cardDeck.getCardsbyRank(3), cardHeight, cardWidth,
                X[1], Y[1], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(4), cardHeight, cardWidth,
                X[1], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(5), cardHeight, cardWidth,
                X[2], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(6), cardHeight, cardWidth,
                X[3], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(7), cardHeight, cardWidth,
                X[4], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(8), cardHeight, cardWidth,
                X[5], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(9), cardHeight, cardWidth,
                X[6], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(10), cardHeight, cardWidth,
                X[7], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(11), cardHeight, cardWidth,
                X[8], Y[0], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(12), cardHeight, cardWidth,
                X[8], Y[1], 0, 0));
        addPile(new Pile(cardDeck.getCardsbyRank(13), cardHeight, cardWidth,
                X[8], Y[2], 0, 0));
    }

    @Override
    public boolean checkWinner() {
        // Winning depends only on the foundations, checked through fullTargetCheck.
        return fullTargetCheck();
    }
    
    @Override
    public int helpPointer () {
        // Resource id of this game's instruction text.
        return R.string.ladyofthemanorinstructions;
    }
}

/*
 * Builds a tableau with eight target piles in two middle rows, each seeded with one card taken
 * from cardDeck, ringed by twelve BoxKitePile piles of eight dealt cards: four above, two on each
 * side and four below. The eight seed cards plus 96 dealt cards account for 104 cards.
 * checkWinner() ends the game once eight target piles hold 13 cards each.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BoxKitePile;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class BoxKiteGame extends SolitaireGame {
    private static final long serialVersionUID = -6626646193747943187L;

    /**
     * Constructor
     * 
     * @param context
     */
    public BoxKiteGame(Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Column and row anchors; the layout reads X[1] to X[6] and Y[0] to Y[3].
        int[] X = calculateX(getScreenWidth(), cardWidth, 8, 60 * getxScale(),
                60 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 30 * getyScale(),
                30 * getyScale());

        // The first row seeds four TargetPile piles with cards requested with first argument 1,
        // and the second row seeds four KingTargetPile piles with first argument 13. In both rows
        // the second argument runs 1, 3, 4, 2 across columns X[2] to X[5].
        int i;

        // Ace pile, 2/3/4 piles
        addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 1), cardHeight,
                cardWidth, X[2], Y[1], 0, 0));
        addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 3), cardHeight,
                cardWidth, X[3], Y[1], 0, 0));
        addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 4), cardHeight,
                cardWidth, X[4], Y[1], 0, 0));
        addPile(new TargetPile(cardDeck.getCardbySuitAndRank(1, 2), cardHeight,
                cardWidth, X[5], Y[1], 0, 0));

        // King pile, 2/3/4 piles
        addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 1),
                cardHeight, cardWidth, X[2], Y[2], 0, 0));
        addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 3),
                cardHeight, cardWidth, X[3], Y[2], 0, 0));
        addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 4),
                cardHeight, cardWidth, X[4], Y[2], 0, 0));
        addPile(new KingTargetPile(cardDeck.getCardbySuitAndRank(13, 2),
                cardHeight, cardWidth, X[5], Y[2], 0, 0));

        // A scaled gap that pushes the surrounding piles away from the target block: up for the
        // top row, down for the bottom row and outward for the side piles.
        int offsetY = (int)(15 * getyScale());
        int offsetX = (int)(15 * getxScale());
        // top piles
        for (i = 2; i <= 5; i++) {
            // Each BoxKitePile takes eight cards from cardDeck, in the order the piles are added.
            addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth,
                    X[i], Y[0] - offsetY, 0, 0));
        }
        // left upper center pile
        addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth, X[1]
                - offsetX, Y[1], 0, 0));
        // right upper center pile
        addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth, X[6]
                + offsetX, Y[1], 0, 0));
        // left lower center pile
        addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth, X[1]
                - offsetX, Y[2], 0, 0));
        // right lower center pile
        addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth, X[6]
                + offsetX, Y[2], 0, 0));
        // bottom piles
        for (i = 2; i < 6; i++) {
            addPile(new BoxKitePile(cardDeck.deal(8), cardHeight, cardWidth,
                    X[i], Y[3] + offsetY, 0, 0));
        }
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 2;
    }

    @Override
    public boolean checkWinner() {
        // count all full target piles, if =the number the game is over.
        int fullTargets = 0;
        // Any TargetPile instance, subclasses included, counts once it holds 13 cards; the game is
        // won only when the count reaches 8.
        for (Pile p : pileList) {
            if ((p instanceof TargetPile) && p.getCardPile().size() == 13) {
                fullTargets++;
            }
        }
        if (fullTargets == 8) {
            return true;
        }
        return false;
    }

    @Override
    public int helpPointer() {
        return R.string.boxkiteinstructions;
    }
}

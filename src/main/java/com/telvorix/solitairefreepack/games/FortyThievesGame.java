/*
 * Sets up and plays Forty Thieves from two decks: eight mixed-suit targets on the top row, ten
 * tableau columns of four cards, and a stock and dealt pile on the left. Tableau piles use rule
 * set 7, with expansion turned off. A tap on the stock moves its top card straight to the dealt
 * pile and records an undo entry. The stock is never refilled. The game is won when all eight
 * targets hold 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class FortyThievesGame extends SolitaireGame {
    private static final long serialVersionUID = -5984655552052134220L;
    Pile dealtPile;
    Pile undealtPile;

    public FortyThievesGame(Context c) {
        super(c, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        int cardsInRow = 11;
        int cardsInCol = 4;
        int i;
        // There are eleven columns: column 0 for the stock, columns 1 to 10 for the tableau, and
        // the targets over columns 2 to 9.
        int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 15.0f * getxScale(), 5.0f * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 5 * getyScale(), 25.0f * getyScale());
        int cardYSpace = (int) (15 * getyScale());
        // Starting at column 2 places the eight targets over the middle of the ten tableau
        // columns.
        i = 2;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));

        // TargetPiles in this game don't have to be all the same suit
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                p = (TargetPile) p;
                ((TargetPile) p).setUniqueSuit(false);
            }
        }

        // The ten tableau columns fill X[1] to X[10] on row 1, four cards each, 40 cards in all.
        i = 1;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(4), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));

        // FortyThieves uses rule set 7 for the tableau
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
        undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int) (X[0] - 10 * getxScale()),
                (int) (Y[2] + 30 * getyScale()), 0, 0);
        addPile(undealtPile);
    }

    @Override
    public void onActionDown(int X, int Y) {
        Pile p = touchedPile(X, Y);
        if (p instanceof UnDealtPile) {
            // A tap on an empty stock does nothing, so the stock is dealt through once with no
            // redeal.
            if (undealtPile.size() > 0) {
                getSoundManager().play(3);
                // The card moves directly rather than through makeMove. saveUndo runs after the
                // add because it records the dealt pile's new top card as the card taken from the
                // stock.
                dealtPile.addPile(undealtPile.removeLastCard());
                saveUndo(dealtPile, undealtPile, Pile.returnCardPile(dealtPile.getLastCard()));
            }
        } else
            super.onActionDown(X, Y);
    }

    @Override
    public boolean checkWinner() {
        int count = 0;
        for (Pile tp : pileList) {
            if (tp instanceof TargetPile) {
                if (tp.size() == 13) {
                    count++;
                }
            }
        }
        // Two decks give 104 cards, which is 8 × 13, so eight full targets means every card is
        // home.
        if (count == 8)
            return true;
        else
            return false;
    }

    @Override
    public int helpPointer() {
        return R.string.fortythievesinstructions;
    }
}

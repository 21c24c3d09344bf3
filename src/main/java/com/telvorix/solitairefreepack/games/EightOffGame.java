/*
 * Builds and plays Eight Off from one deck: eight tableau columns of six cards, four targets in a
 * column on the right, and eight free cells, four of which start with a card (48 + 4 = 52).
 * Tableau piles get rule set 7 and check-locks rule 2. autoPlay sends one exposed card to a target
 * per call, gated by goodMove. checkWinner counts full targets.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class EightOffGame extends SolitaireGame {
    private static final long serialVersionUID = 8019390282179889218L;

    public EightOffGame(Context c) {
        super(c);

    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Nine columns hold the eight tableau or free-cell columns plus the target column; four
        // rows let the targets stack vertically.
        int cardsInRow = 9;
        int cardsInCol = 4;
        int i;
        int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 10.0f * getxScale(), 15.0f * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 2.0f * getyScale(), 10.0f * getyScale());

        setTimeX((int) (9 * getxScale()));
        setTimeY((int) (getScreenHeight() - 20 * getyScale()));
        setScoreX((int) (9 * getxScale()));
        i = 0;
        // start off with tableau piles
        int cardYSpace = (int) (18 * getyScale());
        // This nudges the target column right by a scaled offset, apart from the eighth tableau
        // column.
        int cardXoffset = (int) (5 * getxScale());
        // The tableau uses row Y[1], just below the free cells on row Y[0].
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, X[i], Y[1], 0, cardYSpace));
        i++;
        // i is 8 here, so the targets fill X[8] across rows 0 to 3.
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i] + cardXoffset, Y[0], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i] + cardXoffset, Y[1], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i] + cardXoffset, Y[2], 0, 0));
        addPile(new TargetPile(null, cardHeight, cardWidth, X[i] + cardXoffset, Y[3], 0, 0));
        // i is reset so the free cells fill columns 0 to 7 on row 0, above the tableau.
        i = 0;
        // free cells
        addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        i++;
        addPile(new FreeCellPile(null, cardHeight, cardWidth, X[i], Y[0], 0, 0));
        // done with free cells
        // 8-Off uses rule set 7 for the tableau
        for (Pile p : pileList) {
            if (p instanceof FreeCellStackPile) {
                p.setRuleSet(7);
                p = (FreeCellStackPile) p;
                ((FreeCellStackPile) p).setCheckLocksRule(2);
            }
        }
    }

    @Override
    public boolean checkWinner() {
        // The result is true only when exactly four target piles each hold 13 cards, which is the
        // full deck.
        int count = 0;
        for (Pile tp : pileList) {
            if (tp instanceof TargetPile) {
                if (tp.getCardPile().size() == 13) {
                    count++;
                }
            }
        }
        if (count == 4)
            return true;
        else
            return false;
    }

    @Override
    public synchronized boolean autoPlay() {
        // Piles are scanned in pileList order, and the first top card that a target accepts and
        // goodMove allows is moved. The method returns true after that single move, so the caller
        // can call again; it returns false when nothing qualifies.
        for (Pile p : pileList) {
            if ((p instanceof FreeCellStackPile) || (p instanceof DealtPile) || (p instanceof FreeCellPile)) {
                if (p.size() > 0) {
                    for (Pile p2 : pileList) {
                        if ((p2 instanceof TargetPile) && p2.checkRules(p.getLastCard())
                                && (goodMove(p.getLastCard()))) {
                            makeMove(p2, p, p.getLastCard(), true, true, true);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the move is okay for auto play. Aces and deuces are always played; higher cards only once
     * both cards one rank lower of the other colour are on the targets.
     * 
     * @param c
     *            , The card to be played to the target
     * @return true = make move, false = skip move
     */
    private boolean goodMove(Card c) {
        if (c.getCardRank() == 1 || c.getCardRank() == 2)
            return true;
        // count tallies every card on any target that is one rank lower and of the other colour.
        // For example, a red 5 needs both black 4s on the targets, which makes count 2.
        int count = 0;
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                for (Card tc : p.getCardPile()) {
                    if (tc.getCardRank() + 1 == c.getCardRank() && (!tc.colorMatch(c))) {
                        count++;
                    }
                }
            }
        }
        // A single deck has exactly two cards of each rank in the other colour, so 2 means both
        // are already home.
        if (count == 2)
            return true;
        return false;
    }

    @Override
    public int helpPointer() {
        return R.string.eightoffinstructions;
    }
}

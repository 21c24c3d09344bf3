/*
 * Deals and plays a large-card game with seven tableau columns and four target piles. setupPiles
 * puts the empty targets in a column at the right and deals columns of 1, 6, 7, 8, 9, 10 and 11
 * cards. In each column after the first, every card below the top five is locked. checkWinner
 * reports a win when all four targets hold 13 cards. autoPlay moves at most one top card per call
 * to a target, and only when both the target's rules and goodMove allow it.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.YukonPile;

public class YukonGame extends SolitaireGame {

    private static final long serialVersionUID = 8883390261438738138L;

    Pile tableau1;

    Pile tableau2;

    Pile tableau3;

    Pile tableau4;

    Pile tableau5;

    Pile tableau6;

    Pile tableau7;

    public YukonGame(Context context) {
        super(context);
        this.setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Calculate the x and the y parameters
        int cardsInRow = 8;
        int cardsInCol = 4;
        // The grid has eight columns by four rows: the tableau uses columns 0 to 6, and the
        // targets stack down column 7, shifted right by 10 * xScale.
        int[] X = calculateX(this.getScreenWidth(), cardWidth, cardsInRow,
                11.0f * getxScale(), 16.0f * getxScale());
        int[] Y = calculateY(this.getScreenHeight(), cardHeight, cardsInCol,
                5.0f * getyScale(), 2.0f * getyScale());

        // place the timer
        setTimeX(2);
        // The timer sits at the left edge, 20 * yScale above the bottom of the screen.
        this.setTimeY((int) (getScreenHeight() - 20.0f * getyScale()));

        // Vertical fan offset between cards in a column.
        int cardYSpace = (int) (20.0f * getyScale());
        // Place the target piles
        addPile(new TargetPile(null, cardHeight, cardWidth, X[7]
                + (int) (10.0f * getxScale()), Y[0], 0, 0));

        addPile(new TargetPile(null, cardHeight, cardWidth, X[7]
                + (int) (10.0f * getxScale()), Y[1], 0, 0));

        addPile(new TargetPile(null, cardHeight, cardWidth, X[7]
                + (int) (10.0f * getxScale()), Y[2], 0, 0));

        addPile(new TargetPile(null, cardHeight, cardWidth, X[7]
                + (int) (10.0f * getxScale()), Y[3], 0, 0));
        // Place the tableau piles
        tableau1 = new YukonPile(cardDeck.deal(1), cardHeight, cardWidth, X[0],
                Y[0], 0, cardYSpace);
        addPile(tableau1);
        // Locking happens after addPile and covers indices 0 to size - 6, leaving the top five
        // cards open. The columns take 1 + 6 + 7 + 8 + 9 + 10 + 11 = 52 cards in all.
        tableau2 = new YukonPile(cardDeck.deal(6), cardHeight, cardWidth, X[1],
                Y[0], 0, cardYSpace);
        addPile(tableau2);
        tableau2.getCardPile().get(0).lockCard();

        tableau3 = new YukonPile(cardDeck.deal(7), cardHeight, cardWidth, X[2],
                Y[0], 0, cardYSpace);
        addPile(tableau3);
        tableau3.getCardPile().get(0).lockCard();
        tableau3.getCardPile().get(1).lockCard();

        tableau4 = new YukonPile(cardDeck.deal(8), cardHeight, cardWidth, X[3],
                Y[0], 0, cardYSpace);
        addPile(tableau4);
        tableau4.getCardPile().get(0).lockCard();
        tableau4.getCardPile().get(1).lockCard();
        tableau4.getCardPile().get(2).lockCard();

        tableau5 = new YukonPile(cardDeck.deal(9), cardHeight, cardWidth, X[4],
                Y[0], 0, cardYSpace);
        addPile(tableau5);
        tableau5.getCardPile().get(0).lockCard();
        tableau5.getCardPile().get(1).lockCard();
        tableau5.getCardPile().get(2).lockCard();
        tableau5.getCardPile().get(3).lockCard();

        tableau6 = new YukonPile(cardDeck.deal(10), cardHeight, cardWidth,
                X[5], Y[0], 0, cardYSpace);
        addPile(tableau6);
        tableau6.getCardPile().get(0).lockCard();
        tableau6.getCardPile().get(1).lockCard();
        tableau6.getCardPile().get(2).lockCard();
        tableau6.getCardPile().get(3).lockCard();
        tableau6.getCardPile().get(4).lockCard();

        tableau7 = new YukonPile(cardDeck.deal(11), cardHeight, cardWidth,
                X[6], Y[0], 0, cardYSpace);
        addPile(tableau7);
        tableau7.getCardPile().get(0).lockCard();
        tableau7.getCardPile().get(1).lockCard();
        tableau7.getCardPile().get(2).lockCard();
        tableau7.getCardPile().get(3).lockCard();
        tableau7.getCardPile().get(4).lockCard();
        tableau7.getCardPile().get(5).lockCard();

    }

    @Override
    public int helpPointer() {
        return R.string.yukoninstructions;
    }

    @Override
    public boolean checkWinner() {
        // Only targets with exactly 13 cards are counted; the order of their cards isn't checked
        // here.
        int fullTargets = 0;
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                if (p.getCardPile().size() == 13) {
                    fullTargets++;
                }
            }
        }
        return fullTargets == 4;
    }

    @Override
    public synchronized boolean autoPlay() {
        // Scans the columns in pileList order and, for each non-empty column's top card, every
        // target. The first pair accepted by both checkRules and goodMove is moved and the method
        // returns true, so each call makes at most one move. It returns false when nothing
        // qualifies, including when every column is empty.
        for (Pile p : pileList) {
            if (p instanceof YukonPile) {
                if (p.size() > 0) {
                    for (Pile pile : pileList) {
                        if (pile instanceof TargetPile
                                && pile.checkRules(p.getLastCard())) {
                            if (goodMove(p.getLastCard())) {
                                makeMove(pile, p, p.getLastCard(),
                                        true, true, true);
                                return true;

                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean goodMove(Card lastCard) {
        // Aces and twos always go up. Any other card goes up only when exactly two target cards
        // are one rank lower and fail colorMatch with it. For example, a 7 waits until two 6s that
        // don't colour-match it sit on the targets.
        if (lastCard.getCardRank() == 1 || lastCard.getCardRank() == 2)
            return true;
        int count = 0;
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                for (Card c : p.getCardPile()) {
                    if (c.getCardRank() + 1 == lastCard.getCardRank()
                            && (!c.colorMatch(lastCard))) {
                        count++;
                    }
                }
            }
        }
        return count == 2;

    }

}

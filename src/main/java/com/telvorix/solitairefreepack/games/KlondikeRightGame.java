/*
 * Sets up a Klondike deal with the stock and waste at the right end of the top row and the four
 * foundations on the left. setupPiles splits the screen into seven columns and four rows. It deals
 * seven tableau piles of one to seven cards with all but the top card locked, then adds the waste,
 * the stock and the foundations to the shared pileList. Taps on the stock go to dealNewCards,
 * which this class does not define. checkWinner, autoPlay and goodMove scan pileList by pile type.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikePile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class KlondikeRightGame extends SolitaireGame {

    private static final long serialVersionUID = -7905782963134993119L;
    /**
     * The tableau, waste and stock fields are package-visible so a subclass can reposition or
     * replace them after this setup runs.
     */
    Pile tableau1;
    Pile tableau2;
    Pile tableau3;
    Pile tableau4;
    Pile tableau5;
    Pile tableau6;
    Pile tableau7;
    DealtPile dealtPile;
    UnDealtPile undealtPile;

    public KlondikeRightGame(Context context) {
        super(context);
        setUseAnimation(true);
        setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Seven evenly spaced columns. Y[0] is the top row for the stock, waste and foundations,
        // raised by ten scaled units, and Y[1] is the tableau row.
        int[] X = calculateX(getScreenWidth(), cardWidth, 7, 30 * getxScale(), 30 * getxScale());
        int Y[] = calculateY(getScreenHeight(), cardHeight, 4, 20 * getyScale(),
                10 * getyScale());
        // Vertical offset between cards fanned down a tableau pile.
        int cardYSpace = (int) (20 * getyScale());

        tableau1 = new KlondikePile(cardDeck.deal(1), cardHeight, cardWidth, X[0], Y[1], 0,
                cardYSpace);
        addPile(tableau1);

        tableau2 = new KlondikePile(cardDeck.deal(2), cardHeight, cardWidth, X[1], Y[1], 0,
                cardYSpace);
        addPile(tableau2);
        // Locking every card below the last leaves only each pile's top card unlocked. Pile n
        // locks indices 0 through n-2, so pile 1 locks none and pile 7 locks six.
        tableau2.getCardPile().get(0).lockCard();

        tableau3 = new KlondikePile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[1], 0,
                cardYSpace);
        addPile(tableau3);
        tableau3.getCardPile().get(0).lockCard();
        tableau3.getCardPile().get(1).lockCard();

        tableau4 = new KlondikePile(cardDeck.deal(4), cardHeight, cardWidth, X[3], Y[1], 0,
                cardYSpace);
        addPile(tableau4);
        tableau4.getCardPile().get(0).lockCard();
        tableau4.getCardPile().get(1).lockCard();
        tableau4.getCardPile().get(2).lockCard();

        tableau5 = new KlondikePile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[1], 0,
                cardYSpace);
        addPile(tableau5);
        tableau5.getCardPile().get(0).lockCard();
        tableau5.getCardPile().get(1).lockCard();
        tableau5.getCardPile().get(2).lockCard();
        tableau5.getCardPile().get(3).lockCard();

        tableau6 = new KlondikePile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[1], 0,
                cardYSpace);
        addPile(tableau6);
        tableau6.getCardPile().get(0).lockCard();
        tableau6.getCardPile().get(1).lockCard();
        tableau6.getCardPile().get(2).lockCard();
        tableau6.getCardPile().get(3).lockCard();
        tableau6.getCardPile().get(4).lockCard();

        tableau7 = new KlondikePile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[1], 0,
                cardYSpace);
        addPile(tableau7);
        tableau7.getCardPile().get(0).lockCard();
        tableau7.getCardPile().get(1).lockCard();
        tableau7.getCardPile().get(2).lockCard();
        tableau7.getCardPile().get(3).lockCard();
        tableau7.getCardPile().get(4).lockCard();
        tableau7.getCardPile().get(5).lockCard();

        // The waste sits just right of column five, starts with three dealt cards and spreads them
        // sideways by its horizontal spacing.
        dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth,
                (int) (X[4] + 15 * getxScale()),
                (int) (Y[0] - 10 * getyScale()), (int) (18 * getxScale()), 0);
        addPile(dealtPile);

        // The stock takes the next deal from the deck and sits in the last column, level with the
        // waste.
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(50), cardHeight, cardWidth, X[6],
                (int) (Y[0] - 10 * getyScale()), 0, 0);
        addPile(undealtPile);

        ((TargetPile) addPile(new TargetPile(null, cardHeight, cardWidth, X[0], (int) (Y[0] - 10 * getyScale()),
                0, 0))).setUniqueSuit(false);
        ((TargetPile) addPile(new TargetPile(null, cardHeight, cardWidth, X[1], (int) (Y[0] - 10 * getyScale()),
                0, 0))).setUniqueSuit(false);
        ((TargetPile) addPile(new TargetPile(null, cardHeight, cardWidth, X[2], (int) (Y[0] - 10 * getyScale()),
                0, 0))).setUniqueSuit(false);
        ((TargetPile) addPile(new TargetPile(null, cardHeight, cardWidth, X[3], (int) (Y[0] - 10 * getyScale()),
                0, 0))).setUniqueSuit(false);

    }

    @Override
    public void onActionDown(int X, int Y) {
        Pile touchedPile = undealtPile;

        // A stock tap deals whenever the stock or the waste still has cards, and dealNewCards
        // decides what an empty stock does. Any other tap, or a stock tap when both piles are
        // empty, goes to the base handler.
        if (touchedPile.isTouched(X, Y)
                && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0)) {
            dealNewCards();
        } else {
            super.onActionDown(X, Y);
        }
    }

    @Override
    public boolean checkWinner() {
        // Counts foundations holding thirteen cards, and only four full ones win. For example,
        // three full foundations plus one with twelve cards still returns false.
        int fullTargets = 0;
        for (Pile p : pileList) {
            if (p instanceof TargetPile && p.getCardPile().size() == 13) {

                fullTargets++;
            }
        }
        if (fullTargets == 4) {
            return true;
        }
        return false;
    }

    @Override
    public int helpPointer() {

        return R.string.klondikerightinstructions;
    }

    /*
     * Moves one card from a tableau or dealt pile onto a target pile when the
     * target accepts it and the move is considered safe.
     */
    @Override
    public synchronized boolean autoPlay() {
        // Only tableau and waste piles are sources, tried in pileList order against each
        // foundation. The first top card that a foundation accepts and goodMove approves is moved,
        // and returning right away means each call plays at most one card.
        for (Pile p : pileList) {
            if (p instanceof KlondikePile || p instanceof DealtPile) {
                if (p.size() > 0) {
                    for (Pile p2 : pileList) {
                        if (p2 instanceof TargetPile && p2.checkRules(p.getLastCard())
                                && goodMove(p.getLastCard())) {
                            makeMove(p2, p, p.getLastCard(), true, true, true);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /*
     * Aces and twos are always safe. Any higher card is only safe once both
     * cards one rank lower of the opposite colour are on the target piles.
     */
    private boolean goodMove(Card lastCard) {
        if (lastCard.getCardRank() == 1 || lastCard.getCardRank() == 2) {
            return true;
        }
        // Counts foundation cards anywhere in each pile, not just on top, that are exactly one
        // rank lower and of the other colour. Example: a red six passes only when two black fives
        // are on the foundations; with one black five the count is 1 and the card stays put.
        int count = 0;
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {

                for (Card c : p.getCardPile()) {
                    if (c.getCardRank() + 1 == lastCard.getCardRank() && !c.colorMatch(lastCard)) {

                        count++;
                    }
                }
            }
        }

        if (count == 2) {
            return true;
        } else {
            return false;
        }
    }
}

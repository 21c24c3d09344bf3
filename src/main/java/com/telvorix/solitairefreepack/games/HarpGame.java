/*
 * Sets up and runs a game with nine tableau piles, a draw pile with a waste pile beside it, and
 * eight finish piles whose unique-suit flag is turned off. setupPiles deals the tableau in a
 * staircase of one to nine cards and then lays out the top row. onActionDown turns taps on the
 * draw pile into single-card deals and counts each tap made while the draw pile is empty.
 * dealCount holds that count: onActionDown limits dealing with it, and undo and redo adjust it so
 * that stepping through the history keeps it in line with the board. autoPlay moves top cards to
 * the finish piles only when goodMove approves.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtOnePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.HarpPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class HarpGame extends SolitaireGame {

    private static final long serialVersionUID = 6839985922520760411L;
    private UnDealtPile undealtPile;
    private DealtPile dealtPile;
    private Pile tableau1;
    private Pile tableau2;
    private Pile tableau3;
    private Pile tableau4;
    private Pile tableau5;
    private Pile tableau6;
    private Pile tableau7;
    private Pile tableau8;
    private Pile tableau9;
    /**
     * Number of taps made on the empty draw pile so far. Dealing stops once it reaches 4, and undo
     * and redo move it down and up with multi-card moves into the draw pile.
     */
    private int dealCount;

    public HarpGame(Context context) {
        super(context, 2);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Nine equal columns for the tableau row. Rows are computed for four slots, but only Y[1]
        // is used for the tableau.
        int[] X = this.calculateX(getScreenWidth(), cardWidth, 9, getxScale() * 10, getxScale() * 10);
        int[] Y = this.calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 10, getyScale() * 10);
        int cardYSpace = (int) (12 * this.getyScale());
        // tableaus
        this.tableau1 = new HarpPile(this.cardDeck.deal(1), this.cardHeight, this.cardWidth, X[0], Y[1], 0,
                cardYSpace);
        addPile(this.tableau1);

        this.tableau2 = new HarpPile(this.cardDeck.deal(2), this.cardHeight, this.cardWidth, X[1], Y[1], 0, cardYSpace);
        addPile(this.tableau2);
        // Tableau n is dealt n cards, and its cards at indices 0 to n-2 are turned face down so
        // only the top card shows. Tableau1 therefore has nothing to flip, and tableau9 flips
        // indices 0 to 7.
        this.tableau2.getCardPile().get(0).setFaceUp(false);

        this.tableau3 = new HarpPile(this.cardDeck.deal(3), this.cardHeight, this.cardWidth, X[2], Y[1], 0, cardYSpace);
        addPile(this.tableau3);
        this.tableau3.getCardPile().get(0).setFaceUp(false);
        this.tableau3.getCardPile().get(1).setFaceUp(false);

        this.tableau4 = new HarpPile(this.cardDeck.deal(4), this.cardHeight, this.cardWidth, X[3], Y[1], 0, cardYSpace);
        addPile(this.tableau4);
        this.tableau4.getCardPile().get(0).setFaceUp(false);
        this.tableau4.getCardPile().get(1).setFaceUp(false);
        this.tableau4.getCardPile().get(2).setFaceUp(false);

        this.tableau5 = new HarpPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[4], Y[1], 0, cardYSpace);
        addPile(this.tableau5);
        this.tableau5.getCardPile().get(0).setFaceUp(false);
        this.tableau5.getCardPile().get(1).setFaceUp(false);
        this.tableau5.getCardPile().get(2).setFaceUp(false);
        this.tableau5.getCardPile().get(3).setFaceUp(false);

        this.tableau6 = new HarpPile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth, X[5], Y[1], 0, cardYSpace);
        addPile(this.tableau6);

        this.tableau6.getCardPile().get(0).setFaceUp(false);
        this.tableau6.getCardPile().get(1).setFaceUp(false);
        this.tableau6.getCardPile().get(2).setFaceUp(false);
        this.tableau6.getCardPile().get(3).setFaceUp(false);
        this.tableau6.getCardPile().get(4).setFaceUp(false);

        this.tableau7 = new HarpPile(this.cardDeck.deal(7), this.cardHeight, this.cardWidth, X[6], Y[1], 0, cardYSpace);
        addPile(this.tableau7);
        this.tableau7.getCardPile().get(0).setFaceUp(false);
        this.tableau7.getCardPile().get(1).setFaceUp(false);
        this.tableau7.getCardPile().get(2).setFaceUp(false);
        this.tableau7.getCardPile().get(3).setFaceUp(false);
        this.tableau7.getCardPile().get(4).setFaceUp(false);
        this.tableau7.getCardPile().get(5).setFaceUp(false);

        this.tableau8 = new HarpPile(this.cardDeck.deal(8), this.cardHeight, this.cardWidth, X[7], Y[1], 0, cardYSpace);
        addPile(this.tableau8);
        this.tableau8.getCardPile().get(0).setFaceUp(false);
        this.tableau8.getCardPile().get(1).setFaceUp(false);
        this.tableau8.getCardPile().get(2).setFaceUp(false);
        this.tableau8.getCardPile().get(3).setFaceUp(false);
        this.tableau8.getCardPile().get(4).setFaceUp(false);
        this.tableau8.getCardPile().get(5).setFaceUp(false);
        this.tableau8.getCardPile().get(6).setFaceUp(false);

        this.tableau9 = new HarpPile(this.cardDeck.deal(9), this.cardHeight, this.cardWidth, X[8], Y[1], 0, cardYSpace);
        addPile(this.tableau9);
        this.tableau9.getCardPile().get(0).setFaceUp(false);
        this.tableau9.getCardPile().get(1).setFaceUp(false);
        this.tableau9.getCardPile().get(2).setFaceUp(false);
        this.tableau9.getCardPile().get(3).setFaceUp(false);
        this.tableau9.getCardPile().get(4).setFaceUp(false);
        this.tableau9.getCardPile().get(5).setFaceUp(false);
        this.tableau9.getCardPile().get(6).setFaceUp(false);
        this.tableau9.getCardPile().get(7).setFaceUp(false);

        // The top row is split into eleven columns: the draw pile at X[0], the waste at X[1], X[2]
        // left empty as a gap, and the eight finish piles at X[3] to X[10].
        X = this.calculateX(getScreenWidth(), cardWidth, 11, getxScale() * 10, getxScale() * 10);
        Y = this.calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 10, getyScale() * 10);
        // Dealt Pile
        this.dealtPile = new DealtOnePile(this.cardDeck.deal(1), this.cardHeight, this.cardWidth, X[1], Y[0],
                (int) (15 * this.getxScale()), 0);
        // The waste starts with one card and spreads later cards sideways by 15 scaled units.
        addPile(dealtPile);

        // Undealt pile
        this.undealtPile = new KlondikeUnDealtPile(this.cardDeck.deal(100), this.cardHeight, this.cardWidth, X[0],
                Y[0], 0, 0);
        addPile(this.undealtPile);

        // add Finish piles
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[3], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[4], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[5], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[6], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[7], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[8], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[9], Y[0], 0, 0));
        addPile(new TargetPile(null, this.cardHeight, this.cardWidth, X[10], Y[0], 0, 0));

        // Clears the unique-suit flag on every finish pile. The loop runs after all piles are
        // added, so all eight are reached.
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                p = (TargetPile) p;
                ((TargetPile) p).setUniqueSuit(false);
            }
        }
    }

    @Override
    public void onActionDown(int X, int Y) {
        // A tap on the draw pile is handled here only while the draw pile or the waste still holds
        // cards. With both empty, the tap falls through to the base handler.
        if (this.undealtPile.isTouched(X, Y) && (this.undealtPile.getCardPile().size() > 0 || this.dealtPile.getCardPile().size() > 0)) {
            // Trace with dealCount 3 and an empty draw pile: the tap raises the count to 4, the
            // inner check fails and nothing is dealt, and every later tap fails the outer check.
            // Starting from 0, only three empty-pile taps, at counts 0 to 2, go on to call
            // dealNewCards.
            if (this.getDealCount() < 4) {

                if (this.undealtPile.size() == 0) {
                    this.setDealCount(this.getDealCount() + 1);
                }
                // Checked again because the increment above may have just reached the limit.
                if (this.getDealCount() < 4) {
                    this.dealNewCards(1);
                }
            }
        } else {
            super.onActionDown(X, Y);
        }
    }

    /**
     * Keeps the deal count in step when a redeal to the undealt pile is undone
     */
    @Override
    public void undo() {
        // Reads the newest history entry before calling super.undo. A move into the draw pile of
        // more than one card is treated as a refill and lowers the count; single-card moves leave
        // the count alone.
        if (this.undoPointer > 0
                && this.undoPileTo.get(this.undoPointer - 1) == this.undealtPile
                && this.undoPile.get(this.undoPointer - 1).size() > 1) {
            this.setDealCount(this.getDealCount() - 1);
        }

        super.undo();
    }

    @Override
    public void redo() {
        // Saves the entry index first so the replayed entry can be found after super.redo. The
        // count only rises if the pointer actually advanced, so a redo with nothing to replay
        // changes nothing.
        final int redoIndex = this.undoPointer;

        super.redo();

        if (this.undoPointer > redoIndex
                && this.undoPileTo.get(redoIndex) == this.undealtPile
                && this.undoPile.get(redoIndex).size() > 1) {
            this.setDealCount(this.getDealCount() + 1);
        }

    }

    @Override
    public synchronized boolean autoPlay() {

        // loop thru all piles
        for (final Pile p : pileList) {

            // make sure is a talaeu and has a card
            if (!(p instanceof HarpPile) && !(p instanceof DealtPile))
                continue;
            // Only tableau piles and the waste act as sources. For each non-empty source, its top
            // card goes to the first finish pile whose rules accept it, provided goodMove also
            // agrees.
            if (p.size() > 0) {
                // look thru all finish piles for available place
                // if exists move card
                for (final Pile t : pileList) {
                    if (t instanceof TargetPile) {
                        if (!((TargetPile) t).checkRules(p.getLastCard()))
                            continue;

                        if (this.goodMove(p.getLastCard())) {
                            this.makeMove(t, p, p.getLastCard(), true, true, true);
                            // Returns after one move, so each call moves at most one card. A false
                            // result means no source had a card that passed both checks.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Aces and twos can always be finished; other cards only when four cards
     * of the next lower rank and the opposite color are on the finish piles
     *
     * @param lastCard
     * @return
     */
    private boolean goodMove(final Card lastCard) {
        if (lastCard.getCardRank() == 1 || lastCard.getCardRank() == 2)
            return true;

        // Counts the cards on all finish piles that are one rank lower and of the other color.
        // Example: a red 5 qualifies only when exactly four black 4s are already on the finish
        // piles; any other count blocks it.
        int count = 0;
        for (final Pile p : pileList) {
            if (p instanceof TargetPile) {
                for (final Card c : p.getCardPile()) {
                    if (c.getCardRank() + 1 == lastCard.getCardRank() && !c.colorMatch(lastCard))
                        count++;
                }
            }
        }
        return count == 4;
    }

    @Override
    public int helpPointer() {
        return R.string.harpinstructions;
    }

    @Override
    public boolean checkWinner() {
        // The win test is left to the base check on the finish piles.
        return this.fullTargetCheck();
    }

    public void setDealCount(final int dealCount) {
        this.dealCount = dealCount;
    }

    public int getDealCount() {
        return this.dealCount;
    }
}

/*
 * Runs a solitaire game on a five-by-five grid of single-card spaces numbered 1 to 25, with a
 * stock on the left and a discard pile on the right. A successful touch sends the floating card
 * and the touched pile's top card to the discard pile. Tapping the stock runs multiMove, which
 * queues moves that slide cards back into the earliest empty space and refill space 25 from the
 * stock. The counter moveNumber numbers those queued moves and returns to zero once a pass queues
 * nothing.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.MonteCarloPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class MonteCarloGame extends SolitaireGame {

    private static final long serialVersionUID = -4912757709762192774L;

    /**
     * Receives every discarded pair; checkWinner compares its size with 52.
     */
    DiscardPile discardPile;

    /**
     * Running id for each queued fill move; reset to 0 in multiMove when a pass queues no move.
     */
    protected int moveNumber;

    UnDealtPile unDealtPile;

    public MonteCarloGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Seven columns: X[0] holds the stock, X[1] to X[5] the grid, X[6] the discard pile.
        final int X[] = calculateX(getScreenWidth(), cardWidth, 7, 40 * getxScale(), 40 * getxScale());
        final int Y[] = calculateY(getScreenHeight(), cardHeight, 5, 5 * getyScale(), 5 * getyScale());
        // Space numbers run 1 to 25 row by row, so space n+1 is right of space n or starts the
        // next row; the pile list holds the spaces in this same order, which multiMove relies on.
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[0], 0, 0, 1));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[0], 0, 0, 2));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[0], 0, 0, 3));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[0], 0, 0, 4));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[0], 0, 0, 5));

        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[1], 0, 0, 6));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[1], 0, 0, 7));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[1], 0, 0, 8));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[1], 0, 0, 9));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[1], 0, 0, 10));

        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[2], 0, 0, 11));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[2], 0, 0, 12));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[2], 0, 0, 13));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[2], 0, 0, 14));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[2], 0, 0, 15));

        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[3], 0, 0, 16));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[3], 0, 0, 17));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[3], 0, 0, 18));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[3], 0, 0, 19));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[3], 0, 0, 20));

        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[4], 0, 0, 21));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[4], 0, 0, 22));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[4], 0, 0, 23));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[4], 0, 0, 24));
        addPile(new MonteCarloPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[4], 0, 0, 25));

        // Takes the cards left after the 25 dealt ones, level with the middle grid row.
        unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[0], Y[2], 0, 0);
        addPile(unDealtPile);
        discardPile = new DiscardPile(null, cardHeight, cardWidth, X[6], Y[2], 0, 0);
        discardPile.setCardValue(1);
        addPile(discardPile);

    }
    
    @Override
    protected int getDefaulControlStripPosition() {
    	return 3;
    }

    public int helpPointer() {
        return R.string.montecarloinstructions;
    }

    @Override
    public boolean onSuccessFullTouch(Pile touchedPile) {
        if (touchedPile != null) {
            // The floating card goes with move id 1, then the touched pile's top card with id 2;
            // false is returned whatever was queued.
            makeMove(discardPile, floatingPile, floatingPile.getLastCard(), true, true, true, 1);
            makeMove(discardPile, touchedPile, touchedPile.getLastCard(), true, true, true, 2);
        }
        return false;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // A tap on the stock starts the compaction and refill chain instead of the inherited
        // pick-up handling.
        if (touchedPile(X, Y) == unDealtPile){
            deal();
        }
        else{
        super.onActionDown(X, Y);
        }
    }

    private void deal() {
        multiMove(0,null);
    }

    @Override
    public void multiMove(int extraInfo, Pile extraPile) {
        // Moves are queued while the queue is paused and start together on resume.
        getMoveQueue().pause();
        boolean moreMoves = false;
        // extraInfo 1 discards the floating card and extraPile's top card, so extraPile must be
        // non-null then; any other value compacts and refills.
        if(extraInfo != 1){
        int freeSpaces = 0;
        // Only the first empty space in list order is handled per call, so each call shifts at
        // most one card; with spaces 3 and 4 empty, space 4 is skipped and space 5's card moves to
        // 3, and a later pass fills 4 from 6.
        for(Pile p : pileList){ 
            if(p == unDealtPile)continue; 
            if(p == discardPile)continue;
            if(p.size() == 0){ 
                freeSpaces++; 
                if(((MonteCarloPile)p).getSpaceNumber()<25){
                    MonteCarloPile nextPile = getMonteCarloPile(((MonteCarloPile)p).getSpaceNumber() + 1);
                    while(nextPile != null){
                        // extraPile is never used as a source for the fill.
                        if(nextPile.size() != 0 && nextPile != extraPile){ 
                            moveNumber ++;
                            makeMove(p, nextPile, nextPile.getLastCard(), true, true, true, moveNumber);
                            moreMoves = true;
                            break;
                        }
                        else{
                            freeSpaces++;
                            nextPile = getMonteCarloPile(nextPile.getSpaceNumber() + 1);
                        }
                    }
                }
                break;
            } 
        }
        // Space 25 is refilled with the stock's top card only while the stock has cards.
        if(unDealtPile.size() > 0 && getMonteCarloPile(25).size() == 0){
            moveNumber ++;
            makeMove(getMonteCarloPile(25), unDealtPile, unDealtPile.getLastCard(), true, true, true, moveNumber);
            moreMoves = true;
        }
        }else{
            makeMove(discardPile, floatingPile, floatingPile.getLastCard(), true, true, true, 1);
            makeMove(discardPile, extraPile, extraPile.getLastCard(), true, true, true, 2);
            moreMoves = true;
        }
        getMoveQueue().resume();
        // Tells the move thread whether this pass queued anything; these moves run at speed 5.
        moveThread.setMultiMove(moreMoves);
        moveThread.setMoveSpeed(5);
        if(!moreMoves){
            moveNumber = 0;
        }
    }

    /**
     * Linear search by space number; returns null for numbers outside 1 to 25, which ends the
     * forward scan in multiMove. Every pile but the stock and discard pile is cast, so no other
     * pile type may be in the list.
     */
    private MonteCarloPile getMonteCarloPile(int i) {
        for(Pile p : pileList){
            if(p == unDealtPile)continue;
            if(p == discardPile)continue;
            if(((MonteCarloPile)p).getSpaceNumber() == i)
                return (MonteCarloPile)p;
        }
        return null;
    }

    @Override
    public boolean checkWinner() {
        if(discardPile.size() == 52)
            return true;
        return false;
    }

    @Override
    public void undo() {
        super.undo();
        // Restores the move speed that multiMove uses after the inherited undo.
        moveThread.setMoveSpeed(5);
    }

}

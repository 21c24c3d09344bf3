/*
 * Plays a two-deck Spider game in which setSuits gives every card the same suit. setupPiles places
 * ten tableau columns across an eleven-slot grid, puts the undealt stock at the bottom of the
 * first slot, and puts a discard pile that hides its top card at the top of that slot. A tap on a
 * non-empty stock deals one card from it onto each pile in pileList that is a Spider2Pile, using
 * makeMove. The game is won once every pile except the discard pile is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.Spider1Pile;
import com.telvorix.solitairefreepack.piles.Spider2Pile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class Spider1SuitGame extends SolitaireGame {

	private static final long serialVersionUID = 2380428879402543846L;

	Pile undealtPile;

	public DiscardPile discardPile;

	/**
	 * Constructor for the game
	 * @param ctx
	 */
	public Spider1SuitGame(Context ctx) {
		super(ctx,2);
	}

	/**
	 * Sets up the piles
	 */
	@Override
	public void setupPiles() {

		super.setupPiles();

		// Eleven slots: X[0] holds the stock and the discard pile, and X[1] to X[10] hold the
		// tableau.
		int[] X = calculateX(getScreenWidth(), cardWidth, 11, getxScale() * 15, getxScale() * 5);
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale()*10, getyScale()*25);
		int cardYSpace = (int)(14*getyScale());

		// Every third column from the left, starting with the first, gets five cards; the others
		// get four.
		addPile(new Spider1Pile(cardDeck.deal(5),cardHeight,cardWidth,X[1],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[2],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[3],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(5),cardHeight,cardWidth,X[4],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[5],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[6],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(5),cardHeight,cardWidth,X[7],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[8],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(4),cardHeight,cardWidth,X[9],Y[0], 0, cardYSpace));
        addPile(new Spider1Pile(cardDeck.deal(5),cardHeight,cardWidth,X[10],Y[0], 0, cardYSpace));
		
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int)(X[0]-10*getxScale()), (int)(Y[3]-10*getyScale()), 3, 2);
		addPile(undealtPile);
        
        discardPile = new DiscardPile(null, cardHeight, cardWidth, (int)(X[0]-10*getxScale()), Y[0], 0, 0);
        addPile(discardPile);
		discardPile.setShowTopCard(false);
		discardPile.setCardValue(1);

		// Runs after all piles are built and sets suit 4 on each card in cardDeck.cards.
		setSuits();
	}

    /**
     * Sets cards to a suit
     */
    private void setSuits(){

        for(Card c : cardDeck.cards){
            c.setCardSuit(4);
        }

    }

    @Override
	public void onActionDown(int X,int Y){

		// An empty stock fails this test, so a tap on it goes to the base handler instead.
		if (undealtPile.size() > 0 && touchedPile(X, Y) == undealtPile) {
			clearLastCard();
			deal();
		}else{
			super.onActionDown(X, Y);
		}
		
	}


	private void deal() {
		// All the deal moves are made while the move queue is paused, and resume runs once they
		// are all queued.
		getMoveQueue().pause();
		
		int num = undealtPile.size();
		if (num > 0) {

			int count = 0;
			for (Pile p : pileList){
                if (p instanceof Spider2Pile) {
                    count++;
                    // With num cards in the stock, the first matching pile gets index num-1 (the
                    // top card), the next gets num-2, and so on; for example, num 50 hands out 49,
                    // 48, 47 and onward.
                    makeMove(p, undealtPile, undealtPile.get(num - count), true, false, true, count);
                }
            }

		}
		getMoveQueue().resume();	
	}

    /**
     * Check for the winner
     * @return true if only the discard pile holds cards
     */
    @Override
	public boolean checkWinner(){

		boolean winner = true;

		for (Pile p : pileList){
            // The discard pile is skipped, so cards there never block a win; if every other pile
            // is empty, winner stays true.
            if (p.size() > 0 && p != discardPile)
                winner = false;
        }

		return winner;
	}

    /**
     * The game instructions
     * @return
     */
    @Override
	public int helpPointer(){
		return R.string.spider1suitinstructions;
	}

}

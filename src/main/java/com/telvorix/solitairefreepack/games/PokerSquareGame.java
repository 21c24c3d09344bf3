/*
 * Plays a poker-hand grid game. setupPiles lays out a 5x5 grid of single-card piles, a one-card
 * dealt pile, a stock and a discard pile. After each successful touch the dealt pile is refilled
 * from the stock. caclulateScore sums the poker values of the five rows and five columns. The game
 * ends once every grid cell holds a card; the end always shows the win dialog, but a win is
 * recorded only when the score reaches WINNING_SCORE.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.PokerHand;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.PokerSquareDiscardPile;
import com.telvorix.solitairefreepack.piles.PokerSquarePile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class PokerSquareGame extends SolitaireGame {
	/**
	 * Minimum total score, set in the constructor, that updateWinStats needs before it records a
	 * win.
	 */
	private static final int WINNING_SCORE = 99;
	private static final long serialVersionUID = 3265947764092189630L;
	Pile dealtPile;
	UnDealtPile unDealtPile;
	PokerSquareDiscardPile discardPile;

	public PokerSquareGame(Context context) {
		super(context);
		setWinningScore(WINNING_SCORE);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();	
		// Seven columns: column 0 holds the stock and dealt card, columns 1–5 the grid, and column
		// 6 the discard pile.
		int[] X = calculateX(getScreenWidth(), cardWidth, 7,
				48 * getxScale(), 40 * getxScale());
		int[] Y = calculateY(getScreenHeight(), (int) (cardHeight), 5,
				2 * getyScale(), 2 * getyScale());
		// Right-aligns the score using the width of "Score: 100" as a template, and drops it from
		// the top edge by the text height plus 4.
		setScoreX((int)(getScreenWidth() - getTextPaint().measureText("Score: 100")));
		setScoreY((int) (getTextPaint().getTextSize() + 4));
		
		// The 25 grid piles are added first, row by row, so caclulateScore can reach the cell in
		// row r and column c at pileList index r*5+c. Adding any pile before them would shift
		// those indices.
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[5], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[5], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[5], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[5], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[5], Y[4], 0,
				0));
		// The dealt pile in column 0, row 3 starts with one card, and deal() refills it only after
		// it empties.
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, X[0], Y[3], 0, 0);
		addPile(dealtPile);

		// The stock sits in column 0, row 1, above the dealt pile.
		unDealtPile = new UnDealtPile(cardDeck.deal(100),cardHeight,
				cardWidth, X[0], Y[1], 0, 0);
		addPile(unDealtPile);
		// The discard pile in column 6 fans down by 8, a fixed value not scaled by getyScale.
		discardPile = new PokerSquareDiscardPile(null, cardHeight, cardWidth, X[6], Y[1], 0, 8);
		addPile(discardPile);
	}
	@Override
	protected int getDefaulControlStripPosition(){
		return 2;
	}
	/**
	 * Lets the base class handle the touch, then refills the dealt pile; it returns false whatever
	 * the base call returned.
	 */
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile){
		super.onSuccessFullTouch(touchedPile);
		deal();
		return false;
	}
	/**
	 * Rebuilds the score from zero on each call, reusing one PokerHand. For each i it scores row i
	 * (indices i*5 to i*5+4) and column i (indices i, i+5 up to i+20), and a cell holding anything
	 * but exactly one card counts as null. For i = 2 that is row cells 10–14 and column cells 2,
	 * 7, 12, 17 and 22, so each cell counts once in its row and once in its column.
	 */
	@Override
	public void caclulateScore() {
		setGameScore(0);
		PokerHand hand = new PokerHand();
		for(int i = 0;i<5;i++){
			hand.setCard1(pileList.get(i*5).size() == 1?
					pileList.get(i*5).getCardPile().get(0):null);
			hand.setCard2(pileList.get(i*5 + 1).size() == 1?
					pileList.get(i*5 + 1).getCardPile().get(0):null);
			hand.setCard3(pileList.get(i*5 + 2).size() == 1?
					pileList.get(i*5 + 2).getCardPile().get(0):null);
			hand.setCard4(pileList.get(i*5 + 3).size() == 1?
					pileList.get(i*5 + 3).getCardPile().get(0):null);
			hand.setCard5(pileList.get(i*5 + 4).size() == 1?
					pileList.get(i*5 + 4).getCardPile().get(0):null);
			addScore(hand.getValue());
			hand.setCard1(pileList.get(i+0).size() == 1?
					pileList.get(i + 0).getCardPile().get(0):null);
			hand.setCard2(pileList.get(i + 5).size() == 1?
					pileList.get(i + 5).getCardPile().get(0):null);
			hand.setCard3(pileList.get(i + 10).size() == 1?
					pileList.get(i + 10).getCardPile().get(0):null);
			hand.setCard4(pileList.get(i + 15).size() == 1?
					pileList.get(i + 15).getCardPile().get(0):null);
			hand.setCard5(pileList.get(i + 20).size() == 1?
					pileList.get(i + 20).getCardPile().get(0):null);
			addScore(hand.getValue());
		}
	}
	
	/**
	 * Moves the stock's top card to the dealt pile only when the dealt pile is empty and the stock
	 * is not.
	 */
	private void deal() {
		if(dealtPile.size()== 0 && unDealtPile.size() > 0){
			makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true, 
					true, true, 2);
		}
	}

	/**
	 * The game ends once every grid cell is filled, whatever the score.
	 */
	@Override
	public boolean checkWinner() {
		for (Pile p : pileList) {
			if (p instanceof PokerSquarePile) {
				if(p.size()== 0)
					return false;
			}
		}
		return true;
	}

	/**
	 * Always shows the win dialog at game end; updateWinStats decides whether the result counts as
	 * a win.
	 */
	@Override
	public boolean endGameHook() {
		showWinDialog();
		return false;
	}

	/**
	 * A score of 120 records a win through the base class, while 80 does not because it is below
	 * the 99 target.
	 */
	@Override
	protected void updateWinStats() {
		if(getGameScore()>= getWinningScore())
			super.updateWinStats();
	}

	@Override
	public int helpPointer() {
		return R.string.pokersquareinstructions;
	}


}

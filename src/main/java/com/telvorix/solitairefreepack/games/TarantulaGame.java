/*
 * Sets up and runs a Tarantula layout: ten tableau piles dealt 5, 4, 4, 5, 4, 4, 5, 4, 4 and 5
 * cards (44 in all) across the second row, eight face-down discard piles above them, and a stock
 * in the lower-left corner. A press on the stock while it still holds cards deals one card onto
 * each tableau pile in pile-list order. Every other press goes to the base game's handling. The
 * game counts as won once every pile except the discard piles is empty, so the stock must be used
 * up as well.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.TarantulaPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class TarantulaGame extends SolitaireGame
{
	private static final long serialVersionUID = -143681104219270570L;
	/**
	 * Kept as a field so touch handling and dealing can compare against it and read its size; it
	 * is also registered in pileList.
	 */
	Pile undealtPile;
	DiscardPile discard1;
	DiscardPile discard2;
	DiscardPile discard3;
	DiscardPile discard4;
	DiscardPile discard5;
	DiscardPile discard6;
	DiscardPile discard7;
	DiscardPile discard8;
	
	public TarantulaGame(Context context) 
	{
		super(context, 2);
	}
	public void setupPiles()
	{
		super.setupPiles();
		
		// Eleven columns: column 0 is only used, shifted further left, for the stock, columns 1 to
		// 10 hold the tableau and columns 2 to 9 the discard piles.
		int X[] = calculateX(getScreenWidth(), cardWidth, 11, getxScale()*(float)15, getxScale()*(float)5);
		// Five rows: discards sit on row 0, the tableau on row 1, and the stock is placed relative
		// to row 3.
		int Y[] = calculateY(getScreenHeight(), cardHeight, 5, getyScale()*(float)5, getyScale()*(float)15);
		int cardYSpace = (int)(14*getyScale());
		
		addPile(new TarantulaPile(cardDeck.deal(5), cardHeight, cardWidth, X[1], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[2], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[3], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[5], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[6], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(5), cardHeight, cardWidth, X[7], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[8], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(4), cardHeight, cardWidth, X[9], Y[1],0,cardYSpace));
		addPile(new TarantulaPile(cardDeck.deal(5), cardHeight, cardWidth, X[10], Y[1],0,cardYSpace));
		
		// The stock goes 10*xScale left of column 0 and 17*yScale below row 3, so it stays clear
		// of the tableau's right-hand columns.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int)(X[0] - 10 * getxScale()), (int)(Y[3] + 17 * getyScale()),2,2);
		addPile(undealtPile);
		
		discard1 = new DiscardPile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0);
		addPile(discard1);
		discard1.setShowTopCard(false);
		
		discard2 = new DiscardPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0);
		addPile(discard2);
		discard2.setShowTopCard(false);
		
		discard3 = new DiscardPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0);
		addPile(discard3);
		discard3.setShowTopCard(false);
		
		discard4 = new DiscardPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0);
		addPile(discard4);
		discard4.setShowTopCard(false);
		
		discard5 = new DiscardPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0);
		addPile(discard5);
		discard5.setShowTopCard(false);
		
		discard6 = new DiscardPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0);
		addPile(discard6);
		discard6.setShowTopCard(false);
		
		discard7 = new DiscardPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0);
		addPile(discard7);
		discard7.setShowTopCard(false);
		
		discard8 = new DiscardPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0);
		addPile(discard8);
		discard8.setShowTopCard(false);
		
		// Every one of the eight discard piles is given the same card value of 1.
		discard1.setCardValue(1);
		discard2.setCardValue(1);
		discard3.setCardValue(1);
		discard4.setCardValue(1);
		discard5.setCardValue(1);
		discard6.setCardValue(1);
		discard7.setCardValue(1);
		discard8.setCardValue(1);
	}
	protected int getDefaulControlStripPosition()
	{
		return 1;
	}
	public void onActionDown(int X, int Y)
	{
		// Stock presses are handled here only while the stock has cards; once it is empty, every
		// press, including one on the stock, falls through to the base handler.
		if(undealtPile.size() > 0)
		{
			if(touchedPile(X,Y) == undealtPile)
			{
				clearLastCard();
				deal();
			}else
			{
				super.onActionDown(X, Y);
			}
		}else
		{
			super.onActionDown(X, Y);	
		}
	}
	/**
	 * Gives one card to each TarantulaPile: the first tableau pile in pileList gets the stock's
	 * top card (index size-1), the second the card beneath it (size-2), and so on, with count also
	 * passed to makeMove as the move's sequence number. With a 30-card stock the ten piles take
	 * indices 29 down to 20.
	 */
	private void deal()
	{
		int size = undealtPile.size();
		if(size > 0)
		{
			int count = 0;
			for(Pile p : pileList)
			{
				if(p instanceof TarantulaPile)
				{
					count++;
					makeMove(p,undealtPile,undealtPile.get(size - count),true, false, true, count);
				}
			}
		}
	}
	/**
	 * Any non-empty pile that is not a DiscardPile, the stock included, makes the result false;
	 * empty piles of any kind are ignored.
	 */
	public boolean checkWinner()
	{
		boolean isWinner = true;
		for(Pile p: pileList)
		{
			if(p.size() > 0 && !(p instanceof DiscardPile))
			{
				isWinner = false;
			}
		}
		return isWinner;
	}
	public int helpPointer()
	{
		return R.string.tarantulainstructions;
	}
}

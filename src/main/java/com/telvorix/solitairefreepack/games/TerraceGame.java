/*
 * Runs a Terrace layout in two phases. Setup fans an 11-card reserve above eight empty target
 * piles and nine tableau piles, only the first three of which start with a card, and places a
 * stock and its waste pile on the left. Until the target rank is set, presses reach only tableau
 * piles. The first successful touch then stamps targetRank, supplied through setTargetRank, onto
 * every target pile still at base rank 0 and deals stock cards into each empty tableau pile.
 * Afterwards each successful touch refills empty tableau piles from the waste, or from the stock
 * when the waste is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TerracePile;
import com.telvorix.solitairefreepack.piles.TerraceReservePile;
import com.telvorix.solitairefreepack.piles.TerraceTargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class TerraceGame extends SolitaireGame
{
	private static final long serialVersionUID = -3336621960754945498L;
	
	Pile dealtPile;
	Pile undealtPile;
	TerraceTargetPile targetPile;
	/**
	 * Rank ordinal written onto the target piles in the first phase; it has effect only while
	 * targetRankSet is false.
	 */
	private int targetRank;
	/**
	 * Switches the game from the rank-choosing phase to normal play; undo can clear it again.
	 */
	private boolean targetRankSet;
	
	public TerraceGame(Context context) {
		super(context, 2);
	}
	
	@Override
	public void setupPiles()
	{
		
		super.setupPiles();
		
		// Ten columns: column 0 (shifted left) holds waste and stock, and column 5 is skipped in
		// the target row, splitting the targets into two groups of four.
		int X[] = calculateX(getScreenWidth(), cardWidth, 10, getxScale()*(float)15, getxScale()*(float)5);
		int Y[] = calculateY(getScreenHeight(), cardHeight, 4, getyScale()*(float)5, getyScale()*(float)25);
		int cardYSpace = (int)(14*getyScale());
		
		// Reserve cards are offset 15*xScale horizontally on row 0, starting at column 3.
		addPile(new TerraceReservePile(cardDeck.deal(11),cardHeight,cardWidth,X[3],Y[0], (int)(15*getxScale()), 0));
		
		//target piles
		
		targetPile = new TerraceTargetPile(null, cardHeight, cardWidth, X[1], Y[1],0,0);
		// The first target pile is also kept in the targetPile field.
		addPile(targetPile);
		
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[2], Y[1],0,0));
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[3], Y[1],0,0));
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[4], Y[1],0,0));
		
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[6], Y[1],0,0));
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[7], Y[1],0,0));
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[8], Y[1],0,0));
		addPile(new TerraceTargetPile(null, cardHeight, cardWidth, X[9], Y[1],0,0));
		
		//tableau piles
		
		addPile(new TerracePile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[2],0,cardYSpace));
		addPile(new TerracePile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[2],0,cardYSpace));
		addPile(new TerracePile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[4], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[5], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[6], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[7], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[8], Y[2],0,cardYSpace));
		addPile(new TerracePile(null, cardHeight, cardWidth, X[9], Y[2],0,cardYSpace));
			
		
		// Waste pile sits 30*yScale below row 1 and the stock 30*yScale below row 2, both
		// 10*xScale left of column 0.
		dealtPile = new DealtPile(null,cardHeight,cardWidth,(int)(X[0] - 10 * getxScale()), (int)(Y[1] + 30 * getyScale()),1,0); 	
		addPile(dealtPile);
		
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int)(X[0] - 10 * getxScale()), (int)(Y[2] + 30 * getyScale()),0,0);
		addPile(undealtPile);
		
	}
	/**
	 * The super call runs first; this method then returns false on both branches.
	 */
	public boolean onSuccessFullTouch(Pile touchedPile)
	{
		super.onSuccessFullTouch(touchedPile);
		// Target piles still at base rank 0 take targetRank; one such pile is enough to set the
		// flag, so this branch runs only once per game unless undo resets it.
		if(!targetRankSet)
		{
			for(Pile p : pileList)
			{
				if(p instanceof TerraceTargetPile)
				{
					if(((TerraceTargetPile)p).getBaseTargetRank() == 0)
					{
						((TerraceTargetPile)p).setBaseTargetRank(targetRank);
						    targetRankSet = true;
					}
				}
			}
			
			//deal to the empty tableau piles
			int moveNumber = 1;
			for(Pile p : pileList)
			{
				if(p instanceof TerracePile)
				{
					if(p.size() == 0)
					{
						moveNumber++;
						makeMove(p, undealtPile, undealtPile.get(undealtPile.size() - moveNumber + 1), true, false, true,moveNumber);
					}
				}
			}
			return false;
		}else
		{
			// Numbering for the refill starts from 1, so its first move is numbered 2.
			int moveNumber = 1;
			fillEmptySpaces(moveNumber);
		}
		return false;
	}
	/**
	 * Each empty TerracePile takes the waste's top card, or the stock's top card when the waste is
	 * empty, and stays empty when both are; move numbers continue upward from moveNumber and the
	 * last one used is returned. Starting from 1 with two empty piles, the moves are numbered 2
	 * and 3 and 3 is returned.
	 */
	private int fillEmptySpaces(int moveNumber)
	{
		int numberOfMoves = moveNumber;
		for(Pile p: pileList)
		{
			if(p instanceof TerracePile)
			{
				if(p.size() == 0)
				{
					if(dealtPile.size() > 0)
					{
						numberOfMoves++;
						makeMove(p,dealtPile,dealtPile.getLastCard(),true, false, true, numberOfMoves);
					}else if(undealtPile.size() > 0)
					{
						numberOfMoves++;
						makeMove(p,undealtPile,undealtPile.getLastCard(),true, false, true, numberOfMoves);
					}
				}
			}
		}
		return numberOfMoves;
	}
	public void onActionDown(int X, int Y)
	{
		// Before the rank is set, presses on anything but a tableau pile are dropped entirely.
		if(targetRankSet || touchedPile(X,Y) instanceof TerracePile)
		{
			if(undealtPile.size() > 0)
			{
				if(touchedPile(X,Y) == undealtPile)
				{
					// A press on a non-empty stock turns its top card onto the waste pile instead
					// of going to the base handler.
					makeMove(dealtPile, undealtPile,undealtPile.getLastCard(), true, false, true);
				}else
				{
					super.onActionDown(X, Y);
				}
			}else
			{
				super.onActionDown(X, Y);	
			}
		}
	}
	
	/**
	 * Won when the target piles hold 104 cards between them.
	 */
	public boolean checkWinner()
	{
		int count = 0;
		for(Pile p : pileList)
		{
			if(p instanceof TerraceTargetPile)
			{
				count += p.size();
			}
		}
		return count == 104;
	}
	
	public int helpPointer()
	{
		return R.string.terraceinstructions;
	}
	/**
	 * Only when undoPointer equals 8 is the rank phase rolled back, clearing the flag and every
	 * target pile's base rank before the base undo runs.
	 */
	public void undo()
	{
		if(undoPointer == 8)
		{
			this.targetRankSet = false;
			for(Pile p : pileList)
			{
				if(p instanceof TerraceTargetPile)
				{
					((TerraceTargetPile)p).setBaseTargetRank(0);
				}
			}
		}
		super.undo();
	}
	public boolean isTargetRankSet() {
		return targetRankSet;
	}
	public void setTargetRankSet(boolean targetRank) {
		this.targetRankSet = targetRank;
	}
	public void setTargetRank(int targetCardOrdinal) {
		this.targetRank = targetCardOrdinal;
	}
}

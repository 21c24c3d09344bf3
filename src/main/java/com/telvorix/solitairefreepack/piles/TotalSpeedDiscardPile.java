/*
 * A discard pile for the Total Speed game that holds at most five cards and keeps every card
 * locked, so cards can be placed on it but not taken off. Each add makes the game deal again while
 * its undealt pile still has cards, and an empty pile draws a placeholder bitmap instead of cards.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.TotalSpeedGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class TotalSpeedDiscardPile extends Pile { 

	private static final long serialVersionUID = 6969496933107993637L;
	public TotalSpeedDiscardPile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xStart, int yStart, int xSpace, int ySpace) {
		super(newPile, height, width, xStart, yStart, xSpace, ySpace);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
	}
	
	@Override
	public void threadSafeDraw(Canvas cardCanvas,SolitaireBitmapManager resourceManager) {
		if(getCardPile().size() > 0)
			super.threadSafeDraw(cardCanvas, resourceManager);
		else
			cardCanvas.drawBitmap(resourceManager.get(106), getXStart(), getYStart(), null);
	}


	@Override
	public void addPile(CopyOnWriteArrayList<Card> newPile) {
		super.addPile(newPile);
		if(((TotalSpeedGame) gameRef).undealtPile.size() > 0){
			((TotalSpeedGame) gameRef).deal();
		}
	}
	
	@Override
	public void checkLocks() {
		lockPile();
	}
	
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		//only allow 5 to be put on this pile
		if(size() < 5){
			return super.checkRules(newPile);
		}else{
			return false;
		}
	}
}

/*
 * A Total Speed pile that takes single cards while their blackjack-style total stays at 21 or
 * below, and empties itself for 500 points when the total reaches exactly 21. The running total is
 * drawn in red above the pile, each add makes the game deal while cards remain undealt, and all
 * cards stay locked so none are taken back off.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.TotalSpeedGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class TotalSpeedTargetPile extends Pile {

	private static final long serialVersionUID = -180521264313929126L;
	
	
	public TotalSpeedTargetPile(CopyOnWriteArrayList<Card> newPile,
			int height, int width, int xStart, int yStart, int xSpace, int ySpace) {
		super(newPile, height, width, xStart, yStart, xSpace, ySpace);
		setEmptyRuleSet(-1);
		setRuleSet(-1);
		setDrawLockCards(true);
	}

	transient Paint textPaint;
	
	private void setupText(){
		textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize( 14 * getXScale() );
        textPaint.setShadowLayer (2, 1, 1, Color.BLACK);
        textPaint.setTypeface(Typeface.create("Arial",Typeface.NORMAL));
	}
	
	@Override
	public void threadSafeDraw(Canvas cardCanvas, SolitaireBitmapManager resourceManager) {
		
		String cardSum;
		cardSum = Integer.toString(sumOfCards());
		int width = (int)getTextPaint().measureText(cardSum);
		//calculate score text position
		int x = (getCardWidth()-width)/2;
		cardCanvas.drawText(cardSum, x + getXStart(), getYStart() - 10, getTextPaint());
		if(getCardPile().size() == 0 ){
			cardCanvas.drawBitmap(
					resourceManager.get(101), 
					getXStart(), getYStart(), null);
		}else{
			super.threadSafeDraw(cardCanvas, resourceManager);
		}
		
	}

	/**
	 * Counts each ace as 11, then turns aces into 1 by subtracting 10 while the total is over 21;
	 * for ace, king and 5 the sum starts at 26 and drops to 16.
	 */
	private int sumOfCards(){
		int sum = 0;
		//how many aces are in the hand
		int aces = 0;
		for(Card c:getCardPile()){
			if(c.getCardRank() == 1){
				aces++;
			}
			sum += rankToValue(c.getCardRank());
		}
		//if the aces can be used deduct their value
		while(sum > 21 && aces > 0){
			sum -= 10;
			aces--;
		}
		return sum;
	}
	
	
	/**
	 * Finds the total the pile would have with card added by appending it to the live list,
	 * summing, and removing it again.
	 */
	private int sumOfCards(Card card){
		getCardPile().add(card);
		int sum = sumOfCards();
		//remove the card
		getCardPile().remove(card);
		return sum;
	}



	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		boolean goodMove = false;
		if(newPile.size() == 1){
			// A total of 22 or more is a bust, so the base rules are consulted only for a card
			// that keeps the total at 21 or below.
			if(sumOfCards(newPile.get(0)) < 22){
				goodMove = super.checkRules(newPile);
			}
		}
		return goodMove;
	}

	
	private int rankToValue(int d){
		int returnValue = d;
		if (d>10){
			//		a jack, queen or king
			returnValue = 10;
		} 
		if (d == 1){
			//		an ace
			returnValue = 11;
		} 
		return returnValue;
	}
	
	@Override
	public void checkLocks() {
		lockPile();
	}
	
	@Override
	public void addPile(CopyOnWriteArrayList<Card> newPile) {
		super.addPile(newPile);
		if(((TotalSpeedGame) gameRef).undealtPile.size() > 0){
			((TotalSpeedGame) gameRef).deal();
		}
		// Reaching exactly 21, for example ace plus king, adds 500 points, plays a sound and
		// empties the pile so a new total starts from 0.
		if( sumOfCards() == 21 ){
			gameRef.addScore(500);
			gameRef.getSoundManager().play(6);
			removePile();
		}
	}

	/**
	 * @return the textPaint
	 */
	public Paint getTextPaint() {
		if(textPaint == null){
			setupText();
		}
		return textPaint;
	}
}

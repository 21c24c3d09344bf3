/*
 * The face-down stock pile: it draws a stack of card backs whose depth shrinks as cards are
 * removed, keeps all cards locked, and reports only its top card as touched. deckDisplayRatio is
 * how many cards one drawn back stands for; the constructor sets it to a fifth of the starting
 * deck, and the same ratio sizes the touch area.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class UnDealtPile extends Pile {

	
	private static final long serialVersionUID = -4921543361500155705L;
	private int deckDisplayRatio;

	public UnDealtPile(CopyOnWriteArrayList<Card> newPile,int hieght, int width, int xSt, int ySt,
			int xSp, int ySp) {
		super(newPile, hieght, width, xSt, ySt, xSp, ySp);
		if(newPile != null){
			// For a 52-card deck the ratio is 10 by integer division; fewer than 5 cards give 0,
			// which the setter raises to 1.
			setDeckDisplayRatio(newPile.size() / 5);
		}
		setAllowExpand(false);
	}

	@Override
	protected void createCanvas(Canvas cardCanvas,
			SolitaireBitmapManager resourceManager, int x, int y) {
		if (getCardPile().size() > 0) {
			if(getXSpace() != 0 || getYSpace() != 0){
				// With 52 cards and ratio 10, stop is 5 and six offset backs are drawn; at 9 cards
				// stop is 0 and one back remains.
				int stop = size() / getDeckDisplayRatio();
				for(int i = 0; i <= stop ; i++){
					cardCanvas.drawBitmap(resourceManager.get(100), 
							getXSpace()*i+x,getYSpace()*i+y,
							null);
				}
			}else{
				cardCanvas.drawBitmap(resourceManager.get(100), x, y, null);
			}
		} else {
			cardCanvas
					.drawBitmap(resourceManager.get(101), x, y, null);
		}
	}
	
	@Override
	public void checkLocks(){
		lockPile();
	}
	
	@Override
	public boolean isTouched(int xTouch, int yTouch) {
		int pileSize = getCardPile().size();
		boolean xRangeGood = 
			xTouch > getXStart() && xTouch < getXStart()+getCardWidth()+(pileSize/getDeckDisplayRatio())*getXSpace();
		boolean yRangeGood = 
			yTouch > getYStart() && yTouch < getYStart()+getCardHeight()+(pileSize/getDeckDisplayRatio())*getYSpace();
		return (xRangeGood && yRangeGood);
	}
	
	@Override
	public Card touchedCard(int xTouch, int yTouch) {
		Card card = null;
		//make sure there is an area that can be touched
		if(getCardPile().size() > 0){
			int pileSize  = size();
			pileSize = pileSize / getDeckDisplayRatio();
			boolean yRangeGood = yTouch >= getYStart() && yTouch <= getYStart() + (pileSize*getYSpace()) + getCardHeight();
			boolean xRangeGood = xTouch >= getXStart() && xTouch <= getXStart() + (pileSize*getXSpace()) + getCardWidth();
			if(yRangeGood && xRangeGood){
				// Any touch inside the stack returns the top card, whichever drawn back was hit.
				card = getCardPile().get(getCardPile().size() - 1);
			}
		}
		return card;
	}
	
	/**
	 * @param deckDisplayRatio the deckDisplayRatio to set
	 */
	public final void setDeckDisplayRatio(int deckDisplayRatio) {
		if(deckDisplayRatio < 1){
			this.deckDisplayRatio = 1;
		}else{
			this.deckDisplayRatio = deckDisplayRatio;
		}
	}

	/**
	 * @return the deckDisplayRatio
	 */
	public int getDeckDisplayRatio() {
		// Guards the divisions in drawing and touch tests against a ratio of 0, which remains when
		// the constructor received a null list.
		if(this.deckDisplayRatio == 0) return 1;
		return deckDisplayRatio;
	}
	
	@Override
	public int getXStart(Card touchedCard) {
		return getXStart();
	}
	
	
	
	@Override
	public int getYStart(Card touchedCard) {
		return getYStart();
	}

	@Override
	public int getXSpace() {
		return xSpace;
	}
	
	@Override
	public int getYSpace() {
		return ySpace;
	}
}

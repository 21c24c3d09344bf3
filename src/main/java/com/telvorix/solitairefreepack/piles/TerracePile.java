/*
 * A tableau pile for the Terrace game that accepts cards only after the game's target rank has
 * been set and only when the move did not start from a TerraceReservePile. Otherwise it defers to
 * the base Pile rules set in the constructor. Only its top card stays unlocked, and when empty it
 * draws a placeholder bitmap at its start position.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.TerraceGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class TerracePile extends Pile {

	private static final long serialVersionUID = -8373063048015540876L;

	public TerracePile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(6);
		setAceKingWrap(true);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// only allow moves once the target rank is set (it is different to 0)
		// and the card does not come from a reserve pile
		if(((TerraceGame)gameRef).isTargetRankSet() && !(gameRef.lastPile instanceof 
				TerraceReservePile)){
			return super.checkRules(newPile);
		}
		return false;
	}
	
	@Override
	public void threadSafeDraw(Canvas cardCanvas,
			SolitaireBitmapManager resourceManager) {
		if(size() == 0){
			cardCanvas.drawBitmap(resourceManager.get(101), getXStart(), getYStart(),null);
		}else{
			super.threadSafeDraw(cardCanvas, resourceManager);
		}
	}

	/**
	 * Locks every card, then unlocks the last one, so only the top card can be picked up; an empty
	 * pile is left as it is.
	 */
	@Override
	public void checkLocks() {
		if(size() > 0){
			for(Card c:getCardPile()){
				c.lockCard();
			}
			getLastCard().unLockCard();
		}
	}
}

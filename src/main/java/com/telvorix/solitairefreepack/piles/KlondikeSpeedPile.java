package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.SpeedSolitaireGame;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Klondike pile for the speed game: saving a locked card also extends the game timer.
 */
public class KlondikeSpeedPile extends KlondikePile {
	private static final long serialVersionUID = 4607977111927335985L;
	public KlondikeSpeedPile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
	}
	
	/** 
	 * Same as the base class, but the game timer is also changed 
	 * when a card is saved as a condition.
	 */
	@Override
	public void saveCondition(int undoMoveNumber) {
		// Same card choice as KlondikePile.saveCondition; keep the two in step.
		Card c = null;
		if (gameRef.floatingPile.size() > 0 && size() > 0) { //if you have a float pile you will always undeal the last card in this pile
			c = getLastCard();
		} else if (size() > 1) {
			if (getPileState() == 2) { //if undraw your going to return the card under the selectedcard
				int index = getCardPile().indexOf(getSelectedCard()) - 1;
				if (index >= 0 && index < size()) {
					c = getCardPile().get(index);
				}
			} else { //your return the original card
				c = getCardPile().get(getCardPile().size() - 2);
			}
		}	
		// Every locked card recorded here adds 10 seconds to the timer. The cast requires gameRef
		// to be a SpeedSolitaireGame.
		if (c != null && c.isLocked()) {
			ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
			GameCondition gc = new GameCondition();
			gc.setPile(this);
			gc.setCard(c);
			gc.setCardPosition(getCardPile().indexOf(c));
			cq.add(gc);
			gameRef.getSoundManager().play(4);
			((SpeedSolitaireGame) getGameRef()).getTimeLeft().add(Calendar.SECOND, 10); //adds 10 seconds to the timer when a card is saved.
		}
	}
}

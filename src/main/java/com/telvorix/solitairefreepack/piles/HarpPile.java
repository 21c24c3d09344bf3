package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class HarpPile extends Pile {

	private static final long serialVersionUID = -7526870471388324367L;
	/**
	 * allOrOneRules defaults to false in the constructor.
	 */
	private boolean allOrOneRules;
	public HarpPile(final CopyOnWriteArrayList<Card> newPile, final int height, final int width,
			final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setRuleSet(6);
	    setEmptyRuleSet(101);
	    setAllOrOneRules(false);
	}
	
	/**
	 * An empty pile is left as is. Otherwise the top card is always unlocked and turned face up,
	 * so an exposed card flips after a move.
	 */
	@Override
	public void checkLocks() {
		if (size() > 0) {
			lockPile();
		    if (isAllOrOneRules()) {
		    	firstFaceUpCard().unLockCard();
		    } else {
		    	// Otherwise the first face-up card opens only if it is a king
		    	if (firstFaceUpCard().getCardRank() == 13) {
		    		firstFaceUpCard().unLockCard();
		    	}
		    }
		    getLastCard().unLockCard();
		    getLastCard().setFaceUp(true);
		}
	}
	
	@Override
	public void saveCondition(final int undoMoveNumber) {
		// Record the card that will be exposed so undo can restore its lock
		Card c = null;
		// While cards are held in floatingPile, the current last card is recorded.
		if (gameRef.floatingPile.size() > 0 && size() > 0) {
			c = getLastCard();
        } else if (size() > 1) {
            // While selected, the card just below the selected one is recorded. Otherwise it is
            // the second card from the top.
            if (getPileState() == 2) {
                int index = getCardPile().indexOf(getSelectedCard()) -1;
                // A selected card at the bottom, or not found, gives an index below 0 and is
                // skipped.
                if (index >= 0 && index < size()) {
                    c = getCardPile().get(index);
                }
            } else {
                c = getCardPile().get(getCardPile().size() - 2);
            }
        }
		
		// Only locked cards are recorded. The sound plays only when something is recorded.
		// undoMoveNumber must be at least 1.
		if (c != null && c.isLocked()) {
			final ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
			final GameCondition gc = new GameCondition();
			gc.setPile(this);
			gc.setCard(c);
			gc.setCardPosition(getCardPile().indexOf(c));
			cq.add(gc);
			gameRef.getSoundManager().play(4);
		}	
	}
	

	public final void setAllOrOneRules(final boolean allOrOneRules) {
		this.allOrOneRules = allOrOneRules;
	}

	public boolean isAllOrOneRules() {
		return allOrOneRules;
	}


}

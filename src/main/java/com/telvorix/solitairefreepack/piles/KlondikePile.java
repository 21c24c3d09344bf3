package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tableau pile: cards covered by a drop that breaks the rules become locked, and a move that
 * exposes a locked card records it for undo.
 */
public class KlondikePile extends Pile {
	private static final long serialVersionUID = 4332805139408222598L;
	
	/** The class constructor has the same parameters at the base class. 
	 * This is where the preset rules for this type of class is set as well.*/
	public KlondikePile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(6);
		setEmptyRuleSet(101);
	}
	
	/**Override this method so the cards already in the pile are locked 
	 * when the added cards don't follow the rules.	 */
	@Override
	public void addPile(CopyOnWriteArrayList<Card> pile) {
		// Rules are checked before super.addPile so only the cards already here get locked, never
		// the incoming ones. An empty drop skips the check.
		if (pile.size() > 0 && !checkRules(pile)) { //if the added cards break the rules lock the cards in this pile
			for (Card card : getCardPile()) {
                card.setCardLock(1);
            }
		}
		super.addPile(pile);	
	}

	/** Just unlock the last card in the pile so the user may use it.	 */
	@Override
	public void checkLocks() {
		// Only the top card is unlocked; lower cards keep their lock state. An empty pile is left
		// alone.
		if (size() > 0) {
            getLastCard().unLockCard();
            setDirty(true);
        }
	}
	
	/** 
	 * This needs to be overidden in the KlondikePile as its a special pile where 
	 * multiple go to states are possible.	 */
	@Override
	public void saveCondition(int undoMoveNumber) {
		Card c = null;
        // c is the card whose lock must come back on undo. It is recorded only if it is locked
        // now.
        if (gameRef.floatingPile.size() > 0 && size() > 0) { //if you have a floatingpile your going to return that card
            c = getLastCard();
        } else if (size() > 1) {
            if (getPileState() == 2) { //if undraw your going to return the card under the selectedcard
                // indexOf gives -1 when the selected card is not here, so index becomes -2 and the
                // bounds check rejects it.
                int index = getCardPile().indexOf(getSelectedCard()) - 1;
                if (index >= 0 && index < size()) {
                    c = getCardPile().get(index);
                }
            } else { //your return the original card
                // The card just under the top one, which moving the top card exposes.
                c = getCardPile().get(getCardPile().size() - 2);
            }
        }
        if (c != null && c.isLocked()) { //if the card isnt null and its locked add it
            // Condition queues are stored zero-based, so undoMoveNumber must be at least 1 and
            // that queue must exist.
            ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
            GameCondition gc = new GameCondition();
            gc.setPile(this);
            gc.setCard(c);
            gc.setCardPosition(getCardPile().indexOf(c));
            cq.add(gc);
            gameRef.getSoundManager().play(4);
        }
	}
}

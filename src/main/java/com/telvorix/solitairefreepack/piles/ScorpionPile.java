package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScorpionPile extends Pile
{

	private static final long serialVersionUID = -2933281916700059963L;

	public ScorpionPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(7);
		setAceKingWrap(true);
		setEmptyRuleSet(101);
	}

	@Override
	public void checkLocks()
	{
		if ((size() > 0) && (getLastCard().isLocked())) {
			getLastCard().unLockCard();
		}
	}

	// function to save card conditions
	@Override
	public void saveCondition(int undoMoveNumber)
	{
		Card c = null;
		if ((gameRef.floatingPile.size() > 0) && (size() > 0)) {
			c = getLastCard();
		} else if (size() > 1) {
			if (getPileState() == 2) {
				int index = getCardPile().indexOf(getSelectedCard()) - 1;
				if ((index >= 0) && (index < size())) {
					c = getCardPile().get(index);
				}
			} else {
				c = getCardPile().get(getCardPile().size() - 2);
			}
		}

		if ((c != null) && (c.isLocked())) {
			ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
			GameCondition gc = new GameCondition();
			gc.setPile(this);
			gc.setCard(c);
			gc.setCardPosition(getCardPile().indexOf(c));
			cq.add(gc);
			gameRef.getSoundManager().play(4);

		}
	}

	@Override
	public int getScore(int gameState)
	{
		boolean complete = true;
		if (size() == 13) {
			for (int i = 0; i < 13; i++) {
				// Position 0 must hold rank 13 and position 12 rank 1; a single mismatch leaves
				// the score at 0.
				if (getCardPile().get(i).getCardRank() != (13 - i)) {
					complete = false;
				}
			}
			if (complete) {
				return (13);
			}
		}
		return (0);
	}
}

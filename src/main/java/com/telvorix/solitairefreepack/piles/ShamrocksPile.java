package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShamrocksPile extends Pile
{

	private static final long serialVersionUID = 4761805487912028006L;
	/* Constants for ruleSet */
	public static final int SHAMROCKS = 1;
	public static final int GRAVITY = 2;

	/* Instance variables */
	public int shamrocksRuleSet;

	// constructors
	//=========================================================================

	/**
	 * Creates a ShamrocksPile
	 * @param newPile cards that this pile initializes with
	 */
	//=========================================================================
	public ShamrocksPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setShamrocksRuleSet(SHAMROCKS);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{
		boolean ruleMet = false;
		if (this.getShamrocksRuleSet() == SHAMROCKS) {
			// Drops are allowed onto one or two cards only, so single drops never lift the pile
			// past three, and an empty pile never accepts.
			if ((newPile.size() == 1) && (getCardPile().size() > 0) && (getCardPile().size() < 3)) {
				Card c = newPile.get(newPile.size() - 1);
				int localRank = getCardPile().get(getCardPile().size() - 1).getCardRank();
				int addedRank = c.getCardRank();
				// Example: a top king accepts a queen or an ace, and a top 5 accepts a 4 or a 6.
				ruleMet = ((localRank == (addedRank - 1)) || (localRank == (addedRank + 1)) || ((localRank == 1) && (addedRank == 13))
						|| ((localRank == 13) && (addedRank == 1)) ? true : false);
			}
		} else if (this.getShamrocksRuleSet() == GRAVITY) {
			if ((newPile.size() == 1) && (getCardPile().size() > 0) && (getCardPile().size() < 3)) {
				Card c = newPile.get(newPile.size() - 1);
				int localRank = getCardPile().get(getCardPile().size() - 1).getCardRank();
				int addedRank = c.getCardRank();
				if (c.colorMatch(getCardPile().get(getCardPile().size() - 1))) {
					ruleMet = false;
				} else {
					ruleMet = ((localRank == (addedRank - 1)) || (localRank == (addedRank + 1)) || ((localRank == 1) && (addedRank == 13))
							|| ((localRank == 13) && (addedRank == 1)) ? true : false);
				}
			}
		}
		return (ruleMet);
	}

	public int getShamrocksRuleSet()
	{
		return (shamrocksRuleSet);
	}

	public final void setShamrocksRuleSet(int rule_set)
	{
		this.shamrocksRuleSet = rule_set;
	}

	@Override
	public void checkLocks()
	{
		lockPile();
		getLastCard().unLockCard();
	}
}

package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ReflectionPile extends Pile
{

	private static final long serialVersionUID = 4820574194903562905L;

	public static final int REFLECTION = 0;
	public static final int VERTIGONE = 1;

	/**
	 * The constructor sets it to REFLECTION; any value other than the two constants makes
	 * checkRules reject every card.
	 */
	private int reflectionPileRuleSet;

	public ReflectionPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setReflectionPileRuleSet(REFLECTION);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{
		boolean rulesPassed = false;

		if ((newPile.size() == 1) && (getCardPile().size() > 0)) {
			Card newCard = newPile.get(0);
			switch (getReflectionPileRuleSet()) {
				case REFLECTION:
					rulesPassed = (newCard.getCardRank() == getCardPile().get(getCardPile().size() - 1).getCardRank());
					break;
				case VERTIGONE:
					// Example: a top 9 accepts a 5, since 9 + 5 = 14.
					rulesPassed = ((newCard.getCardRank() + getCardPile().get(getCardPile().size() - 1).getCardRank()) == 14);
					break;
			}
		}
		return (rulesPassed);
	}

	public final void setReflectionPileRuleSet(int reflectionPileRuleSet)
	{
		this.reflectionPileRuleSet = reflectionPileRuleSet;
	}

	public int getReflectionPileRuleSet()
	{
		return (reflectionPileRuleSet);
	}

	@Override
	public void checkLocks()
	{
		lockPile();
		if (size() > 0) {
			getLastCard().unLockCard();
		}
	}
}

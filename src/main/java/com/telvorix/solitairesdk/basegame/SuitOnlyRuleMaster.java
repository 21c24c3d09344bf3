package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * RuleMaster, for use with a {@link Pile},
 * That checks that the first card in the List being placed
 * has the suit given to this rule master.
 */
public class SuitOnlyRuleMaster extends BaseRuleMaster {

	/**
	 * The suit the first placed card must have. It is fixed at construction.
	 */
	private int mCardSuit;

	public SuitOnlyRuleMaster(int ruleSet, int cardSuit) {
		super(ruleSet);
		mCardSuit = cardSuit;
	}

	/**
	 * Checks if a List of cards can be placed in a {@link Pile}
	 *
	 * @param pile the {@link Pile} we're checking if we're placing
	 *             a card on
	 * @param cardList   the collection of cards to place on {@code pile}.
	 * @return true if the first card of {@code cardList} has the required suit,
	 * otherwise false.
	 */
	@Override
	public boolean checkRule(Pile pile, List<Card> cardList) {
		// Only the first card is checked and the pile is ignored. An empty cardList throws from
		// get(0).
		return cardList.get(0).getCardSuit() == mCardSuit;
	}

}

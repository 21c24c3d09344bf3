/*
 * Foundation pile of type ODD_TARGET that starts with a card of the base rank. After that it takes
 * single cards of the pile's top suit whose rankDiff to the top card is -2. rankDiffKing adds a
 * wrap case that checkRules relies on, letting a 2 follow a 13.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class OddFoundationPile extends FoundationPile  {

	public OddFoundationPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);

		setBaseTargetRank(1);
		setEmptyImage(111);

		setTargetPileRuleSet(4);

		setDrawLockCards(true);
		setAceKingWrap(true);
		
		setPileType(PileType.ODD_TARGET);
	}

	private int rankDiffKing(final Card c1, final Card c2) {
		// With wrapping, a two may follow a king
		if (isAceKingWrap()
				&& ((c1.getCardRank() == 2) && (c2.getCardRank() == 13))) {
			return -2;
		} else {
			return rankDiff(c1, c2);
		}
	}
	
	@Override
	public boolean checkRules(List<Card> cardPile) {
		boolean rules = false;
		// Moves of more than one card always leave rules false.
		if(cardPile.size() == 1)  {
			Card card = cardPile.get(0);
		
			if (size() > 0) {
				if(card.getCardSuit() == getLastCard().getCardSuit()) {
					int diff = rankDiffKing(card, (Card)getLastCard());
					if(diff == -2) rules = true;
				};
			} else if(size() == 0) {
				// An empty pile accepts only a card equal to getBaseRank(), of any suit.
				if(card.getCardRank() == getBaseRank()) rules = true;
			}
		}
		return rules;
	}
	
	@Override
	public Pile copy() {
		return new OddFoundationPile(this);
	}

	public OddFoundationPile(OddFoundationPile sourcePile) {
		super(sourcePile);
	}
	
}

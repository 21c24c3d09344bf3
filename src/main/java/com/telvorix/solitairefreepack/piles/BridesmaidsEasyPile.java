/*
 * Osmosis-style pile whose allowed ranks come from the target pile at index pileOrder - 1 in
 * BridesmaidsEasyGame.targetList. Under the HARD rules, drops need the same suit and a rankDiff of
 * -1. checkLocks rebuilds the suit, allowed ranks and playable cards, and checkRules reads the
 * same target pile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.BridesmaidsEasyGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class BridesmaidsEasyPile extends OsmosisPile {

    /**
     * bridsmaidRules is compared with the literal values 1 and 2, which equal EASY and HARD.
     */
    public static final int EASY = 1;

    public static final int HARD = 2;

	private static final long serialVersionUID = -2225974524606995050L;
	private int bridsmaidRules;

	public BridesmaidsEasyPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setBridsmaidRules(EASY);
		setAceKingWrap(true);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks() {
		if (size() > 0) {
			// The pile suit always follows the bottom card.
			setPileSuit(getCardPile().get(0).getCardSuit());
		}
		if (getPileOrder() > 0) {
			// Allowed ranks are rebuilt from scratch as every rank in the matching target pile
			// that this pile does not already hold.
			getAllowedRanks().clear();
			for (Card c : ((BridesmaidsEasyGame) gameRef).targetList
					.get(getPileOrder() - 1).getCardPile()) {
				boolean addCard = true;
				for (Card c2 : getCardPile()) {
					if (c2.getCardRank() == c.getCardRank()) {
						addCard = false;
					}
				}
				if (addCard) {
					getAllowedRanks().add(c.getCardRank());
				}
			}
			setPlayableCards(this.playableCards());
			// Under HARD rules a non-empty pile keeps only the last character of its
			// playable-cards string.
			if ((size() > 0) && (getBridsmaidRules() == 2)) {
				if (getPlayableCards().length() > 0) {
					setPlayableCards(getPlayableCards().substring(
							getPlayableCards().length() - 1));
				}
			}
		} else {
			setPlayableCards(this.playableCards());
		}
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		if (newPile.size() == 0) {
			return false;
		} else if (getPileOrder() == 0) {
			if (getBridsmaidRules() == 1) {
				return super.checkRules(newPile);
			} else {
				Card firstCardNew = newPile.get(newPile.size() - 1);
				Card lastCardOld = getLastCard();
				return ((firstCardNew.getCardSuit() == lastCardOld
						.getCardSuit()) && (rankDiff(firstCardNew,
						lastCardOld) == -1));
			}
		} else if ((newPile.size() == 1)
				&& (size() == 0)
				&& (((BridesmaidsEasyGame) gameRef).targetList.get(
						getPileOrder() - 1).size() > 0)
				&& (newPile.get(newPile.size() - 1).colorMatch(
						((BridesmaidsEasyGame) gameRef).targetList.get(
								getPileOrder() - 1).getLastCard()))) {
			return false;
		} else if (((BridesmaidsEasyGame) gameRef).targetList.get(getPileOrder()-1).size() > 0) {
			if (getBridsmaidRules() == 1) {
				return super.checkRules(newPile);
			} else {
				Card firstCardNew = newPile.get(newPile.size()-1);
				Card lastCardOld = getLastCard();
				// In HARD mode an empty pile accepts a card of the base rank. Otherwise the same
				// suit with a rankDiff of -1 is required, but only while this pile is shorter than
				// its target pile; anything else falls through to false.
				if ((size() == 0) && (newPile.get(newPile.size()-1).getCardRank() == getBaseCardRank())) {
					return true;
				}
				if (size() < ((BridesmaidsEasyGame) gameRef).targetList.get(getPileOrder()-1).size()) {
					return ((firstCardNew.getCardSuit() == lastCardOld.getCardSuit()) && (rankDiff(firstCardNew,  lastCardOld) == -1)); 
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public final void setBridsmaidRules(int bridsmaidRules) {
		this.bridsmaidRules = bridsmaidRules;
	}

	public int getBridsmaidRules() {
		return bridsmaidRules;
	}

}

/*
 * Tableau pile where the length of a run that can move is limited by the number of empty cells and
 * empty stacks in the game. checkEmptyRules counts the empty FreeCellPile and FreeCellStackPile
 * piles in gameRef.pileList and refuses a run longer than that count before the base empty rules
 * run. checkLocks unlocks the top card, then walks down the pile and unlocks each card that
 * extends the run under the checkLocksRule mode, using up one empty pile for each card it unlocks.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FreeCellStackPile extends Pile {

	private static final long serialVersionUID = 5148933179222194174L;
	private int checkLocksRule;
	/**
	 * Modes for checkLocksRule: FREECELL needs the card below to be one rank higher and of the
	 * other colour, while BAKERS needs the same suit and a rankDiff of 1.
	 */
	public static final int FREECELL = 1;
	public static final int BAKERS = 2;
	public FreeCellStackPile(final CopyOnWriteArrayList<Card> newPile, final int height, final int width,
			final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setRuleSet(6);
	    setEmptyRuleSet(-1);
	    setCheckLocksRule(FREECELL);
	    setDrawLockCards(true);
	}
	
	@Override
	public boolean checkEmptyRules(final CopyOnWriteArrayList<Card> newPile) {
		// Moving a run needs enough empty cells and stacks
		int openPiles = 0;
		for (final Pile p : gameRef.pileList) {
			if ((p instanceof FreeCellPile || p instanceof FreeCellStackPile)
					&& p.getCardPile().size() == 0) {
				openPiles++;
			}
		}
		if (newPile.size() > openPiles) {
			return false;
		} else {
			return super.checkEmptyRules(newPile);
		}
	}
	
	@Override
	public void checkLocks() {
		int i;
		if (getCardPile().size() > 0) {
			for (final Card c : getCardPile()) {
				c.setCardLock(1);
			}
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);

			int openPiles = 0;
			for (final Pile p : gameRef.pileList) {
				if ((p instanceof FreeCellPile || p instanceof FreeCellStackPile)
						&& p.getCardPile().size() == 0) {
					openPiles++;
				}
			}
			// Unlock cards below the top while they form a valid run and empty piles remain
			boolean unLock;
			// With two empty piles and a 5 on a 6 on a 7 of alternating colours, the 6 and the 7
			// unlock and the count reaches 0, which ends the loop; with no empty piles, only the
			// top card is unlocked.
			for (i = getCardPile().size() - 2; (i > -1) && (openPiles != 0); i--) {
				unLock = false;
				if (getCheckLocksRule() == FREECELL) {
					// Each check needs the card above to be unlocked already, so once one link
					// fails, no card below it is unlocked.
					if ((getCardPile().get(i + 1).getCardLock() == 0)
							&& (((getCardPile().get(i + 1).getCardRank() + 1) == getCardPile().get(i)
									.getCardRank()))) {
						if (!getCardPile().get(i + 1).colorMatch(getCardPile().get(i))) {
							unLock = true;
						} else {
							unLock = false;
						}
					} else {
						unLock = false;
					}
				}
				if (getCheckLocksRule() == BAKERS) {
				    if ((getCardPile().get(i + 1).getCardLock() == 0)
				            && rankDiff(getCardPile().get(i + 1), getCardPile().get(i)) == 1
				             && (getCardPile().get(i + 1).getCardSuit() == getCardPile()
				            .get(i).getCardSuit())) {
				        unLock = true;
				    } else {
				        unLock = false;
				    }
	            }
				if (unLock) {
					getCardPile().get(i).setCardLock(0);
					openPiles--;
				}
			}            
		}
	}
	
	@Override
	public final CopyOnWriteArrayList<Card> removePile(final Card firstCard) {
		return super.removePile(firstCard);
	}

	public final void setCheckLocksRule(final int checkLocksRule) {
		this.checkLocksRule = checkLocksRule;
	}

	public int getCheckLocksRule() {
		return checkLocksRule;
	}
}

package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class MonteCarloPile extends Pile {
	private static final long serialVersionUID = 542272277208140156L;
	private int spaceNumber; //space on the grid its on.
	/**
	 * True compares equal ranks; false pairs ranks adding up to 15.
	 */
	private boolean monteCarloRules; //two rule sets so setter for look

	public MonteCarloPile(CopyOnWriteArrayList<Card> pile, int hieght, int width, int xSt, int ySt, int xSp, int ySp, int spaceNum) {
		super(pile, hieght, width, xSt, ySt, xSp, ySp);
		setSpaceNumber(spaceNum);
		setMonteCarloRules(true);
	}

	/** Two single cards match when they lie on neighbouring spaces of the grid and 
	 * have the same rank (or, without Monte Carlo rules, ranks adding up to 15). */
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> pile) {
		boolean ruleOK = false;
		if (size() == 1 && pile.size() == 1) {
			if (isMonteCarloRules()) {
                if (pile.get(pile.size() - 1).getCardRank() == getLastCard().getCardRank()) {
                    ruleOK = true;
                }
            } else if ((pile.get(pile.size() - 1).getCardRank() + getLastCard().getCardRank()) == 15) {
                ruleOK = true;
            }
			// The source pile is gameRef.lastPile; a matching card from anything other than a
			// MonteCarloPile is refused.
			if (ruleOK && gameRef.lastPile instanceof MonteCarloPile) {
				int b = ((MonteCarloPile) gameRef.lastPile).getSpaceNumber();
				int a = getSpaceNumber();
				// Space numbers must differ by 1, 4, 5 or 6 either way and lie in the same or a
				// neighbouring column, (space - 1) % 5, e.g. from 7: 1, 2, 3, 6, 8, 11, 12, 13, and
				// from 5: 4, 9, 10 (not 1, 6 or 11, which lie across the row's edge).
				if (Math.abs((a - 1) % 5 - (b - 1) % 5) <= 1
						&& (a == (b + 6) || a == (b + 5) || a == (b + 4) || (a == (b + 1)) || (a == (b - 1)) || a == (b - 4) || a == (b - 5) || a == (b - 6))) {
					return true;
				}
			}
		}
		return false;
	}

	public final void setSpaceNumber(int spaceNumber) {
		this.spaceNumber = spaceNumber;
	}

	public int getSpaceNumber() {
		return spaceNumber;
	}
	
	/** If theres a card in this pile the top card is unlocked. 
	 * This game never uses locked cards.	 */
	@Override
	public void checkLocks() {
		// Never locks anything; an empty pile is skipped.
		if (size() > 0) {
            getLastCard().unLockCard();
        }
	}

	public final void setMonteCarloRules(boolean monteCarloRules) {
		this.monteCarloRules = monteCarloRules;
	}

	public boolean isMonteCarloRules() {
		return monteCarloRules;
	}

}

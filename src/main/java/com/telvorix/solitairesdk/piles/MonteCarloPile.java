/*
 * Tableau pile of type MONTECARLO whose custom rule check accepts a single card only when the pile
 * holds exactly one card. The active mode decides the test: equal ranks, a sum of 15, or a sum of
 * 13. The mode defaults to MONTECARLO_RULES and can be changed with setMonteCarloRules.
 * spaceNumber keeps the space value given to the constructor. The copy constructor carries both
 * fields over.
 */
package com.telvorix.solitairesdk.piles;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Monte Carlo Pile.
 * 
 * Plays cards of equal rank or cards that sum to 13 or 15.
 *
 */
public class MonteCarloPile extends Pile {

	public static final int MC_13_RULES = 2;
	public static final int MONACO_RULES = 1;
	public static final int MONTECARLO_RULES = 0;
	
	/**
	 * Set from the constructor's space argument and only read back through getSpaceNumber here.
	 */
	private int spaceNumber;
	/**
	 * One of the three *_RULES constants; any other value makes every move fail.
	 */
	private int monteCarloRules;

	public MonteCarloPile(List<Card> pile, int space, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setSpaceNumber(space);
		setMonteCarloRules(MONTECARLO_RULES);
		
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.MONTECARLO);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
		
		setRuleSet(-2);
		setEmptyRuleSet(-2);
	}

	@Override
	public Pile copy() {
		return new MonteCarloPile( this);
	}

	public int getSpaceNumber() {
		return spaceNumber;
	}

	/**
	 * @return the monteCarloRules
	 */
	public int isMonteCarloRules() {
		return monteCarloRules;
	}

	@Override
	public boolean onCheckCustomRules(List<Card> cardPile) {
		boolean canPlay = false;
		// Both counts must be exactly 1: the pile's single card is the target and the moved list
		// holds one card. Any other size leaves canPlay false.
		if (size() == 1 && cardPile.size() == 1) {

			canPlay = true;
			switch (monteCarloRules) {
			case MONTECARLO_RULES:
				// match cards of equal rank
				final int rank1 = StringUtils
						.<Card> getFromEnd(1, cardPile)
						.getCardRank();
				final int rank2 = getLastCard().getCardRank();
				// Example: a 4 onto a 4 passes, a 4 onto a 5 fails.
				canPlay = (rank1 == rank2);				
				break;
				
			case MONACO_RULES:
				final int rank3 = StringUtils.<Card> getFromEnd(1, cardPile).getCardRank();
				final int rank4 = getLastCard().getCardRank();			
				// Are we 15 mon capia!?				
				canPlay = ((rank3 + rank4) == 15) ? true : false;
				break;
				
			case MC_13_RULES:
				final int rank5 = StringUtils.<Card> getFromEnd(1, cardPile).getCardRank();
				final int rank6 = getLastCard().getCardRank();
				// Example: a 12 onto a 1 sums to 13 and passes.
				canPlay = ((rank5 + rank6) == 13);
				break;

			default:
				// Any mode value outside the three constants refuses every move.
				canPlay = false;
				break;
			}
		}
		return canPlay;
	}

	/**
	 * @param monteCarloRules the monteCarloRules to set
	 */
	public final void setMonteCarloRules(int monteCarloRules) {
		this.monteCarloRules = monteCarloRules;
	}

	public final void setSpaceNumber(int spaceNumber) {
		this.spaceNumber = spaceNumber;
	}

	public MonteCarloPile(MonteCarloPile sourcePile) {
		super(sourcePile);		
		spaceNumber = sourcePile.spaceNumber;
		monteCarloRules = sourcePile.monteCarloRules;
	}	
}

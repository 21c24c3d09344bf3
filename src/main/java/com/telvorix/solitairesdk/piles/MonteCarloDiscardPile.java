/*
 * Discard pile whose custom rule check accepts exactly one card: rank 1 under MONACO or rank 13
 * under MCTHIRTEENS. The rule is chosen with setMonteCarloDiscardRule, and the copy constructor
 * carries it over.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MonteCarloDiscardPile extends DiscardPile {

	public static final int MONACO = 1;
	public static final int MCTHIRTEENS = 2;
	
	/**
	 * Stays 0 until set. Since 0 matches neither case, onCheckCustomRules then refuses every card.
	 */
	private int monteCarloRule;

	public MonteCarloDiscardPile(List<Card> pile, Integer initialSubPileSize) {
		
		super(pile, initialSubPileSize);

		setEmptyRuleSet(-2);
		setRuleSet(-2);
	}

	
	@Override
	public Pile copy() {
		return new MonteCarloDiscardPile(this);
	}


	@Override
	public boolean onCheckCustomRules(List<Card> cardPile) {
		// Empty lists and multi-card moves skip the switch and return false.
		if (cardPile.size() == 1)  {
	
			int rank = cardPile.get(0).getCardRank();
			switch (monteCarloRule) {
			
				case MONACO:
					return (rank == 1);	
					
				case MCTHIRTEENS:
					return (rank == 13);
			}
		}
		return false;
	}
	
	public void setMonteCarloDiscardRule(int rule) {
		monteCarloRule  = rule;
	}
	
	public MonteCarloDiscardPile(MonteCarloDiscardPile sourcePile) {
		super(sourcePile);
		monteCarloRule = sourcePile.monteCarloRule;
	}	
}

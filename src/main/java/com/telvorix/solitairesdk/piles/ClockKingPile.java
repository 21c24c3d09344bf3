package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ClockKingPile extends ClockPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public ClockKingPile(List<Card> cards, Integer pileID) {
		super(cards, pileID);
		setPileType(PileType.CLOCK_KING);
		setEmptyRuleSet(-2);
		// Only Kings (13) are allowed here.
		setAllowedRank(13);
	}

	@Override
	public Pile copy() {
		return new ClockKingPile(this);
	}

	/**
	 * Copy Constructor
	 * 
	 * @param eKlp
	 *            the stack to copy
	 */
	public ClockKingPile(ClockKingPile eKlp) {
		super(eKlp);
	}

	@Override
	public int getScoreMultiplier(SolitaireGame.GameState gameState) {
		// Always a multiplier of 4, whatever cards the pile holds, instead of counting matching
		// cards as ClockPile does.
		return 4;
	}

}

package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CrazyQuiltPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CrazyQuiltPile(List<Card> cards, Integer pileID) {
		// Tableau with empty rule set 0 and locked cards drawn. It keeps the inherited rule set
		// and locking method.
		super(cards, pileID);
		setDrawLockCards(true);
		setEmptyRuleSet(0);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.CRAZY_QUILT_PILE);
	}

	@Override
	public Pile copy() {
		return new CrazyQuiltPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param qp the pile to copy
     */
    public CrazyQuiltPile(CrazyQuiltPile qp) {
        super(qp);
    }

}

package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CasketCellPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CasketCellPile(List<Card> cards, Integer pileID) {
		// A cell using rule set 0 with cards and -1 when empty, with only the last card unlocked.
		// Its pile type is CASKET_RESERVE, not a cell type.
		super(cards, pileID);
		setRuleSet(0);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
		setPileClass(PileClass.CELL);
		setPileType(Pile.PileType.CASKET_RESERVE);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new CasketCellPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cPile the pile to copy
     */
    public CasketCellPile(CasketCellPile cPile) {
        super(cPile);
    }

}

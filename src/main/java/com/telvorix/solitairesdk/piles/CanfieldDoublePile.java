package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CanfieldDoublePile extends CanfieldPile {

	private static final long serialVersionUID = -6180351200403677036L;

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CanfieldDoublePile(List<Card> cards, Integer pileID) {
		// Same rules as CanfieldPile; only the pile type differs. UNLOCK_ALL repeats the parent's
		// locking method.
		super(cards, pileID);
		setPileType(Pile.PileType.CANFIELD_DOUBLE);
		setLockingMethod(LockingMethod.UNLOCK_ALL);
	}

	@Override
	public Pile copy() {
		return new CanfieldDoublePile(this);
	}

    /**
     * Copy Constructor
     *
     * @param dKlp
     *            the pile to copy
     */
    public CanfieldDoublePile(CanfieldDoublePile dKlp) {
        super(dKlp);
    }

}

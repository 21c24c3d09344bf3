/*
 * A text pile of the bank class that can be touched and is drawn by the bank-pile artist. It holds
 * two integers, totalBank and currentCash, that callers read and set. The pile does not compute
 * them itself.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Pile;

public class BankPile extends TextPile {

    private static final long serialVersionUID = -2810893218583664284L;
    
    /**
     * Set and read only through the accessors; nothing in this pile changes it.
     */
    private int totalBank;
    private int currentCash;

	public BankPile(String text, Integer uid) {
		super(text, uid);
		setPileClass(PileClass.BANK);
        setPileType(PileType.BANK);
        // Touch is enabled so the bank pile can receive touch input.
        setAllowTouch(true);
	}

    @Override
    public Pile copy() {
        return new BankPile(this);
    }

    public int getCurrentCash() {
		return currentCash;
	}

	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return ObjectArtistFactory.PileArtist.BANK_PILE;
	}

	public int getTotalBank() {
		return totalBank;
	}

	public void setCurrentCash(int currentCash) {
		this.currentCash = currentCash;
	}

	public void setTotalBank(int totalBank) {
		this.totalBank = totalBank;
	}


    public BankPile(BankPile pile) {
        // Both amounts are copied explicitly, since TextPile's copy does not know these fields.
        super(pile);
        totalBank = pile.totalBank;
        currentCash = pile.currentCash;
    }
}

/*
 * Adjusts KlondikePile with rule set 5, ace-king wrap, locked card drawing and its own pile type
 * and empty image; locking follows KlondikePile because checkLocks is not overridden.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ChameleonPile extends KlondikePile {

	private static final long serialVersionUID = 5269000518219165165L;

	public ChameleonPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		// These run after KlondikePile's constructor, so they are the last values set for this
		// pile.
		setRuleSet(5);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
		setAceKingWrap(true);
		setDrawLockCards(true);
		setPileType(Pile.PileType.CHAMELEON);
	}

	public ChameleonPile(ChameleonPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new ChameleonPile(this);
	}
}

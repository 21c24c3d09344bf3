/*
 * A reserve pile that is fully locked whenever checkLocks runs. Both removePile overloads act on
 * the single given card: a real move hands it to removeCard, while a simulated move returns a new
 * list holding that card and leaves the pile unchanged.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrandDuchessReservePile extends Pile {

	private static final long serialVersionUID = 1265843680750645950L;

	public GrandDuchessReservePile(CopyOnWriteArrayList<Card> newPile,Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(0);
		setRuleSet(0);
		setSelectSingleCard(true);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.GRAND_DUCHESS_RESERVE);
	}

	public GrandDuchessReservePile(GrandDuchessReservePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandDuchessReservePile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		lockPile();
	}
	
	@Override
	public List<Card> removePile(Card firstCard) {
		return removeCard(firstCard);
	}

	@Override
	public List<Card> removePile(Card firstCard, boolean simulation) {
		if (simulation)
		{
			synchronized(this)
			{
				// The scan stops at the first card equal to firstCard. The result therefore holds
				// one card, or no card when nothing matches.
				CopyOnWriteArrayList<Card> tempDeck = new CopyOnWriteArrayList<Card>();	
				
				for (Card m: getCardPile())
				{
					if (m.equals(firstCard))
					{
						tempDeck.add(m);
						break;
					}
				}
				return tempDeck;
			}
		}
		else
		{
			return removePile(firstCard);
		}
	}
}

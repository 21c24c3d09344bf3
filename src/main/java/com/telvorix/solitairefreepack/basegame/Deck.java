/*
 * Builds 52 cards, from four values of s times thirteen of r, and shuffles them either randomly or
 * from a seed. A given seed makes java.util.Random produce the same order every time. Cards are
 * never removed from the list: each getter walks it in shuffled order, marks what it returns as
 * dealt, and skips dealt cards on later calls. getAce is the exception and ignores the flag.
 */
package com.telvorix.solitairefreepack.basegame;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/******************************************************************************
 * Represents all 52 cards of a deck and contains methods to
 * parse them back out as necessary
 ******************************************************************************/
public class Deck implements Serializable {
	private static final long serialVersionUID = 884618609724396646L;
	
	public CopyOnWriteArrayList<Card> cards = new CopyOnWriteArrayList<Card>();

	public Deck()
	{
		loadCards();
		shuffleCards();		
	}
	
	public Deck(int seed)
	{
		loadCards();
		shuffleCards(seed);		
	}

	public final void shuffleCards()
	{
		Collections.shuffle(cards);		
	}
	
	public final void shuffleCards(int seed)
	{
		Random r = new Random(seed);
		Collections.shuffle(cards, r);		
	}
	
	/**
	 * Appends to cards, so each call adds another 52.
	 */
	public final void loadCards()
	{
		for (int s = 1; s < 5; s++)
		{
			for (int r = 1; r < 14; r++)
			{
			cards.add(new Card(s,r));
			}
		}
		
	}
	/*********************************************************************************
	 * Different Get Card Methods
	 ********************************************************************************/
	public Card getAce(int getCard)
	{
		// Finds the getCard-th ace in deck order, counting from 1, ignoring the dealt flag;
		// returns null if there are fewer aces or getCard is below 1.
		Card c = null;
		int count = 1;
		for (Iterator<Card> it = cards.iterator(); it.hasNext();)
		{
			c = it.next();
			if (c.getCardRank() != 1)
			{
				continue;
			}
			else if (getCard == count)
			{
				c.setDealt(true);
				return c;
			}
			count++;		
		}
		return null;

	}

	public CopyOnWriteArrayList<Card> getCardbySuitAndRank(int rank, int suit)
	{
		// A rank or suit of 0 matches anything. The first undealt match is wrapped in a one-card
		// list, or null is returned if none is left.
		for (Card c : cards)
		{
			if ((c.getCardRank() == rank || rank == 0) && (c.getCardSuit() == suit  || suit == 0) && (!c.isDealt()))
			{
				c.setDealt(true);
				return Pile.returnCardPile(c);
			}
		}
		return null;	
	}

	public CopyOnWriteArrayList<Card> getCardsbyRank(int rank)
	{
		CopyOnWriteArrayList<Card> returnPile = new CopyOnWriteArrayList<Card>();
		// Rank 0 takes every undealt card; if nothing matches, the result is an empty list.
		for (Card c : cards)
		{
			if ((c.getCardRank() == rank || rank == 0) && !c.isDealt())
			{
				c.setDealt(true);
				returnPile.add(c);
			}
		}
		return returnPile;
	}

	public CopyOnWriteArrayList<Card> getAceInList(int getCard)
	{
		return Pile.returnCardPile(getAce(getCard));		
	}
	
	/**
	 * Takes the first cardCount undealt cards; fewer come back when the deck runs short.
	 */
	public CopyOnWriteArrayList<Card> deal(int cardCount)	
	{
		CopyOnWriteArrayList<Card> returnCards = new CopyOnWriteArrayList<Card>();
		int count = 0;
		for (Card c : this.cards)
		{
			if (count > cardCount)
			{
				break;
			}
			else if (count < cardCount && !c.isDealt())
			{
				returnCards.add(c);
				c.setDealt(true);
				count++;
			}
		}
		
		return returnCards;
	}
}
/*****************************************************************************++
 * END CLASS Deck
 ******************************************************************************/

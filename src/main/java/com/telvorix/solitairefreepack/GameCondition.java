/*
 * Holds a pile, a card and a card position as a serializable record; the pile is kept by
 * reference, while the card is stored as a copy.
 */
package com.telvorix.solitairefreepack;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.io.Serializable;

public class GameCondition implements Serializable
{
	private static final long serialVersionUID = -3371450385268588468L;

	private Pile pile;
	private Card card;
	private int cardPosition;

	public void setPile(Pile pile)
	{
		this.pile = pile;
	}

	public Pile getPile()
	{
		return pile;
	}

	public void setCard(Card card)
	{
		// Stores card.newCopy() instead of the argument itself; a null card throws
		// NullPointerException.
		this.card = card.newCopy();
	}

	public Card getCard()
	{
		return card;
	}

	public void setCardPosition(int cardPosition)
	{
		this.cardPosition = cardPosition;
	}

	public int getCardPosition()
	{
		return cardPosition;
	}
}

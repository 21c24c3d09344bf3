package com.telvorix.solitairefreepack.basegame;

import java.io.Serializable;

/******************************************************************************
 * Allows a relationship to exist between the card pile to drawn from deck and how many 
 * cards should be drawn based on a weight value
 ******************************************************************************/
public class DealIntruction implements Serializable{
	/**
	 * A fixed ID keeps saved instructions readable. Serializing also needs Pile to be
	 * Serializable.
	 */
	private static final long serialVersionUID = 5631529544623969134L;
	public Pile pile;
	public int cardsToDeal;
	public int weight;
	
	public DealIntruction(Pile pile, int cardsToDeal, int weight)
	{
		this.pile = pile;
		this.cardsToDeal = cardsToDeal;
		this.weight = weight;
	}
}
/******************************************************************************
 * END CLASS DealIntruction
 ******************************************************************************/

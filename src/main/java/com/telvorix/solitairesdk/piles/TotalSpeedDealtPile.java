/*
 * Dealt pile for Total Speed that takes all of its behaviour from DealtPile; the constructors
 * forward to the parent, and copy() goes through the copy constructor so clones stay
 * TotalSpeedDealtPile instances.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dealt pile for Total Speed.
 *
 */
public class TotalSpeedDealtPile extends DealtPile {

	/**
	 * 
	 */
	private static final long serialVersionUID = -5503923502378735441L;

	public TotalSpeedDealtPile(TotalSpeedDealtPile toCopy){
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new TotalSpeedDealtPile(this);
	}
	/**
	 * @param newPile
	 */
	public TotalSpeedDealtPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		
	}

	
	
	
}

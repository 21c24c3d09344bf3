/*
 * Foundation pile for St. Helena that adds no rules of its own: both constructors pass straight to
 * FoundationPile, and copy() rebuilds through the copy constructor so a cloned pile keeps this
 * subclass type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class defines the target piles for the St. Helena solitaire game.
 * 
 */
public class StHelenaTargetPile extends FoundationPile {
	/**
	 * 
	 */
	private static final long serialVersionUID = -4402942335267589007L;

	/**
	 * 
	 */
	public StHelenaTargetPile(StHelenaTargetPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new StHelenaTargetPile(this);
	}

	public StHelenaTargetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);

	}

}

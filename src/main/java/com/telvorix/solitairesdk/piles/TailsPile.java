package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class defines the Tails Pile for use in the Whitehead Game
 * 
 */
public class TailsPile extends HeadsPile {
	/**
	 * 
	 */
	private static final long serialVersionUID = 8570888561072843859L;


	/**
	 * 
	 */
	public TailsPile(TailsPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new TailsPile(this);
	}

	/**
	 * @param newPile
	 */
	public TailsPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		// Only the pile type differs from HeadsPile. It is set after super, so this value replaces
		// any type set there.
		setPileType(Pile.PileType.TAILS);

	}


}

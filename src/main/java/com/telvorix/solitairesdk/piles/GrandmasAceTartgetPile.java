/*
 * A foundation pile that keeps every parent setting unchanged. Its only override, copy(), returns
 * the same concrete type so duplicated game states keep this class.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandmasAceTartgetPile extends FoundationPile {

	private static final long serialVersionUID = -7111283848521817730L;

	public GrandmasAceTartgetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
	}
	public GrandmasAceTartgetPile(GrandmasAceTartgetPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandmasAceTartgetPile(this);
	}
}

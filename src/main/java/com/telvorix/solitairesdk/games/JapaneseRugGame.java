/*
 * Reuses the CrazyQuiltGame play and changes only the deal limit, which becomes three, the help
 * pointer, and copy, which builds a new instance through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

@SuppressWarnings("unused")
public class JapaneseRugGame extends CrazyQuiltGame {


	private final static int MAX_DEAL_COUNT = 3;

	public JapaneseRugGame(JapaneseRugGame copy) {
		super(copy);
	}

	// ---------- Constructors ----------
	public JapaneseRugGame() {

	}

	@Override
	public SolitaireGame copy() {
		return new JapaneseRugGame(this);
	}

	@Override
	public int getMaxDealCount() {
		return MAX_DEAL_COUNT;
	}

	@Override
	public int helpPointer() {
		return 2130903212;
	}

}

/*
 * Yukon variant that gives every YUKON pile rule set 7 after the parent builds its piles. It runs
 * autoplay with AUTOPLAY_PILE_TYPES and reports every card as needed.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;

public class RussianGame extends YukonGame {

	public RussianGame() {
		super();
	}
	
	public RussianGame(RussianGame g) {
		super(g);
	}
	
	@Override
	public int helpPointer() {
		return 2130903308;
	}

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		// AUTOPLAY_PILE_TYPES is inherited, so autoplay acts only on the pile types it lists.
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		return new RussianGame(this);
	}
	
	@Override
	public boolean isCardNeeded(Card card) {
		// Returns true for any card, whatever the game state.
		return true;
	}
	
	@Override
	public void setupPiles() {
		// The rule set can be changed only after the parent setup has created the YUKON piles in
		// pileList.
		super.setupPiles();
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.YUKON) {
				pile.setRuleSet(7);
			}
		}
	}
}

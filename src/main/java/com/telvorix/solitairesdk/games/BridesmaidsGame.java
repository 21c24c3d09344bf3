/*
 * Plays like BridesmaidsEasyGame, but once the parent setup has built and filled the four
 * foundations, each is switched to bridesmaid rules 2; the copy constructor keeps copies of this
 * subclass.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class BridesmaidsGame extends BridesmaidsEasyGame {
	
	public BridesmaidsGame() {
		super();
	}

	@Override
	public SolitaireGame copy() {
		return new BridesmaidsGame(this);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		foundations[0].setBridesmaidRules(2);
		foundations[1].setBridesmaidRules(2);
		foundations[2].setBridesmaidRules(2);
		foundations[3].setBridesmaidRules(2);
	}

	public BridesmaidsGame(BridesmaidsGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903089;
	}

}

/*
 * Changes FissionGame's move rules: foundation FissionSplit piles can't be picked from, any move
 * between two FISSION piles is accepted at once, and all other moves go to FissionGame's checks.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FissionSplitPile;

import java.util.List;

/**
 * 
 *         define easy logic for fission game
 */

public class FissionEasyGame extends FissionGame {
	@Override
	public int helpPointer() {
		return 2130903175;
	}

	/**
	 * The foundation check runs first. The FISSION-to-FISSION shortcut then returns true without
	 * looking at movingStack, so a stack of any size or order passes between main piles.
	 */
	@Override
	public boolean checkRules(Pile pile_from, Pile pile_to,
			List<Card> movingStack) {
		/**Can't pick from target piles**/
		if (pile_from.getPileType() == Pile.PileType.FISSION_SPLIT
				&& ((FissionSplitPile) pile_from).isFoundation()) {
			return false;
		}
        
        /**Any move from one main pile to another is allowed**/
        if (pile_from.getPileType() == Pile.PileType.FISSION 
                && pile_to.getPileType() == Pile.PileType.FISSION) {
            return true;
        }
        
        return super.checkRules(pile_from, pile_to, movingStack);
	}

	@Override
	public SolitaireGame copy() {
		return new FissionEasyGame(this);
	}

	public FissionEasyGame() {
		super();
	}

	public FissionEasyGame(FissionEasyGame game) {
		super(game);
	}
}

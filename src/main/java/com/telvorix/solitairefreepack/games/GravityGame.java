/*
 * Plays Gravity on the Shamrocks layout, switching its tableau piles to Shamrocks rule set 2 and
 * its target piles to target rule set 3 with a different empty image. It adds one constraint of
 * its own: two target piles may not show the same suit on top. Both the drag-and-drop path
 * (onActionUp) and the automatic path (makeAutoMove) check this before handing off to
 * ShamrocksGame.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ShamrocksPile;
import com.telvorix.solitairefreepack.piles.ShamrocksTargetPile;

public class GravityGame extends ShamrocksGame {

	private static final long serialVersionUID = -3275941219122044624L;

	public GravityGame(Context context) {
		super(context);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		
		for (Pile p : pileList) {
			if (p instanceof ShamrocksPile){
				((ShamrocksPile) p).setShamrocksRuleSet(2);
			}
			if (p instanceof ShamrocksTargetPile) {
				((ShamrocksTargetPile) p).setTargetPileRuleSet(3);
				((ShamrocksTargetPile) p).setEmptyImage(101);
			}
		}
	}
	
	@Override
	public int helpPointer() {
		return R.string.gravityinstructions;
	}

	@Override
	public boolean onActionUp(Pile p, int X, int Y) {
		boolean suitOk = true;

		// A dropped card is refused if any other non-empty target already shows its suit on top;
		// the drag is then reset and false is returned.
		if (floatingPile.size() > 0 && p instanceof ShamrocksTargetPile) {
			for (Pile pile : pileList) {
				if (pile.size() > 0 && pile instanceof ShamrocksTargetPile && pile != p && 
						pile.getLastCard().getCardSuit() == floatingPile.getLastCard().getCardSuit()) {
					
					suitOk = false;
				}
			}
		}
		
		if (suitOk)
			return super.onActionUp(p, X, Y);
		else {
			resetMove(true);
			return false;
		}
	}

	@Override
	protected void makeAutoMove(Pile dstPile, Pile srcPile, Card srcCard, int x, int y) {
		boolean suitOk = true;
		
		// Only moves onto an empty pile are checked: the source's top card is compared with the
		// top of every other non-empty target pile, and a clash drops the move without any
		// feedback.
		if (dstPile.size() == 0) {
			for (Pile pile : pileList) {
				if (pile.size() > 0 && pile instanceof ShamrocksTargetPile && pile != srcPile && pile.getLastCard().getCardSuit() == srcPile.getLastCard().getCardSuit()) {
					
					suitOk = false;
				}
			}
		}
		
		if (suitOk)
			super.makeAutoMove(dstPile, srcPile, srcCard, x, y);
	}
	
}

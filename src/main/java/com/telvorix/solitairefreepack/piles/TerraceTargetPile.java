/*
 * A foundation pile for the Terrace game that uses BASE_FIRST target rules without suit uniqueness
 * across targets. While the base rank is still 0, the first card offered from any pile other than
 * a TerraceReservePile fixes the game's target rank.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.TerraceGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class TerraceTargetPile extends TargetPile {

	private static final long serialVersionUID = -7614202635271616071L;

	public TerraceTargetPile(CopyOnWriteArrayList<Card> newPile,
			int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setEmptyRuleSet(-1);
		setRuleSet(3);
		setAceKingWrap(true);
		setTargetPileRuleSet(BASE_FIRST);
		setEmptyImage(101);
		setUniqueSuit(false);
	}
	
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		if(newPile.size() > 0){
			if(getBaseTargetRank() == 0 ){
				if(getGameRef().lastPile instanceof 
						TerraceReservePile ){
					return false;
				}else{
					((TerraceGame)getGameRef()).setTargetRank(newPile.get(0).getCardRank());
					return true;
				}
			}else if(size() > 12){
				return false;
			}
		}
		return super.checkRules(newPile);
	}
}
